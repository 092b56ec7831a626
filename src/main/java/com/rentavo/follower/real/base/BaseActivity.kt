/*
 * Gives every screen the same start-up, font, network-error, force-update, analytics and rating
 * behaviour. On creation the layout from getLayoutId is inflated, then users who are not logged in
 * are sent to the login screen, while the others get initView. Server messages for order status
 * and account info lead into the rating flow, where showRate and showRewardRate build their own
 * dialogs and record one-shot flags in preferences. The rating dialog plays a chain of star
 * animations that sets isAnimFinish once it ends, and star taps only take effect after that, so
 * the animation must start before any tap can count.
 */
package com.rentavo.follower.real.base

import account.AccountManager
import app.utils.Analytics
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import com.rentavo.follower.real.App
import com.rentavo.follower.real.LoginDrActivity
import com.rentavo.follower.real.R
import com.rentavo.follower.real.order.OrderDetailsActivity
import com.rentavo.follower.real.views.DialogHelper
import com.lib.LibApp
import com.make.gen.MsgActivityGen
import app.rewards.model.FollowTypes
import app.rewards.model.RatingRequest
import app.rewards.model.S2C_info
import app.rewards.model.S2COrderStatus as S2C_order_status
import com.umeng.analytics.MobclickAgent
import app.common.CommonDialogInterface
import app.common.CommonUtils
import app.common.LayoutUtils
import app.common.PrefKeys
import app.common.StoreIntents
import imageloader.GlideApp
import mail.MailUtils
import org.jetbrains.anko.alert
import org.jetbrains.anko.dip
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.uiThread
import update.UpdateIntents

/**
 * Subclasses must supply getLayoutId and initView, and they inherit the network status callbacks
 * declared by LibApp.NetWorkStatusImp.
 */
abstract class BaseActivity : MsgActivityGen(), LibApp.NetWorkStatusImp {
    /**
     * 供页面统计
     */
    fun getPageName(): String {
        // Uses the runtime subclass's simple name, so each screen reports under its own class
        // name, for example "OrderDetailsActivity".
        return this::class.java.simpleName
    }

    /**
     * Holds the single network error dialog so that later errors show it again instead of stacking
     * new dialogs.
     */
    var mNetworkErrorDialog: Dialog? = null
        set(value) {
            field = value
        }

    /**
     * Null whenever no force-update dialog is open, because its dismiss listener clears this
     * field.
     */
    var mFireBaseForceUpdateDialog: Dialog? = null
        set(value) {
            field = value
        }

    /**
     * Subclasses that return true skip the page start and end reports in onResume and onPause.
     */
    open fun isIncludeFragment(): Boolean {
        return false
    }

    /**
     * Star taps in the rating dialog are ignored until the intro animation chain sets this to
     * true.
     */
    private var isAnimFinish = false

    private val KIIP_TAG = "kiip_fragment_tag"
    /**
     * Number of rating stars; their view ids are reached as rate_star_a plus an offset from 0 to
     * 4, so the ids must be consecutive.
     */
    private val START_VIEW_NUM = 5

    /**
     * Cleared by canClickCountdown and set again after 500 ms; subclasses read it to drop rapid
     * repeated taps.
     */
    var mCanClick = true

    companion object

    /**
     * Stays false, so the Glide calls in onResume and onPause never run.
     */
    private val CLEAN_GLIDE = false

    /**
     * Reuses an existing dialog if it is not already showing, and only builds a new one while the
     * activity is neither destroyed nor finishing; cancelable controls both the back key and
     * outside touches.
     */
    override fun netWorkError(error: String, cancelable: Boolean) {
        Analytics.logEventWithValue(this, "net_error_dialog", "name:${getPageName()} $error")
        //用对话框，放回重试
        if (mNetworkErrorDialog != null) {
            if (!mNetworkErrorDialog!!.isShowing && !isDestroyed) {
                mNetworkErrorDialog?.show()
            }
        } else if (!isDestroyed && !isFinishing) {
            mNetworkErrorDialog = alert(getString(R.string.connect_failed_please_check), getString(R.string.process_failed)) {
                positiveButton(getString(R.string.retry_upper)) {
                    networkErrorPositiveClick(cancelable)
                }
                negativeButton(getString(R.string.ask_for_help_upper)) {
                    networkErrorNegativeClick(error)
                }
            }.show() as Dialog
            mNetworkErrorDialog?.apply {
                setCancelable(cancelable)
                setCanceledOnTouchOutside(cancelable)
            }
        }
    }

