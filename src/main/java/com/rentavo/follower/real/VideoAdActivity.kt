package com.rentavo.follower.real

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import app.rewards.model.RewardControlRequest
import app.rewards.model.RewardRequest
import app.rewards.model.S2C_reward
import com.ad.video.AdConfig
import com.ad.video.VideoAd
import com.rentavo.follower.real.base.BaseActivity

/**
 * Watching a video for coins: asks the backend whether a video may still be rewarded today, plays
 * the prepared rewarded ad of the AdConfig waterfall and, when it rewards, asks the backend to credit
 * the coins.
 */
class VideoAdActivity : BaseActivity(), VideoAd.Listener {
    private var rewardAsked = false
    private var playing = false

    override fun getLayoutId() = R.layout.activity_video_ad

    override fun initView() {
        showStatus(getString(R.string.video_ad_loading), true)
        RewardControlRequest(true).apply { data.type = REWARD_TYPE }.send()
    }

    /** The control answer lets the video play; the reward answer tells the coins credited. */
    override fun on_S2C_reward(msg: S2C_reward) {
        if (msg.err != null) {
            showStatus(getString(R.string.video_ad_limit), false)
            return
        }
        if (rewardAsked) {
            showStatus(getString(R.string.video_ad_rewarded, msg.data?.credit ?: 0), false)
            return
        }
        val ads = AdConfig.instance
        ads.listener = this
        if (!ads.isReady) ads.prepare(this)
        if (!ads.play()) ads.requestAd(intArrayOf(VideoAd.instance.getType()))
    }

    override fun onLoaded(ad: VideoAd) {
        if (!playing && !isFinishing) {
            playing = AdConfig.instance.play()
        }
    }

    override fun onLoadFailed(ad: VideoAd, message: String) {
        showStatus(getString(R.string.video_ad_not_available), false)
    }

    override fun onOpened(ad: VideoAd) {
        playing = true
    }

    override fun onClosed(ad: VideoAd) {
        playing = false
        if (!rewardAsked) finish()
    }

    override fun onRewarded(ad: VideoAd) {
        if (rewardAsked) return
        rewardAsked = true
        RewardRequest(true).apply { data.type = REWARD_TYPE }.send()
    }

    private fun showStatus(text: String, loading: Boolean) {
        findViewById<TextView>(R.id.videoAdStatus).text = text
        findViewById<ProgressBar>(R.id.videoAdProgress).visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun onDestroy() {
        if (AdConfig.instance.listener === this) AdConfig.instance.listener = null
        super.onDestroy()
    }

    companion object {
        /** The backend's reward for a watched video (reward_config.reward_video). */
        const val REWARD_TYPE = "reward_video"
    }
}
