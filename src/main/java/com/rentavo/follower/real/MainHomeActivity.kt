/*
 * Runs the app's main screen: a four-tab pager with custom tab views, a side drawer listing the
 * saved accounts (switch, search, log out), in-app billing, ads, and the handling of order results
 * from the server. initView wires all of it in one pass, ending with two delayed first-run
 * prompts. The adapters, the billing manager and the refresh receiver are fields shared between
 * the click handlers, the receiver and the lifecycle methods. onDestroy undoes what initView set
 * up: it unregisters the receiver, recycles the billing manager and releases AdConfig. Order
 * results arrive through on_S2C_order, which shows an error dialog or logs analytics and opens the
 * order list.
 */
package com.rentavo.follower.real

import account.AccountManager
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.PorterDuff
import android.support.design.widget.TabLayout
import android.support.v4.content.ContextCompat
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.ad.video.AdConfig
import com.ad.video.VideoAd
import com.ad.video.VideoAdKey
import com.ad.video.VideoParam
import com.android.vending.billing.common.GoogleIapImpl
import com.android.vending.billing.util.Purchase
import com.google.firebase.iid.FirebaseInstanceId
import com.rentavo.follower.real.base.BaseActivity
import com.rentavo.follower.real.main.MainFragmentAdapter
import product.ProductTypes
import com.rentavo.follower.real.main.sidebar.MyUserAdapter
import account.AccountInfo as CUserInfo
import com.rentavo.follower.real.model.uidata.UserListBody
import com.rentavo.follower.real.order.OrderListActivity
import com.rentavo.follower.real.upush.UpushManager
import app.rewards.model.S2C_order
import app.rewards.model.SetPersonalRequest
import app.common.Constants
import app.common.PrefKeys
import app.common.PrefsUtil
import app.common.StoreIntents
import app.common.LayoutUtils
import config.ErrorCodes
import ca.CoinsSelectEvent
import kotlinx.android.synthetic.main.activity_main.*
import org.greenrobot.eventbus.EventBus
import app.utils.Analytics
import app.utils.AppConstants
import utils.ViewUtils
import util.DeviceInfo

class MainHomeActivity : BaseActivity(), View.OnClickListener, GoogleIapImpl.OnPurchaseIAPListener {

    /**
     * Tag used only for the drawer open and close log lines.
     */
    private val TAG = "MainActivity"

