/*
 * Hosts FreeCoinsFragment inside this section's click_fragment container.
 */
package com.rentavo.follower.real.main.earncoins

import com.rentavo.follower.real.R
import com.rentavo.follower.real.main.base.MainSuperFragment
import com.rentavo.follower.real.main.coins.FreeCoinsFragment

/** The home's earn-coins section: the free-coins list (FreeCoinsFragment). */
class ClickFragment : MainSuperFragment() {
    override fun getLayoutId() = R.layout.click_fragment

    override fun initView() {
        // After recreation the child manager has already restored the fragment, so it is added
        // only when the container holds none.
        if (childFragmentManager.findFragmentById(R.id.click_fragment) == null) {
            childFragmentManager.beginTransaction().add(R.id.click_fragment, FreeCoinsFragment()).commit()
        }
    }
}
