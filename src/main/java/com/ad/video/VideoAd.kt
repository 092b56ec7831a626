package com.ad.video

import android.app.Activity
import android.os.Handler
import android.os.Looper

/**
 * One rewarded-video network of the waterfall (the Java networks extend it through VideoAdData). Subclasses load and
 * play; this base keeps the loading state, the load time-out and reports the events to [listener].
 */
open class VideoAd(val activity: Activity, val placeId: String) {
    /** Events of a network's ad, for the waterfall in AdConfig. */
    interface Listener {
        fun onLoaded(ad: VideoAd)
        fun onLoadFailed(ad: VideoAd, message: String)
        fun onOpened(ad: VideoAd)
        fun onClosed(ad: VideoAd)
        fun onRewarded(ad: VideoAd)
    }

    var listener: Listener? = null
    private val handler = Handler(Looper.getMainLooper())

    /** False once destroyed. */
    @get:JvmName("canLoad")
    var canLoad = true
    var isLoading = false

    /** Set when the load ran past its time-out; a late result is then ignored. */
    var isLoadDiscarded = false
    var videoType: String = ""
        private set
    var filledId: String? = null
        private set

    private val loadTimeout = Runnable {
        if (isLoading) {
            isLoading = false
            isLoadDiscarded = true
            listener?.onLoadFailed(this, "load time out")
        }
    }

    val unitId: String?
        get() = getUnitId(placeId)

    fun getAdUnitId(): String? = unitId

    fun getHandler(): Handler = handler

    fun setVideoType(type: String) {
        videoType = type
    }

    fun setPlatform(type: String) = setVideoType(type)

    fun setFilledId(id: String?) {
        filledId = id
    }

    open fun getTAG(): String = "VideoAd"

    open fun getUnitId(placeId: String): String? = null

    open fun getLoadTimeOut(): Long = AdConfig.loadTimeout

    open fun getName(): String = videoType

    open fun canPlay(): Boolean = false

    /** Marks the load started; subclasses then send their request. */
    open fun loadVideoAd() {
        isLoading = true
        isLoadDiscarded = false
        handler.removeCallbacks(loadTimeout)
        handler.postDelayed(loadTimeout, getLoadTimeOut())
    }

    open fun play() {}

    open fun onPause() {}

    open fun onDestroy() {
        canLoad = false
        isLoading = false
        handler.removeCallbacks(loadTimeout)
        listener = null
    }

    fun onAdLoaded() {
        handler.removeCallbacks(loadTimeout)
        isLoading = false
        AdLogHelper.log(getTAG(), "loaded")
        listener?.onLoaded(this)
    }

    fun onAdLoadFailed(message: String) {
        handler.removeCallbacks(loadTimeout)
        isLoading = false
        AdLogHelper.log(getTAG(), "load failed $message")
        listener?.onLoadFailed(this, message)
    }

    fun onAdOpened() {
        listener?.onOpened(this)
    }

    fun onAdClosed() {
        listener?.onClosed(this)
    }

    fun onAdRewarded() {
        listener?.onRewarded(this)
    }

    fun notifyLoaded() = onAdLoaded()
    fun notifyLoadFailed(message: String) = onAdLoadFailed(message)
    fun notifyShown() = onAdOpened()
    fun notifyClosed() = onAdClosed()
    fun notifyRewarded() = onAdRewarded()

    companion object {
        const val TYPE_ADMOB = "admob"
        const val TYPE_ADCOLONY = "adcolony"
        const val TYPE_VUNGLE = "vungle"
        const val TYPE_APPLOVIN = "applovin"
        const val TYPE_BRALAVO = "bralavo"
        const val TYPE_FACEBOOK = "facebook"
        const val TYPE_DEFAULT = "default"

        val instance get() = this

        /** The rewarded ad's type: the default, i.e. the whole configured waterfall. */
        fun getType(): Int = getDefaultType()

        fun getDefaultType() = 0
        fun getAdmobType() = 1
        fun getAdColonyType() = 2
        fun getVungleType() = 3
        fun getApplovinType() = 4
        fun getBralaVoType() = 5
        fun getFacebookType() = 6

        fun getDefaultName() = TYPE_DEFAULT
        fun getAdmobName() = TYPE_ADMOB
        fun getAdColonyName() = TYPE_ADCOLONY
        fun getVungleName() = TYPE_VUNGLE
        fun getApplovinName() = TYPE_APPLOVIN
        fun getBralaVoName() = TYPE_BRALAVO
        fun getFacebookName() = TYPE_FACEBOOK
    }
}
