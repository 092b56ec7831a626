/*
 * Hosts a two-tab pager (tags and coin products) and turns a chosen product into an order, paid
 * either through Play billing or with coins via a server request. initView creates the billing
 * manager and the pager adapter; getOrder checks the balance and the selected account, gathers the
 * target fields, then dispatches by pay_type. onActivityResult routes billing results back to the
 * manager, and onDestroy releases it. The manager is null before initView and after onDestroy, and
 * while it is null Google purchases are skipped.
 */
package com.rentavo.follower.real.flage

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.text.TextUtils
import android.view.ViewGroup

import product.ProductTypes
import uidata.PurchaseInfo as OrderInfo
import account.AccountManager
import config.AppConfig
import app.utils.Analytics

import com.android.vending.billing.common.GoogleIapImpl
import com.android.vending.billing.util.Purchase
import com.rentavo.follower.real.App
import com.rentavo.follower.real.CashData
import com.rentavo.follower.real.R
import com.rentavo.follower.real.base.BaseActivity
import com.rentavo.follower.real.base.BaseFragment
import app.rewards.model.OrderRequest
import app.rewards.model.OrderRequestData
import app.rewards.model.S2COrderStatus as S2C_order_status
import app.rewards.model.S2C_product_list_Data
import com.rentavo.follower.real.main.coins.CoinsProductsFragment

import kotlinx.android.synthetic.main.activity_guise.*
import org.jetbrains.anko.toast

class GuiseActivity : BaseActivity(), GoogleIapImpl.OnPurchaseIAPListener {

	override fun getLayoutId(): Int {
		return R.layout.activity_guise
	}

	/**
	 * Lazy because getString needs the activity's resources, which are not ready at construction.
	 * Its size sets the tab count, so the order here must match the positions in getItem.
	 */
	private val mTabTitleList by lazy { listOf(getString(R.string.hot_tags), getString(R.string.coins)) }

	override fun initView() {
		initIap()
		mViewPagerAdapter = FragmentAdapter(mTabTitleList, supportFragmentManager)
		// With two pages, a limit of 2 keeps both fragments alive when switching tabs.
		viewPager.offscreenPageLimit = 2
		viewPager.adapter = mViewPagerAdapter
		tabLayout.setupWithViewPager(viewPager)
	}

	private var mIapManager: GoogleIapImpl? = null

	private var mViewPagerAdapter: FragmentAdapter? = null

	/**
	 * Recycling any previous manager first means a repeated initView does not leave an old billing
	 * instance active.
	 */
	private fun initIap() {
		if (mIapManager != null) {
			mIapManager?.recycle()
			mIapManager = null
		}
		mIapManager = GoogleIapImpl(this)
	}

	class FragmentAdapter(private var titleList: List<String>, fm: FragmentManager?) : FragmentPagerAdapter(fm) {

		private var curFragment: BaseFragment? = null

		/**
		 * Positions outside 0 and 1 fall back to the flag page, although getCount only ever
		 * reports the title list's size.
		 */
		override fun getItem(position: Int): Fragment = when (position) {
			0 -> FlagFragment()
			1 -> CoinsProductsFragment()
			else -> FlagFragment()
		}

		override fun getCount(): Int = titleList.size

		override fun getPageTitle(position: Int): CharSequence = titleList[position]

		/**
		 * Records the fragment the pager reports as current. The cast assumes every page extends
		 * BaseFragment.
		 */
		override fun setPrimaryItem(container: ViewGroup?, position: Int, `object`: Any?) {
			curFragment = `object` as BaseFragment
			super.setPrimaryItem(container, position, `object`)
		}
	}

	/**
	 * Supplies the activity itself as the context the billing listener interface asks for.
	 */
	override fun getContext(): Context {
		return this@GuiseActivity
	}

	override fun on_S2C_order_status(msg: S2C_order_status) {
	}

	override fun onPurchaseSuccess(purchase: Purchase?, repeat: Boolean) {

	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		// Code 10001 goes to the billing manager when it exists. Any other code, or a missing
		// manager, goes to the default handling. A matching code only reaches super when the
		// manager reports it unhandled.
		if (requestCode != 10001 || mIapManager == null) super.onActivityResult(requestCode, resultCode, data)
		if (requestCode == 10001 && mIapManager != null) {
			val handled = mIapManager!!.onActivityResult(requestCode, resultCode, data)
			if (!handled) {
				super.onActivityResult(requestCode, resultCode, data)
			}
		}
	}

	/**
	 * Releases the billing manager after the base teardown. Nulling it makes later purchase
	 * attempts do nothing.
	 */
	override fun onDestroy() {
		super.onDestroy()
		if (mIapManager != null) {
			mIapManager?.recycle()
			mIapManager = null
		}
	}

	override fun onQueryInventoryFinished() {

	}

