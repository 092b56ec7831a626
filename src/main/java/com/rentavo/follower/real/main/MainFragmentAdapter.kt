package com.rentavo.follower.real.main

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.view.ViewGroup
import com.rentavo.follower.real.main.base.MainBaseFragment
import com.rentavo.follower.real.main.coins.CoinsFragment
import com.rentavo.follower.real.main.earncoins.ClickFragment
import com.rentavo.follower.real.main.followers.FollowersFragment
import com.rentavo.follower.real.main.likes.LikesFragment

/** MainHomeActivity's pages in tab order: followers, likes, earn coins, store. */
class MainFragmentAdapter(private val titles: List<String>, fm: FragmentManager) : FragmentPagerAdapter(fm) {

    private var current: Any? = null

    override fun getItem(position: Int): Fragment = when (position) {
        0 -> FollowersFragment()
        1 -> LikesFragment()
        2 -> ClickFragment()
        else -> CoinsFragment()
    }

    override fun getCount() = titles.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        current = obj
        super.setPrimaryItem(container, position, obj)
    }

    /** The shown page when it has the account header (followers, likes), else null. */
    fun getCurrentFragment(): MainBaseFragment? = current as? MainBaseFragment
}
