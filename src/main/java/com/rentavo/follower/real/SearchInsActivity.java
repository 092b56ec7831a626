/*
 * Shows a user search screen: typed text is sent, after a short pause, as a query to a remote
 * search endpoint, and the matching users are listed. Each edit stores the text in mSearchStr and
 * reschedules one shared SearchRunable on MyHandler; the runnable sends a message whose handler
 * calls searchInstagram. That method fetches and parses the results off the UI thread, then passes
 * them back through setUserData, which refills UserAdapter and updates the empty view. initView
 * must run first, because it assigns mMyHandler and mUserAdapter and the getters throw while
 * either is null. The start-from extra chooses the analytics event and what picking a user does.
 */
package com.rentavo.follower.real;

import app.utils.Analytics;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.rentavo.follower.real.base.BaseActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import imageloader.GlideApp;

import model.SearchData;
import model.SearchUser;
import model.SearchUserInfo;

import network.HttpManager;
import network.InsNet;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

/**
 * Screen state lives in instance fields; the static start-from keys and message code are reached
 * through Companion.
 */
public final class SearchInsActivity extends BaseActivity {

    public static final Companion Companion;
    /**
     * Message code that SearchRunable sends and MyHandler matches; a message with any other what
     * value is ignored.
     */
    private static int msgWhatSearch;
    /**
     * {@link SearchInsActivity} 活动的启动方式 (public: Kotlin callers cannot reach the Companion field)
     */
    public static String PRAM_START_FROM;
    /**
     * Only the LAUNCH and MAIN values are compared in this class; POST and VIP, like any other
     * value, log no open event and take the plain finish path when a user is tapped.
     */
    public static String PRAM_START_FROM_LAUNCH;
    public static String PRAM_START_FROM_MAIN;
    public static String PRAM_START_FROM_POST;
    public static String PRAM_START_FROM_VIP;
    /**
     * View cache keyed by view id, created on first lookup.
     */
    private HashMap _$_findViewCache;
    /**
     * Assigned in initView; getMyHandler throws if it is read before then.
     */
    private MyHandler mMyHandler;
    private UserAdapter mUserAdapter;
    private String TAG = "SearchActivity";
    /**
     * A single runnable instance, so removeCallbacks can cancel a pending search by identity
     * before a new one is posted.
     */
    private final SearchRunable mSearchRunnable = new SearchRunable();
    /**
     * Latest search text; written on the UI thread and read by the background search, which
     * compares it again on the UI thread to drop stale results.
     */
    private String mSearchStr = "";
    /**
     * HTTP client taken from HttpManager when the activity is constructed and used for every
     * search request.
     */
    private final OkHttpClient client = HttpManager.INSTANCE.getHttpClient();
    /**
     * Stays empty until initView copies the launch extra into it.
     */
    private String mStartFrom = "";

    static {
        msgWhatSearch = 1;
        PRAM_START_FROM = "PRAM_START_FROM";
        PRAM_START_FROM_LAUNCH = "PRAM_START_FROM_LAUNCH";
        PRAM_START_FROM_MAIN = "PRAM_START_FROM_MAIN";
        PRAM_START_FROM_POST = "PRAM_START_FROM_POST";
        PRAM_START_FROM_VIP = "PRAM_START_FROM_VIP";
        Companion = new Companion(null);
    }

    /**
     * The Companion getters read the static fields through these accessors.
     */
    public static final int access$getMSG_WHAT_SEARCH$cp() {
        return msgWhatSearch;
    }

    public static final String access$getPRAM_START_FROM$cp() {
        return PRAM_START_FROM;
    }

    public static final String access$getPRAM_START_FROM_LAUNCH$cp() {
        return PRAM_START_FROM_LAUNCH;
    }

    public static final String access$getPRAM_START_FROM_MAIN$cp() {
        return PRAM_START_FROM_MAIN;
    }

    public static final String access$getPRAM_START_FROM_POST$cp() {
        return PRAM_START_FROM_POST;
    }

    public static final String access$getPRAM_START_FROM_VIP$cp() {
        return PRAM_START_FROM_VIP;
    }

    /**
     * Entry point MyHandler uses to start a search on a live activity.
     */
    public static final void runSearch(SearchInsActivity activity) {
        activity.searchInstagram();
    }

    public static final void setSearchStr(SearchInsActivity $this, String str) {
        $this.mSearchStr = str;
    }

