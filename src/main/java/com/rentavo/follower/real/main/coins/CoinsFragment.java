/*
 * Hosts three child pages (coin products, VIP, free coins) under a TabLayout and shows one at a
 * time by hiding the others in the child fragment manager. curSelectProductFragmentPos indexes
 * both the tabs and the pages. Tab taps, CoinsSelectEvent posts received between onStart and
 * onStop, and fragmentSelect all act on the page at that position. Server product-list replies and
 * the visibility hint go only to that page, and the reply and fragmentSelect only when the page is
 * a ProductsPurchaseFragment.
 */
package com.rentavo.follower.real.main.coins;

import android.annotation.SuppressLint;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import app.common.LayoutUtils;

import ca.CoinsSelectEvent;

import app.utils.Logger;

import com.rentavo.follower.real.R;
import com.rentavo.follower.real.main.base.MainSuperFragment;
import com.rentavo.follower.real.main.base.ProductsPurchaseFragment;

import app.rewards.model.S2C_product_list;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购买金币界面
 */
public final class CoinsFragment extends MainSuperFragment {
    /**
     * Same id-to-view cache as the base fragment, emptied in onDestroyView.
     */
    private HashMap<Integer, View> viewCache;
    private final String TAG = "CoinsFragment";
    private List<TabLayout.Tab> tabList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Starts at 0, so the first tab and page are selected until a tab is picked. It survives view
     * recreation.
     */
    private int curSelectProductFragmentPos;                //当前选中的商品页面
    /**
     * Passed down to the current page whenever it is selected or refreshed.
     */
    private boolean fragmentUserVisibleHint;

    public final String getTAG() {
        return TAG;
    }

    @Override
    public int getLayoutId() {
        return R.layout.coins_fragment;
    }

    public final Fragment getCurVisibleFragment() {
        // Returns null while the position is past the page list, for example before initView has
        // filled it.
        return curSelectProductFragmentPos < fragmentList.size()
                ? fragmentList.get(curSelectProductFragmentPos)
                : null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        fragmentUserVisibleHint = isVisibleToUser;
    }

    @SuppressLint("CommitTransaction")
    @Override
    public void initView() {
        // A recreated view gets new tabs, but its pages are still added in the child fragment
        // manager: they are made and added only the first time, and the shown one stays selected.
        boolean pagesAdded = !fragmentList.isEmpty();
        FragmentTransaction fragmentTransaction = pagesAdded ? null : getChildFragmentManager().beginTransaction();
        tabList.clear();
        // Tab order must match page order (0 coins, 1 VIP, 2 free coins), because selectCoins
        // selects by indices 2 and 0.
        tabList.add(((TabLayout) findCachedView(R.id.tabLayout)).newTab().setText(getString(R.string.coins)));
        if (!pagesAdded) fragmentList.add(new CoinsProductsFragment());

        tabList.add(((TabLayout) findCachedView(R.id.tabLayout)).newTab().setText(R.string.vip));
        if (!pagesAdded) fragmentList.add(new VipFragment());

        tabList.add(((TabLayout) findCachedView(R.id.tabLayout)).newTab().setText(getString(R.string.free_coins)));
        if (!pagesAdded) fragmentList.add(new FreeCoinsFragment());

        if (tabList.size() > 1) {
            // Only the tab whose index equals curSelectProductFragmentPos is added as selected, so
            // a recreated view reselects the last chosen tab.
            for (TabLayout.Tab tabItem : tabList) {
                ((TabLayout) findCachedView(R.id.tabLayout)).addTab(tabItem, tabList.indexOf(tabItem) == curSelectProductFragmentPos);
            }
            ((TabLayout) findCachedView(R.id.tabLayout)).setVisibility(View.VISIBLE);
            LayoutUtils.setTabIndicatorMargins(getContext(), (TabLayout) findCachedView(R.id.tabLayout), 20, 20);
        }

        // Every page is added hidden, and the commit below then shows page 0.
        for (Fragment fragment : fragmentList) {
            if (fragmentTransaction != null) {
                fragmentTransaction.add(R.id.coins_fragment, fragment)
                        .hide(fragment);
            }
        }

        if (fragmentTransaction != null) {
            fragmentTransaction.show(fragmentList.get(0))
                    .commit();
        }

        ((TabLayout) findCachedView(R.id.tabLayout)).addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // The listener is added after the tabs, so their initial selection does not trigger
            // it. The position is stored before showSelectedProductFragment so
            // getCurVisibleFragment returns the new page.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                curSelectProductFragmentPos = tab.getPosition();
                Logger.INSTANCE.log(TAG, "当前选中：" + curSelectProductFragmentPos);
                showSelectedProductFragment(curSelectProductFragmentPos);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so selectCoins gets events between onStart and onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. Selecting a tab fires onTabSelected, which shows its page, and
     * types other than free coins or coins are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void selectCoins(CoinsSelectEvent select) {
        String type = select.getType();
        if (Intrinsics.areEqual(type, CoinsSelectEvent.Companion.getFreeCoinsType())) {
            TabLayout.Tab tab = ((TabLayout) findCachedView(R.id.tabLayout)).getTabAt(2);
            if (tab != null)
                tab.select();
        } else if (Intrinsics.areEqual(type, CoinsSelectEvent.Companion.getCoinsType())) {
            TabLayout.Tab tab = ((TabLayout) findCachedView(R.id.tabLayout)).getTabAt(0);
            if (tab != null)   //选中第一个tab
                tab.select();
        }
    }

    private void showSelectedProductFragment(int position) {
        // Positions past the page list are ignored.
        if (position < fragmentList.size()) {
            FragmentTransaction transaction = getChildFragmentManager()
                    .beginTransaction();
            // One transaction shows the chosen page and hides every other one.
            for (int i = 0, size = fragmentList.size(); i < size; i++) {
                if (i == position) {
                    transaction.show(fragmentList.get(position));
                } else {
                    transaction.hide(fragmentList.get(i));
                }
            }
            transaction.commit();

            // notify the new fragment to refresh its data
            Fragment currentFragment = getCurVisibleFragment();
            // The page gets the current visibility before fragmentSelect, since its request and
            // reply handling depend on that flag.
            if (currentFragment != null && currentFragment instanceof ProductsPurchaseFragment) {
                ((ProductsPurchaseFragment) currentFragment).setUserVisibleHint(fragmentUserVisibleHint);
                ((ProductsPurchaseFragment) currentFragment).fragmentSelect();
            }
        }
    }

    @Override
    public void on_S2C_product_list(S2C_product_list msg) {
        super.on_S2C_product_list(msg);
        // 服务器返回产品列表信息
        if (fragmentUserVisibleHint) {
            Fragment currentFragment = getCurVisibleFragment();
            if (currentFragment != null && currentFragment instanceof ProductsPurchaseFragment) {
                ((ProductsPurchaseFragment) currentFragment).on_S2C_product_list(msg);
            }
        }
    }

    @Override
    public void fragmentSelect() {
        // Any page gets the visibility hint, but only a ProductsPurchaseFragment is told to
        // request data.
        super.fragmentSelect();
        Fragment currentFragment = getCurVisibleFragment();
        if (currentFragment != null) {
            currentFragment.setUserVisibleHint(fragmentUserVisibleHint);
        }
        if (currentFragment != null && currentFragment instanceof ProductsPurchaseFragment) {
            ((ProductsPurchaseFragment) currentFragment).fragmentSelect();
        }
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed layout, so the cache is cleared.
        clearViewCache();
    }
}
