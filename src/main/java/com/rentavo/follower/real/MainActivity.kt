/*
 * Hosts the app's main screen: a navigation drawer and five section fragments. The drawer header
 * holds the saved accounts and the section links. initView sets everything up in a fixed order: it
 * sends the Firebase token if it changed, starts ads and billing, and builds the drawer and
 * account list. It then adds every fragment hidden and shows the hot-tags section. getOrder turns
 * a tapped product into either a billing purchase or a coin OrderRequest, built from the current
 * user in CashData. on_S2C_order logs the reply and opens the order list or shows a dialog.
 * fragmentList and curSelectFragmentPos are shared by section switching, account switching and the
 * coins dialog.
 */
package com.rentavo.follower.real

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.common.CommonDialogInterface
import app.common.CommonUtils
import app.common.PrefKeys
import app.common.StoreIntents
import app.common.LayoutUtils
import app.rewards.model.OrderRequest
import app.rewards.model.S2C_info
import app.rewards.model.S2C_order
import app.rewards.model.S2C_product_list_Data
import app.rewards.model.SetPersonalRequest
import app.utils.Analytics
import app.utils.Logger
import app.utils.NumberFormatter
import ca.CoinsSelectEvent
import product.ProductTypes
import com.rentavo.follower.real.main.sidebar.MyUserAdapter
import uidata.PurchaseInfo
import config.AppConfig as DebugConfig
import config.ErrorCodes
import account.AccountManager
import com.ad.video.AdConfig
import com.ad.video.VideoAd
import com.ad.video.VideoAdKey
import com.ad.video.VideoParam
import com.android.vending.billing.util.Purchase
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.firebase.iid.FirebaseInstanceId
import com.rentavo.follower.real.base.BaseActivity
import com.rentavo.follower.real.flage.FlagFragment
import com.rentavo.follower.real.main.base.MainSuperFragment
import com.rentavo.follower.real.main.coins.CoinsFragment
import com.rentavo.follower.real.main.earncoins.ClickFragment
import com.rentavo.follower.real.main.followers.FollowersProductsFragment
import com.rentavo.follower.real.main.likes.LikesFragment
import com.rentavo.follower.real.order.OrderListActivity
import com.rentavo.follower.real.upush.UpushManager
import imageloader.GlideApp
import com.android.vending.billing.common.GoogleIapImpl
import kotlinx.android.synthetic.main.activity_main2.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.toast

/**
 * Within this class the two billing callbacks below have empty bodies, so order outcomes are acted
 * on only in on_S2C_order.
 */
class MainActivity : BaseActivity(), View.OnClickListener, GoogleIapImpl.OnPurchaseIAPListener {
    override fun onPurchaseSuccess(purchase: Purchase?, repeat: Boolean) {
    }

    override fun onQueryInventoryFinished() {

    }

    /**
     * Returns the activity itself; the order-list link uses it to build its intent.
     */
    override fun getContext(): Context {
        return this
    }

    val TAG = "MainActivity"
    /**
     * Created in initIap and recycled and cleared in onDestroy. getOrder and onActivityResult both
     * check it for null before use.
     */
    private var iapManager: GoogleIapImpl? = null
    private var userAdapter: MyUserAdapter? = null
    /**
     * Index into fragmentList of the shown section, written only by selectedFragment. Account
     * switching and logout call fragmentSelect on the fragment at this index so it reloads for the
     * new account.
     */
    private var curSelectFragmentPos = 0
    private var navHeadView: View? = null
    private var userIconIv: ImageView? = null
    private var userNameTv: TextView? = null
    private var arrowIv: ImageView? = null
    private var userInfoLinear: View? = null
    private var sideMenuLinear: View? = null
    private var myUserRv: RecyclerView? = null
    private var searchAccountTv: TextView? = null
    private var logOutTv: TextView? = null
    private var hotTagsTv: TextView? = null
    private var getFollowersTv: TextView? = null
    private var getLikesTv: TextView? = null
    private var earnCoinsTv: TextView? = null
    private var storeTv: TextView? = null
    private var orderTv: TextView? = null
    /**
     * Filled once in initView in POS_ order, so each POS_ constant is also its fragment's index in
     * this list.
     */
    private val fragmentList = mutableListOf<MainSuperFragment>()

