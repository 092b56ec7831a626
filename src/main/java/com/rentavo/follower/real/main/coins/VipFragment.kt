/*
 * Shows the VIP tab's layout and opens VipActivity when its open button is tapped.
 */
package com.rentavo.follower.real.main.coins

import android.content.Intent
import android.view.View
import com.rentavo.follower.real.R
import com.rentavo.follower.real.base.BaseFragment

/** The store's VIP tab: opens the VIP subscriptions (VipActivity). */
class VipFragment : BaseFragment() {
    override fun getLayoutId() = R.layout.vip_fragment

    override fun initView() {
        requireView().findViewById<View>(R.id.openVipTv).setOnClickListener {
            startActivity(Intent(context, VipActivity::class.java))
        }
    }
}
