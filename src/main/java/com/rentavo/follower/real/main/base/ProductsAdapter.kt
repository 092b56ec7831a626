/*
 * Builds a flat row list from product groups, with each group followed by its products and one
 * free-coins row closing the list, then binds each row by its class. A one-second Runnable posted
 * on the attached RecyclerView rebinds every promotion group's countdown, so the countdown runs
 * only while a list is attached and there is a promotion to show. setData and
 * onAttachedToRecyclerView restart the countdown, and onDetachedFromRecyclerView stops it. Taps,
 * and the first promotion found expired, go to the ProductClickListener.
 */
package com.rentavo.follower.real.main.base

import account.AccountManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.rewards.model.ProductData
import app.rewards.model.S2C_product_list_Data
import com.rentavo.follower.real.AppActions
import com.rentavo.follower.real.R
import product.ProductTypes
import java.util.Locale

/**
 * A products page: each group as a title (a promotion with its countdown) and its products, then a
 * free-coins row. A promotion that runs out is reported with onRemovePromote.
 */
class ProductsAdapter(private val type: String, data: List<ProductData>, private val listener: ProductClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Mixed rows: ProductData for group titles, ProductItem for products, and the free-coins
     * action last; getItemViewType picks the layout from each row's class.
     */
    private val rows = ArrayList<Any>()
    /** The list showing the rows: the countdown ticks on it, so it pauses while the list is off screen. */
    private var list: RecyclerView? = null
    /**
     * Every second, rebinds each promotion group so its countdown redraws; it reschedules only
     * while at least one promotion is still running.
     */
    private val tick = object : Runnable {
        override fun run() {
            var running = false
            for ((index, row) in rows.withIndex()) {
                if (row is ProductData && isPromotion(row)) {
                    // On the first expired promotion it reports that group's type and returns
                    // without rescheduling; ticking starts again only through setData or a new
                    // attachment.
                    if (secondsLeft(row) <= 0) {
                        listener.onRemovePromote(row.type)
                        return
                    }
                    running = true
                    notifyItemChanged(index)
                }
            }
            if (running) list?.postDelayed(this, 1000)
        }
    }

    /**
     * This init must come after the property declarations above, so rows and tick already exist
     * when setData runs; list is still null here, so no tick is posted yet.
     */
    init {
        setData(data)
    }

    fun setData(data: List<ProductData>) {
        rows.clear()
        for (group in data) {
            rows.add(group)
            // Each group's products follow it directly, and a group without productInfo adds only
            // its title row.
            rows.addAll(group.productInfo?.products ?: emptyList<Any>())
        }
        // This row has to be a String, because onBindViewHolder casts it to one for
        // onFreeCoinsClick.
        rows.add(AppActions.getActionWatchVideo())
        notifyDataSetChanged()
        startCountdown()
    }

    private fun startCountdown() {
        // Removing any pending tick first keeps repeated calls from running two countdowns at
        // once.
        list?.removeCallbacks(tick)
        if (rows.any { it is ProductData && isPromotion(it) }) list?.postDelayed(tick, 1000)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        list = recyclerView
        startCountdown()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerView.removeCallbacks(tick)
        list = null
    }

    /**
     * A group is a promotion only when its end_time is above 0, which also guarantees that
     * productInfo is non-null for secondsLeft's !!.
     */
    private fun isPromotion(group: ProductData) = (group.productInfo?.end_time ?: 0L) > 0L

    /**
     * end_time is compared in epoch seconds, so the current milliseconds are divided by 1000;
     * callers call this only after isPromotion is true.
     */
    private fun secondsLeft(group: ProductData) = group.productInfo!!.end_time - System.currentTimeMillis() / 1000

    override fun getItemCount() = rows.size

    override fun getItemViewType(position: Int) = when (rows[position]) {
        is ProductData -> GROUP
        is S2C_product_list_Data.ProductItem -> PRODUCT
        else -> FREE_COINS
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = when (viewType) {
            GROUP -> R.layout.product_item_group
            PRODUCT -> R.layout.product_item
            else -> R.layout.free_coins_item
        }
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        val row = rows[position]
        when (row) {
            is ProductData -> {
                view.findViewById<TextView>(R.id.groupTitleTv).text = groupTitle(view, row.type)
                val countdownTv = view.findViewById<TextView>(R.id.countdownTv)
                countdownTv.visibility = if (isPromotion(row)) View.VISIBLE else View.GONE
                if (isPromotion(row)) {
                    // A negative remainder shows as zero; for example, 3725 seconds left prints
                    // 01:02:05 (3725/3600=1, 62%60=2, 3725%60=5).
                    val left = Math.max(0L, secondsLeft(row))
                    countdownTv.text = String.format(Locale.US, "%02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60)
                }
            }
            is S2C_product_list_Data.ProductItem -> {
                val amountTv = view.findViewById<TextView>(R.id.amountTv)
                amountTv.text = "+" + row.amount
                amountTv.setCompoundDrawablesWithIntrinsicBounds(typeIcon(), 0, 0, 0)
                val priceTv = view.findViewById<TextView>(R.id.priceTv)
                // Coin prices show the truncated whole number with a coin icon, and other prices
                // show dollars with two decimals (a null price shows $0.00).
                if (row.pay_type == "coins") {
                    priceTv.text = "" + row.price?.toInt()
                    priceTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_coins_color, 0, 0, 0)
                } else {
                    priceTv.text = String.format(Locale.US, "$%.2f", row.price ?: 0f)
                    priceTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
                val discount = row.discount ?: 0f
                val discountTv = view.findViewById<TextView>(R.id.discountTv)
                discountTv.visibility = if (discount > 0f) View.VISIBLE else View.GONE
                // A fraction such as 0.25 reads -25%; the text is set even while the view is
                // hidden.
                discountTv.text = "-" + Math.round(discount * 100) + "%"
                view.findViewById<View>(R.id.hotTv).visibility = if (row.is_hot) View.VISIBLE else View.GONE
                view.setOnClickListener { listener.onProductItemClick(row) }
            }
            else -> {
                view.findViewById<TextView>(R.id.titleTv).setText(R.string.watch_video)
                view.findViewById<TextView>(R.id.creditTv).text =
                    "+" + (AccountManager.getCoinRewardConfig()?.reward_video?.credit ?: 0)
                view.setOnClickListener { listener.onFreeCoinsClick(row as String) }
            }
        }
    }

    /**
     * The adapter's own type, not the row's, picks the amount icon, and a type that matches none
     * of the three gets the coins icon.
     */
    private fun typeIcon() = when (type) {
        ProductTypes.getFollowersType() -> R.drawable.ic_followers_white
        ProductTypes.getLikesType() -> R.drawable.ic_likes_white
        ProductTypes.getViewsType() -> R.drawable.ic_views_white
        else -> R.drawable.ic_coins_white
    }

    /**
     * Known group keys map to localized titles, an unknown key is shown as it is, and null shows
     * nothing.
     */
    private fun groupTitle(view: View, group: String?): String = when (group) {
        "limit" -> view.context.getString(R.string.product_group_limit)
        "more" -> view.context.getString(R.string.product_group_more)
        "by_coins" -> view.context.getString(R.string.product_group_by_coins)
        "buy_coins" -> view.context.getString(R.string.product_group_buy_coins)
        else -> group ?: ""
    }

    companion object {
        private const val GROUP = 0
        private const val PRODUCT = 1
        private const val FREE_COINS = 2
    }
}
