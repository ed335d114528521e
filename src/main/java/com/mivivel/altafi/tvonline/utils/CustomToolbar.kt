package com.mivivel.altafi.tvonline.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.TextViewCompat
import app.backpress.TvCategoryClickListener
import app.listeners.ClickActionListener
import app.ui.binding.SearchToolbarBinding
import app.ui.listener.MultiClickListener
import app.ui2.TextChangeListener
import app.ui2.hide
import app.ui2.revealHide
import app.ui2.revealShow
import app.ui2.show
import app.ui3.SecondaryClickListener
import app.util.loadImage
import com.google.android.material.textview.MaterialTextView
import com.mivivel.altafi.tvonline.R
import com.mivivel.altafi.tvonline.utils.ext.RevealModel
import kotlin.jvm.internal.Ref

/**
 * The screens' app bar: a back arrow, a title and a row of action icons (drawable resources, image URLs or drawables),
 * with an optional search field ([SearchToolbarBinding]) that opens over the title and icons.
 */
class CustomToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    companion object {
        const val DEFAULT_VALUE = 0

        /** Closes the search field and brings back the title and icons. */
        @JvmStatic
        fun onToolbarClick(toolbar: CustomToolbar, binding: SearchToolbarBinding) {
            toolbar.hideKeyboard(binding.etQuery)
            binding.root.revealHide(RevealModel.START)
            toolbar.titleRow.show()
            toolbar.ivBack.setImageDrawable(toolbar.backIcon)
            toolbar.ivBack.setOnClickListener(ClickActionListener(7, toolbar))
        }
    }

    /** Runs on the back arrow; without it the arrow finishes the activity. */
    @JvmField
    var backAction: (() -> Unit)? = null

    /** Gets the icon (as given to [setup]) that was tapped. */
    @JvmField
    var menuItemClickListener: ((Any) -> Unit)? = null

    private val ivBack = AppCompatImageView(context)
    private val content = FrameLayout(context)
    private val titleRow = LinearLayoutCompat(context)
    private val tvTitle = MaterialTextView(context)
    private val llIcons = LinearLayoutCompat(context)
    private var backIcon: Drawable? = null
    private var searchBinding: SearchToolbarBinding? = null
    private var searchBackIcon: Drawable? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        minimumHeight = dp(56)
        setPaddingRelative(dp(4), 0, dp(8), 0)

        ivBack.setImageResource(R.drawable.ic_back)
        backIcon = ivBack.drawable
        ivBack.contentDescription = context.getString(R.string.back)
        ivBack.setPadding(dp(12), dp(12), dp(12), dp(12))
        ivBack.setOnClickListener(ClickActionListener(7, this))
        addView(ivBack, LayoutParams(dp(48), dp(48)))

        TextViewCompat.setTextAppearance(tvTitle, R.style.TextAppearance_MaterialComponents_Headline6)
        tvTitle.maxLines = 1
        tvTitle.ellipsize = TextUtils.TruncateAt.END
        titleRow.gravity = Gravity.CENTER_VERTICAL
        titleRow.addView(tvTitle, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        titleRow.addView(llIcons, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        content.addView(
            titleRow,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL)
        )
        addView(content, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
    }

    /**
     * Shows [title] and the action icons: [icon] is one icon or a list of them, each a drawable resource id, an image
     * URL or a [Drawable] (nulls are skipped). A tap on an icon calls [actionClick] with it.
     */
    fun setup(title: String?, icon: Any?, actionClick: (Any) -> Unit = {}) {
        tvTitle.text = title
        menuItemClickListener = actionClick
        llIcons.removeAllViews()
        val icons = if (icon is Iterable<*>) icon.filterNotNull() else listOfNotNull(icon)
        for (drawable in icons) {
            val iv = AppCompatImageView(context)
            iv.setPadding(dp(8), dp(8), dp(8), dp(8))
            iv.loadImage(drawable)
            iv.setOnClickListener(MultiClickListener(drawable, 6, this))
            llIcons.addView(iv, LayoutParams(dp(40), dp(40)))
        }
    }

    fun setOnBackClick(action: () -> Unit) {
        backAction = action
    }

    /**
     * Adds the search field, closed. While it is open the back arrow shows [backArrow] and clears the query (or, when
     * it is empty, closes the search); every change of the query is passed to [onSearchChanged].
     */
    fun setupSearch(backArrow: Drawable?, onSearchChanged: (String) -> Unit) {
        val binding = SearchToolbarBinding.inflate(LayoutInflater.from(context), content, false)
        binding.root.visibility = INVISIBLE
        content.addView(
            binding.root,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL)
        )
        val lastText = Ref.ObjectRef<String>()
        lastText.element = ""
        binding.etQuery.addTextChangedListener(TextChangeListener(lastText, onSearchChanged))
        binding.ivClose.setOnClickListener(TvCategoryClickListener(this, 7, binding))
        searchBinding = binding
        searchBackIcon = backArrow
    }

    /** Listens to the search field's keyboard action (see [setupSearch]). */
    fun setActionListener(listener: TextView.OnEditorActionListener) {
        searchBinding?.etQuery?.setOnEditorActionListener(listener)
    }

    /** Opens the search field (see [setupSearch]) over the title and icons and puts the keyboard up for it. */
    fun openSearch() {
        val binding = searchBinding ?: return
        titleRow.hide()
        binding.root.revealShow(RevealModel.START)
        searchBackIcon?.let { ivBack.setImageDrawable(it) }
        ivBack.setOnClickListener(SecondaryClickListener(4, binding))
        binding.etQuery.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.etQuery, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun hideKeyboard(view: TextView) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
        view.clearFocus()
    }

    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()
}
