/*
 * Adapts the Google Mobile Ads rewarded-video instance for one placement to VideoAd's load, play
 * and callback lifecycle. The init blocks attach an inner listener to the activity's
 * RewardedVideoAd. loadVideoAd then builds an AdRequest, adding per-network extras for AdColony,
 * AppLovin, Vungle, Facebook and BralaVo when mediation is on. The listener reports back through
 * VideoAd's onAdLoaded, onAdOpened, onAdRewarded, onAdClosed and onAdLoadFailed. When a load
 * succeeds, getVideoType maps the filling adapter's class name to a type and filled id. Unit ids
 * come from AdConfig maps keyed by placeId, or from a fixed test id in test mode.
 */
package com.ad.video

import android.app.Activity
import android.os.Bundle
import com.applovin.mediation.AppLovinExtrasBundleBuilder
import com.applovin.mediation.ApplovinAdapter
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.ads.mediation.facebook.FacebookAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAd
import com.google.android.gms.ads.reward.RewardedVideoAdListener
import com.jirbo.adcolony.AdColonyAdapter
import com.jirbo.adcolony.AdColonyBundleBuilder
import com.bralavo.adapters.admob.video.BralaVoAdMobRewardedVideoAdapter
import com.bralavo.adapters.admob.video.RewardedVideoConfig
import com.vungle.mediation.VungleAdapter
import com.vungle.mediation.VungleExtrasBuilder

class AdmobVideoData(context: Activity, placeId: String) : VideoAd(context, placeId) {
    private var TAG = "AdmobVideoData"

    init {
        setVideoType(VideoAd.TYPE_ADMOB)

    }

    private var rewardedVideoAd: RewardedVideoAd? = null
    private var adListener: RewardedVideoAdListener

    override fun getTAG(): String {
        return TAG
    }

    /**
     * Returns null when placeId has no entry in the chosen map.
     */
    override fun getUnitId(placeId: String): String? {
        return if (AdConfig.isTest) {
            "ca-app-pub-3940256099942544/5224354917"
        } else {
            if (AdConfig.isMediation) {
                AdConfig.mediationUnitIds[placeId]
            } else {
                AdConfig.unitIds[placeId]
            }
        }
    }

    /**
     * Mediated loads get a fixed 15000 ms (15 s) timeout. Otherwise the base class value applies.
     */
    override fun getLoadTimeOut(): Long {
        if (AdConfig.isMediation) {
            return 15000
        }
        return super.getLoadTimeOut()
    }


    override fun getName(): String {
        return VideoAd.TYPE_ADMOB
    }

    /**
     * The inner return leaves canPlay directly with isLoaded. A null instance gives false.
     */
    override fun canPlay(): Boolean {
        return rewardedVideoAd?.run {
            return isLoaded
        } ?: false
    }