    public static final void applyUsers(SearchInsActivity $this, List<? extends SearchUser> users) {
        $this.setUserData(users);
    }

    /**
     * Throws UninitializedPropertyAccessException while mMyHandler is still null, that is, before
     * initView has assigned it.
     */
    public static final MyHandler getMyHandler(SearchInsActivity $this) {
        MyHandler myHandler = $this.mMyHandler;
        if (myHandler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMyHandler");
        }
        return myHandler;
    }

    public static final String getTAG(SearchInsActivity $this) {
        return $this.TAG;
    }

    public static final String getMStartFrom(SearchInsActivity $this) {
        return $this.mStartFrom;
    }

    public static final String getSearchStr(SearchInsActivity $this) {
        return $this.mSearchStr;
    }

    public static final SearchRunable getSearchRunnable(SearchInsActivity $this) {
        return $this.mSearchRunnable;
    }

    public static final OkHttpClient getClient(SearchInsActivity $this) {
        return $this.client;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        // getStringExtra returns null when the extra is missing, and the check on the next line
        // then throws, so every caller must pass PRAM_START_FROM.
        String stringExtra = getIntent().getStringExtra(SearchInsActivity.Companion.getPramStartFrom());
        Intrinsics.checkExpressionValueIsNotNull(stringExtra, "intent.getStringExtra(PRAM_START_FROM)");
        this.mStartFrom = stringExtra;
        String startFrom = this.mStartFrom;
        // Logs the same event with a different value per entry point; any other start value logs
        // nothing.
        if (Intrinsics.areEqual(
                startFrom, SearchInsActivity.Companion.getPramStartFromLaunch())) {
            Analytics.INSTANCE.logEventWithValue(this, "search_account_page_open", "登录页");
        } else if (Intrinsics.areEqual(
                startFrom, SearchInsActivity.Companion.getPramStartFromMain())) {
            Analytics.INSTANCE.logEventWithValue(this, "search_account_page_open", "侧边栏按钮");
        }
        // Created before the text listener is registered, because that listener reads it on every
        // edit.
        this.mMyHandler = new MyHandler(this);
        ((RecyclerView) _$_findCachedViewById(R.id.searchResultRv)).setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list; the second argument runs when a result row is
        // tapped.
        this.mUserAdapter = new UserAdapter(CollectionsKt.emptyList(), new Function1<SearchUserInfo, Unit>() {
            @Override
            public Unit invoke(SearchUserInfo user) {
                Intrinsics.checkParameterIsNotNull(user, "user");
                Analytics.INSTANCE.logEvent(SearchInsActivity.this, "search_account_click_user");
                String pk = user.getPk();
                Log.v(SearchInsActivity.getTAG(SearchInsActivity.this), "pk: " + pk);
                // From the login flow, picking a user saves it and moves on to the home (MainActivity).
                // From anywhere else the activity just closes back to its caller.
                if (Intrinsics.areEqual(
                        SearchInsActivity.getMStartFrom(SearchInsActivity.this), SearchInsActivity.Companion.getPramStartFromLaunch())) {
                    // On the launch path addUser gets an explicit false.
                    CashData.Companion.addUser(user, false);
                    startActivity(new Intent(SearchInsActivity.this, MainActivity.class));
                    SearchInsActivity.this.finish();
                } else {
                    // The flag value 2 marks the second argument as unset, so addUser's own
                    // default applies rather than the false passed here.
                    CashData.Companion.addUser$default(CashData.Companion, user, false, 2, null);
                    SearchInsActivity.this.finish();
                }
                return Unit.INSTANCE;
            }
        });
        RecyclerView view = (RecyclerView) _$_findCachedViewById(R.id.searchResultRv);
        UserAdapter userAdapter = this.mUserAdapter;
        if (userAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mUserAdapter");
        }
        view.setAdapter((RecyclerView.Adapter) userAdapter);
        ((EditText) _$_findCachedViewById(R.id.searchEditTxt)).addTextChangedListener((TextWatcher) new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                SearchInsActivity.setSearchStr(SearchInsActivity.this, String.valueOf(editable));
                // 输入停止 200ms 后才发起搜索
                SearchInsActivity.getMyHandler(SearchInsActivity.this).removeCallbacks((Runnable) SearchInsActivity.getSearchRunnable(SearchInsActivity.this));
                SearchInsActivity.getMyHandler(SearchInsActivity.this).postDelayed((Runnable) SearchInsActivity.getSearchRunnable(SearchInsActivity.this), 200);
                // Non-empty text shows the clear button and leaves the list for the pending
                // search. Empty text hides the button and clears the list at once; the runnable
                // still fires, but searchInstagram skips empty text.
                if (SearchInsActivity.getSearchStr(SearchInsActivity.this).length() > 0) {
                    ((ImageView) _$_findCachedViewById(R.id.clearIv)).setVisibility(View.VISIBLE);
                    return;
                }
                ((ImageView) _$_findCachedViewById(R.id.clearIv)).setVisibility(View.INVISIBLE);
                SearchInsActivity.applyUsers(SearchInsActivity.this, CollectionsKt.emptyList());
            }
        });
        ((TextView) _$_findCachedViewById(R.id.cancleTv)).setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SearchInsActivity.this.finish();
            }
        });
        ((ImageView) _$_findCachedViewById(R.id.clearIv)).setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ((EditText)_$_findCachedViewById(R.id.searchEditTxt)).setText((CharSequence) "");
                SearchInsActivity.applyUsers(SearchInsActivity.this, CollectionsKt.emptyList());
            }
        });
        // With no results and empty text this shows the no-password variant of the empty view.
        updateEmptyView();
    }

    /**
     * Chooses among three states: rows present hides the empty view; no rows with text shows the
     * nothing-found message; no rows and no text shows the no-password message with its
     * description.
     */
    private final void updateEmptyView() {
        int itemCount;
        UserAdapter userAdapter = this.mUserAdapter;
        if (userAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mUserAdapter");
        }
        itemCount = userAdapter.getItemCount();
        if (itemCount <= 0) {
            ((LinearLayout) _$_findCachedViewById(R.id.emptyView)).setVisibility(View.VISIBLE);
            // Example: zero items with "abc" typed gives the search_empty icon and the description
            // hidden; zero items with "" gives no_password and the description shown.
            if (((EditText) _$_findCachedViewById(R.id.searchEditTxt)).length() > 0) {
                ((ImageView) _$_findCachedViewById(R.id.emptyIconIv)).setImageResource(R.drawable.search_empty);
                ((TextView) _$_findCachedViewById(R.id.emptyTitleTv)).setText((CharSequence) getString(R.string.nothing_search));
                ((TextView) _$_findCachedViewById(R.id.emptyDesTv)).setVisibility(View.INVISIBLE);
                return;
            }
            ((ImageView) _$_findCachedViewById(R.id.emptyIconIv)).setImageResource(R.drawable.no_password);
            ((TextView) _$_findCachedViewById(R.id.emptyTitleTv)).setText((CharSequence) getString(R.string.no_pwd_required));
            ((TextView) _$_findCachedViewById(R.id.emptyDesTv)).setVisibility(View.VISIBLE);
            return;
        }
        ((LinearLayout) _$_findCachedViewById(R.id.emptyView)).setVisibility(View.INVISIBLE);
    }

    /**
     * Posts the request to a background thread with doAsync; results come back through uiThread on
     * the activity.
     */
    private final void searchInstagram() {
        // 在后台线程请求，结果回到 UI 线程更新列表
        AsyncKt.doAsync(this, null, new Function1<AnkoAsyncContext<SearchInsActivity>, Unit>() {
            @Override
            public Unit invoke(AnkoAsyncContext<SearchInsActivity> receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                // Reads mSearchStr on the background thread; empty text returns without a request.
                if (!TextUtils.isEmpty((CharSequence) SearchInsActivity.getSearchStr(SearchInsActivity.this))) {
                    // The text is captured once and reused for both the URL and the later
                    // staleness check.
                    final String query = SearchInsActivity.getSearchStr(SearchInsActivity.this);
                    Log.v(SearchInsActivity.getTAG(SearchInsActivity.this), "搜索字符串： " + SearchInsActivity.getSearchStr(SearchInsActivity.this));
                    String url = InsNet.getSearchApiUrl();
                    Intrinsics.checkExpressionValueIsNotNull(url, "InsNet.getSearchApiUrl()");
                    // Uri.encode percent-escapes the query, so "a b" is appended to the InsNet
                    // base URL as "a%20b".
                    url += Uri.encode(query);
                    Request request = new Request.Builder().url(url).build();
                    try {
                        // execute blocks, which is why the call runs inside doAsync and not on the
                        // UI thread.
                        Response response = SearchInsActivity.getClient(SearchInsActivity.this).newCall(request).execute();
                        // A non-success status posts no UI update, so the list keeps whatever it
                        // showed before.
                        if (response.isSuccessful()) {
                            ResponseBody body = response.body();
                            String json = null;
                            if (body != null) {
                                // An absent body leaves json null.
                                json = body.string();
                            }
                            Log.v(SearchInsActivity.getTAG(SearchInsActivity.this), json);
                            // For null json Gson returns null, and the check on the next line then
                            // throws.
                            Object fromJson = new GsonBuilder().create().fromJson(json, SearchData.class);
                            Intrinsics.checkExpressionValueIsNotNull(fromJson, "GsonBuilder().create().f\u2026, SearchData::class.java)");
                            final SearchData data = (SearchData) fromJson;
                            // Null or empty users clears the list. Either way the adapter is only
                            // touched inside uiThread, and only while the text is still this query.
                            if (data.getUsers() != null && data.getUsers().size() > 0) {
                                // Logs the pk of the first result's user before the hand-off to
                                // the UI thread.
                                Log.v(SearchInsActivity.getTAG(SearchInsActivity.this), data.getUsers().get(0).getUser().getPk());
                                AsyncKt.uiThread(receiver, new Function1<SearchInsActivity, Unit>() {
                                    @Override
                                    public Unit invoke(SearchInsActivity it) {
                                        Intrinsics.checkParameterIsNotNull(it, "it");
                                        // Drops results for an outdated query, for example results
                                        // for "ab" arriving after the text became "abc".
                                        if (!query.equals(SearchInsActivity.getSearchStr(it))) return Unit.INSTANCE;
                                        SearchInsActivity activity = SearchInsActivity.this;
                                        List<SearchUser> users = data.getUsers();
                                        Intrinsics.checkExpressionValueIsNotNull(users, "data.users");
                                        SearchInsActivity.applyUsers(activity, users);
                                        return Unit.INSTANCE;
                                    }
                                });
                            } else {
                                AsyncKt.uiThread(receiver, new Function1<SearchInsActivity, Unit>() {
                                    @Override
                                    public Unit invoke(SearchInsActivity it) {
                                        Intrinsics.checkParameterIsNotNull(it, "it");
                                        if (!query.equals(SearchInsActivity.getSearchStr(it))) return Unit.INSTANCE;
                                        SearchInsActivity.applyUsers(SearchInsActivity.this, CollectionsKt.emptyList());
                                        return Unit.INSTANCE;
                                    }
                                });
                            }
                        }
                        // Closed after both successful and unsuccessful statuses.
                        response.close();
                    } catch (IOException e) {
                        // An IOException from the call or the body read is rethrown unchecked
                        // inside the doAsync block.
                        throw new RuntimeException(e);
                    }
                }
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Replaces the adapter's whole list, then recomputes the empty view; it touches views, so
     * callers run it on the UI thread.
     */
    private final void setUserData(List<? extends SearchUser> list) {
        UserAdapter userAdapter = this.mUserAdapter;
        if (userAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mUserAdapter");
        }
        userAdapter.setData(list);
        updateEmptyView();
    }

    @Override
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View)this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Holds the activity weakly, so a queued message does not keep it reachable; if it has been
     * collected, the message is ignored.
     */
    private static final class MyHandler extends Handler {
        private final WeakReference<SearchInsActivity> searchActivity;

        public MyHandler(SearchInsActivity activity) {
            // The no-argument Handler binds to the current thread's Looper; initView creates it on
            // the main thread, so handleMessage runs there.
            super();
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            searchActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Intrinsics.checkParameterIsNotNull(msg, "msg");
            super.handleMessage(msg);
            SearchInsActivity activity = searchActivity.get();
            // Searches only when the activity is still reachable and the message carries the
            // search code.
            if (activity != null && msg.what == SearchInsActivity.Companion.readMsgWhatSearch(SearchInsActivity.Companion)) {
                SearchInsActivity.runSearch(activity);
            }
        }
    }

    /**
     * Runs on the handler's thread after the delay and posts a message instead of searching
     * directly, so the search goes through handleMessage and its weak-reference check.
     */
    private final class SearchRunable implements Runnable {
        public SearchRunable() {
        }

        @Override
        public void run() {
            // sendEmptyMessage queues a message carrying only the what code.
            SearchInsActivity.getMyHandler(SearchInsActivity.this).sendEmptyMessage(SearchInsActivity.Companion.readMsgWhatSearch(SearchInsActivity.Companion));
        }
    }

    /**
     * Shows one row per SearchUser; the list is replaced wholesale through setData, never edited
     * in place.
     */
    private static final class UserAdapter extends RecyclerView.Adapter<UserAdapter.UserHolder> {
        private List<? extends SearchUser> users;
        private final Function1<SearchUserInfo, Unit> itemClick;

        public UserAdapter(List<? extends SearchUser> users, Function1<? super SearchUserInfo, Unit> itemClick) {
            super();
            Intrinsics.checkParameterIsNotNull(users, "users");
            Intrinsics.checkParameterIsNotNull(itemClick, "itemClick");
            this.users = users;
            this.itemClick = (Function1<SearchUserInfo, Unit>) itemClick;
        }

        @Override
        public void onBindViewHolder(UserHolder holder, int position) {
            // A null holder is skipped and nothing is bound.
            if (holder != null) {
                holder.bind(users.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return users.size();
        }

        @Override
        public UserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row view itself.
            View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.search_item_user, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare\u2026item_user, parent, false)");
            Function1<SearchUserInfo, Unit> itemClick = this.itemClick;
            return new UserHolder(view, itemClick);
        }

        /**
         * Swaps in the new list and calls notifyDataSetChanged, so every visible row is rebound.
         */
        public final void setData(List<? extends SearchUser> list) {
            Intrinsics.checkParameterIsNotNull(list, "list");
            this.users = list;
            notifyDataSetChanged();
        }

        public static final class UserHolder extends RecyclerView.ViewHolder {
            private final Function1<SearchUserInfo, Unit> itemClick;

            public UserHolder(View view, Function1<? super SearchUserInfo, Unit> itemClick) {
                super(view);
                Intrinsics.checkParameterIsNotNull(view, "view");
                Intrinsics.checkParameterIsNotNull(itemClick, "itemClick");
                this.itemClick = (Function1<SearchUserInfo, Unit>) itemClick;
            }

            public final Function1<SearchUserInfo, Unit> getItemClick() {
                return itemClick;
            }

            /**
             * Fills the name fields, sets the click listener and loads the avatar; the listener is
             * reset on each bind, so a recycled row reports the user it now shows.
             */
            public final void bind(final SearchUser searchUser) {
                Intrinsics.checkParameterIsNotNull(searchUser, "searchUser");
                ((TextView) itemView.findViewById(R.id.fullName)).setText((CharSequence) searchUser.getUser().getFull_name());
                ((TextView) itemView.findViewById(R.id.userName)).setText((CharSequence) searchUser.getUser().getUsername());
                itemView.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        Function1<SearchUserInfo, Unit> itemClick = UserHolder.this.getItemClick();
                        SearchUserInfo user = searchUser.getUser();
                        Intrinsics.checkExpressionValueIsNotNull(user, "searchUser.user");
                        itemClick.invoke(user);
                    }
                });
                // Loads the profile picture with a placeholder while loading, no fade animation,
                // full disk caching and a circular crop.
                GlideApp.with(itemView.getContext()).load(searchUser.getUser().getProfile_pic_url()).dontAnimate().placeholder(R.drawable.ic_avatar_place).diskCacheStrategy(
                        com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).circleCrop().into((RoundedImageView) itemView.findViewById(R.id.iconIv));
            }
        }
    }

    /**
     * Exposes the start-from keys and the message code to callers, reading them through the
     * activity's static accessors.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Static wrapper around the private getter, used by MyHandler and SearchRunable.
         */
        public static final int readMsgWhatSearch(Companion companion) {
            return companion.getMsgWhatSearch();
        }

        private final int getMsgWhatSearch() {
            return SearchInsActivity.access$getMSG_WHAT_SEARCH$cp();
        }

        public final String getPramStartFrom() {
            return SearchInsActivity.access$getPRAM_START_FROM$cp();
        }

        public final String getPramStartFromLaunch() {
            return SearchInsActivity.access$getPRAM_START_FROM_LAUNCH$cp();
        }

        public final String getPramStartFromMain() {
            return SearchInsActivity.access$getPRAM_START_FROM_MAIN$cp();
        }

        public final String getPramStartFromPost() {
            return SearchInsActivity.access$getPRAM_START_FROM_POST$cp();
        }

        public final String getPramStartFromVip() {
            return SearchInsActivity.access$getPRAM_START_FROM_VIP$cp();
        }
    }
}
