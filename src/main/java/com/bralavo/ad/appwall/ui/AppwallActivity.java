/*
 * Builds the app wall screen from the launching Intent's placement id and optional AppwallConfig.
 * A ViewPager holds three tab fragments, and each is given the placement, its category index and
 * the config; a TabPageIndicator is bound to the pager. The layout, view ids and tab titles are
 * looked up by name through NetworkUtil.getResourceId. Whichever fragment was last passed to
 * setCurrentFragment is reset in onResume, after the user returns from an ad click.
 */
package com.bralavo.ad.appwall.ui;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.bralavo.ad.appwall.ui.view.indicater.TabPageIndicator;

import util.NetworkUtil;

/** The app wall: tabs all / apps / games, each an AppwallTabFragment of the placement. */
public class AppwallActivity extends FragmentActivity {
    public static final String EXTRA_PLACEMENT_ID = "placement_id";
    public static final String EXTRA_CONFIG = "appwall_config";
    private static final String[] TABS = {"bralavo_appwall_tab_all", "bralavo_appwall_tab_app", "bralavo_appwall_tab_game"};
    /** The first impression of a wall is sent once per process. */
    public static boolean adShowTracked;
    private AppwallTabFragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(NetworkUtil.getResourceId(this, "bralavo_appwall", "layout"));
        // Either extra may be missing; a null placement id or config is passed to each fragment
        // unchanged.
        final String placementId = getIntent().getStringExtra(EXTRA_PLACEMENT_ID);
        final Parcelable config = getIntent().getParcelableExtra(EXTRA_CONFIG);
        ViewPager pager = (ViewPager) findViewById(NetworkUtil.getResourceId(this, "bralavo_appwall_pager", "id"));
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                AppwallTabFragment fragment = new AppwallTabFragment();
                Bundle args = new Bundle();
                args.putString("placement_id", placementId);
                // The category is the tab's position: 0 is all, 1 is apps and 2 is games, in the
                // same order as TABS.
                args.putInt("category", position);
                args.putParcelable("appwall_config", config);
                fragment.setArguments(args);
                fragment.setActivity(AppwallActivity.this);
                return fragment;
            }

            @Override
            public int getCount() {
                // The tab count comes from TABS, so adding a tab means adding its string resource
                // name there.
                return TABS.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(NetworkUtil.getResourceId(AppwallActivity.this, TABS[position], "string"));
            }
        });
        TabPageIndicator indicator = (TabPageIndicator) findViewById(NetworkUtil.getResourceId(this, "bralavo_appwall_indicator", "id"));
        indicator.setViewPager(pager);
    }

    public void setCurrentFragment(AppwallTabFragment fragment) {
        currentFragment = fragment;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is null until a fragment has been set, so a resume before that does nothing.
        if (currentFragment != null) {
            currentFragment.resetAfterAdClick();
        }
    }
}