    /**
     * These positions must match the insertion order in initView. selectedFragment ignores any
     * value at or above the list size.
     */
    companion object {
        val POS_HOT_TAGS = 0
        val POS_GET_FOLLOWERS = 1
        val POS_GET_LIKES = 2
        val POS_EARN_COINS = 3
        val POS_STORE = 4
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main2
    }

    @SuppressLint("CommitTransaction")
    override fun initView() {
        // Billing is set up here, before any product can be tapped, because getOrder sends nothing
        // while iapManager is null.
        sendFirebaseToken()
        UpushManager.register(this)

        initVideoAd()
        initIap()

        setSupportActionBar(toolbar)
        getSupportActionBar()?.setDisplayShowTitleEnabled(false);//设置不显示标题
        // The toggle is registered as a drawer listener and then synced, so the toolbar icon
        // matches the drawer's current state.
        val mDrawerToggle = ActionBarDrawerToggle(
            this,
            drawer_layout,
            toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        drawer_layout.addDrawerListener(mDrawerToggle)

        mDrawerToggle.syncState()

        // Replaces the navigation click handling with a plain open of the start drawer, so tapping
        // the icon never closes it.
        toolbar.setNavigationOnClickListener {
            openDrawLayout()
        }

        drawer_layout.addDrawerListener(object: DrawerLayout.DrawerListener {
            override fun onDrawerStateChanged(newState: Int) {
            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            }

            override fun onDrawerClosed(view: View) {
                Logger.instance.log(TAG, "onDrawerClosed")
            }

            // Every time the drawer opens, the account list and header are reloaded from CashData.
            // Changes made there while the drawer was closed therefore appear on opening.
            override fun onDrawerOpened(view: View) {
                userAdapter?.setUsers(CashData.getMyUsers())
                refreshUserInfo()
            }
        })

        // All drawer controls are looked up in the first header view, not in a navigation menu. A
        // missing id leaves its field null, and every later use goes through a safe call.
        navHeadView = navView.getHeaderView(0)

        userIconIv = navHeadView?.findViewById(R.id.userIconIv)
        userNameTv = navHeadView?.findViewById(R.id.userNameTv)
        arrowIv = navHeadView?.findViewById(R.id.arrowIv)
        userInfoLinear = navHeadView?.findViewById(R.id.userInfoLinear)
        sideMenuLinear = navHeadView?.findViewById(R.id.sideMenuLinear)
        myUserRv = navHeadView?.findViewById(R.id.myUserRv)
        searchAccountTv = navHeadView?.findViewById(R.id.searchAccountTv)
        logOutTv = navHeadView?.findViewById(R.id.logOutTv)
        hotTagsTv = navHeadView?.findViewById(R.id.hotTagsTv)
        getFollowersTv = navHeadView?.findViewById(R.id.getFollowersTv)
        getLikesTv = navHeadView?.findViewById(R.id.getLikesTv)
        earnCoinsTv = navHeadView?.findViewById(R.id.earnCoinsTv)
        storeTv = navHeadView?.findViewById(R.id.storeTv)
        orderTv = navHeadView?.findViewById(R.id.orderTv)

        myUserRv?.setLayoutManager(LinearLayoutManager(this))
        // A tap marks that account selected and makes it the current user, then redraws the list,
        // the header and the shown section.
        userAdapter = MyUserAdapter(
            emptyList()
        ) {
            it.setSelected (true)
            CashData.setCurUser(it)
            userAdapter?.notifyDataSetChanged()
            refreshUserInfo()
            fragmentList.get(curSelectFragmentPos).fragmentSelect()
        }
        myUserRv?.setAdapter(userAdapter)
        userAdapter?.setUsers(CashData.getMyUsers())
        refreshUserInfo()

        // Every header control shares onClick, which tells them apart by comparing references.
        arrowIv?.setOnClickListener(this)
        searchAccountTv?.setOnClickListener(this)
        userIconIv?.setOnClickListener(this)
        userNameTv?.setOnClickListener(this)
        logOutTv?.setOnClickListener(this)
        hotTagsTv?.setOnClickListener(this)
        getFollowersTv?.setOnClickListener(this)
        getLikesTv?.setOnClickListener(this)
        earnCoinsTv?.setOnClickListener(this)
        storeTv?.setOnClickListener(this)
        orderTv?.setOnClickListener(this)

        //show coins
        coinsTv.setText(
            NumberFormatter.instance.format(
                AccountManager.instance.getUserInfo()
                    .getCredit()
            )
        )

        // All fragments go into the same container and are hidden in one transaction. add(index)
        // works here only because POS_ values 0 to 4 are inserted in ascending order; each index
        // equals the current size. Starting at 1, for example, would throw.
        supportFragmentManager.run {
            val transaction = beginTransaction()
            fragmentList.add(POS_HOT_TAGS, FlagFragment())
            fragmentList.add(POS_GET_FOLLOWERS, FollowersProductsFragment())
            fragmentList.add(POS_GET_LIKES, LikesFragment())
            fragmentList.add(POS_EARN_COINS, ClickFragment())
            fragmentList.add(POS_STORE, CoinsFragment())
            for (fragment in fragmentList) {
                transaction.add(R.id.mainFrameLayout, fragment).hide(fragment)
            }
            transaction.commit()
        }

        // Runs after the add transaction has been committed. selectedFragment then commits its own
        // show and hide transaction.
        selectedFragment(POS_HOT_TAGS)

        // The invite check runs one second later and is skipped if the activity is already
        // finishing, so no screen is started over a closing one.
        toolbar.postDelayed({
            if (!isFinishing) {
                initInvite()
            }
        }, 1000)

        // Runs after the header lookups above, since it changes the visibility of those fields.
        initUIConfig()
    }

    /**
     * Compares the clicked view by identity with the header fields; a null or unmatched view does
     * nothing.
     */
    override fun onClick(view: View?) {
        if (view == arrowIv) {
            // The arrow swaps the account panel and the section menu, so exactly one is visible
            // after each tap. The icon flips between down and up to match.
            if (userInfoLinear?.visibility == View.VISIBLE) {
                userInfoLinear?.visibility = View.GONE
                sideMenuLinear?.visibility = View.VISIBLE
                arrowIv?.setImageResource(android.R.drawable.arrow_down_float)
            } else {
                userInfoLinear?.visibility = View.VISIBLE
                sideMenuLinear?.visibility = View.GONE
                arrowIv?.setImageResource(android.R.drawable.arrow_up_float)
            }
        } else if (view == searchAccountTv || view == userIconIv || view == userNameTv) {
            Analytics.instance.logEventWithValue(this, "main_sidebar_btn_click", "搜索账户")
            val intent = Intent(this, SearchInsActivity::class.java)
            intent.putExtra(SearchInsActivity.PRAM_START_FROM, SearchInsActivity.PRAM_START_FROM_MAIN)
            startActivity(intent)

            closeDrawLayout()
        } else if (view == logOutTv) {
            // Removes the account marked selected. If none is marked, selectedUser is null and
            // remove leaves the list as it was. With accounts left, the first becomes selected and
            // current and the shown section reloads. With none left, the adapter is emptied and
            // CashData is cleared.
            var selectedUser = CashData.getMyUsers().firstOrNull {
                it.getSelected()
            }

            CashData.getMyUsers().remove(selectedUser)

            if (CashData.getMyUsers().isEmpty()) {
                userAdapter?.setUsers(CashData.getMyUsers())
                CashData.clearCashData()
                refreshUserInfo()
            } else {
                CashData.getMyUsers().get(0).setSelected(true)
                CashData.setCurUser(CashData.getMyUsers().get(0))
                userAdapter?.setUsers(CashData.getMyUsers())
                fragmentList.get(curSelectFragmentPos).fragmentSelect()
            }
            refreshUserInfo()
        } else if (view == hotTagsTv) {
            // Each section link sets the title, switches the fragment and sets the toolbar
            // counters. The follower count shows only in Get Followers, and coins show everywhere
            // except hot tags.
            titleTv.setText(getString(R.string.hot_tags))
            selectedFragment(POS_HOT_TAGS)
            followersTv.visibility = View.INVISIBLE
            coinsTv.visibility = View.INVISIBLE
            closeDrawLayout()
        } else if (view == getFollowersTv) {
            titleTv.setText(getString(R.string.get_followers))
            selectedFragment(POS_GET_FOLLOWERS)
            followersTv.visibility = View.VISIBLE
            coinsTv.visibility = View.VISIBLE
            closeDrawLayout()
        } else if (view == getLikesTv) {
            titleTv.setText(getString(R.string.get_likes))
            selectedFragment(POS_GET_LIKES)
            followersTv.visibility = View.INVISIBLE
            coinsTv.visibility = View.VISIBLE
            closeDrawLayout()
        } else if (view == earnCoinsTv) {
            titleTv.setText(getString(R.string.earn_coins))
            selectedFragment(POS_EARN_COINS)
            followersTv.visibility = View.INVISIBLE
            coinsTv.visibility = View.VISIBLE
            closeDrawLayout()
        } else if (view == storeTv) {
            titleTv.setText(getString(R.string.store))
            selectedFragment(POS_STORE)
            followersTv.visibility = View.INVISIBLE
            coinsTv.visibility = View.VISIBLE
            closeDrawLayout()
        } else if (view == orderTv) {
            // Opens a separate activity instead of a fragment, so curSelectFragmentPos and the
            // title stay unchanged.
            val intent = Intent(getContext(), OrderListActivity::class.java)
            startActivity(intent)
            closeDrawLayout()
        }
    }

    /**
     * An out-of-range pos is ignored. Otherwise every fragment gets userVisibleHint and show or
     * hide in one transaction, so exactly one is shown; pos 2 shows LikesFragment and hides
     * indices 0, 1, 3 and 4. commit only schedules the transaction, so fragmentSelect runs before
     * the show has taken effect.
     */
    private fun selectedFragment(pos: Int) {
        if (pos < fragmentList.size) {
            curSelectFragmentPos = pos
            supportFragmentManager?.beginTransaction()?.let { transaction ->
                for (index in 0 until fragmentList.size) {
                    if (pos == index) {
                        fragmentList[index].userVisibleHint = true
                        transaction.show(fragmentList[index])
                    } else {
                        fragmentList[index].userVisibleHint = false
                        transaction.hide(fragmentList[index])
                    }
                }
                transaction.commit()
                fragmentList[pos].fragmentSelect()
            }
        }
    }

    /**
     * Avatar and name are set inside a toolbar post, on a later pass of the main thread, while the
     * follower count is set at once. With no current user or no picture URL, the placeholder and
     * an empty name are shown. A null follower_count leaves followersTv showing its previous text.
     */
    private fun refreshUserInfo() {
        toolbar.post {
            CashData.getCurSelectUserInfo()?.profile_pic_url?.let {
                GlideApp.with(this@MainActivity)
                    .load(it)
                    .dontAnimate()
                    .placeholder(R.drawable.ic_avatar_place)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .circleCrop()
                    .into(userIconIv)
            } ?: run {
                userIconIv?.setImageResource(R.drawable.ic_avatar_place)
            }

            userNameTv?.setText(CashData.getCurSelectUserInfo()?.username ?: "")
        }

        CashData.getCurSelectUserInfo()?.follower_count?.let {
            followersTv.setText(NumberFormatter.instance.format(it))
        }
    }

    /**
     * Recycles any existing helper before creating a new one, so repeated calls keep a single
     * instance.
     */
    private fun initIap () {
        iapManager?.let {
            it.recycle()
            iapManager = null
        }
        iapManager = GoogleIapImpl(this@MainActivity)
    }

    /**
     * If the checked package is missing or no SIM card is found, the account header views and the
     * follower, likes, earn, store and order links are hidden. Hot tags, search account and log
     * out stay reachable.
     */
    private fun initUIConfig() {
        val instagramInstalled = CommonUtils.isPkgInstalled(this, "com.instagram.android")
        val simCard = CommonUtils.hasSimCard(this)
        if (!instagramInstalled || !simCard) {
            userIconIv?.visibility = View.GONE
            userNameTv?.visibility = View.GONE
            arrowIv?.visibility = View.GONE

            getFollowersTv?.visibility = View.GONE
            getLikesTv?.visibility = View.GONE
            earnCoinsTv?.visibility = View.GONE
            storeTv?.visibility = View.GONE
            orderTv?.visibility = View.GONE
        }
    }

    /**
     * For coin-paid products, a credit below the price logs a per-type event and shows the
     * not-enough dialog; credit 50 against price 80 stops here with no order. Every product other
     * than the two coin types also needs a current username. Without one, the search screen opens
     * and nothing is ordered.
     */
    fun getOrder(product: S2C_product_list_Data.ProductItem) {
        //领取的金额不够
        if (TextUtils.equals(product.getPay_type(), "coins")) {
            val totalCoins =
                AccountManager.instance.getUserInfo()
                    .getCredit()
            if (totalCoins < product.getPrice()!!) {
                val type = product.getType()
                if (type == ProductTypes.instance.getFollowersType()) {
                    Analytics.instance.logEvent(App.instance.getAppContext(), "followers_purchase_coins_not_enough")
                } else if (type == ProductTypes.instance.getLikesType()) {
                    Analytics.instance.logEvent(App.instance.getAppContext(), "likes_purchase_coins_not_enough")
                } else if (type == ProductTypes.instance.getViewsType()) {
                    Analytics.instance.logEvent(App.instance.getAppContext(), "views_purchase_coins_not_enough")
                }
                showNotEnoughCoinsDialog()
                return
            }
        }
        //预下单
        if (!TextUtils.equals(ProductTypes.instance.getCoinsType(),
                product.getType())
            && !TextUtils.equals(ProductTypes.instance.getCoinsAltType(), product.getType())) {
            if (TextUtils.isEmpty(CashData.getCurSelectUserInfo()?.username)) {
                Analytics.instance.logEvent(this, "main_click_purchar_not_username")
                val intent = Intent(this, SearchInsActivity::class.java)
                intent.putExtra(SearchInsActivity.PRAM_START_FROM, SearchInsActivity.PRAM_START_FROM_MAIN)
                startActivity(intent)
                return
            }
        }
        var productId: String? = null
        var userId: String? = null
        var username: String? = null
        var thumb: String? = null
        var shortId: String? = null
        var short: String? = null
        // Defaults to true when there is no current user info, so follower, like and view orders
        // are then refused with the private-account toast.
        var isPrivate = CashData.getCurSelectUserInfo()?.is_private ?: true
        val type = product.getType()
        // Followers orders carry the account id and avatar. Likes and views carry the media
        // thumbnail, id and shortcode, and need a non-empty shortcode. Coin packs carry only the
        // product id.
        if (type == ProductTypes.instance.getFollowersType()) {
            userId = CashData.getCurSelectUserInfo()?.pk
            productId = product.getProduct_id()
            username = CashData.getCurSelectUserInfo()?.username
            thumb = CashData.getCurSelectUserInfo()?.profile_pic_url
            if (isPrivate) {
                val msg = getString(R.string.you_account_is_private)
                toast(msg)
                return
            }
        } else if (type == ProductTypes.instance.getLikesType() || type == ProductTypes.instance.getViewsType()) {
            productId = product.getProduct_id()
            username = CashData.getCurSelectUserInfo()?.username
            thumb = CashData.getCurSelectUserInfo()?.mediaInfo?.thumbnail_small_src
            shortId = CashData.getCurSelectUserInfo()?.mediaInfo?.id
            short = CashData.getCurSelectUserInfo()?.mediaInfo?.shortcode
            if (isPrivate) {
                val msg = getString(R.string.you_account_is_private)
                toast(msg)
                return
            }
            if (TextUtils.isEmpty(short)) {
                val msg = getString(R.string.can_not_get_your_photos)
                toast(msg)
                return
            }
        } else if (type == ProductTypes.instance.getCoinsType() || type == ProductTypes.instance.getCoinsAltType()) {
            productId = product.getProduct_id()
        }

        // Only the "google" and "coins" pay types act; any other value returns without ordering.
        when(product.getPay_type()) {
            "google" -> {
                product.getType().let {
                    when (it) {
                        ProductTypes.instance.getFollowersType() -> {
                            Analytics.instance.logEvent(App.instance.getAppContext(), "followers_iap_click")
                        } ProductTypes.instance.getLikesType() -> {
                        Analytics.instance.logEvent(App.instance.getAppContext(), "likes_iap_click")
                    } ProductTypes.instance.getCoinsType() -> {
                        Analytics.instance.logEvent(App.instance.getAppContext(), "coins_iap_click")
                    } ProductTypes.instance.getViewsType() -> {
                        Analytics.instance.logEvent(App.instance.getAppContext(), "views_iap_click")
                    }
                    }
                }

                // The PurchaseInfo text from toString is passed along with the purchase request.
                // While the helper reports busy, the tap is dropped with no message.
                val data = PurchaseInfo()
                data.setUid(AccountManager.instance.getUid())
                data.setProduct_id(productId)
                data.setUser_id(userId)
                data.setUsername(username)
                data.setThumb_src(thumb)
                data.setShortcode(short)
                data.setShortcode_id(shortId)

                if (!TextUtils.isEmpty(data.toString()) && iapManager != null) {
                    if (!iapManager!!.isBusy) {

                        // In test mode the purchase uses the Play billing static test product
                        // "android.test.purchased" in place of the product's sku.
                        if (DebugConfig.instance.isTestMode()) {
                            iapManager?.purchase("android.test.purchased", data.toString())
                        } else {
                            iapManager?.purchase(product.sku, data.toString())
                        }
                    }
                }
            }
            "coins" -> {
                product.getType().let {
                    when (it) {
                        ProductTypes.instance.getFollowersType() -> {
                            Analytics.instance.logEvent(App.instance.getAppContext(), "followers_purchase_by_coins_click")
                        } ProductTypes.instance.getLikesType() -> {
                        Analytics.instance.logEvent(App.instance.getAppContext(), "likes_purchase_by_coins_click")
                    } ProductTypes.instance.getViewsType() -> {
                        Analytics.instance.logEvent(App.instance.getAppContext(), "views_purchase_by_coins_click")
                    }
                    }
                }
                // Builds and sends an OrderRequest; no credit is deducted locally, and coinsTv
                // changes only when on_S2C_info or onResume rerun.
                val pkt = OrderRequest()
                val data = pkt.getData()!!

                data.setProduct_id(productId)
                data.setUser_id(userId)
                data.setUsername(username)
                data.setThumb_src(thumb)
                data.setShortcode_id(shortId)
                data.setShortcode(short)
                pkt.send()
            }
        }
    }

    /**
     * super runs first. Error codes other than the two handled ones are ignored without feedback.
     * On success, an analytics event is logged by pay type and product type, and then the order
     * list opens in both branches. A null price is logged as the text "null".
     */
    override fun on_S2C_order(msg: S2C_order) {
        super.on_S2C_order(msg)
        if (null != msg.getErr()) {
            when (msg.getErr()) {
                ErrorCodes.instance.getNotEnoughCoins() -> {
                    showNotEnoughCoinsDialog()
                } ErrorCodes.instance.getPurchaseFailed() -> {
                showPurchaseFailDialog()
            }
            }
        } else {
            when (msg.getData()?.getPay_type()) {
                "google" -> {
                    if (msg.getData()?.getType() == ProductTypes.instance.getFollowersType()) {
                        Analytics.instance.logEventWithValue(
                            this,
                            "followers_iap_success",
                            "" + msg.getData()?.getPrice()
                        )
                    } else if (msg.getData()?.getType() == ProductTypes.instance.getLikesType()) {
                        Analytics.instance.logEventWithValue(
                            this,
                            "likes_iap_success",
                            "" + msg.getData()?.getPrice()
                        )
                    } else if (msg.getData()?.getType() == ProductTypes.instance.getViewsType()) {
                        Analytics.instance.logEventWithValue(
                            this,
                            "views_iap_success",
                            "" + msg.getData()?.getPrice()
                        )
                    } else if (msg.getData()?.getType() == ProductTypes.instance.getCoinsType()) {
                        Analytics.instance.logEventWithValue(
                            this,
                            "coins_iap_success",
                            "" + msg.getData()?.getPrice()
                        )
                    }
                }
                "coins" -> {
                    /**
                     * 金币购买成功统计
                     */
                    if (msg.getData()?.getType() == ProductTypes.instance.getFollowersType()) {
                        Analytics.instance.logEvent(this, "followers_purchase_by_coins_success")
                    } else if (msg.getData()?.getType() == ProductTypes.instance.getLikesType()) {
                        Analytics.instance.logEvent(this, "likes_purchase_by_coins_success")
                    } else if (msg.getData()?.getType() == ProductTypes.instance.getViewsType()) {
                        Analytics.instance.logEvent(this, "views_purchase_by_coins_success")
                    }
                }
            }
            //跳转到订单页
            val intent = Intent(this, OrderListActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * For rate-us, a rating of "REWARD" opens the store listing directly. Otherwise showRewardRate
     * runs until the reward-rate preference is set, after which the store listing opens. Types
     * that match no action do nothing.
     */
    fun freeCoinsClick(type: String) {
        if (type == AppActions.getActionRateUs()) {
            Analytics.instance.logEvent(App.instance.getAppContext(), "coins_rate_click")
            if (TextUtils.equals(AccountManager.instance.getUserInfo().getRating(), "REWARD")) {
                Logger.instance.log("dev_test", AccountManager.instance.getUserInfo().getRating() + "  REWARD")
                StoreIntents.getIntent(this@MainActivity, null)?.let {
                    StoreIntents.launch(this@MainActivity, it)
                }
            } else if (!LayoutUtils.getBoolean(this, PrefKeys.rewardRateDoneKey, false)) {
                showRewardRate()
            } else {
                StoreIntents.getIntent(this@MainActivity, null)?.let {
                    StoreIntents.launch(this@MainActivity, it)
                }
            }
        } else if (type == AppActions.getActionWatchVideo()) {
            Analytics.instance.logEvent(App.instance.getAppContext(), "coins_video_click")
            val intent = Intent(this, VideoAdActivity::class.java)
            startActivity(intent)
        } else if (type == AppActions.getActionInviteFriends()) {
            Analytics.instance.logEvent(App.instance.getAppContext(), "coins_invite_friends_click")
            val intent = Intent(this, InvitFriendsActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Reformats the stored credit into the toolbar each time this message arrives, after super has
     * handled it.
     */
    override fun on_S2C_info(msg: S2C_info) {
        super.on_S2C_info(msg)
        coinsTv?.setText(
            NumberFormatter.instance.format(AccountManager.instance.getUserInfo()
                .getCredit()))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Codes other than 10001, and any code while no helper exists, go straight to super.
        if (requestCode != 10001 || iapManager == null) super.onActivityResult(requestCode, resultCode, data)

        // Only results for request code 10001 are offered to the purchase manager; super gets
        // them only when the manager does not handle them.
        if (requestCode == 10001) {
            if (null != iapManager) {
                if (!iapManager!!.onActivityResult(requestCode, resultCode, data)) {
                    super.onActivityResult(requestCode, resultCode, data)
                }
            }
        }
    }

    /**
     * The ad user id is set before initialisation. prepare must run before isReady is checked, and
     * a rewarded ad is requested only when it reports ready. Interstitial, banner and splash setup
     * follow whether or not that request was made.
     */
    private fun initVideoAd() {
        VideoParam.setUID(AccountManager.instance.getUid())
        AdConfig.instance.initAd(this, VideoAdKey.adMobAppId)
        AdConfig.instance.initVideoAd(this,
            VideoAdKey.rewardPlaceId,
            true,
            VideoAdKey.timeout,
            VideoAdKey.platformOrder)
        //准备激励广告链
        AdConfig.instance.prepare(this)
        //请求激励广告链广告
        if (AdConfig.instance.isReady) {
            AdConfig.instance.requestAd(intArrayOf(VideoAd.instance.getType()))
        }

        AdConfig.instance.initAdWithFlag(this, VideoAdKey.interstitialUnitId, VideoAdKey.preloadInterstitial)
        AdConfig.instance.bindAd(this, VideoAdKey.bannerUnitId, VideoAdKey.showBanner)
        AdConfig.instance.setupAd(VideoAdKey.splashPlacementId)
        val token = FirebaseInstanceId.getInstance().token
        val tokenInfo = "firebase token:  " + token
    }

    /**
     * The message shows the current credit as text. Either button switches to the store section
     * and posts a CoinsSelectEvent on the default EventBus. Neither button changes the toolbar
     * counters.
     */
    @SuppressLint("StringFormatMatches", "InflateParams")
    private fun showNotEnoughCoinsDialog() {
        val title = getString(R.string.not_enough_coins)
        val msg = getString(R.string.you_only_have_coins, ""
                + AccountManager.instance.getUserInfo()
            .getCredit())

        val yes = getString(R.string.free_coins)
        val no = getString(R.string.buy_coins)

        CommonUtils.showDialog(this, title, msg, yes, no, object : CommonDialogInterface {
            override fun onPositiveClick() {
                Analytics.instance.logEventWithValue(this@MainActivity, "coins_not_enough_dialog_btn_click", "购买金币")
                //切换到store
                titleTv.text = getString(R.string.store)
                selectedFragment(POS_STORE)
                EventBus.getDefault().post(CoinsSelectEvent(CoinsSelectEvent.buy()))
            }

            override fun onNegativeClick() {
                Analytics.instance.logEventWithValue(this@MainActivity, "coins_not_enough_dialog_btn_click", "免费金币")
                //切换到store
                titleTv.text = getString(R.string.store)
                selectedFragment(POS_STORE)
                EventBus.getDefault().post(CoinsSelectEvent(CoinsSelectEvent.free()))
            }
        })
    }

    /**
     * Returns early if the token is null. It sends a SetPersonalRequest only when the token
     * differs from the one in the stored user info, so an unchanged token is never resent.
     */
    private fun sendFirebaseToken() {
        val token: String = FirebaseInstanceId.getInstance().getToken() ?: return
        if (!TextUtils.equals(AccountManager.instance.getUserInfo()
                .getFirebase_token(), token)) {
            val pkt = SetPersonalRequest()
            pkt.getData()!!.setFirebase_token(token)
            pkt.send()
        }
    }

    /**
     * A one-button notice labelled OK, with no click handler.
     */
    @SuppressLint("InflateParams")
    private fun showPurchaseFailDialog() {
        val title = getString(R.string.purchase_failed)
        val msg = getString(R.string.something_wrong)

        val no = getString(R.string.ok)

        CommonUtils.showDialog(this, title, msg, "", no, null, View.GONE)
    }


    /**
     * Runs only for users whose invited value is 0, and at most once: the first-open flag defaults
     * to true and is set false right after launching. overridePendingTransition(0, 0) makes the
     * invite screen appear without animation.
     */
    private fun initInvite() {
        if (AccountManager.instance.getUserInfo().getInvited() == 0) {
            val flag = LayoutUtils.getBoolean(this@MainActivity, PrefKeys.firstOpenIndexKey, true)
            if (flag) {
                val i = Intent(this@MainActivity, InvitCodeActivity::class.java)
                i.putExtra("from_type", "from_index")
                startActivity(i)
                overridePendingTransition(0, 0)
                LayoutUtils.setBoolean(this@MainActivity, PrefKeys.firstOpenIndexKey, false)
            }
        }
    }

    fun openDrawLayout() {
        drawer_layout?.openDrawer(GravityCompat.START)
    }

    /**
     * Every section link calls this so the chosen section is not left behind the drawer.
     */
    fun closeDrawLayout() {
        drawer_layout?.closeDrawer(GravityCompat.START)
    }

    /**
     * Rereads the credit on each return to this screen, for example from the order list or the
     * video ad screen.
     */
    override fun onResume() {
        super.onResume()
        //show coins
        coinsTv?.setText(
            NumberFormatter.instance.format(
                AccountManager.instance.getUserInfo()
                    .getCredit()
            )
        )
    }

    /**
     * Releases the billing helper and the ad setup that initView created.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (null != iapManager) {
            iapManager!!.recycle()
            iapManager = null
        }

        AdConfig.instance.release()
    }
}
