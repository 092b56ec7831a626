/*
 * Shows the VIP purchase screen for the selected account. On creation it sends requests for that
 * account's info and for the product list, and the two response handlers fill the product list and
 * the VIP status header. Tapping a product card goes through purchase. If no account is selected
 * it opens SearchInsActivity, whose result comes back through onActivityResult. Private accounts
 * are refused, and otherwise an order's string form goes to GoogleIapImpl as the payload. The
 * selected account is read from CashData at each step. productList is shared between the response
 * handler and the adapter, and the billing helper lives from initView until onDestroy.
 */
package com.rentavo.follower.real.main.coins

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import uidata.PurchaseInfo as OrderInfo
import app.rewards.model.S2C_product_list_Data.ProductItem as ProductInfo
import product.ProductCache
import product.ProductTypes
import account.AccountManager
import config.AppConfig
import app.rewards.model.S2C_product_list
import app.rewards.model.S2C_product_list_Data as ProductListData
import app.rewards.model.ProductListRequest
import app.rewards.model.UserInfoRequest
import app.rewards.model.S2C_vip_info
import app.rewards.model.VipInfoData
import com.android.vending.billing.common.GoogleIapImpl
import com.android.vending.billing.util.Purchase
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.GsonBuilder
import com.rentavo.follower.real.CashData
import com.rentavo.follower.real.R
import com.rentavo.follower.real.SearchInsActivity
import com.rentavo.follower.real.base.BaseActivity
import kotlinx.android.synthetic.main.activity_vip.*
import kotlinx.android.synthetic.main.vip_item_product.view.*
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.toast
import org.jetbrains.anko.uiThread
import java.text.DecimalFormat

