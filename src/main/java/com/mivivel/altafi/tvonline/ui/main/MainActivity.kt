/*
 * Builds the app's home screen: a side menu with profile details, a banner slider, and six channel
 * rows (global, satellite, international, provincial, radio and exclusive), each filled from lists
 * cached in TvPreferences. setupViews does all the wiring once. Every channel tap sends the id,
 * link, name, image and description to VideoDetailsActivity, and each row's list action opens
 * MoreActivity with a TV_STATE naming the row. A ConnectivityManager callback reaches
 * updateNetworkState through networkStateListener on the main thread to show an animated wifi
 * icon, and two app-local broadcast receivers update the profile header or reopen a video after
 * the player returns. onDestroy undoes the registrations made in setupViews and onCreate and
 * releases the slider's players.
 */
package com.mivivel.altafi.tvonline.ui.main

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import com.mivivel.altafi.tvonline.R
import app.ui.binding.ActivityMainBinding
import com.mivivel.altafi.tvonline.domain.model.BannerItem
import com.mivivel.altafi.tvonline.domain.model.TvExclusiveItem
import com.mivivel.altafi.tvonline.domain.model.TvGlobalItem
import com.mivivel.altafi.tvonline.domain.model.TvInternationalItem
import com.mivivel.altafi.tvonline.domain.model.TvProvincialItem
import com.mivivel.altafi.tvonline.domain.model.TvRadioItem
import com.mivivel.altafi.tvonline.domain.model.TvSatelliteItem
import com.mivivel.altafi.tvonline.ui.about.AboutActivity
import com.mivivel.altafi.tvonline.ui.all.iran.AllIranActivity
import com.mivivel.altafi.tvonline.ui.all.satellite.AllSatelliteActivity
import com.mivivel.altafi.tvonline.ui.banner.ImageSlider
import com.mivivel.altafi.tvonline.ui.comment.AllCommentActivity
import com.mivivel.altafi.tvonline.ui.more.MoreActivity
import com.mivivel.altafi.tvonline.ui.profile.ProfileActivity
import com.mivivel.altafi.tvonline.ui.search.SearchActivity
import com.mivivel.altafi.tvonline.ui.setting.SettingActivity
import com.mivivel.altafi.tvonline.ui.video.VideoActivity
import com.mivivel.altafi.tvonline.ui.video.VideoDetailsActivity
import app.util.loadImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import permission.PermissionHelper
import app.tvonline.storage.BannerListType
import app.tvonline.storage.TvPreferences
import app.tvlist.BackPressCallback
import app.tvlist.BannerClickListener
import app.ui.HiltBindingActivity
import app.main.MainInjector
import app.tvlist.ExclusiveTvAdapter2
import app.tvlist.GlobalTvAdapter2
import app.tvlist.InternationalTvAdapter2
import tvlist.OtherAppsClickListener
import app.tvlist.TvProvincialAdapter
import app.tvlist.TvRadioAdapter
import app.tvlist.TvSatelliteAdapter
import app.ui2.hide
import app.ui2.show

/**
 * The binding inherited from HiltBindingActivity is treated as nullable throughout, so every view
 * access from a receiver or callback goes through binding?. and does nothing once the binding is
 * cleared.
 */
class MainActivity : HiltBindingActivity<ActivityMainBinding>() {

    /**
     * Casts the component to MainInjector and injects this activity into it; a component of any
     * other type throws ClassCastException.
     */
    override fun inject(component: Any) = (component as MainInjector).injectMainActivity(this)

