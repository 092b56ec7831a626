/*
 * Shows a single row for the currently selected account: its username, its formatted follower
 * count with a localized label, and its avatar loaded through Glide.
 */
package com.rentavo.follower.real.main.mframe

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.utils.NumberFormatter
import com.bumptech.glide.Glide
import com.rentavo.follower.real.CashData
import com.rentavo.follower.real.R

/** FFollowersFragment's list: row 0, the current account (avatar, name, followers). */
class FFollowersFragmentAdapter(private val fragment: FFollowersFragment) :
    RecyclerView.Adapter<FFollowersFragmentAdapter.Holder>() {

    /**
     * Always one row, whether or not an account is selected.
     */
    override fun getItemCount() = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.search_item_user, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The account is read fresh on each bind, so notifying the adapter redraws the row with
        // the current selection; a null account leaves both texts empty.
        val account = CashData.getCurSelectUserInfo()
        holder.itemView.findViewById<TextView>(R.id.userName).text = account?.username ?: ""
        holder.itemView.findViewById<TextView>(R.id.fullName).text =
            account?.follower_count?.let { NumberFormatter.format(it) + " " + fragment.getString(R.string.followers) } ?: ""
        // Glide.with(fragment) ties the load to the fragment's lifecycle; the placeholder shows
        // until the avatar arrives.
        Glide.with(fragment).load(account?.profile_pic_url).placeholder(R.drawable.ic_avatar_place)
            .into(holder.itemView.findViewById<ImageView>(R.id.iconIv))
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)
}
