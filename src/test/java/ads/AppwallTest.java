/*
 * Exercises the app wall screen against the local ad server: paging its campaign list on scroll
 * until the server runs dry, making a tab's view again after the pager drops it, binding recycled
 * rows to new campaigns, and keeping the selected tab visible in right-to-left layout. Rows are
 * counted through the list's wrapped adapter, and reaching the bottom is simulated by showing the
 * footer and calling the list's bottom listener directly. Every step waits through waitUntil on
 * the main looper, and a short real sleep before the final counts gives any unwanted extra request
 * or row time to appear.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.bralavo.ad.appwall.ui.AppwallActivity;
import com.bralavo.ad.appwall.ui.AppwallTabFragment;
import com.bralavo.ad.appwall.ui.view.AppItemView;
import com.bralavo.ad.appwall.ui.view.BannerItemView;
import com.bralavo.ad.appwall.ui.view.BottomRefreshListView;
import com.bralavo.ad.appwall.ui.view.indicater.TabPageIndicator;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rentavo.follower.real.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Locale;

import entity.Campaign;
import image.ImageCallback;
import image.ImageLoader;

public class AppwallTest extends AdTestBase {
    @Test
    public void listsCampaignsAndPagesOnScroll() throws Exception {
        // adShowTracked is static and outlives a test, so it is cleared before the screen starts.
        AppwallActivity.adShowTracked = false;
        Intent intent = new Intent(app, AppwallActivity.class).putExtra(AppwallActivity.EXTRA_PLACEMENT_ID, "wall_1");
        AppwallActivity activity = Robolectric.buildActivity(AppwallActivity.class, intent).setup().get();
        Fragment first = activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(first instanceof AppwallTabFragment);
        final BottomRefreshListView list = first.getView().findViewById(R.id.bralavo_appwall_brListView);
        // A page of 10 campaigns, shown with two title rows.
        waitUntil(() -> rows(list) == 12);
        // The wall's first campaign, 201, must get its impression tracked once the page shows.
        waitUntil(() -> server.tracked.contains("/track/impression?c=201"));

        scrollToBottom(list);
        // The second page adds two rows, taking the count from 12 to 14.
        waitUntil(() -> rows(list) == 14);
        // The second request, made by the scroll, must carry id 210 in removeads, so ids already
        // listed are sent for exclusion.
        assertTrue(server.adRequests.get(1).get("removeads").contains("\"210\""));

        // The server has no more: the footer hides and paging stops.
        scrollToBottom(list);
        // The third request gets nothing back, which must both hide the footer and end paging.
        waitUntil(() -> server.adRequests.size() == 3 && list.getBottomView().getVisibility() == View.GONE);
        // A further bottom scroll must neither request nor add rows; the 300 ms sleep lets a stray
        // request reach the server before the counts are checked.
        scrollToBottom(list);
        Thread.sleep(300);
        assertEquals(3, server.adRequests.size());
        assertEquals(14, rows(list));
    }

    @Test
    public void aTabViewMadeAgainListsItsCampaignsOnce() throws Exception {
        Intent intent = new Intent(app, AppwallActivity.class).putExtra(AppwallActivity.EXTRA_PLACEMENT_ID, "wall_1");
        AppwallActivity activity = Robolectric.buildActivity(AppwallActivity.class, intent).setup().get();
        Fragment first = activity.getSupportFragmentManager().getFragments().get(0);
        waitUntil(() -> rows(first.getView().findViewById(R.id.bralavo_appwall_brListView)) == 12);

        // Paging to the third tab drops the first tab's view; paging back makes it again.
        ViewPager pager = activity.findViewById(R.id.bralavo_appwall_pager);
        // Not smooth-scrolled, so idling the looper is enough to settle the pager and drop the
        // first tab's view.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(first.getView());
        pager.setCurrentItem(0, false);
        // The same fragment now has a new view; its list must fill to 12 rows once, not append the
        // page a second time.
        final BottomRefreshListView list = first.getView().findViewById(R.id.bralavo_appwall_brListView);
        waitUntil(() -> rows(list) == 12);
        // Sleeping and then idling lets any late duplicate load land before the count is checked.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, rows(list));
    }

    @Test
    public void aRowBoundAgainShowsAndOpensItsNewCampaign() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // a has a wide 600x314 banner, b a square 600x600 one, and c no image size at all.
        Campaign a = campaign("201", "img/image_201.png?s=600x314", "600x314");
        Campaign b = campaign("202", "none/image_202.png", "600x600");
        Campaign c = campaign("203", "img/image_203.png?s=600x314", null);

        // An app row recycled and bound again opens the campaign it shows.
        AppItemView item = new AppItemView(activity);
        item.bind(a, "wall_1", null, null, 0, 0);
        // Recycling and binding again mirrors a list reusing the row for another campaign.
        item.recycle();
        item.bind(b, "wall_1", null, null, 1, 0);
        item.performClick();
        // The click must open b's store page, so the listener follows the latest bind.
        assertEquals("market://details?id=com.bralavo.demo.202", shadowOf(app).getNextStartedActivity().getDataString());

        // a's banner is at hand, so its answer is due when the row already shows b.
        final boolean[] cached = new boolean[1];
        // Loading a's image first puts it in the loader's cache, so binding a can answer from it
        // while the row is already bound to b.
        ImageLoader.getInstance(app).load(a.getImageUrl(), new ImageCallback() {
            public void onLoaded(Bitmap bitmap, String url) { cached[0] = true; }
            public void onFailed(String url, String message) { }
        });
        waitUntil(() -> cached[0]);
        BannerItemView banner = new BannerItemView(activity);
        ImageView image = banner.findViewById(R.id.bralavo_appwall_ivBanner);
        banner.bind(a, "wall_1", null, null, 0, 0);
        // Binding b before the looper runs leaves a's image answer pending; it must not size the
        // view for a's 600x314.
        banner.bind(b, "wall_1", null, null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Equal width and height means b's 600x600 size won over a's.
        assertEquals(image.getLayoutParams().width, image.getLayoutParams().height);

        // A campaign without an image size still takes the row's clicks.
        banner.bind(c, "wall_1", null, null, 0, 0);
        // Clicks must be wired even when no image size was given.
        banner.performClick();
        assertEquals("market://details?id=com.bralavo.demo.203", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void rightToLeftSelectionScrollsItsTabIntoView() throws Exception {
        Locale locale = Locale.getDefault();
        // Arabic makes the default locale right-to-left, which the indicator reads; the finally
        // block restores the old locale for later tests.
        Locale.setDefault(new Locale("ar"));
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            ViewPager pager = new ViewPager(activity);
            pager.setAdapter(new PagerAdapter() {
                public int getCount() { return 6; }
                public boolean isViewFromObject(View view, Object object) { return view == object; }
                public CharSequence getPageTitle(int position) { return "Tab " + position; }
            });
            TabPageIndicator indicator = new TabPageIndicator(activity);
            indicator.setViewPager(pager);
            // A fixed 300 by 60 size lets only part of the six tabs fit.
            activity.setContentView(indicator, new ViewGroup.LayoutParams(300, 60));
            shadowOf(Looper.getMainLooper()).idle();
            // Three tabs fit; in right-to-left order page 0 is the last tab.
            indicator.setCurrentItem(0);
            // A second of looper time lets the scroll to the selected tab finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The tab strip is the indicator's first child; page 0 is its sixth child, index 5.
            View tab = ((ViewGroup) indicator.getChildAt(0)).getChildAt(5);
            // Both edges of the tab must lie inside the visible scroll window.
            assertTrue(tab.getLeft() >= indicator.getScrollX() && tab.getRight() <= indicator.getScrollX() + indicator.getWidth());
        } finally {
            Locale.setDefault(locale);
        }
    }

    /**
     * Builds a campaign from JSON as the server would send it; icon and image urls point at the
     * test server, and a null imageSize becomes a JSON null, leaving the field null.
     */
    private Campaign campaign(String id, String image, String imageSize) {
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("packageName", "com.bralavo.demo." + id);
        c.addProperty("title", "App " + id);
        c.addProperty("iconUrl", server.url() + "img/icon_" + id + ".png?s=64x64");
        c.addProperty("imageUrl", server.url() + image);
        c.addProperty("imageSize", imageSize);
        return new Gson().fromJson(c, Campaign.class);
    }

    /** What BottomRefreshListView does when a scroll reaches the last row. */
    private static void scrollToBottom(BottomRefreshListView list) {
        // The footer is made visible first because the list hides it when the server has no more,
        // which the paging test checks.
        list.getBottomView().setVisibility(View.VISIBLE);
        list.getOnScroolBottomListener().onScrollToBottom();
    }

    /**
     * Counts data rows only: header and footer views wrap the adapter, so the wrapped one is
     * counted, and a list with no adapter yet counts as zero.
     */
    private static int rows(BottomRefreshListView list) {
        ListAdapter a = list.getAdapter();
        if (a instanceof HeaderViewListAdapter) {
            a = ((HeaderViewListAdapter) a).getWrappedAdapter();
        }
        return a == null ? 0 : a.getCount();
    }
}