    companion object {
        // Starting value for bannerPosition, before any scroll has been reported.
        const val DEFAULT_INDEX = 0
    }
    /**
     * Hands the generated inflate function to the base class, which uses it to create the
     * ActivityMainBinding.
     */
    override val bindingInflater: (LayoutInflater) -> ActivityMainBinding
        get() = ActivityMainBinding::inflate
    /**
     * These adapters and the cache are lateinit: setupViews reads every one of them, and reading
     * any of them before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var globalTvMultiAdapter: GlobalTvAdapter2
    lateinit var radioTvMultiAdapter: TvRadioAdapter
    lateinit var satelliteTvMultiAdapter: TvSatelliteAdapter
    lateinit var internationalTvMultiAdapter: InternationalTvAdapter2
    lateinit var exclusiveTvMultiAdapter: ExclusiveTvAdapter2
    lateinit var provincialTvMultiAdapter: TvProvincialAdapter
    lateinit var cache: TvPreferences
    /**
     * Holds the page's latest vertical scroll offset, which the scroll listener in setupViews
     * writes on every scroll change.
     */
    var bannerPosition: Int = DEFAULT_INDEX
    /**
     * Assigned in setupViews after the network callback is registered; while it is still null, the
     * callback's events are dropped by the safe call.
     */
    private var networkStateListener: ((Boolean) -> Unit)? = null
    /**
     * The pending 5-second hide of the connected icon, kept so that a newer network event can
     * cancel it.
     */
    private var networkHideJob: Job? = null
    @JvmField var isNetworkAvailable: Boolean = false
    /**
     * The pip fields hold the video the player reported on its way back, until
     * backFromVideoReceiver relaunches VideoActivity and resets them.
     */
    private var pipVideoUrl = ""
    private var pipVideoImageLink = ""
    /**
     * Created in a field initializer because registerForActivityResult must be called before the
     * activity reaches STARTED; results go to PermissionCallback, which ignores them.
     */
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), PermissionCallback()::onResult)

    /**
     * The list handed to the banner slider; setupViews replaces it with a fresh list and refills
     * it from the cached JSON.
     */
    private var banners = ArrayList<BannerItem>()

    /**
     * ConnectivityManager delivers these callbacks off the main thread, so they only forward true
     * or false to networkStateListener, which moves the view work onto Dispatchers.Main.
     */
    private val networkCallback: ConnectivityManager.NetworkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            networkStateListener?.invoke(true)
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            networkStateListener?.invoke(false)
        }
    }
    /**
     * Handles the app-local PROFILE_UPDATE broadcast. A missing NAME extra sets the name text to
     * null, while a missing IMAGE extra leaves the current avatar in place.
     */
    private val profileUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "PROFILE_UPDATE" -> {
                    binding?.tvName?.text = intent.getStringExtra("NAME")
                    intent.getStringExtra("IMAGE")?.let {
                        binding?.ivAvatar?.loadImage(it)
                    }
                }
            }
        }
    }
    private var pipVideoId: String = ""
    private var pipVideoTitle: String = ""
    /**
     * On BACK_FROM_VIDEO_PLAYER_FRAGMENT it stores the reported video and brings MainActivity
     * forward. Only when a non-empty URL came with the broadcast does it start VideoActivity
     * again, using the same TV_ID, TV_URL, TV_NAME and TV_ICON_LINK keys that the row taps send.
     */
    private val backFromVideoReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "BACK_FROM_VIDEO_PLAYER_FRAGMENT") {
                pipVideoTitle = intent.getStringExtra("VIDEO_PLAYER_TITLE").toString()
                // A missing URL extra becomes an empty string, which the length check below treats
                // as nothing to resume.
                pipVideoUrl = intent.getStringExtra("PIP_VIDEO_URL") ?: ""

                pipVideoId = intent.getStringExtra("PIP_VIDEO_ID").toString()
                pipVideoImageLink = intent.getStringExtra("PIP_VIDEO_IMAGE_LINK").toString()
                intent.getLongExtra("PIP_CURRENT_POSITION", 0L)
                val mainIntent = Intent(this@MainActivity, MainActivity::class.java)
                // FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY is the only flag set on this intent, so
                // where this start lands depends on the activity's declared launch mode.
                mainIntent.flags = Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY
                startActivity(mainIntent)

                // Example: if PIP_VIDEO_URL is absent, pipVideoUrl is "" with length 0, so only
                // MainActivity is started and the other pip fields keep the values stored from
                // this broadcast.
                if (pipVideoUrl.length > 0) {
                    val videoIntent = Intent(this@MainActivity, VideoActivity::class.java)
                    videoIntent.putExtra("TV_ID", pipVideoId)
                    videoIntent.putExtra("TV_URL", pipVideoUrl)
                    videoIntent.putExtra("TV_NAME", pipVideoTitle)
                    videoIntent.putExtra("TV_ICON_LINK", pipVideoImageLink)
                    startActivity(videoIntent)
                    overridePendingTransition(
                        R.anim.animate_diagonal_right_enter,
                        R.anim.animate_diagonal_right_exit
                    )
                    // All four fields are reset once VideoActivity has been started, so they hold
                    // a video only between a broadcast and its relaunch.
                    pipVideoUrl = ""
                    pipVideoId = ""
                    pipVideoTitle = ""
                    pipVideoImageLink = ""
                }
            }
        }
    }
    /**
     * Does the screen's one-time wiring in this order: the permission request, the profile
     * receiver and network tracking first, then the menu, the scroll behaviour, the banner slider
     * and the six channel rows.
     */
    override fun setupViews() {
        // Asks for POST_NOTIFICATIONS only when it is not yet granted and the device runs API 33
        // (TIRAMISU) or later.
        if ((!PermissionHelper.isGranted(
                this@MainActivity, POST_NOTIFICATIONS
            )) and (SDK_INT >= TIRAMISU)
        ) {
            PermissionHelper.requestPermission(this@MainActivity, permissionLauncher, POST_NOTIFICATIONS)
        }

        val intentFilter = IntentFilter("PROFILE_UPDATE")
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps away from this receiver;
        // onDestroy unregisters it.
        ContextCompat.registerReceiver(
            this, profileUpdateReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED
        )

        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // On API 24 (N) and later the callback follows the system default network. Older versions
        // register it with a default NetworkRequest. Either way, the same networkCallback object
        // is later passed to unregisterNetworkCallback.
        if (SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        } else {
            connectivityManager.registerNetworkCallback(NetworkRequest.Builder().build(), networkCallback)
        }
        val cm = applicationContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // The callback only reports changes, so the current connection state is read once here and
        // shown straight away.
        updateNetworkState(cm.activeNetworkInfo?.isConnected == true)
        // Because this is assigned after the registration above, an event that arrives in between
        // is not forwarded. Each later event launches a coroutine on Dispatchers.Main that updates
        // the icon.
        networkStateListener = { isConnected ->
            CoroutineScope(Dispatchers.Main).launch {
                updateNetworkState(isConnected)
            }

        }
        binding?.run {
            // The callback is registered with this activity as its LifecycleOwner, so the
            // dispatcher removes it when the activity is destroyed.
            onBackPressedDispatcher.addCallback(this@MainActivity, BackPressCallback(this, this@MainActivity))
            tvVersion.text = "1.1"
            llExit.setOnClickListener {
                finish()
            }
            llBack.setOnClickListener {
                // The back row, the avatar and the menu icon all call root.toggleMenu(), and each
                // open* helper calls it too before starting its screen.
                root.toggleMenu()
            }
            // The menu header starts from the cached avatar, name and phone; profileUpdateReceiver
            // can later replace the name and the avatar.
            ivAvatar.loadImage(cache.avatar)
            tvName.text = cache.name
            tvPhone.text = cache.phone
            ivAvatar.setOnClickListener {
                root.toggleMenu()
            }
            llProfile.setOnClickListener {
                openProfile(this, this@MainActivity)
            }
            llComment.setOnClickListener {
                openComments(this, this@MainActivity)
            }
            llSetting.setOnClickListener {
                openSettings(this, this@MainActivity)
            }
            llAbout.setOnClickListener {
                openAbout(this, this@MainActivity)
            }
            llOtherApps.setOnClickListener(OtherAppsClickListener(this, this@MainActivity))
            ivMenu.setOnClickListener {
                root.toggleMenu()
            }
            ivSearch.setOnClickListener {
                startActivity(Intent(this@MainActivity, SearchActivity::class.java))
                overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit)
            }
            // Tapping the toolbar scrolls the page back to its top.
            toolbar.setOnClickListener {
                nestedScrollView.smoothScrollTo(0, 0)
            }
            // The two overview screens (they read no TV_STATE): Iran's four rows; the satellite and international rows.
            ivIran.setOnClickListener {
                startActivity(
                    Intent(this@MainActivity, AllIranActivity::class.java).putExtra(
                        "TV_STATE", "TV_IRAN"
                    )
                )
                overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit)
            }
            ivSatellite.setOnClickListener {
                startActivity(
                    Intent(this@MainActivity, AllSatelliteActivity::class.java).putExtra(
                        "TV_STATE", "TV_SATELLITE"
                    )
                )
                overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit)
            }
            // Example: at scrollY 800 the floating button shows but the toolbar stays hidden;
            // above 1000 both show, and at 750 or less both are hidden.
            nestedScrollView.setOnScrollChangeListener { _: NestedScrollView?, _: Int, scrollY: Int, _: Int, _: Int ->
                toolbar.isVisible = scrollY > 1000
                fabMainActivity.isVisible = scrollY > 750
                bannerPosition = scrollY
            }

            // The banners come from a JSON string stored under bannerItemKey and parsed with Gson
            // into a list. A missing string or a null parse result leaves the slider list empty,
            // and a null element throws at the !! below.
            banners = ArrayList()
            cache.prefs.getString(cache.bannerItemKey)?.let { jsonString ->
                cache.jsonSerializer.gson.fromJson<ArrayList<BannerItem>?>(jsonString, BannerListType().type)
            }?.let { list ->
                for (data in list) {
                    banners.add(data!!)
                }
            }

            slider.setImageList(banners)
            slider.setItemClickListener(BannerClickListener(this@MainActivity))
            // The slider's existing timer is cancelled and purged before restartTimer, after the
            // new list and click listener have been set.
            slider.timer.cancel()
            slider.timer.purge()
            slider.restartTimer()

            // Pulling to refresh on the banner only makes layoutLoading visible.
            srBanner.setOnRefreshListener {
                layoutLoading.isVisible = true
            }

            binding?.apply {
                rvGlobal.adapter = globalTvMultiAdapter

                // A channel tap passes the item's id, link, name, image and description to
                // VideoDetailsActivity. Each field is null if the item is null. The satellite,
                // international, provincial, radio and exclusive handlers send the same extras.
                globalTvMultiAdapter.itemClickListener = { globalItem: TvGlobalItem? ->
                    val videoDetailsIntent = Intent(this@MainActivity, VideoDetailsActivity::class.java)

                    videoDetailsIntent.putExtra("TV_ID", globalItem?.id)
                    videoDetailsIntent.putExtra("TV_URL", globalItem?.link)
                    videoDetailsIntent.putExtra("TV_NAME", globalItem?.name)
                    videoDetailsIntent.putExtra("TV_ICON_LINK", globalItem?.image)
                    videoDetailsIntent.putExtra("DESC", globalItem?.description)

                    startActivity(videoDetailsIntent)
                    overridePendingTransition(R.anim.animate_diagonal_right_enter, R.anim.animate_diagonal_right_exit)

                }
                // A tap on the row's header or "more" card opens MoreActivity, with TV_STATE
                // naming which list to show.
                globalTvMultiAdapter.moreClickListener = {
                    val intent = Intent(this@MainActivity, MoreActivity::class.java)
                    intent.putExtra("TV_STATE", "TV_GLOBAL")
                    startActivity(intent)
                    overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit)
                }
                // A row is only ever made visible here, when its cached list has at least one
                // item; with no items it keeps whatever visibility the layout gives it.
                if (cache.globalItems?.isNotEmpty() == true) {
                    rvGlobal.show()
                }
                // The cached channels are wrapped in placeholder items with id "0" first and "6"
                // last, every other field empty. Example: three cached channels give a five-item
                // list of "0", the three channels, then "6". A null cached element throws at it!!.
                val itemList = ArrayList<TvGlobalItem>()
                itemList.add(TvGlobalItem("0", "", "", "", "", "", ""))
                cache.globalItems?.forEach { itemList.add(it!!) }
                itemList.add(TvGlobalItem("6", "", "", "", "", "", ""))

                globalTvMultiAdapter.submitList(itemList)

                binding?.apply {
                    rvSatellite.adapter = satelliteTvMultiAdapter

                    // For the satellite row, onMoreClick receives the tapped channel and opens
                    // VideoDetailsActivity, and onItemClick below opens MoreActivity; the
                    // provincial and radio rows are wired the same way.
                    satelliteTvMultiAdapter.onMoreClick = { satelliteItem: TvSatelliteItem? ->
                        val videoDetailsIntent = Intent(this@MainActivity, VideoDetailsActivity::class.java)

                        videoDetailsIntent.putExtra("TV_ID", satelliteItem?.id)
                        videoDetailsIntent.putExtra("TV_URL", satelliteItem?.link)
                        videoDetailsIntent.putExtra("TV_NAME", satelliteItem?.name)
                        videoDetailsIntent.putExtra("TV_ICON_LINK", satelliteItem?.image)
                        videoDetailsIntent.putExtra("DESC", satelliteItem?.description)

                        startActivity(videoDetailsIntent)
                        overridePendingTransition(
                            R.anim.animate_diagonal_right_enter,
                            R.anim.animate_diagonal_right_exit
                        )
                    }
                    satelliteTvMultiAdapter.onItemClick = {
                        val intent = Intent(this@MainActivity, MoreActivity::class.java)
                        intent.putExtra("TV_STATE", "TV_SATELLITE")
                        startActivity(intent)
                        overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit)
                    }
                    if (cache.satelliteItems?.isNotEmpty() == true) {
                        rvSatellite.show()
                    }
                    // Same placeholder wrapping as the global row: "0" first and "6" last.
                    val satelliteList = ArrayList<TvSatelliteItem>()
                    satelliteList.add(TvSatelliteItem("0", "", "", "", "", "", ""))
                    cache.satelliteItems?.forEach { satelliteList.add(it!!) }
                    satelliteList.add(TvSatelliteItem("6", "", "", "", "", "", ""))
                    satelliteTvMultiAdapter.submitList(satelliteList)
                }

                ivMoreInternational.setOnClickListener {
                    val intent = Intent(this@MainActivity, MoreActivity::class.java)
                    intent.putExtra("TV_STATE", "TV_INTERNATIONAL")
                    this@MainActivity.startActivity(intent)
                    this@MainActivity.overridePendingTransition(
                        R.anim.animate_fade_enter, R.anim.animate_fade_exit
                    )
                }
                // The international, provincial and exclusive rows are configured with the same
                // setter calls on their row views before their listeners and items are set.
                rvInternational.apply {
                    adapter = internationalTvMultiAdapter
                    set3DItem(false)
                    setInfinite(true)
                    setIsScrollingEnabled(true)
                    setOrientation(LinearLayoutCompat.HORIZONTAL)
                    setAlpha(false)
                    setFlat(false)
                    internationalTvMultiAdapter.itemClickListener = { internationalItem->
                        val videoDetailsIntent = Intent(this@MainActivity, VideoDetailsActivity::class.java)

                        videoDetailsIntent.putExtra("TV_ID", internationalItem?.id)
                        videoDetailsIntent.putExtra("TV_URL", internationalItem?.link)
                        videoDetailsIntent.putExtra("TV_NAME", internationalItem?.name)
                        videoDetailsIntent.putExtra("TV_ICON_LINK", internationalItem?.image)
                        videoDetailsIntent.putExtra("DESC", internationalItem?.description)

                        startActivity(videoDetailsIntent)
                        overridePendingTransition(
                            R.anim.animate_diagonal_right_enter,
                            R.anim.animate_diagonal_right_exit
                        )
                    }
                    internationalTvMultiAdapter.moreClickListener = {
                        val intent = Intent(this@MainActivity, MoreActivity::class.java)
                        intent.putExtra("TV_STATE", "TV_INTERNATIONAL")
                        startActivity(intent)
                        overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit)
                    }
                    // Here visibility is switched on the clInternational container rather than on
                    // the list itself; the provincial and exclusive rows do the same with their
                    // containers.
                    if (cache.internationalItems?.isNotEmpty() == true) {
                        binding?.clInternational?.show()
                    }
                    val internationalItems = cache.internationalItems
                    // Unlike the global, satellite and radio rows, this list gets only the
                    // trailing "6" placeholder. Example: four cached channels give five items, the
                    // last of which is "6".
                    val itemList = ArrayList<TvInternationalItem>()
                    if (internationalItems != null) {
                        for (item in internationalItems) {
                            itemList.add(item!!)
                        }
                    }
                    itemList.add(TvInternationalItem("6", "", "", "", "", "", ""))
                    internationalTvMultiAdapter.submitList(itemList)
                }

                ivMoreProvincial.setOnClickListener {
                    val intent = Intent(this@MainActivity, MoreActivity::class.java)
                    intent.putExtra("TV_STATE", "TV_PROVINCIAL")
                    this@MainActivity.startActivity(intent)
                    this@MainActivity.overridePendingTransition(
                        R.anim.animate_fade_enter, R.anim.animate_fade_exit
                    )
                }
                rvProvincial.apply {
                    adapter = provincialTvMultiAdapter

                    set3DItem(false)
                    setInfinite(true)
                    setIsScrollingEnabled(true)
                    setOrientation(LinearLayoutCompat.HORIZONTAL)
                    setAlpha(false)
                    setFlat(false)

                    provincialTvMultiAdapter.onMoreClick = { provincialItem ->

                        val videoDetailsIntent = Intent(this@MainActivity, VideoDetailsActivity::class.java)

                        videoDetailsIntent.putExtra("TV_ID", provincialItem?.id)
                        videoDetailsIntent.putExtra("TV_URL", provincialItem?.link)
                        videoDetailsIntent.putExtra("TV_NAME", provincialItem?.name)
                        videoDetailsIntent.putExtra("TV_ICON_LINK", provincialItem?.image)
                        videoDetailsIntent.putExtra("DESC", provincialItem?.description)

                        startActivity(videoDetailsIntent)
                        overridePendingTransition(
                            R.anim.animate_diagonal_right_enter,
                            R.anim.animate_diagonal_right_exit
                        )
                    }
                    provincialTvMultiAdapter.onItemClick = {
                        val intent = Intent(this@MainActivity, MoreActivity::class.java)
                        intent.putExtra("TV_STATE", "TV_PROVINCIAL")
                        startActivity(intent)
                        overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit)
                    }

                    if (cache.provincialItems?.isNotEmpty() == true) {
                        binding?.clProvincial?.show()
                    }
                    val provincialItems = cache.provincialItems
                    val itemList = ArrayList<TvProvincialItem>()
                    if (provincialItems != null) {
                        for (item in provincialItems) {
                            itemList.add(item!!)
                        }
                    }
                    itemList.add(TvProvincialItem("6", "", "", "", "", "", ""))
                    provincialTvMultiAdapter.submitList(itemList)
                }

                // The radio row follows the global pattern: rvRadio itself is shown, and its list
                // gets both the "0" and the "6" placeholders.
                rvRadio.adapter = radioTvMultiAdapter
                radioTvMultiAdapter.onMoreClick = { radioItem ->
                    val videoDetailsIntent = Intent(this@MainActivity, VideoDetailsActivity::class.java)

                    videoDetailsIntent.putExtra("TV_ID", radioItem?.id)
                    videoDetailsIntent.putExtra("TV_URL", radioItem?.link)
                    videoDetailsIntent.putExtra("TV_NAME", radioItem?.name)
                    videoDetailsIntent.putExtra("TV_ICON_LINK", radioItem?.image)
                    videoDetailsIntent.putExtra("DESC", radioItem?.description)

                    startActivity(videoDetailsIntent)
                    overridePendingTransition(R.anim.animate_diagonal_right_enter, R.anim.animate_diagonal_right_exit)

                }
                radioTvMultiAdapter.onItemClick = {
                    val intent = Intent(this@MainActivity, MoreActivity::class.java)
                    intent.putExtra("TV_STATE", "TV_RADIO")
                    startActivity(intent)
                    overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit)
                }
                if (cache.radioItems?.isNotEmpty() == true) {
                    rvRadio.show()
                }
                val radioList = ArrayList<TvRadioItem>()
                radioList.add(TvRadioItem("0", "", "", "", "", "", ""))
                cache.radioItems?.forEach { radioList.add(it!!) }
                radioList.add(TvRadioItem("6", "", "", "", "", "", ""))
                radioTvMultiAdapter.submitList(radioList)

                ivMoreExclusive.setOnClickListener {
                    val intent = Intent(this@MainActivity, MoreActivity::class.java)
                    intent.putExtra("TV_STATE", "TV_EXCLUSIVE")
                    this@MainActivity.startActivity(intent)
                    this@MainActivity.overridePendingTransition(
                        R.anim.animate_fade_enter, R.anim.animate_fade_exit
                    )
                }
                rvExclusive.apply {
                    adapter = exclusiveTvMultiAdapter
                    set3DItem(false)
                    setInfinite(true)
                    setIsScrollingEnabled(true)
                    setOrientation(LinearLayoutCompat.HORIZONTAL)
                    setAlpha(false)
                    setFlat(false)
                    exclusiveTvMultiAdapter.itemClickListener = { exclusiveItem->
                        val videoDetailsIntent = Intent(this@MainActivity, VideoDetailsActivity::class.java)

                        videoDetailsIntent.putExtra("TV_ID", exclusiveItem?.id)
                        videoDetailsIntent.putExtra("TV_URL", exclusiveItem?.link)
                        videoDetailsIntent.putExtra("TV_NAME", exclusiveItem?.name)
                        videoDetailsIntent.putExtra("TV_ICON_LINK", exclusiveItem?.image)
                        videoDetailsIntent.putExtra("DESC", exclusiveItem?.description)

                        startActivity(videoDetailsIntent)
                        overridePendingTransition(
                            R.anim.animate_diagonal_right_enter,
                            R.anim.animate_diagonal_right_exit
                        )
                    }
                    exclusiveTvMultiAdapter.moreClickListener = {
                        val intent = Intent(this@MainActivity, MoreActivity::class.java)
                        intent.putExtra("TV_STATE", "TV_EXCLUSIVE")
                        startActivity(intent)
                        overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit)
                    }
                    if (cache.exclusiveItems?.isNotEmpty() == true) {
                        clExclusive.show()
                    }
                    val exclusiveItems = cache.exclusiveItems
                    val itemList = ArrayList<TvExclusiveItem>()
                    if (exclusiveItems != null) {
                        for (item in exclusiveItems) {
                            itemList.add(item!!)
                        }
                    }
                    itemList.add(TvExclusiveItem("6", "", "", "", "", "", ""))
                    exclusiveTvMultiAdapter.submitList(itemList)
                }
            }
        }
    }

    /**
     * Has an expression body, so it returns the binding, or null with nothing done if the binding
     * is gone. When connected it plays wifi_on and hides the icon 5000 ms later; when disconnected
     * it plays wifi_off and leaves the icon showing.
     */
    fun updateNetworkState(isConnected: Boolean) = binding?.apply {
        if (isConnected) {
            ivNetwork.setAnimation(R.raw.wifi_on)
            ivNetwork.show()
            ivNetwork.playAnimation()
            // The "connected" icon is only shown briefly
            networkHideJob?.cancel()
            // lifecycleScope ties the hide to this activity's lifecycle. Example: a second
            // connected event 3 s into the wait cancels it and starts a new 5 s wait, so the icon
            // hides 5 s after the latest event.
            networkHideJob = lifecycleScope.launch {
                delay(5000)
                ivNetwork.hide()
            }
        } else {
            // Cancelling the pending hide keeps the wifi_off icon on screen until the next
            // connected event.
            networkHideJob?.cancel()
            ivNetwork.setAnimation(R.raw.wifi_off)
            ivNetwork.show()
            ivNetwork.playAnimation()

        }
    }
    /**
     * Its onResult discards the result map, so granting or denying the notification permission
     * changes nothing on this screen.
     */
    class PermissionCallback : PermissionHelper.PermissionListener {
        override fun onResult(permissions: Map<String, Boolean>) = Unit
    }

    /**
     * root.toggleMenu() runs at once, and the new screen starts 50 ms later on the main thread through a
     * fresh MainScope. openComments, openAbout and openProfile follow the same sequence.
     */
    fun openSettings(binding: ActivityMainBinding, activity: MainActivity) {
        binding.root.toggleMenu()
        MainScope().launch {
            delay(50)
            activity.startActivity(Intent(activity, SettingActivity::class.java))
            activity.overridePendingTransition(R.anim.animate_slide_in_left, R.anim.animate_slide_out_right)
        }
    }

    fun openComments(binding: ActivityMainBinding, activity: MainActivity) {
        binding.root.toggleMenu()
        MainScope().launch {
            delay(50)
            activity.startActivity(Intent(activity, AllCommentActivity::class.java))
            activity.overridePendingTransition(R.anim.animate_slide_in_left, R.anim.animate_slide_out_right)
        }
    }

    fun openAbout(binding: ActivityMainBinding, activity: MainActivity) {
        binding.root.toggleMenu()
        MainScope().launch {
            delay(50)
            activity.startActivity(Intent(activity, AboutActivity::class.java))
            activity.overridePendingTransition(R.anim.animate_slide_in_left, R.anim.animate_slide_out_right)
        }
    }

    fun openProfile(binding: ActivityMainBinding, activity: MainActivity) {
        binding.root.toggleMenu()
        MainScope().launch {
            delay(50)
            activity.startActivity(Intent(activity, ProfileActivity::class.java))
            activity.overridePendingTransition(R.anim.animate_slide_in_left, R.anim.animate_slide_out_right)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // backFromVideoReceiver is registered here, app-local like the profile receiver, and it
        // stays registered until onDestroy.
        val intentFilter = IntentFilter("BACK_FROM_VIDEO_PLAYER_FRAGMENT")
        ContextCompat.registerReceiver(
            this, backFromVideoReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onDestroy() {
        // Undoes the network callback and both receiver registrations. unregisterReceiver throws
        // IllegalArgumentException for a receiver that was never registered, so this expects both
        // onCreate and setupViews to have completed.
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.unregisterNetworkCallback(networkCallback)
        unregisterReceiver(profileUpdateReceiver)
        unregisterReceiver(backFromVideoReceiver)
        // Releases the players reachable through the slider's adapter; nothing happens if the
        // adapter or its item binding is null.
        binding?.slider?.adapter?.let { sliderAdapter ->
            sliderAdapter.binding?.let { itemBinding ->
                itemBinding.videoPlayer.player?.release()
                sliderAdapter.player?.release()
                itemBinding.videoPlayer.player?.pause()
            }
        }
        // Last: the base clears binding here, and the slider's players are reached through it.
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Releases the slider's player each time the screen leaves the foreground; onStop makes
        // the same call again.
        binding?.slider?.adapter?.releasePlayer()
    }

    override fun onStop() {
        super.onStop()
        binding?.slider?.adapter?.releasePlayer()
    }
}
