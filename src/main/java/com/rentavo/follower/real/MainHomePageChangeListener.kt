package com.rentavo.follower.real

import android.support.v4.view.ViewPager

/** MainHomeActivity's pager listener; the pages learn they are shown through setUserVisibleHint. */
class MainHomePageChangeListener : ViewPager.SimpleOnPageChangeListener()