    override fun loadVideoAd() {
        AdLogHelper.log(getTAG(), "开始读取...")
        // Does nothing while a load is running or when loading is not allowed.
        if (!canLoad || isLoading) {
            return
        }
        // An ad that is already loaded is reported as loaded right away, without calling
        // super.loadVideoAd or sending a new request.
        rewardedVideoAd?.run {
            if (isLoaded) {
                AdLogHelper.log(getTAG(), "缓存-ad load success...")
                onAdLoaded()
                return
            }
        }
        super.loadVideoAd()
        // Gets the instance again and attaches the listener again if the field is null.
        if (rewardedVideoAd == null) {
            rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity)
            rewardedVideoAd?.rewardedVideoAdListener = adListener
        }
        AdRequest.Builder().run {
            if (AdConfig.isMediation) {
                AdColonyBundleBuilder.setUserId(VideoParam.getUID())
                AdColonyBundleBuilder.setShowPrePopup(false)
                AdColonyBundleBuilder.setShowPostPopup(false)
                val extr = AdColonyBundleBuilder.build()
                extr.putString("custom_id", VideoParam.getUID())

                val appLovinExtras = AppLovinExtrasBundleBuilder().setMuteAudio(true).build()

                // A single-element array. It holds null if placeId has no Vungle entry.
                val appIds = arrayOf(AdConfig.vunglePlacementIds[placeId])
                val vungleExtras = VungleExtrasBuilder(appIds)
                    .setSoundEnabled(true)
                    .setUserId(VideoParam.getUID())
                    .build()
                val facebookEx = FacebookAdapter.FacebookExtrasBundleBuilder()
                    .setNativeAdChoicesIconExpandable(false)
                    .build()

                // The BralaVo adapter receives its config as a Serializable under the key
                // "BralaVoConfiguration_Key", with load-on-show turned off and the user id set.
                val bralaVoExtrs = Bundle().run {

                    val rewardedAdConfig = RewardedVideoConfig()
                    rewardedAdConfig.setLoadOnShow(false)
                    val placementId = AdConfig.bralaVoPlacementIds[placeId]
                    rewardedAdConfig.placementId = placementId
                    AdLogHelper.print("placementId:${rewardedAdConfig.placementId}")
                    rewardedAdConfig.setUserId(VideoParam.getUID())
                    this.putSerializable("BralaVoConfiguration_Key", rewardedAdConfig)
                    return@run this
                }

                addNetworkExtrasBundle(AdColonyAdapter::class.java, extr)
                    .addNetworkExtrasBundle(ApplovinAdapter::class.java, appLovinExtras)
                    .addNetworkExtrasBundle(VungleAdapter::class.java, vungleExtras)
                    .addNetworkExtrasBundle(FacebookAdapter::class.java, facebookEx)
                    .addNetworkExtrasBundle(BralaVoAdMobRewardedVideoAdapter::class.java, bralaVoExtrs)
            }
            // The npa=1 extra asks AdMob for non-personalized ads. It is added with or without
            // mediation.
            if (!AdConfig.isPersonalizedAds) {
                val extras = Bundle()
                extras.putString("npa", "1")
                addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
            }

            // Sends the request only if no ad is loaded yet, using the base class's unitId.
            rewardedVideoAd?.run {
                if (!isLoaded) {
                    loadAd(unitId, build())
                }
            }
        }
    }

    /**
     * Shows the ad only when it is loaded. Otherwise it only logs whether an instance exists and
     * what its load state is.
     */
    override fun play() {
        rewardedVideoAd?.let {
            if (it.isLoaded) {
                rewardedVideoAd?.show()
                AdLogHelper.log(getTAG(), "开始播放")
                return
            }
        }
        AdLogHelper.log(getTAG(), "----不能播放" + (rewardedVideoAd != null) + "---" + (rewardedVideoAd?.isLoaded))
    }

    override fun onPause() {
        super.onPause()
        // The pause is forwarded to the ad; onDestroy takes this ad's listener off the shared instance.
        rewardedVideoAd?.pause(activity)
    }

    override fun onDestroy() {
        super.onDestroy()
        rewardedVideoAd?.rewardedVideoAdListener = null
    }

    /**
     * An inner class, so its callbacks can reach rewardedVideoAd, placeId and the VideoAd hooks of
     * this object.
     */
    inner class AdmobRewardedVideoAdListener() : RewardedVideoAdListener {
        override fun onRewardedVideoAdClosed() {
            AdLogHelper.log(getTAG(), "ad close--")
            onAdClosed()
        }

        override fun onRewardedVideoAdLeftApplication() {
            AdLogHelper.log(getTAG(), "ad LeftApplication--")
        }

        /**
         * The video type is set before onAdLoaded, so the base class already knows the filling
         * network when it handles the load.
         */
        override fun onRewardedVideoAdLoaded() {
            AdLogHelper.log(getTAG(), "ad load success--" + "  MediaClassName: ${rewardedVideoAd?.mediationAdapterClassName}")
            //查看是填充給哪個網路
            setVideoType(getVideoType(rewardedVideoAd?.mediationAdapterClassName))

            onAdLoaded()
        }

        override fun onRewardedVideoAdOpened() {
            AdLogHelper.log(getTAG(),
                "ad open--" + " MediaClassName: ${rewardedVideoAd?.mediationAdapterClassName} " + " admob adapterName: ${AdMobAdapter::class.java.toString()}")
            onAdOpened()
        }

        override fun onRewarded(reward: RewardItem?) {

            AdLogHelper.log(getTAG(),
                "ad Rewarded!-- currency: ${reward?.type} amount: ${reward?.amount}" + " MediaClassName: ${rewardedVideoAd?.mediationAdapterClassName} " + " admobadapterName: ${AdMobAdapter::class.java.name}")
            // every filling network's reward counts, mediated ones too
            onAdRewarded()
        }

        override fun onRewardedVideoStarted() {
            AdLogHelper.log(getTAG(), "ad start --")

        }

        /**
         * The error code is only logged. onAdLoadFailed receives an empty string.
         */
        override fun onRewardedVideoAdFailedToLoad(errorCode: Int) {
            AdLogHelper.log(getTAG(), "ad load fail--" + errorCode)

            onAdLoadFailed("")
        }
    }

    /**
     * An unknown or null adapter name returns the string "null" and leaves the filled id
     * unchanged. AppLovin uses its type string as the filled id, Facebook and BralaVo their unit ids.
     */
    fun getVideoType(mediaClassName: String?): String {
        // Starts as the literal "null" and keeps it when no adapter matches. Because the result
        // goes to setVideoType, an unknown adapter sets the type to "null". For example, an
        // AdColony fill returns TYPE_ADCOLONY and sets the filled id to adColonyZoneIds[placeId].
        var tp = "null"
        when (mediaClassName) {
            AdMobAdapter::class.java.name -> {
                tp = VideoAd.TYPE_ADMOB
                setFilledId(unitId)
            }
            AdColonyAdapter::class.java.name -> {
                tp = VideoAd.TYPE_ADCOLONY
                setFilledId(AdConfig.adColonyZoneIds[placeId])
            }
            VungleAdapter::class.java.name -> {
                tp = VideoAd.TYPE_VUNGLE
                setFilledId(AdConfig.vunglePlacementIds[placeId])
            }
            ApplovinAdapter::class.java.name -> {
                tp = VideoAd.TYPE_APPLOVIN
                setFilledId(tp)
            }
            FacebookAdapter::class.java.name -> {
                tp = VideoAd.TYPE_FACEBOOK
                setFilledId(AdConfig.facebookUnitIds[placeId])
            }
            BralaVoAdMobRewardedVideoAdapter::class.java.name -> {
                tp = VideoAd.TYPE_BRALAVO
                setFilledId(AdConfig.bralaVoPlacementIds[placeId])
            }
        }
        return tp
    }

    /**
     * Kotlin runs property initializers and init blocks in textual order. Placing this block last
     * means the null initializer of rewardedVideoAd runs first and does not overwrite the instance
     * set here. It also gives adListener its required value.
     */
    init {


        adListener = this.AdmobRewardedVideoAdListener()
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity)
        rewardedVideoAd?.rewardedVideoAdListener = adListener
    }
}