    /**
     * Asks LibApp to reconnect, waits one second off the UI thread, and then checks again on the
     * UI thread; if still offline it raises the error again, which re-shows the stored dialog.
     */
    open fun networkErrorPositiveClick(_cancelable: Boolean) {
        LibApp.connect()
        doAsync {
            Thread.sleep(1000)
            uiThread {
                if (!LibApp.isConnected()) {
                    netWorkError(cancelable = _cancelable)
                }
            }
        }
    }

    /**
     * Opens a feedback email that carries the error text, so support can see which failure the
     * user hit.
     */
    open fun networkErrorNegativeClick(error: String) {
        MailUtils.sendEmail(
                this,
                getString(R.string.feedback),
                R.string.feedback_subject,
                getString(R.string.feedback_text),
                AccountManager.getEmail(),
                error
        )
    }

    /**
     * Shows at most one force-update dialog at a time and hides any network error dialog first so
     * the two never overlap.
     */
    override fun showForceUpdateDialogFromFireBase(pn: String) {
        if (mFireBaseForceUpdateDialog == null) {
            mNetworkErrorDialog?.dismiss()
            Analytics.logEvent(this, "update_dialog_show")
            mFireBaseForceUpdateDialog = DialogHelper.createDialog(this,
                    titleRes = R.string.new_update, message = "New Version Available!",
                    negativeRes = R.string.quite, onNegativeClick = {
                        Analytics.logEvent(this, "update_dialog_cancel")
                        System.exit(0)
                    },
                    positiveRes = R.string.update, onPositiveClick = {
                        Analytics.logEvent(this, "update_dialog_ok")
                        val intent = UpdateIntents.createIntent(this, pn, false)
                        if (intent != null) {
                            // Started only when UpdateIntents returns an intent for the package
                            // name pn.
                            startActivity(intent)
                        }
                    })
            mFireBaseForceUpdateDialog?.apply {
                setOnDismissListener {
                    // Clearing the field lets a later call show the dialog again.
                    mFireBaseForceUpdateDialog = null
                }
                // Not cancelable, so only the quit or update buttons can close it.
                setCancelable(false)
                setCanceledOnTouchOutside(false)
                show()
            }
        }
    }

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated even when the next step redirects to login, and initView only
        // runs after the login check passes.
        setContentView(getLayoutId())

        // 已登陆 或在登录页面，放行。否则跳转到登录页面
        if (!App.isLoggedIn() && !(this is LoginDrActivity)) {
            // Finishing stops the back key from returning to a screen that needs a login.
            startActivity<LoginDrActivity>()
            finish()
        } else {
            initView()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        val newFontScale = newConfig.fontScale
        if (newFontScale != 1f) {
            // Reading resources goes through the getResources override below, which resets the
            // font scale.
            resources//调用 getResources() 重置字体缩放
        }
        super.onConfigurationChanged(newConfig)

    }

    override fun getResources(): Resources {
        var res: Resources = super.getResources()

        // Any font scale other than 1 is replaced by a default Configuration, so a system font
        // scale of 1.3 still lays out at 1.0 in these screens.
        if (res.configuration.fontScale != 1f) {
            val newConfig = Configuration()
            newConfig.setToDefaults()//置为默认
            res.updateConfiguration(newConfig, res.displayMetrics)
        }
        return res
    }

    abstract fun getLayoutId(): Int