    /**
     * Lazy because getString needs the activity's resources. The list order fixes the page
     * indices: 0 followers, 1 likes, 2 earn coins, 3 store. The coin dialog's hard-coded
     * setCurrentItem(2) and setCurrentItem(3) depend on this order.
     */
    private val tabTitleList: List<String> by lazy {
        listOf(
            getString(R.string.followers),
            getString(R.string.likes),
            getString(R.string.earn_coins),
            getString(R.string.store)
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    /**
     * Billing manager. It is null until initIap runs, is recycled and replaced on each initIap
     * call, and is recycled again in onDestroy. onActivityResult forwards request code 10001 to it
     * only while it is non-null.
     */
    private var iapManager: GoogleIapImpl? = null

    private var userAdapter: MyUserAdapter? = null
    private var viewPagerAdapter: MainFragmentAdapter? = null

    /**
     * Step order matters here. The receiver is registered before the delayed prompts are posted,
     * and initIap runs last among the setup calls, after the ads are initialised.
     */
    override fun initView() {
        ViewUtils.adaptDrawer(this, drawer_layout, Gravity.NO_GRAVITY)
        // The cast requires mainLayout to be a direct child of the DrawerLayout; any other parent
        // throws ClassCastException. The top margin equal to the status bar height keeps the
        // content below the status bar.
        val lp = mainLayout.layoutParams as DrawerLayout.LayoutParams
        lp.topMargin = DeviceInfo.getStatusBarHeight(this)
        mainLayout.layoutParams = lp

        // send firebase token
        sendFirebaseToken()

        UpushManager.register(this)
        searchAccountTv.setOnClickListener(this)
        logOutTv.setOnClickListener(this)
        clearpostBtn.setOnClickListener(this)
        iapBtn.setOnClickListener(this)

        val lm = LinearLayoutManager(this)
        myUserRv.layoutManager = lm
        // The row callback marks the tapped account as selected, makes it the current user,
        // redraws the list and closes the drawer.
        userAdapter = MyUserAdapter(listOf()) {
            Analytics.instance.logEventWithValue(this, "main_sidebar_btn_click", "账户切换")
            it.selected = true
            CashData.setCurUser(it)
            userAdapter?.notifyDataSetChanged()
            closeDrawLayout()
        }
        myUserRv.adapter = userAdapter
        userAdapter?.setData(CashData.getMyUsers())

        //监听drawlayout
        drawer_layout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerClosed(drawerView: View?) {
                Log.v(TAG, "onDrawerClosed")
            }

            override fun onDrawerStateChanged(newState: Int) {
            }

            override fun onDrawerSlide(drawerView: View?, slideOffset: Float) {
            }

            // The account list is reloaded from CashData on every drawer open, so changes made
            // while the drawer was closed appear without a manual refresh.
            override fun onDrawerOpened(drawerView: View?) {
                userAdapter?.run {
                    setData(CashData.getMyUsers())
                }
                Log.v(TAG, "onDrawerOpened")
                Analytics.instance.logEvent(this@MainHomeActivity, "main_sidebar_show")
            }
        })

        viewPagerAdapter = MainFragmentAdapter(tabTitleList, supportFragmentManager)
        // With four pages, a limit of 4 keeps every page alive; three would already cover the
        // other pages. Swiping therefore never recreates a fragment.
        viewPager.offscreenPageLimit = 4
        viewPager.adapter = viewPagerAdapter
        tabLayout.setupWithViewPager(viewPager)

        // Gives each tab the custom layout, its title and its icon. Only tab 0 starts in the
        // selected colour, matching the pager's initial page 0. From then on the
        // OnTabSelectedListener below does the recolouring.
        for (i in 0 until tabTitleList.size) {
            tabLayout.getTabAt(i)?.run tabItem@{
                setCustomView(R.layout.main_item_tab_layout)
                // customView is non-null here because setCustomView was called just above.
                customView!!.findViewById<TextView>(R.id.tabNameTv).run {
                    text = tabTitleList[i]
                    isSelected = false
                }
                customView!!.findViewById<ImageView>(R.id.tabIconIv).run {
                    when (i) {
                        0 -> {
                            setImageResource(R.drawable.ic_followers_white)
                            setTabViewColor(this@tabItem, ContextCompat.getColor(this@MainHomeActivity, R.color.main_tab_selected_color))
                        }
                        1 -> {
                            setImageResource(R.drawable.ic_likes_white)
                            setTabViewColor(this@tabItem, ContextCompat.getColor(this@MainHomeActivity, R.color.main_tab_unselected_color))
                        }
                        2 -> {
                            setImageResource(R.drawable.ic_coins_white)
                            setTabViewColor(this@tabItem, ContextCompat.getColor(this@MainHomeActivity, R.color.main_tab_unselected_color))
                        }
                        3 -> {
                            setImageResource(R.drawable.ic_store_white)
                            setTabViewColor(this@tabItem, ContextCompat.getColor(this@MainHomeActivity, R.color.main_tab_unselected_color))
                        }
                    }
                }

            }
        }
        viewPager.addOnPageChangeListener(MainHomePageChangeListener())
        // Recolours a tab on select and unselect through setTabViewColor. Reselecting a tab
        // changes nothing.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                setTabViewColor(tab, ContextCompat.getColor(this@MainHomeActivity, R.color.main_tab_unselected_color))
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                setTabViewColor(tab, ContextCompat.getColor(this@MainHomeActivity, R.color.main_tab_selected_color))
            }
        })
        // Registered here and unregistered in onDestroy. onDestroy null-checks the field in case
        // the activity is destroyed before initView ran.
        refreshReceiver = RefreshDataReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction(AppConstants.getRefreshAction())
        registerReceiver(refreshReceiver, intentFilter)

        // Re-applies the stored selected account as the current user when one exists; with none,
        // nothing changes.
        CashData.getCurSelectUserInfo()?.let {
            CashData.setCurUser(it)
        }

        initVideoAd()
        initIap()

        // The rating prompt shows at most once. The done flag is written before the delayed show,
        // so a later launch skips it even if the activity finishes first. Example: done=false,
        // rewardRateKey=true and rating "NONE" set done to true and call showRewardRate after 1500
        // ms. A rating of "REWARD" skips the prompt and leaves done false.
        if (!LayoutUtils.getBoolean(this, PrefKeys.rewardRateDoneKey, false)) {
            val show = LayoutUtils.getBoolean(this, PrefKeys.rewardRateKey, false)
            if (show && !TextUtils.equals(
                    AccountManager.instance.getUserInfo().rating,
                    "REWARD"
                )
            ) {
                LayoutUtils.setBoolean(this, PrefKeys.rewardRateDoneKey, true)
                // Posting on a view delays the prompt past layout. The isFinishing check stops the
                // prompt from opening over an activity that is closing.
                tabLayout.postDelayed({
                    if (!isFinishing) {
                        showRewardRate()
                    }
                }, 1500)
            }
        }

        // Both delayed prompts can fire: the invite check at 1000 ms runs before the rating prompt
        // at 1500 ms.
        tabLayout.postDelayed({
            if (!isFinishing) {
                showInviteCodeOnFirstOpen()
            }
        }, 1000)
    }

    /**
     * Needs a non-null tab with a custom view; the !! throws NullPointerException otherwise.
     * SRC_ATOP tints only the opaque pixels of the icon, so the white icons take the given colour.
     */
    private fun setTabViewColor(itemTab: TabLayout.Tab?, color: Int) {
        val tvName = itemTab?.customView!!.findViewById<TextView>(R.id.tabNameTv)
        tvName.setTextColor(color)

        itemTab.customView?.findViewById<ImageView>(R.id.tabIconIv)?.drawable?.setColorFilter(
            color,
            PorterDuff.Mode.SRC_ATOP
        )
    }

    override fun onClick(v: View?) {
        // Matches the clicked view by equality against the synthetic view properties.
        when (v) {
            searchAccountTv -> {
                Analytics.instance.logEventWithValue(this, "main_sidebar_btn_click", "搜索账户")
                val intent = Intent(this, SearchInsActivity::class.java)
                intent.putExtra(SearchInsActivity.PRAM_START_FROM, SearchInsActivity.PRAM_START_FROM_MAIN)
                startActivity(intent)
            }
            logOutTv -> {
                Analytics.instance.logEventWithValue(this, "main_sidebar_btn_click", "退出登录")
                // Log out removes the first account flagged as selected. If no accounts remain, it
                // opens the search screen in launch mode, clears CashData and finishes. Otherwise
                // the first remaining account becomes selected and current, and the visible
                // fragment is told to reload. Example: [A, B(selected), C] becomes [A, C] with A
                // selected.
                var currentSelect: CUserInfo? = null
                for (item in CashData.getMyUsers()) {
                    if (item.selected) {
                        currentSelect = item
                        break
                    }
                }
                // remove works on the list returned by getMyUsers, so the stored account list
                // changes in place.
                CashData.getMyUsers().remove(currentSelect)
                if (CashData.getMyUsers().isEmpty()) {
                    userAdapter?.setData(CashData.getMyUsers())
                    startActivity(Intent(this, SearchInsActivity::class.java).putExtra(SearchInsActivity.PRAM_START_FROM, SearchInsActivity.PRAM_START_FROM_LAUNCH))
                    CashData.clearCashData()
                    finish()
                } else {
                    CashData.getMyUsers()[0].selected = true
                    CashData.setCurUser(CashData.getMyUsers()[0])
                    userAdapter?.setData(CashData.getMyUsers())
                    viewPagerAdapter?.getCurrentFragment()?.fragmentSelect()
                }
            }
            clearpostBtn -> {
                CashData.clearAllMediaNode()
            }
            iapBtn -> {
                // Rebuilds the billing manager; initIap also closes the drawer.
                initIap()
            }
        }
    }

    /**
     * Both methods use the safe call, so they are no-ops when the drawer view is absent.
     */
    fun openDrawLayout() {
        drawer_layout?.openDrawer(GravityCompat.START)
    }


    fun closeDrawLayout() {
        drawer_layout?.closeDrawer(GravityCompat.START)
    }

    /**
     * Recycling the old manager before creating the new one keeps one live manager at a time.
     * Called from initView and from the iap button.
     */
    private fun initIap() {
        drawer_layout?.closeDrawer(GravityCompat.START)
        if (iapManager != null) {
            iapManager?.recycle()
            iapManager = null
        }
        iapManager = GoogleIapImpl(this)
    }

    /**
     * Supplies the context required by the purchase listener interface.
     */
    override fun getContext(): Context = this

    override fun onQueryInventoryFinished() {
    }

    override fun onPurchaseSuccess(purchaseInfo: Purchase?, isOnCreate: Boolean) {
    }

    @SuppressLint("StringFormatMatches", "InflateParams")
    private fun showNotEnoughCoinsDialog() {
        // The listener is attached after show(). The free-coins button jumps to page 2 and the buy
        // button to page 3; both jump without animation.
        val dialogNotEnoughCount = Dialog(this)
        dialogNotEnoughCount.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val dialogView =
            LayoutInflater.from(this).inflate(R.layout.dialog_not_enough_coins, null)

        dialogView.findViewById<TextView>(R.id.desTv).run {
            // The credit value is converted to a string to fill the format placeholder, hence the
            // StringFormatMatches suppression.
            text = getString(R.string.you_only_have_coins, "${AccountManager.instance.getUserInfo().credit}")
        }

        dialogNotEnoughCount.setContentView(dialogView)
        dialogNotEnoughCount.setCanceledOnTouchOutside(true)
        dialogNotEnoughCount.show()

        dialogView.findViewById<View>(R.id.clickFreeCoinTv).setOnClickListener {
            Analytics.instance.logEventWithValue(this, "coins_not_enough_dialog_btn_click", "免费金币")
            viewPager?.setCurrentItem(2, false)
            dialogNotEnoughCount.dismiss()
        }
        dialogView.findViewById<View>(R.id.buyCoinsTv).setOnClickListener {
            Analytics.instance.logEventWithValue(this, "coins_not_enough_dialog_btn_click", "购买金币")
            viewPager?.setCurrentItem(3, false)
            // Posted after switching to the store page, so a subscriber on that page is already
            // attached when the event arrives.
            EventBus.getDefault().post(CoinsSelectEvent())
            dialogNotEnoughCount.dismiss()
        }
    }

    @SuppressLint("InflateParams")
    private fun showPurchaseFailDialog() {
        // Its only button just dismisses the dialog, through PurchaseFailClickListener.
        val dialogPurchaseFail = Dialog(this)
        dialogPurchaseFail.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val dialogView =
            LayoutInflater.from(this).inflate(R.layout.dialog_order_purchase_fail, null)

        dialogPurchaseFail.setContentView(dialogView)
        dialogPurchaseFail.setCanceledOnTouchOutside(true)
        dialogPurchaseFail.show()

        dialogView.findViewById<View>(R.id.buyCoinsTv).setOnClickListener(PurchaseFailClickListener(dialogPurchaseFail))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != 10001 || iapManager == null) super.onActivityResult(requestCode, resultCode, data)
        val manager = iapManager
        // Only request code 10001 is passed to the purchase manager, and to super only when the
        // manager does not handle it. Other results go no further than the first super call.
        if (requestCode == 10001 && manager != null
            ) {
            val elseResult = manager.onActivityResult(requestCode, resultCode, data)
            if (!elseResult) super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onResume() {
        // Redraws the account rows on every return to the foreground, so selection changes made on
        // other screens show up.
        super.onResume()
        userAdapter?.notifyDataSetChanged()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Set in initView, read in onDestroy to decide whether to unregister.
     */
    private var refreshReceiver: RefreshDataReceiver? = null

    /**
     * On the refresh action, the receiver asks the visible fragment to refresh user info. It then
     * saves the whole account list as the UserListBody string under the user list key. The
     * context!! relies on the framework passing a non-null context to onReceive.
     */
    inner class RefreshDataReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                AppConstants.getRefreshAction() -> {
                    viewPagerAdapter?.run {
                        getCurrentFragment()?.refreshUserInfo()
                    }
                    val userList = UserListBody()
                    userList.users = CashData.getMyUsers()
                    PrefsUtil.putString(context!!, Constants.getUserListKey(), userList.toString())
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (refreshReceiver != null) {
            unregisterReceiver(refreshReceiver)
        }
        if (iapManager != null) {
            iapManager?.recycle()
            iapManager = null
        }
        AdConfig.instance.release()
    }

    // 购买后处理
    override fun on_S2C_order(msg: S2C_order) {
        // super runs first, so base class handling comes before the dialogs and analytics here.
        super.on_S2C_order(msg)
        // Any non-null err takes this branch. Codes other than not-enough-coins and
        // purchase-failed show nothing and do not open the order list.
        if (msg.err != null) {
            // 1、余额不足
            // 2、获取订单信息失败或服务器错误
            when (msg.err) {
                ErrorCodes.instance.getNotEnoughCoins() -> showNotEnoughCoinsDialog()
                ErrorCodes.instance.getPurchaseFailed() -> showPurchaseFailDialog()
            }
        } else {
            val type: String? = msg.data?.type
            // Picks the analytics event by pay_type, then product type. Google payments log the
            // price: a null data or price logs the text "null". Coin payments log only an event
            // name and have no coins-product case. Unknown pay types or types log nothing.
            when (msg.data?.pay_type) {
                "google" -> {
                    when (type) {
                        ProductTypes.getFollowersType() -> {
                            Analytics.instance.logEventWithValue(
                                this, "followers_iap_success", msg.data?.price.toString()
                            )
                        }
                        ProductTypes.getLikesType() -> {
                            Analytics.instance.logEventWithValue(
                                this, "likes_iap_success", msg.data?.price.toString()
                            )
                        }
                        ProductTypes.getViewsType() -> {
                            Analytics.instance.logEventWithValue(
                                this, "views_iap_success", msg.data?.price.toString()
                            )
                        }
                        ProductTypes.getCoinsType() ->
                            Analytics.instance.logEventWithValue(
                                this, "coins_iap_success", msg.data?.price.toString()
                            )
                    }

                }
                "coins" -> {
                    when (type) {
                        ProductTypes.getFollowersType() -> {
                            Analytics.instance.logEvent(
                                this,"followers_purchase_by_coins_success")
                        }
                        ProductTypes.getLikesType() -> {
                            Analytics.instance.logEvent(this, "likes_purchase_by_coins_success")
                        }
                        ProductTypes.getViewsType() -> {
                            Analytics.instance.logEvent(this, "views_purchase_by_coins_success")
                        }
                    }
                }
            }

            // Reached for every error-free result, whatever pay_type is, including null data.
            startActivity(Intent(this, OrderListActivity::class.java))
        }
    }

    /**
     * Handles a click on a coins item of the given type
     */
    fun handleCoinsItemClick(type: String) {
        // Dispatches on the action string; unknown types are ignored. For rate-us, a rating of
        // "REWARD" goes straight to the store. Otherwise rewardRateKey=true shows the reward
        // rating prompt and false opens the store. A null store intent launches nothing.
        if (type == AppActions.getActionRateUs()) {
            Analytics.instance.logEvent(App.getAppContext(), "coins_rate_click")
            if (TextUtils.equals(AccountManager.instance.getUserInfo().rating, "REWARD")) {
                // 已获取奖励完成评分，直接跳转googleplay
                StoreIntents.getIntent(this, null)?.let {
                    StoreIntents.launch(this, it)
                }
            } else {
                val rateForOpen =
                    LayoutUtils.getBoolean(this, PrefKeys.rewardRateKey, false)
                if (rateForOpen) {
                    showRewardRate()
                } else {
                    StoreIntents.getIntent(this, null)?.let {
                        StoreIntents.launch(this, it)
                    }
                }
            }
        } else if (type == AppActions.getActionWatchVideo()) {
            Analytics.instance.logEvent(App.getAppContext(), "coins_video_click")
            startActivity(Intent(this, VideoAdActivity::class.java))
        } else if (type == AppActions.getActionInviteFriends()) {
            Analytics.instance.logEvent(App.getAppContext(), "coins_invite_friends_click")
            startActivity(Intent(this, InvitFriendsActivity::class.java))
        }
    }

    private fun initVideoAd() {
        // The user id is set before the ad SDK is initialised. A video ad is requested only if
        // isReady is true right after prepare; otherwise nothing is requested at this point.
        VideoParam.setUID(AccountManager.instance.getUid())

        AdConfig.instance.initAd(this, VideoAdKey.adMobAppId)
        AdConfig.instance.initVideoAd(this, VideoAdKey.rewardPlaceId, true,
            VideoAdKey.timeout, VideoAdKey.platformOrder)

        AdConfig.instance.prepare(this)
        if (AdConfig.instance.isReady) {
            AdConfig.instance.requestAd(intArrayOf(VideoAd.instance.getType()))
        }
        AdConfig.instance.initAdWithFlag(this, VideoAdKey.interstitialUnitId, VideoAdKey.preloadInterstitial)
        AdConfig.instance.bindAd(this, VideoAdKey.bannerUnitId, VideoAdKey.showBanner)
        AdConfig.instance.setupAd(VideoAdKey.splashPlacementId)
    }

    // 发送Firebase token
    private fun sendFirebaseToken() {
        // Sends the token only when it exists and differs from the copy held in the user info.
        // Example: server "abc", local "abd" leads to one request; equal strings or a null local
        // token lead to none. The data!! throws if the request has no data object.
        val token = FirebaseInstanceId.getInstance().token
        val tkServer = AccountManager.instance.getUserInfo().firebase_token
        if (token != null && !TextUtils.equals(tkServer, token)) {
            SetPersonalRequest().run {
                data!!.firebase_token = token
                send()
            }
        }
    }

    /**
     * A nested class rather than an inner one, so it holds no reference to the activity. Its only
     * job is dismissing the dialog it was given.
     */
    class PurchaseFailClickListener(private val dialog: Dialog?) : View.OnClickListener {
        override fun onClick(v: View) {
            dialog?.dismiss()
        }
    }

    private fun showInviteCodeOnFirstOpen() {
        // Shown only while invited is 0 and the first-open flag is still true, which is the
        // default. The flag is cleared after the start, so the screen opens once, with no
        // transition animation.
        if (AccountManager.instance.getUserInfo().invited == 0 && LayoutUtils.getBoolean(this, PrefKeys.firstOpenIndexKey, true)) {
            val intent = Intent(this@MainHomeActivity, InvitCodeActivity::class.java)
            intent.putExtra("from_type", "from_index")
            startActivity(intent)
            overridePendingTransition(0, 0)
            LayoutUtils.setBoolean(this, PrefKeys.firstOpenIndexKey, false)
        }
    }

    companion object {
        private val defaultTabTitles = listOf("Tasks", "Rewards", "Public", "Invite")
    }
}
