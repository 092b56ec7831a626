package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.bralavo.ad.appwall.ui.AppwallActivity;
import com.bralavo.ad.appwall.ui.AppwallTabFragment;
import com.bralavo.ad.appwall.ui.view.BottomRefreshListView;
import com.rentavo.follower.real.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AppwallTest extends AdTestBase {
    @Test
    public void listsCampaignsAndPagesOnScroll() throws Exception {
        AppwallActivity.adShowTracked = false;
        Intent intent = new Intent(app, AppwallActivity.class).putExtra(AppwallActivity.EXTRA_PLACEMENT_ID, "wall_1");
        AppwallActivity activity = Robolectric.buildActivity(AppwallActivity.class, intent).setup().get();
        Fragment first = activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(first instanceof AppwallTabFragment);
        final BottomRefreshListView list = first.getView().findViewById(R.id.bralavo_appwall_brListView);
        // A page of 10 campaigns, shown with two title rows.
        waitUntil(() -> rows(list) == 12);
        waitUntil(() -> server.tracked.contains("/track/impression?c=201"));

        scrollToBottom(list);
        waitUntil(() -> rows(list) == 14);
        assertTrue(server.adRequests.get(1).get("removeads").contains("\"210\""));

        // The server has no more: the footer hides and paging stops.
        scrollToBottom(list);
        waitUntil(() -> server.adRequests.size() == 3 && list.getBottomView().getVisibility() == View.GONE);
        scrollToBottom(list);
        Thread.sleep(300);
        assertEquals(3, server.adRequests.size());
        assertEquals(14, rows(list));
    }

    /** What BottomRefreshListView does when a scroll reaches the last row. */
    private static void scrollToBottom(BottomRefreshListView list) {
        list.getBottomView().setVisibility(View.VISIBLE);
        list.getOnScroolBottomListener().onScrollToBottom();
    }

    private static int rows(BottomRefreshListView list) {
        ListAdapter a = list.getAdapter();
        if (a instanceof HeaderViewListAdapter) {
            a = ((HeaderViewListAdapter) a).getWrappedAdapter();
        }
        return a == null ? 0 : a.getCount();
    }
}
