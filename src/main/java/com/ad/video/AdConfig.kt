package com.ad.video

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import ads.request.SdkContext
import app.splash.SplashRequest
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds

/**
 * The ad facade MainActivity sets up: the rewarded-video waterfall (one VideoAd a network, in the
 * platform order; a network that finds no ad hands on to the next) and the other ad units.
 */
class AdConfig : VideoAd.Listener {
    private val ads = ArrayList<VideoAd>()
    private val platforms = HashMap<VideoAd, Int>()
    private var requested: List<VideoAd> = emptyList()
    private var placeId = VideoAdKey.getIndexReward()
    private var platformOrder: IntArray = VideoAdKey.getAdPlatformOrder()
    private var interstitial: InterstitialAd? = null

    /** Hears the waterfall's events (the screen that shows the ad). */
    var listener: VideoAd.Listener? = null

    /** True once prepare has built the waterfall. */
    var isReady = false
        private set

    fun initAd(activity: Activity, appId: String) {
        MobileAds.initialize(activity, appId)
    }

    fun initVideoAd(activity: Activity?, placeId: String, mediation: Boolean, loadTimeout: Long, platformOrder: IntArray) {
        this.placeId = placeId
        this.platformOrder = platformOrder
        isMediation = mediation
        Companion.loadTimeout = loadTimeout
        unitIds.putAll(VideoAdKey.getAdMobUnitIds() as Map<String, String>)
        mediationUnitIds.putAll(VideoAdKey.getAdMobMeidationUnitIds() as Map<String, String>)
        vunglePlacementIds.putAll(VideoAdKey.getVungleUnitIds() as Map<String, String>)
        adColonyZoneIds.putAll(VideoAdKey.getAdColonyUnitIds() as Map<String, String>)
        bralaVoPlacementIds.putAll(VideoAdKey.getBralaVoPlacementIds() as Map<String, String>)
        facebookUnitIds.putAll(VideoAdKey.getFacebookUnitIds() as Map<String, String>)
    }

    /** Builds the waterfall: one ad a network of the platform order. */
    fun prepare(activity: Activity) {
        release()
        val creator = VideoAdDataCreator()
        for (platform in platformOrder) {
            creator.create(activity, platform, placeId)?.let {
                it.listener = this
                ads.add(it)
                platforms[it] = platform
            }
        }
        isReady = ads.isNotEmpty()
    }

    /** Loads the waterfall's networks of these types (the default type: all), first to last until one fills. */
    fun requestAd(types: IntArray) {
        requested = ads.filter { ad -> types.any { it == VideoAd.getDefaultType() || it == platforms[ad] } }
        loadFrom(0)
    }

    private fun loadFrom(index: Int) {
        if (index >= requested.size) return
        val ad = requested[index]
        if (ad.canPlay()) {
            listener?.onLoaded(ad)
        } else {
            ad.loadVideoAd()
        }
    }

    /** The first network with an ad to play, or null. */
    fun readyAd(): VideoAd? = ads.firstOrNull { it.canPlay() }

    /** Plays the first ready ad; false when none is ready. */
    fun play(): Boolean {
        val ad = readyAd() ?: return false
        ad.play()
        return true
    }

    override fun onLoaded(ad: VideoAd) {
        listener?.onLoaded(ad)
    }

    override fun onLoadFailed(ad: VideoAd, message: String) {
        val index = requested.indexOf(ad)
        if (index >= 0 && index + 1 < requested.size) {
            loadFrom(index + 1)
        } else {
            listener?.onLoadFailed(ad, message)
        }
    }

    override fun onOpened(ad: VideoAd) {
        listener?.onOpened(ad)
    }

    override fun onClosed(ad: VideoAd) {
        listener?.onClosed(ad)
    }

    override fun onRewarded(ad: VideoAd) {
        listener?.onRewarded(ad)
    }

    /** The interstitial unit; loaded now when preload is set. */
    fun initAdWithFlag(activity: Activity, unitId: String, preload: Boolean) {
        interstitial = InterstitialAd(activity).apply {
            setAdUnitId(unitId)
            if (preload) loadAd(AdRequest.Builder().build())
        }
    }

    /** When enabled, shows the banner unit at the bottom of the activity's screen. */
    fun bindAd(activity: Activity, unitId: String, enabled: Boolean) {
        if (!enabled) return
        val banner = AdView(activity)
        banner.setAdSize(AdSize.BANNER)
        banner.setAdUnitId(unitId)
        activity.findViewById<ViewGroup>(android.R.id.content)!!.addView(banner, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        banner.loadAd(AdRequest.Builder().build())
    }

    /** Loads the own SDK's splash ad of the placement; the request waits in SplashManager. */
    fun setupAd(placementId: String) {
        SplashRequest(SdkContext.getInstance().context, placementId).loadAd()
    }

    fun release() {
        for (ad in ads) ad.onDestroy()
        ads.clear()
        platforms.clear()
        requested = emptyList()
        isReady = false
    }

    companion object {
        var isTest = false
        var isMediation = true
        var isPersonalizedAds = true
        var loadTimeout = 30000L
        var unitIds: MutableMap<String, String> = HashMap()
        var mediationUnitIds: MutableMap<String, String> = HashMap()
        var vunglePlacementIds: MutableMap<String, String> = HashMap()
        var bralaVoPlacementIds: MutableMap<String, String> = HashMap()
        var adColonyZoneIds: MutableMap<String, String> = HashMap()
        var bralaVoUnitIds: MutableMap<String, String> = HashMap()
        var facebookUnitIds: MutableMap<String, String> = HashMap()

        fun isTestMode() = isTest

        val instance = AdConfig()
    }
}