class VipActivity : BaseActivity(), View.OnClickListener, GoogleIapImpl.OnPurchaseIAPListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_vip
    }

    override fun getContext(): Context {
        return this
    }

    private val TAG = "VipActivity"

    /**
     * When true, loadData builds the product and VIP-info responses locally from the cached
     * product JSON instead of sending a ProductListRequest.
     */
    private var testModel = false

    private var iapManager: GoogleIapImpl? = null

    private var proAdapter: VipProAdapter? = null

    /**
     * Backing list for the adapter. It is cleared and refilled only when a response carries VIP
     * products.
     */
    private val productList: MutableList<ProductInfo> = ArrayList()

    companion object {
        // Code used when purchase launches SearchInsActivity, so onActivityResult can tell that
        // result apart from the billing request code 10001.
        private var searchInsRequestCode = 62
        fun getRequestCode2SearchIns(): Int {
            return searchInsRequestCode
        }
    }

    /**
     * Billing results (code 10001) go to iapManager first, and the superclass is called a second
     * time only when the helper does not handle them. A return from the account search acts only
     * if a username is now set: it redraws the avatar and requests that account's info again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10001) {
            iapManager?.run {
                if (!this.onActivityResult(requestCode, resultCode, data)) {
                    super.onActivityResult(requestCode, resultCode, data)
                }
            }
        } else if (requestCode == getRequestCode2SearchIns() && !TextUtils.isEmpty(CashData.getCurSelectUserInfo()?.username)) {
            refreshUserInfo()
            val message = UserInfoRequest()
            message.data!!.username = CashData.getCurSelectUserInfo()?.username
            message.send()
        }
    }

    /**
     * Recycles the billing helper and clears the reference. purchase checks for null, so a tap
     * after this starts nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (iapManager != null) {
            iapManager?.recycle()
            iapManager = null
        }
    }

    override fun onClick(v: View?) {

    }

    @SuppressLint("StringFormatMatches")
    override fun initView() {
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { finish() }
        // adapter
        recyclerView.layoutManager = LinearLayoutManager(this)
        proAdapter = VipProAdapter(emptyList()) { pro ->
            purchase(pro)
        }
        recyclerView.adapter = proAdapter
        loadData()
        initIap()
        refreshUserInfo()
    }

    /**
     * The checks run in order. A missing username opens the account search and stops. A private
     * account, or one whose is_private is null (it defaults to true), shows a toast and stops.
     * Only then is an order built from the app account uid and the selected profile's pk, username
     * and avatar URL. Its string form becomes the purchase payload.
     */
    private fun purchase(pro: ProductInfo?) {
        val isPrivate = CashData.getCurSelectUserInfo()?.is_private ?: true
        if (TextUtils.isEmpty(CashData.getCurSelectUserInfo()?.username)) {
            val intent = Intent(this, SearchInsActivity::class.java)
            intent.putExtra(SearchInsActivity.PRAM_START_FROM, SearchInsActivity.PRAM_START_FROM_VIP)
            startActivityForResult(intent, getRequestCode2SearchIns())
            return
        }
        val uid = CashData.getCurSelectUserInfo()?.pk
        val productId = pro?.product_id
        val username = CashData.getCurSelectUserInfo()?.username
        val avatarUrl = CashData.getCurSelectUserInfo()?.profile_pic_url

        if (isPrivate) {
            toast(getString(R.string.you_account_is_private))
            return
        }

        val order = OrderInfo()
        order.uid = AccountManager.getUid()
        order.product_id = productId
        order.user_id = uid
        order.username = username
        order.thumb_src = avatarUrl
        if (TextUtils.isEmpty(order.toString())) {
            return
        }
        // A purchase starts only when the billing helper exists and is not busy; otherwise the tap
        // does nothing. In test mode the reserved Google Play test product id replaces the
        // product's sku.
        if (iapManager != null && !iapManager!!.isBusy()) {
            val orderLog = "下单preload:   " + order.toString()
            if (AppConfig.isTestMode()) {
                iapManager?.purchase("android.test.purchased", order.toString())
            } else {
                iapManager?.purchase(pro?.sku, order.toString())
            }
        }
    }

    /**
     * Loads the avatar with Glide, showing the placeholder while it loads and caching on disk.
     * With no URL it sets the placeholder directly.
     */
    fun refreshUserInfo() {
        val avatarUrl = CashData.getCurSelectUserInfo()?.profile_pic_url
        if (avatarUrl != null)
            Glide.with(getContext()).load(avatarUrl).centerCrop().placeholder(R.drawable.ic_avatar_place)
                .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()
                .into(userIconIv)
        else
            userIconIv?.setImageResource(R.drawable.ic_avatar_place)
    }

    /**
     * Any existing helper is recycled before a new one is made, so repeated calls leave one live
     * instance.
     */
    private fun initIap() {
        if (iapManager != null) {
            iapManager?.recycle()
            iapManager = null
        }
        iapManager = GoogleIapImpl(this)
    }

    /**
     * A UserInfoRequest is always sent first, with the current username even if that is null. The
     * product list then comes either from the cache or from a ProductListRequest that asks for the
     * price-type field.
     */
    private fun loadData() {
        val message = UserInfoRequest()
        message.data!!.username = CashData.getCurSelectUserInfo()?.username
        message.send()

        if (testModel) {
            doAsync {
                var jsonStr = ProductCache.getProductJson()
                var productData = GsonBuilder().create().fromJson(jsonStr, ProductListData::class.java)
                // The local branch delivers results only when the cached data has VIP products.
                // The VIP info it builds is always VIP level with 30 days, handled on the UI
                // thread like a server response.
                if (productData.vip_inapp.isNotEmpty()) {
                    uiThread {
                        val productListMsg = S2C_product_list()
                        productListMsg.data = productData
                        on_S2C_product_list(productListMsg)
                        val vipInfo = S2C_vip_info()
                        val vipData = VipInfoData()
                        vipData.username = CashData.getCurSelectUserInfo()?.username
                        vipData.level = ProductTypes.VIP
                        vipData.days = 30
                        vipInfo.data = vipData
                        on_S2C_vip_info(vipInfo)
                    }
                }
            }
        } else {
            var request = ProductListRequest()
            request.data!!.fields.add(ProductTypes.PRICE_TYPE)
            request.send()
        }
    }

    /**
     * Each response replaces productList's VIP products, and the adapter receives that same list instance.
     */
    override fun on_S2C_product_list(msg: S2C_product_list) {
        // Groups are flattened: each product becomes one ProductInfo tagged with its group's type,
        // so two groups of three products give six cards. amount and price are asserted non-null,
        // so a product missing either throws. An empty vip_inapp keeps the previous list, but
        // setData still runs and redraws it.
        super.on_S2C_product_list(msg)
        msg.data?.run {
            if (this.vip_inapp.isNotEmpty()) {
                productList.clear()
                for (group in this.vip_inapp) {
                    for (product in group.products) {
                        val info = ProductInfo()
                        info.group = group.type
                        info.amount = product.amount!!
                        info.month = product.month
                        info.pay_type = product.pay_type
                        info.price = product.price!!
                        info.product_id = product.product_id
                        info.sku = product.sku
                        info.type = product.type
                        productList.add(info)
                    }
                }
            }
        }
        proAdapter?.setData(productList)
    }

    @SuppressLint("SetTextI18n")
    override fun on_S2C_vip_info(msg: S2C_vip_info) {
        // A null data or empty level hides the badge and level label and shows the not-VIP text.
        super.on_S2C_vip_info(msg)
        if (TextUtils.isEmpty(msg.data?.level)) {
            vipLoginIv.visibility = View.GONE
            levelTv.visibility = View.GONE

            vipDaysTv.text = getString(R.string.not_vip_yet)
        } else {
            vipLoginIv.visibility = View.VISIBLE
            levelTv.visibility = View.VISIBLE

            var levelTitle = ""
            // A level outside the three known types leaves the title empty while the label stays
            // visible.
            when (msg.data?.level) {
                ProductTypes.VIP -> levelTitle = getString(R.string.vip)
                ProductTypes.SVIP -> levelTitle = getString(R.string.s_vip)
                ProductTypes.SUPER_STAR -> levelTitle = getString(R.string.super_star)
            }
            levelTv.text = levelTitle
            // For example, days 30 gives "30 " followed by the days_remaining string.
            vipDaysTv.text = "" + msg.data?.days + " " + getString(R.string.days_remaining)
        }
    }

    override fun onPurchaseSuccess(purchase: Purchase?, repeat: Boolean) {

    }

    override fun onQueryInventoryFinished() {

    }

    /**
     * Holds a list reference that setData replaces wholesale before redrawing every row. The click
     * lambda is passed to each holder it creates.
     */
    class VipProAdapter(private var data: List<ProductInfo>, private val itemClick: (ProductInfo) -> Unit) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        class ProHolder(itemView: View, val itemClick: (ProductInfo) -> Unit) :
            RecyclerView.ViewHolder(itemView) {
            /**
             * Always two fraction digits and no forced integer digit, so 2.5 gives "2.50" and 0.5
             * gives ".50".
             */
            private val decimalFormat = DecimalFormat(".00")

            @SuppressLint("SetTextI18n")
            fun bind(pro: ProductInfo, position: Int) {
                val proIcon: Int
                val color: Int
                val proTitle: String
                val proBg: Int
                when (pro.group) {
                    ProductTypes.VIP -> {
                        proIcon = R.drawable.ic_vip
                        color = R.color.vip_level_vip_txt_color
                        proTitle = "VIP"
                        proBg = R.drawable.vip_vip_sub_bg
                    }
                    ProductTypes.SVIP -> {
                        proIcon = R.drawable.ic_svip
                        color = R.color.vip_level_svip_txt_color
                        proTitle = "SVIP"
                        proBg = R.drawable.vip_svip_sub_bg
                    }
                    ProductTypes.SUPER_STAR -> {
                        proIcon = R.drawable.ic_superstar
                        color = R.color.vip_level_super_vip_txt_color
                        proTitle = "Super Star"
                        proBg = R.drawable.vip_super_vip_sub_bg
                    }
                    else -> {
                        proIcon = R.drawable.ic_vip
                        color = R.color.vip_level_vip_txt_color
                        proTitle = "VIP"
                        proBg = R.drawable.vip_vip_sub_bg
                    }
                }
                itemView.vipTv.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ContextCompat.getDrawable(itemView.context, proIcon), null,
                    null
                )
                itemView.vipTv.setTextColor(ContextCompat.getColor(itemView.context, color))
                itemView.monthTv.setTextColor(ContextCompat.getColor(itemView.context, color))
                itemView.monthTitleTv.setTextColor(ContextCompat.getColor(itemView.context, color))
                itemView.priceTv.setTextColor(ContextCompat.getColor(itemView.context, color))

                itemView.subscribeTv.setBackgroundResource(proBg)
                // cycles through nine consecutive card background color resources
                itemView.cardView.setCardBackgroundColor(ContextCompat.getColor(itemView.context, position % 9 + R.color.vip_card_color_1))

                itemView.vipTv.text = proTitle
                itemView.monthTv.text = "" + pro.month
                // The price shown is per month, price divided by month. It is set only for
                // PRICE_TYPE products; for other types this call leaves priceTv unchanged.
                if (pro.type == ProductTypes.PRICE_TYPE) {
                    itemView.priceTv.text = "$" + decimalFormat.format(pro.price / pro.month)
                }
                // The listener is set on every bind, so a reused view always reports the product
                // it now shows.
                itemView.setOnClickListener { itemClick(pro) }
            }
        }

        override fun getItemCount(): Int {
            return data.size
        }

        /**
         * There is one view type, so every row is inflated from vip_item_product and wrapped in a
         * ProHolder.
         */
        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
            var itemView =
                LayoutInflater.from(parent?.context).inflate(R.layout.vip_item_product, parent, false)
            return ProHolder(itemView, itemClick)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
            // The cast holds because onCreateViewHolder only ever returns ProHolder.
            holder as ProHolder
            holder.bind(data[position],position)
        }

        fun setData(data: List<ProductInfo>) {
            this.data = data
            notifyDataSetChanged()
        }
    }
}
