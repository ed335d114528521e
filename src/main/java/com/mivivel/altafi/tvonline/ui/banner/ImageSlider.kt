/*
 * Shows a paged carousel of BannerItem entries in a ViewPager2, with a TabLayout page indicator
 * and optional automatic paging on a timer. Styled attributes are read once at construction and
 * set the timer delay and period, the auto-scroll flag, and the placeholder and error images
 * passed to the adapter. setImageList has to run first, because it creates the
 * ImageSliderVpAdapter, attaches the indicator and page callback, and starts the timer when
 * auto-scroll is on. The adapter's playingListener stops the timer while a video plays and
 * restarts it afterwards, and the timer is cancelled on window detach and restarted on attach.
 */
package com.mivivel.altafi.tvonline.ui.banner

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.viewpager2.widget.ViewPager2
import com.mivivel.altafi.tvonline.R
import app.ui.binding.ImageSliderBinding
import com.mivivel.altafi.tvonline.domain.model.BannerItem
import com.google.android.material.tabs.TabLayoutMediator
import slider.ItemChangeListener
import slider.ItemClickListener
import app.messaging.CommonUtils
import java.util.Timer
import java.util.TimerTask

@SuppressLint("ClickableViewAccessibility")
class ImageSlider(context: Context, attrs: AttributeSet) :
    RelativeLayout(context, attrs, 0) {

    companion object {
        const val DEFAULT_FIELD_PLACEHOLDER = 0
    }

    private val binding = ImageSliderBinding.inflate(LayoutInflater.from(context), this, true)
    var adapter: ImageSliderVpAdapter? = null
    private var imageList: List<BannerItem> = emptyList()
    private var mediator: TabLayoutMediator? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * Replaced by a new Timer on every restart, because a cancelled Timer cannot schedule tasks
     * again.
     */
    var timer: Timer = Timer()
    private var period: Long = 0
    private var delay: Long = 0
    private var autoScroll: Boolean = false
    private var placeholderImage: Int = 0
    private var errorImage: Int = 0
    /**
     * Index of the last selected page, updated by the page callback that setImageList registers.
     */
    var position: Int = 0

    @JvmField var touchListener: View.OnTouchListener? = null

    init {
        val tabMode: Paint.Align
        val tabGravity: Paint.Align
        val tabTextAppearance: Int
        val tabSelectedTextColor: Int

        val typedArray: TypedArray =
            context.theme.obtainStyledAttributes(attrs, CommonUtils.carouselAttrs, 0, 0)
        // Period and delay are in milliseconds and default to 1000 when the attribute is absent.
        period = typedArray.getInt(4, 1000).toLong()
        delay = typedArray.getInt(1, 1000).toLong()
        autoScroll =
            typedArray.getBoolean(0, false)
        placeholderImage =
            typedArray.getResourceId(
                5,
                R.drawable.bit_placeholder_image
            )
        errorImage =
            typedArray.getResourceId(
                2,
                R.drawable.bit_error_image
            )
        tabTextAppearance = typedArray.getResourceId(
            6,
            R.drawable.tab_layout_indicator_selected
        )
        tabSelectedTextColor =
            typedArray.getResourceId(
                8,
                R.drawable.tab_layout_indicator_default
            )
        // A missing attribute yields -1, which takeIf turns into CENTER; a value of zero or more
        // indexes the Paint.Align entries.
        tabGravity = typedArray.getInt(
            7,
            -1
        ).takeIf { it >= 0 }?.let { Paint.Align.values()[it] } ?: Paint.Align.CENTER
        tabMode = typedArray.getInt(
            3,
            -1
        ).takeIf { it >= 0 }?.let { Paint.Align.values()[it] } ?: Paint.Align.CENTER
        // Recycled only after every attribute has been read, since a recycled TypedArray must not
        // be read again.
        typedArray.recycle()

        if (touchListener != null) {
            binding.vpImageSlider.setOnTouchListener { v, event ->
                touchListener?.onTouch(v, event) ?: false
            }
        }
    }

    fun setImageList(imageList: ArrayList<BannerItem>) {
        this.imageList = imageList
        val adapter = ImageSliderVpAdapter(errorImage, placeholderImage)
        binding.vpImageSlider.adapter = adapter
        adapter.submitList(imageList)
        this.adapter = adapter

        // Detaching the previous mediator first means a repeated call does not leave two mediators
        // on the same tabs; the empty lambda gives one unconfigured tab per page.
        mediator?.detach()
        mediator = TabLayoutMediator(binding.tlImageSlider, binding.vpImageSlider) { tab, position -> }
            .also { it.attach() }

        // Removing the old callback keeps repeated setImageList calls from stacking page
        // callbacks.
        pageChangeCallback?.let { binding.vpImageSlider.unregisterOnPageChangeCallback(it) }
        binding.vpImageSlider.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    this@ImageSlider.position = position
                }

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }
            }.also { pageChangeCallback = it }
        )
        if (autoScroll) {
            restartTimer()
        }
    }

    /**
     * Pauses any video through the adapter, cancels and purges the current timer, then schedules a
     * new one that fires first after delay ms and then every period ms.
     */
    fun restartTimer() {
        val currentPeriod = period
        adapter?.releasePlayer()
        timer.cancel()
        timer.purge()
        val updatePeriod = Runnable {
            var tempCurrentItem = binding.vpImageSlider.currentItem
            // Wraps from the last page back to the first: with three items, page 2 goes to 0 and
            // page 0 goes to 1.
            if (tempCurrentItem == imageList.size - 1) {
                tempCurrentItem = 0
            } else {
                tempCurrentItem += 1
            }
            binding.vpImageSlider.setCurrentItem(tempCurrentItem, true)
        }

        timer = Timer()
        // The timer thread only posts the page change to the UI thread.
        timer.schedule(object : TimerTask() {
            override fun run() {
                post(updatePeriod)
            }
        }, delay, currentPeriod)
    }

    fun setItemChangeListener(itemChangeListener: ItemChangeListener) {
    }

    /**
     * Both hooks go on the current adapter, so this call does nothing before setImageList, and an
     * adapter created by a later setImageList starts without them.
     */
    fun setItemClickListener(itemClickListener: ItemClickListener) {
        adapter?.itemClickListener = { item ->
            itemClickListener.onItemClick(item)
        }
        // A true report cancels auto-advance so a playing video is not paged away; a false report
        // restarts it only when auto-scroll is enabled.
        adapter?.playingListener = {
            if (it) {
                timer.cancel()
                timer.purge()
            } else if (autoScroll) {
                restartTimer()
            }
        }
    }

    fun setTouchListener(touchListener: View.OnTouchListener) {
        this.touchListener = touchListener
        // Throws if setImageList has not yet created the adapter.
        adapter!!.touchListener = touchListener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Requiring an adapter means the timer only starts once setImageList has supplied pages.
        if (autoScroll && adapter != null) {
            restartTimer()
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelling here stops the timer thread from posting page changes after the view has left
        // the window.
        timer.cancel()
        timer.purge()
        super.onDetachedFromWindow()
    }

}
