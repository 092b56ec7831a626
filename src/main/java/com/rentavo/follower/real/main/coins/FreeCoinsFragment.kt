/*
 * Shows a fixed list of four free-coin offers: lucky spin, watch video, invite friends and rate
 * us. The companion's view type numbers tie the parts together: FreeCoinsAdapter maps each
 * position to one of them, FreeCoinsHolder styles its row by that number and hands it back on
 * click, and the lambda built in initView turns the number into an action. Credit texts are read
 * from AccountManager's coin reward config at bind time, and onResume rebinds every row so the
 * rows pick up later config.
 */
package com.rentavo.follower.real.main.coins

import android.content.Intent
import android.support.v7.widget.CardView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import account.AccountManager
import com.rentavo.follower.real.AppActions
import com.rentavo.follower.real.LuckySpinActivity
import com.rentavo.follower.real.MainActivity
import com.rentavo.follower.real.R
import com.rentavo.follower.real.base.BaseFragment

class FreeCoinsFragment : BaseFragment() {
    companion object {
        /**
         * Each offer has its own number, and the adapter reports it as the view type, so
         * RecyclerView only rebinds a holder with the same offer it was created for.
         */
        private  val VIEW_TYPE_LUCKY_SPIN_FREE = 0
        private  var VIEW_TYPE_WATCH_VIDEO = 1
        private  var VIEW_TYPE_INVITE_FRIENDS = 2
        private  var VIEW_TYPE_RATE_US = 3
        fun getViewTypeLuckySpinFree(): Int {
            return VIEW_TYPE_LUCKY_SPIN_FREE
        }
        fun getViewTypeWatchVideo(): Int {
            return VIEW_TYPE_WATCH_VIDEO
        }


        fun getViewTypeInviteFriends(): Int {
            return VIEW_TYPE_INVITE_FRIENDS
        }


        fun getViewTypeRateUs(): Int {
            return VIEW_TYPE_RATE_US
        }


    }
    private var isUserVisible: Boolean = false
    private var adapter: FreeCoinsAdapter? = null
    override fun getLayoutId(): Int {
        return R.layout.free_coins_fragment
    }

    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        // The adapter lives in a fragment field, which outlasts the view, so it is built once and
        // reattached to each new RecyclerView instead of being replaced.
        if (adapter == null)
            adapter = FreeCoinsAdapter {
                // Lucky spin is the only offer handled here, and it starts LuckySpinActivity with
                // the free spin value. The other three pass their AppActions value to
                // MainActivity, and nothing happens when the host is not MainActivity.
                if (it == getViewTypeLuckySpinFree()) {
                    val intent = Intent(context, LuckySpinActivity::class.java)
                    intent.putExtra(
                        LuckySpinActivity.spinTypes.getSPIN_TYPE(),
                        LuckySpinActivity.spinTypes.getSPIN_TYPE_FREE()
                    )
                    startActivity(intent)
                } else if (it == getViewTypeWatchVideo()) {
                    (context as? MainActivity)?.freeCoinsClick(AppActions.Companion.getActionWatchVideo())
                } else if (it == getViewTypeInviteFriends()) {
                    (context as? MainActivity)?.freeCoinsClick(AppActions.Companion.getActionInviteFriends())
                } else if (it == getViewTypeRateUs()) {
                    (context as? MainActivity)?.freeCoinsClick(AppActions.Companion.getActionRateUs())
                }
            }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isUserVisible = isVisibleToUser
    }

    override fun onResume() {
        super.onResume()
        // Rebinding all rows rereads the reward config, so credits that changed while the fragment
        // was paused appear when the user returns.
        adapter?.notifyDataSetChanged()

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class FreeCoinsAdapter(val itemClick: (itemViewType: Int) -> Unit) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.free_coins_item, parent, false)
            return FreeCoinsHolder(view,itemClick)
        }

        /**
         * The holder parameter is nullable and checked with is, so a null holder or any other
         * holder type is skipped.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
            if (holder is FreeCoinsHolder) {
                holder.bind(getItemViewType(position))
            }
        }

        override fun getItemCount(): Int {
            // Fixed at four, one row per offer; getItemViewType relies on this count.
            return 4
        }

        override fun getItemViewType(position: Int): Int {
            // Position equals view type here; for example, position 2 gives invite friends. The
            // else branch cannot be reached while getItemCount returns 4.
            return when (position) {
                0 -> getViewTypeLuckySpinFree()
                1 -> getViewTypeWatchVideo()
                2 -> getViewTypeInviteFriends()
                3 -> getViewTypeRateUs()
                else -> getViewTypeRateUs()
            }
        }

        class FreeCoinsHolder(itemView: View,val itemClick: (viewType: Int) -> Unit) :
            RecyclerView.ViewHolder(itemView) {
            fun bind(viewType: Int) {
                if (viewType == getViewTypeLuckySpinFree()) {
                    itemView.findViewById<CardView>(R.id.cardView).setBackgroundResource(R.color.product_bg_color_1)
                    itemView.findViewById<TextView>(R.id.titleTv).text =
                        itemView.context.getString(R.string.free_lucky_spin)
                    // The lucky spin credit is fixed text, not read from the config.
                    itemView.findViewById<TextView>(R.id.creditTv).text = "Max + 5000"
                } else if (viewType == getViewTypeWatchVideo()) {
                    itemView.findViewById<CardView>(R.id.cardView).setBackgroundResource(R.color.product_bg_color_2)
                    itemView.findViewById<TextView>(R.id.titleTv).text =
                        itemView.context.getString(R.string.watch_video)
                    // Concatenation with an empty string turns a missing config or reward_video
                    // into the text null.
                    itemView.findViewById<TextView>(R.id.creditTv).text =
                        "" + AccountManager.getCoinRewardConfig()?.reward_video?.credit
                } else if (viewType == getViewTypeInviteFriends()) {
                    itemView.findViewById<CardView>(R.id.cardView).setBackgroundResource(R.color.product_bg_color_3)
                    itemView.findViewById<TextView>(R.id.titleTv).text =
                        itemView.context.getString(R.string.invite_friends)
                    // Shows "null" until the config with a share task has arrived.
                    itemView.findViewById<TextView>(R.id.creditTv).text =
                        "" + AccountManager.getCoinRewardConfig()?.share_tasks?.firstOrNull()?.credit
                } else if (viewType == getViewTypeRateUs()) {
                    itemView.findViewById<CardView>(R.id.cardView).setBackgroundResource(R.color.product_bg_color_4)
                    itemView.findViewById<TextView>(R.id.titleTv).text =
                        itemView.context.getString(R.string.rate_us_five_stars)
                    // Hiding the credit view needs no reset in the other branches, since holders
                    // are not shared between view types.
                    itemView.findViewById<TextView>(R.id.creditTv).visibility = View.GONE
                }

                // A new listener replaces the old one on each bind and carries the view type the
                // row was last bound with.
                itemView.setOnClickListener {
                    itemClick(viewType)
                }

            }
        }
    }

}
