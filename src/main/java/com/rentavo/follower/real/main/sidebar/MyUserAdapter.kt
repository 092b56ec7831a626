/*
 * Binds a list of accounts to rows showing the avatar (circle-cropped, cached on disk), the
 * username and a selection mark. Replacing the list through setUsers or setData redraws every row.
 * A tap passes the row's account to onPick, and the caller decides what selecting means and
 * supplies the new list.
 */
package com.rentavo.follower.real.main.sidebar

import account.AccountInfo
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.rentavo.follower.real.R
import imageloader.GlideApp

/** The drawer's list of added Instagram accounts; the selected one is marked, a tap picks one. */
class MyUserAdapter(private var users: List<AccountInfo>, private val onPick: (AccountInfo) -> Unit) :
    RecyclerView.Adapter<MyUserAdapter.Holder>() {

    /**
     * Keeps the given list itself rather than a copy, so the caller should pass a new list instead
     * of changing this one.
     */
    fun setUsers(list: List<AccountInfo>) {
        users = list
        notifyDataSetChanged()
    }

    /**
     * Another name for setUsers, with the same effect.
     */
    fun setData(list: List<AccountInfo>) = setUsers(list)

    override fun getItemCount() = users.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_my_user, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val user = users[position]
        holder.nameTv.text = user.username
        // INVISIBLE rather than GONE keeps the mark's space, so rows keep the same layout whether
        // selected or not.
        holder.selectedIv.visibility = if (user.selected) View.VISIBLE else View.INVISIBLE
        GlideApp.with(holder.iconIv).load(user.profile_pic_url).placeholder(R.drawable.ic_avatar_place)
            .diskCacheStrategy(DiskCacheStrategy.ALL).circleCrop().into(holder.iconIv)
        // The mark moves only when the caller passes a list with updated selected flags.
        holder.itemView.setOnClickListener { onPick(user) }
    }

    /**
     * Looks up the three views once per holder instead of on every bind.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val iconIv: ImageView = view.findViewById(R.id.userItemIconIv)
        val nameTv: TextView = view.findViewById(R.id.userItemNameTv)
        val selectedIv: ImageView = view.findViewById(R.id.userItemSelectedIv)
    }
}
