/*
 * Drives the account search screen against a local Instagram server and checks the account list
 * kept in CashData. Before each test the server's URL becomes both InsNet base URLs and
 * AccountManager is logged in with uid "u1". After each test an empty login record replaces that
 * login and the server stops. The first test searches, taps a result, empties the in-memory list
 * and reloads it from the application, so the tapped account must come back from storage. The last
 * test checks that refreshing an account puts the given object itself into the list.
 */
package com.rentavo.follower.real;

import static com.rentavo.follower.real.TestScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

import account.AccountInfo;
import account.AccountManager;
import app.rewards.model.S2C_reg_login_Data;
import model.SearchUserInfo;
import network.InsNet;
import stubs.instagram.InstagramServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    private final InstagramServer instagram = new InstagramServer();

    @Before
    public void setUp() throws Exception {
        String url = instagram.start(0);
        // The same URL serves both base URLs, so every Instagram request the screen makes reaches
        // this one server.
        InsNet.insBaseUrl = url;
        InsNet.tofoBaseUrl = url;
        S2C_reg_login_Data login = new S2C_reg_login_Data();
        login.setUid("u1");
        // The search screen runs as a logged-in user with uid "u1".
        AccountManager.INSTANCE.onLogin(login);
    }

    @After
    public void tearDown() throws Exception {
        // AccountManager is process-wide, so an empty login record keeps "u1" from leaking into
        // other test classes.
        AccountManager.INSTANCE.onLogin(new S2C_reg_login_Data());
        instagram.stop();
    }

    @Test
    public void searchListsUsersAndATapAddsTheAccountForGood() {
        SearchInsActivity activity = search("sunny");
        RecyclerView list = activity.findViewById(R.id.searchResultRv);
        // The server has two matches for "sunny". waitFor drives the main looper until both rows
        // are bound, or fails after 10 s.
        waitFor(() -> list.getChildCount() == 2);
        assertTrue(TestScreens.visibleTexts(activity).contains("Sunny's Kitchen"));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.emptyView).getVisibility());

        // Tapping the first row selects that account, opens MainActivity and finishes the search
        // screen, as the next three asserts check.
        list.getChildAt(0).performClick();
        assertEquals("sunny_travels", CashData.getCurSelectUserInfo().getUsername());
        assertEquals("com.rentavo.follower.real.MainActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // a restart: the list comes back from the preferences
        CashData.Companion.setMyUsers(new ArrayList<AccountInfo>());
        // After the list is emptied, loadUsers has to rebuild it from the application. Size 1, pk
        // "1001" and 1520 followers show that the tapped account was saved with its profile
        // counts.
        CashData.loadUsers(activity.getApplication());
        assertEquals(1, CashData.getMyUsers().size());
        assertEquals("1001", CashData.getCurSelectUserInfo().getPk());
        assertEquals(Long.valueOf(1520), CashData.getMyUsers().get(0).getFollower_count());
    }

    @Test
    public void noMatchShowsTheEmptyView() {
        SearchInsActivity activity = search("nobody_here");
        TextView title = activity.findViewById(R.id.emptyTitleTv);
        // The title changes to nothing_search only once the search has returned no users, so
        // waiting on it also waits for the request.
        waitFor(() -> title.getText().toString().equals(activity.getString(R.string.nothing_search)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyView).getVisibility());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.searchResultRv)).getChildCount());
    }

    @Test
    public void refreshingTheFirstAccountReplacesItInTheList() {
        CashData.addUser(user("1"), true);
        CashData.addUser(user("2"), true);
        AccountInfo fresh = new AccountInfo();
        fresh.setPk("1");
        fresh.setFollower_count(99L);
        // The refresh has pk "1", which matches the first entry. assertSame requires index 0 to
        // hold this exact object afterwards.
        CashData.refreshCurUser(fresh);
        assertSame(fresh, CashData.getMyUsers().get(0));
    }

    /**
     * Builds a minimal search result: pk "1" gives username "user1".
     */
    private static SearchUserInfo user(String pk) {
        SearchUserInfo user = new SearchUserInfo();
        user.setPk(pk);
        user.setUsername("user" + pk);
        return user;
    }

    /**
     * Opens SearchInsActivity as if started from the launcher and types the query. Nothing is
     * awaited here, so callers wait for the results themselves.
     */
    private static SearchInsActivity search(String text) {
        Intent intent = new Intent().putExtra(SearchInsActivity.PRAM_START_FROM, SearchInsActivity.PRAM_START_FROM_LAUNCH);
        SearchInsActivity activity = Robolectric.buildActivity(SearchInsActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.searchEditTxt)).setText(text);
        return activity;
    }

}