    /**
     * 友盟会话与页面统计开始
     */
    override fun onResume() {
        super.onResume()
        if (CLEAN_GLIDE) {
            GlideApp.with(this).onStart()
        }

        // Umeng session tracking runs on every resume, while page tracking runs only for screens
        // without fragments.
        MobclickAgent.onResume(this)
        if (!isIncludeFragment()) {
            MobclickAgent.onPageStart(getPageName())
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * 友盟会话与页面统计结束
     */
    override fun onPause() {
        super.onPause()

        if (CLEAN_GLIDE) {
            GlideApp.get(this).onLowMemory()
            GlideApp.with(this).onDestroy()
        }
        // Mirrors onResume so that every page start has a matching page end.
        MobclickAgent.onPause(this)
        if (!isIncludeFragment()) {
            MobclickAgent.onPageEnd(getPageName())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissed here so the dialogs do not outlive their window.
        mNetworkErrorDialog?.dismiss()
        mFireBaseForceUpdateDialog?.dismiss()
    }

    /**
     * 防止快速点击
     */
    fun canClickCountdown(view: View) {
        // Blocks clicks for 500 ms; re-enabling is posted on the given view, so it depends on that
        // view's message queue.
        mCanClick = false
        view.postDelayed({
            mCanClick = true
        }, 500)
    }

    @SuppressLint("SetTextI18n")
    override fun on_S2C_order_status(msg: S2C_order_status) {
        super.on_S2C_order_status(msg)
        // Reacts only to completed orders, where status is 1, and never to SKIP orders.
        if (msg.data != null
                && msg.data?.status == 1
                && !TextUtils.equals(msg.data?.type, FollowTypes.SKIP)) {

            val title = getString(R.string.order_completed)
            var order: String?
            when (msg.data?.type) {
                FollowTypes.FOLLOW -> {
                    order = msg.data?.amount.toString() + " followers "
                }
                FollowTypes.LIKE -> {
                    order = msg.data?.amount.toString() + " likes "
                }
                else -> {
                    order = msg.data?.amount.toString() + " " + msg.data?.type + " "
                }
            }

            val message = order + getString(R.string.is_delivered)
            val cancel = getString(R.string.details)
            val ok = getString(R.string.ok)
            CommonUtils.showDialog(this,
                    title, message,
                    cancel, ok, object : CommonDialogInterface {
                // OK leads to the order-completed rating prompt, which shows only once.
                override fun onPositiveClick() {
                    showRate(2)
                }

                override fun onNegativeClick() {
                    val intent = Intent(this@BaseActivity, OrderDetailsActivity::class.java)
                    // The order data goes to OrderDetailsActivity as its toString text under that
                    // activity's extra key.
                    intent.putExtra(OrderDetailsActivity.getOrderExtraKey(), msg.data.toString())
                    startActivity(intent)
                }

            })
        }
    }

    @SuppressLint("SetTextI18n")
    fun showRewardRate() {
        Analytics.logEvent(this, "reward_rate_show")
        LayoutUtils.setBoolean(this, PrefKeys.rewardRateKey, false)
        LayoutUtils.setBoolean(this, PrefKeys.rewardRateDoneKey, true)
        val rewardDialog = Dialog(this)
        rewardDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val rootView = LayoutInflater.from(this).inflate(R.layout.dialog_rate_reward, null)
        rewardDialog.setContentView(rootView)
        rewardDialog.setCanceledOnTouchOutside(true)
        val window = rewardDialog.window
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val attributes: WindowManager.LayoutParams = window.attributes
        attributes.width = resources.getDimensionPixelOffset(R.dimen.dialog_width)
        window.attributes = attributes
        rewardDialog.show()
        rootView.findViewById<TextView>(R.id.laterTv).setOnClickListener {
            Analytics.logEventWithValue(this, "reward_rate_btn_click", "点击Later")
            rewardDialog.dismiss()
        }
        val feedbackTv = rootView.findViewById<TextView>(R.id.feedbackTv)
        // US accounts see a plain OK button; others see the rating credit, for example "+50", with
        // a coin icon.
        if (TextUtils.equals(AccountManager.getCountry(), "US")) {
            feedbackTv.text = getString(R.string.ok)
            feedbackTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        } else {
            feedbackTv.text = "+" + AccountManager.getCoinRewardConfig()?.rating?.credit.toString()
            feedbackTv.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this@BaseActivity, R.drawable.ic_coins_color), null)
        }

        feedbackTv.setOnClickListener {
            Analytics.logEventWithValue(this, "reward_rate_btn_click", "增加金币")
            rewardDialog.dismiss()
            // Reports the REWARD rating type before opening the store rating page.
            sendRateType("REWARD")
            val intent = StoreIntents.getRateIntent(this, null)
            if (intent != null) {
                startActivity(intent)
            }
        }
    }

    /**
     * Returns at once when the user's rating is already REWARD. Sources 1 (coins gained) and 2
     * (order completed) each show only once, because their flag is set before the dialog is built;
     * any other source value shows every time.
     */
    fun showRate(from: Int, isFinish: Boolean = false) {
        if (TextUtils.equals(AccountManager.getUserInfo().rating, "REWARD")) {
            return
        }

        when (from) {
            1 -> {
                //金币增加时弹出，只弹一次
                if (!LayoutUtils.getBoolean(this, PrefKeys.guideRateKey1, false)) {
                    LayoutUtils.setBoolean(this, PrefKeys.guideRateKey1, true)
                } else {
                    return
                }

            }
            2 -> {
                //订单完成时弹出，只弹一次
                if (!LayoutUtils.getBoolean(this, PrefKeys.guideRateKey2, false)) {
                    LayoutUtils.setBoolean(this, PrefKeys.guideRateKey2, true)
                } else {
                    return
                }
            }
        }
        Analytics.logEvent(this, "guide_rate_show")
        val rateDialog = Dialog(this)
        rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val rootView = LayoutInflater.from(this).inflate(R.layout.dialog_rate, null)
        rateDialog.setContentView(rootView)
        rateDialog.setCanceledOnTouchOutside(true)
        val window = rateDialog.window
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val attributes: WindowManager.LayoutParams = window.attributes
        attributes.width = resources.getDimensionPixelOffset(R.dimen.dialog_width)
        window.attributes = attributes
        rateDialog.show()
        // Index -1 makes the chain start at star 0.
        setScaleAnim(rootView, -1)
        val feedbackTv = rootView.findViewById<TextView>(R.id.feedbackTv)
        val rateTitleTv = rootView.findViewById<TextView>(R.id.rate_title_tv)
        val rateSubTitleTv = rootView.findViewById<TextView>(R.id.rate_sub_title_tv)
        val line1 = rootView.findViewById<View>(R.id.line1)
        val bgIv = rootView.findViewById<ImageView>(R.id.bgIv)
        val rateIconIv = rootView.findViewById<ImageView>(R.id.rateIconIv)
        //设置图标点击事件
        (0 until START_VIEW_NUM).map { it }.forEach {
            val id = R.id.rate_star_a + it
            rootView.findViewById<ImageView>(id).setOnClickListener {
                Analytics.logEventWithValue(this, "guide_rate_btn_click", "点击" + (id - R.id.rate_star_a + 1) + "星")
                // Until the animation chain ends, taps are only logged.
                if (isAnimFinish) {
                    sendRateType("GUIDE")
                    (0 until START_VIEW_NUM).map { it }.forEach {
                        val idCh = R.id.rate_star_a + it
                        // Lights every star up to the tapped one: tapping the third star, offset
                        // 2, lights stars 0 to 2 and greys 3 and 4.
                        if (it <= id - R.id.rate_star_a) {
                            rootView.findViewById<ImageView>(idCh)
                                    .setImageResource(R.drawable.rate_star_light)
                        } else {
                            rootView.findViewById<ImageView>(idCh)
                                    .setImageResource(R.drawable.rate_star_grey)
                        }
                    }
                    // Four or five stars send the user to the store; fewer stars switch the dialog
                    // to a feedback form after 100 ms.
                    if (id - R.id.rate_star_a + 1 >= 4) {
                        rateDialog.dismiss()
                        val intent = StoreIntents.getRateIntent(this, null)
                        if (intent != null) {
                            startActivity(intent)
                        }
                    } else {
                        rootView.postDelayed(Runnable {
                            (0 until START_VIEW_NUM).map { it }.forEach {
                                val idCh = R.id.rate_star_a + it
                                // Stopping the animations before hiding the stars keeps them from
                                // drawing over the feedback layout.
                                rootView.findViewById<ImageView>(idCh).clearAnimation()
                                rootView.findViewById<ImageView>(idCh).visibility = View.GONE
                            }
                            bgIv.setImageResource(R.drawable.rate_feedback_dialog_bg)
                            rateIconIv.setImageResource(R.drawable.rate_feedback_img)
                            rootView.findViewById<View>(R.id.line2).visibility = View.VISIBLE
                            feedbackTv.visibility = View.VISIBLE
                            rateTitleTv.text = getString(R.string.help_us_to_improve)
                            rateSubTitleTv.text = getString(R.string.please_your_feedback)
                            val layoutParams = line1.layoutParams as ConstraintLayout.LayoutParams
                            // Moves line1 down to fit the feedback title and subtitle.
                            layoutParams.topMargin = dip(91)
                            line1.layoutParams = layoutParams
                        }, 100)

                    }
                }
            }
        }

        //稍后点击事件
        rootView.findViewById<TextView>(R.id.laterTv).setOnClickListener {
            Analytics.logEventWithValue(this, "guide_rate_btn_click", "Later")
            rateDialog.dismiss()
        }
        //反馈点击事件
        feedbackTv.setOnClickListener {
            rateDialog.dismiss()
            val email = getString(R.string.feedback_email)
            val title = getString(R.string.feedback_text)
            MailUtils.sendEmail(this@BaseActivity, email, R.string.feedback_subject, title, AccountManager.getEmail())
        }
        // The activity closes only when the caller passed isFinish and it is not already
        // finishing.
        rateDialog.setOnDismissListener {
            if (!isFinishing) {
                if (isFinish) {
                    finish()
                }
            }
        }
    }

    override fun on_S2C_info(msg: S2C_info) {
        super.on_S2C_info(msg)
        // 获得金币，做评论业务
        if (AccountManager.getUserInfo().credit > AccountManager.getStoredCredit() &&
                AccountManager.getStoredCredit() > 0) {
            AccountManager.setStoredCredit(AccountManager.getUserInfo().credit)
            if (!TextUtils.equals(AccountManager.getUserInfo().rating, "REWARD")) {
                // 弹出框
                showRate(1)
                // Set even when showRate(1) returned early because its one-time flag was already
                // used.
                LayoutUtils.setBoolean(this, PrefKeys.rewardRateKey, true)
            }
        }
    }

    /**
     * Sends the rating source, GUIDE or REWARD, to the server; the !! means RatingRequest must
     * create its data object.
     */
    private fun sendRateType(type: String) {
        val request = RatingRequest()
        request.data!!.rating_ui = type
        request.send()
    }

    /**
     * Plays the scale animation on star index+1 and, when it ends, calls itself for the next star.
     * From index -1 this runs stars 0 to 4, and after star 4 (5 < 5 fails) the blink on that last
     * star begins.
     */
    private fun setScaleAnim(rootView: View, index: Int) {
        isAnimFinish = false
        val childIndex = index + 1
        val scaleAnim = AnimationUtils.loadAnimation(this, R.anim.star_scale_anim)
        scaleAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                if (childIndex + 1 < START_VIEW_NUM) {
                    setScaleAnim(rootView, childIndex)
                } else {
                    var imageView = rootView.findViewById<ImageView>(R.id.rate_star_a + childIndex)
                    setAlphaAnim(imageView, 0)
                }
            }

            override fun onAnimationStart(animation: Animation?) {

            }

        })
        var view = rootView.findViewById<ImageView>(R.id.rate_star_a + childIndex)
        view.startAnimation(scaleAnim)
    }

    /**
     * Blinks one star three times: runs 0 and 2 end grey and run 1 ends lit, and after run 2
     * isAnimFinish turns true so taps start to count.
     */
    private fun setAlphaAnim(view: ImageView, frequency: Int) {
        val alphaAnim = AnimationUtils.loadAnimation(this, R.anim.star_alpha_anim)
        alphaAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                if (frequency % 2 == 0) {
                    view.setImageResource(R.drawable.rate_star_grey)
                } else {
                    view.setImageResource(R.drawable.rate_star_light)
                }
                if (frequency < 2) {
                    setAlphaAnim(view, frequency + 1)
                } else {
                    isAnimFinish = true
                }
            }

        })
        view.startAnimation(alphaAnim)
    }
}
