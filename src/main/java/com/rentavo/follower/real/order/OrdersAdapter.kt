/*
 * Binds orders to rows showing type and amount, time, a coin or dollar price, and a colored
 * status. setData copies the list, redraws, and shows the optional empty view when there are no
 * orders. recycle clears the click callback and the empty view, after which taps do nothing.
 */
package com.rentavo.follower.real.order

import android.annotation.SuppressLint
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.rewards.model.S2C_info_Data
import com.rentavo.follower.real.AppActions
import com.rentavo.follower.real.R
import java.text.SimpleDateFormat
import java.util.Date

/** The order rows (type and amount, time, price, status); a tap hands the order to [onClick]. */
class OrdersAdapter(private var orders: List<S2C_info_Data.Order>,
                    private var onClick: ((S2C_info_Data.Order) -> Unit)?) : RecyclerView.Adapter<OrdersAdapter.Holder>() {
    /**
     * Formats with the device's default locale and time zone, and is used only from
     * onBindViewHolder.
     */
    @SuppressLint("SimpleDateFormat")
    private val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm")
    private var emptyView: LinearLayout? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    /** Shown while the list holds no orders. */
    fun setEmptyView(view: LinearLayout?) {
        emptyView = view
    }

    fun setData(list: List<S2C_info_Data.Order>) {
        // The copy keeps later changes to the caller's list from reaching the adapter.
        orders = ArrayList(list)
        // The empty view is updated only here, so a view set after the last setData keeps its own
        // visibility until the next call.
        emptyView?.visibility = if (orders.isEmpty()) View.VISIBLE else View.GONE
        notifyDataSetChanged()
    }

    /**
     * Drops the references to the callback and the view; the row listeners check onClick at tap
     * time, so they turn into no-ops.
     */
    fun recycle() {
        onClick = null
        emptyView = null
    }

    override fun getItemCount() = orders.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_order, parent, false))

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val order = orders[position]
        val view = holder.itemView
        val context = view.context
        // For example, amount 100 and type "followers" give "+100 Followers"; a null type leaves
        // "+100 ".
        view.findViewById<TextView>(R.id.amountTv).text =
                "+${order.amount} ${order.type.orEmpty().replaceFirstChar { it.uppercase() }}"
        // order.time is in epoch seconds; the 1000L factor makes the product a Long in
        // milliseconds for Date.
        view.findViewById<TextView>(R.id.timeTv).text = sdf.format(Date(1000L * order.time))
        val price = view.findViewById<TextView>(R.id.priceTv)
        // Coin prices show the whole-number part with a coin icon at the end, and other prices
        // show "$" followed by the unformatted price, with "$0" for null.
        if (order.pay_type == "coins") {
            price.text = "${order.price?.toInt() ?: 0}"
            price.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_coins_color), null)
        } else {
            price.text = "$${order.price ?: 0}"
            price.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
        // Only the success status counts as done; any other value, null included, shows as
        // processing.
        val done = order.status == AppActions.getSuccessStatus()
        val status = view.findViewById<TextView>(R.id.statusTv)
        status.setText(if (done) R.string.successful else R.string.processing)
        status.setTextColor(ContextCompat.getColor(context, if (done) R.color.order_success_color else R.color.order_processing_color))
        view.setOnClickListener { onClick?.invoke(order) }
    }
}