	fun getOrder(product: S2C_product_list_Data.ProductItem) {
		// The balance check applies only to coin payments. For example, credit 50 against price
		// 100 logs a per-type event, shows a toast and returns before any order fields are
		// gathered.
		if (TextUtils.equals(product.pay_type, "coins")) {
			if (AccountManager.getUserInfo().credit < product.price!!) {
				when (product.type) {
					ProductTypes.getFollowersType() -> Analytics.logEvent(App.getInstance(), "followers_purchase_coins_not_enough")
					ProductTypes.getLikesType() -> Analytics.logEvent(App.getInstance(), "likes_purchase_coins_not_enough")
					ProductTypes.getViewsType() -> Analytics.logEvent(App.getInstance(), "views_purchase_coins_not_enough")
				}
				toast(getString(R.string.not_enough_coins))
				return
			}
		}

		var user_id: String? = null
		var product_id: String? = null
		var username: String? = null
		var thumb_src: String? = null
		var shortcode_id: String? = null
		var shortcode: String? = null

		// With no selected account this defaults to true, so follower, like and view orders are
		// rejected until an account is chosen.
		val private = CashData.getCurSelectUserInfo()?.is_private ?: true
		when (product.type) {
			// user_id is filled only here, so like and view orders carry a null user_id.
			ProductTypes.getFollowersType() -> {
				user_id = CashData.getCurSelectUserInfo()?.pk
				product_id = product.product_id
				username = CashData.getCurSelectUserInfo()?.username
				thumb_src = CashData.getCurSelectUserInfo()?.profile_pic_url
				if (private) {
					toast(getString(R.string.you_account_is_private))
					return
				}
			}
			ProductTypes.getLikesType(), ProductTypes.getViewsType() -> {
				product_id = product.product_id
				username = CashData.getCurSelectUserInfo()?.username
				thumb_src = CashData.getCurSelectUserInfo()?.mediaInfo?.thumbnail_small_src
				shortcode_id = CashData.getCurSelectUserInfo()?.mediaInfo?.id
				shortcode = CashData.getCurSelectUserInfo()?.mediaInfo?.shortcode
				if (private) {
					toast(getString(R.string.you_account_is_private))
					return
				}
				// Like and view orders need a media shortcode, so an account without loaded media
				// stops here.
				if (shortcode.isNullOrEmpty()) {
					toast(getString(R.string.can_not_get_your_photos))
					return
				}
			}
			// Coin packs skip the privacy and media checks and need only the product id.
			ProductTypes.getCoinsType(), ProductTypes.getCoinsAltType() -> {
				product_id = product.product_id
			}
			else -> {
			}
		}
		when (product.pay_type) {
			"google" -> {
				when (product.type) {
					ProductTypes.getFollowersType() -> Analytics.logEvent(App.getInstance(), "followers_iap_click")
					ProductTypes.getLikesType() -> Analytics.logEvent(App.getInstance(), "likes_iap_click")
					ProductTypes.getCoinsType() -> Analytics.logEvent(App.getInstance(), "coins_iap_click")
					ProductTypes.getViewsType() -> Analytics.logEvent(App.getInstance(), "views_iap_click")
				}
				val preload = OrderInfo()
				preload.uid = AccountManager.getUid()
				preload.product_id = product_id
				preload.user_id = user_id
				preload.username = username
				preload.thumb_src = thumb_src
				preload.shortcode = shortcode
				preload.shortcode_id = shortcode_id

				val tmpIapManager = mIapManager
				// The purchase starts only if a manager exists and is not busy. Otherwise the
				// click does nothing, with no message.
				if (!preload.toString().isNullOrEmpty() && tmpIapManager != null && !tmpIapManager.isBusy) {
					val preloadLog = "下单preload:   ${preload}"

					// test mode buys Google's static test product instead of the real SKU
					if (AppConfig.isTestMode()) {
						mIapManager?.purchase("android.test.purchased", preload.toString());
						return
					}

					// The serialized preload is passed along with the SKU, so the order details
					// travel with the Play purchase.
					mIapManager?.purchase(product.sku, preload.toString());
				}
			}
			"coins" -> {
				when (product.type) {
					ProductTypes.getFollowersType() -> Analytics.logEvent(App.getInstance(), "followers_purchase_by_coins_click")
					ProductTypes.getLikesType() -> Analytics.logEvent(App.getInstance(), "likes_purchase_by_coins_click")
					ProductTypes.getViewsType() -> Analytics.logEvent(App.getInstance(), "views_purchase_by_coins_click")
				}

				// The data object is cast to OrderRequestData and filled with the same target
				// fields as the Google path before send.
				val orderRequest = OrderRequest()
				val orderRequestData = orderRequest.data!! as OrderRequestData
				orderRequestData.product_id = product_id
				orderRequestData.user_id = user_id
				orderRequestData.username = username
				orderRequestData.thumb_src = thumb_src
				orderRequestData.shortcode_id = shortcode_id
				orderRequestData.shortcode = shortcode
				orderRequest.send()
			}
		}
	}
}
