/*
 * Shows one tab of an ad wall as a list of campaigns. The first page loads once the tab is both
 * created and visible, and further pages load as the user scrolls to the bottom. loadAd and
 * loadNextPage each start a CampaignLoader that reports back through the shared adLoadListener.
 * onAdsLoaded appends each result to the ads list and hands the whole list to the adapter, while
 * onLoadError and empty pages switch between the error view, the list and the footer. The loading
 * flag keeps one request in flight at a time, and click start and end events from items block and
 * restore touches on the list. onDestroyView recycles the rows and clears the list, so a recreated
 * view starts a fresh page sequence.
 */
package com.bralavo.ad.appwall.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.bralavo.ad.appwall.api.AppwallConfig;
import com.bralavo.ad.appwall.ui.view.AppItemView;
import com.bralavo.ad.appwall.ui.view.AppwallAdapter;
import com.bralavo.ad.appwall.ui.view.BannerItemView;
import com.bralavo.ad.appwall.ui.view.BottomRefreshListView;
import com.bralavo.video.ui.view.LoadingView;
import com.bralavo.api.Ad;
import com.bralavo.api.AdError;
import com.bralavo.api.AdListener;

import entity.Campaign;

import config.CappingManager;

import ads.request.SdkContext;

import ads.campaign.CampaignLoader;

import app.packagereport.UrlRequest;

import app.task.CampaignCache;

import util.Log2;
import util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AppwallTabFragment extends Fragment {
    private static final String TAG = AppwallTabFragment.class.getSimpleName();

    private Context context;
    private BottomRefreshListView listView;
    private LoadingView loadingView;
    private LoadingView bottomLoadingView;
	private View networkErrorView;
	private AppwallAdapter adapter;
	/**
	 * Campaigns shown so far across all pages, in arrival order. It is null until the first result
	 * and again after onDestroyView, and its ids go with each next-page request.
	 */
	private List<Campaign> ads;

    private String placementId;
    /**
     * Passed to every CampaignLoader and to the adapter; categories 1 and 2 also get a random
     * request count on the first page.
     */
    private int category;
	private View rootView;
    /**
     * viewCreated and visibleToUser together decide when the first load starts: whichever of
     * onActivityCreated or setUserVisibleHint comes second calls loadAd.
     */
    private boolean viewCreated = false;
    private boolean visibleToUser = false;
    /**
     * True while a CampaignLoader request is outstanding, and cleared by both onAdLoaded and
     * onLoadError; a request that never calls back keeps both loadAd and loadNextPage from
     * starting another.
     */
    private boolean loading;
    private boolean adLoaded = false;
    /**
     * True from onAdClickStart until onAdClickEnd, resetAfterAdClick or onDestroyView; during that
     * time the spinner shows and the rows do not take taps.
     */
    private boolean adClicked = false;

    private FragmentActivity activity = null;
    private AppwallConfig config = null;

    /**
     * Cleared when a page comes back empty or a load fails with error code 3. After that, reaching
     * the bottom only hides the footer. onDestroyView sets it back to true.
     */
    private boolean hasMore = true;
    /**
     * One listener is shared by all loaders of this fragment and is also given to the adapter, so
     * click events from the rows arrive here as well.
     */
    private AdListener adLoadListener = new AdListener() {
        @Override
        public void onLoadError(AdError error) {
            Log2.debug(TAG, "onLoadError");
            loading = false;
            // If nothing has been shown yet, the whole tab turns into the error view; otherwise
            // the list stays and only the footer changes.
            if (null == ads || ads.size() == 0) {
                // 没有加载到广告，页面显示错误提示
                showError();
            } else {
                // 已有广告，隐藏加载更多

                try {
                    bottomLoadingView.clearAnimation();
                    listView.hideBottomView();

                    // Error code 3 is taken as the end of the data: no more pages are requested,
                    // and the footer is shrunk to zero height and removed from the list.
                    if (error != null && error.getCode() == 3) {
                        hasMore = false;
                        View foot = listView.getBottomView();
                        if (foot != null) {
                            AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) foot.getLayoutParams();
                            layoutParams.height = 0;
                            foot.setLayoutParams(layoutParams);
                            listView.removeFooterView(foot);
                        }
                    }
                } catch (Exception ee) {
                }
            }
        }

        @Override
        public void onAdLoaded(List<Ad> ads) {
            Log2.debug(TAG, "onAdLoaded");
            loading = false;

            // Set once ads came, then loadAd does nothing on later visibility changes; an empty
            // first result leaves it false so the error view can retry. Only readArguments resets
            // it, when the view is created again.
            if (!adLoaded && ads != null && ads.size() > 0) {
            	adLoaded = true;
            }
            onAdsLoaded(ads);
        }

		@Override
		public void onAdClicked(Ad ad) {
		}

		@Override
		public void onAdClickStart(Ad ad) {
			// Shows the spinner over the list and blocks every visible row, plus touches on the
			// list itself, until the click ends.
			showLoadingIndicator();
			adClicked = true;
            setItemsClickable(false);
		}

		@Override
		public void onAdClickEnd(Ad ad) {
			hideLoadingIndicator();
			adClicked = false;
            setItemsClickable(true);
		}

		@Override
		public void onLoadStarted() {
		}
    };

    /**
     * BottomRefreshListView calls this once scrolling stops on the last row of a long enough list
     * and it has just made the footer visible. Any exception here is swallowed.
     */
    BottomRefreshListView.OnScrollBottomListener bottomScrollListener = new BottomRefreshListView.OnScrollBottomListener() {
        @Override
        public void onScrollToBottom() {
            try {
                if (hasMore) {
                    bottomLoadingView.restartAnimation();
                    loadNextPage();
                } else {
                    bottomLoadingView.clearAnimation();
                    listView.hideBottomView();
                }
            } catch (Exception e){
            }
        }
    };
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	Log2.debug(TAG, "onCreateView " + this.category);
    	this.context = getContext();
        
    	try {
    		// The layout is looked up by name through NetworkUtil. viewCreated is set only if
    		// inflation, view setup and argument reading all finish without an exception, so
    		// setUserVisibleHint starts no load after a failed setup.
    		rootView = inflater.inflate(NetworkUtil.getResourceId(getContext(), "bralavo_appwall_tabfragment", "layout"), null);
			initViews();
			readArguments();
    		this.viewCreated = true;
    	} catch(Exception e) {
    	}
    	return rootView;
    }

    private void initViews() {
        listView = (BottomRefreshListView) rootView.findViewById(NetworkUtil.getResourceId(context, "bralavo_appwall_brListView", "id"));
        loadingView = (LoadingView) rootView.findViewById(NetworkUtil.getResourceId(context, "bralavo_appwall_loadingView", "id"));
        networkErrorView = rootView.findViewById(NetworkUtil.getResourceId(context, "bralavo_appwall_rlNetwokr_error", "id"));
        networkErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadAd();
            }
        });

        // Builds the footer: a spinner 30 dp high with 20 dp top and bottom margins, inside a
        // LinearLayout that the list keeps as its hidden bottom view.
        bottomLoadingView = new LoadingView(context);
        bottomLoadingView.setVisibility(View.VISIBLE);
        LinearLayout llLoadMore = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, NetworkUtil.dip2px(context, 30));
        layoutParams.setMargins(0, NetworkUtil.dip2px(context, 20), 0, NetworkUtil.dip2px(context, 20));
        bottomLoadingView.setLayoutParams(layoutParams);
        llLoadMore.addView(bottomLoadingView);
        listView.setBottomView(llLoadMore);
        listView.setOnScroolBottomListener(bottomScrollListener);

        // The tab starts in the loading state, so a spinner shows until the first result arrives.
        showLoadingAndHideList();
	}

    /**
     * Keys missing from the arguments leave the earlier values in place. loading and adLoaded are
     * always reset, so a recreated view loads its first page again.
     */
    private void readArguments() {
    	Bundle args = getArguments();
    	if (args != null) {
    		if (args.containsKey("placement_id")) {
    			this.placementId = args.getString("placement_id");
    		}
    		
    		if(args.containsKey("category")) {
    			this.category = args.getInt("category");
    		}
    		
    		if(args.containsKey("appwall_config")) {
    			this.config = (AppwallConfig) args.getParcelable("appwall_config");
    		}
    	}
    	
    	this.loading = false;
    	this.adLoaded = false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log2.debug(TAG,"onActivityCreated " + this.category);
        // Covers a tab that is already visible when its activity is created, because
        // setUserVisibleHint may have run before the view existed.
        if (visibleToUser) {
            loadAd();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log2.debug(TAG,"setUserVisibleHint " + this.category);
        this.visibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            Log2.debug(TAG,"isVisibleToUser " + isVisibleToUser);
            
            // Registers this tab as the current one with the activity given to setActivity, cast
            // to AppwallActivity. If no activity was set, this step is skipped.
            if (activity != null) {
            	((AppwallActivity) activity).setCurrentFragment(this);
            }
            
            if (viewCreated) {
            	loadAd();
            }
        }
    }
    
    @Override
    public void onResume() {
    	super.onResume();
    	Log2.debug(TAG,"onResume " + this.category);
    }
    
    @Override
    public void onPause() {
    	super.onPause();
    	Log2.debug(TAG,"onResume " + this.category);
    }

    /**
     * Does nothing while a request is running or once the first page has brought ads. The error
     * view's click also comes here, so a retry goes through the same check.
     */
    private void loadAd() {
	    if (!loading && !adLoaded) {
	    	Log2.debug(TAG,"loadAd " + this.category);
	        loading = true;
	        showLoadingAndHideList();
	        
	        CampaignLoader adLoader = new CampaignLoader(context,placementId,category);
	        adLoader.setListener(adLoadListener);
			// For categories 1 and 2, nextInt(3) gives 0 to 2, so the first page asks for 3, 4 or
			// 5 campaigns.
			if (category == 2 || category == 1) {
				adLoader.setRequestCount(new Random().nextInt(3) + 3);
			}
			adLoader.loadAds();
	    }
	}

    /**
     * Unlike loadAd, it keeps the current list visible and is gated on hasMore instead of
     * adLoaded.
     */
    private void loadNextPage() {
    	Log2.debug(TAG,"loadNextPage " + this.category);
        if (!loading && hasMore) {
            loading = true;

            CampaignLoader adLoader = new CampaignLoader(context,placementId,category);
            adLoader.setListener(adLoadListener);

            // Passes the ids of every campaign shown so far to setExtraIds; for example, after a
            // first page with ids a, b and c, the next request carries [a, b, c].
            if (null != this.ads && ads.size() > 0) {
                List<String> exclusiveIds = new ArrayList<String>();
                for (Campaign campaign : this.ads) {
                    exclusiveIds.add(campaign.getId());
                }
                adLoader.setExtraIds(exclusiveIds);
            }
            adLoader.loadAds();
        }
    }

    /**
     * Each of the three view states sets the spinner, list and error view together, so only one of
     * them is visible.
     */
    private void showLoadingAndHideList() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.restartAnimation();
        listView.setVisibility(View.GONE);
        networkErrorView.setVisibility(View.GONE);
    }

    private void showList() {
        loadingView.clearAnimation();
        loadingView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        networkErrorView.setVisibility(View.GONE);
    }

    private void showError() {
        loadingView.clearAnimation();
        loadingView.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        networkErrorView.setVisibility(View.VISIBLE);
    }

	/**
	 * Unlike showLoadingAndHideList, leaves the list and error view as they are, so the spinner
	 * sits over the list during a click.
	 */
	private void showLoadingIndicator() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.restartAnimation();
    }
	
	private void hideLoadingIndicator() {
        loadingView.clearAnimation();
        loadingView.setVisibility(View.GONE);
    }

	/**
	 * A null or empty page marks the end. If nothing was ever loaded, the error view shows;
	 * otherwise hasMore is cleared and the footer collapses to zero height but stays in the list.
	 */
	private void onAdsLoaded(List<Ad> ads) {
        if (null == ads || ads.size() == 0) {   // 没有广告或广告都加载完毕
            if (null == this.ads || this.ads.size() == 0) {     // 一条广告都没有返回的话，显示错误提示
                showError();
            }

            hasMore = false;
            View foot = listView.getBottomView();
            if (foot != null) {
                AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) foot.getLayoutParams();
                layoutParams.height = 0;
                foot.setLayoutParams(layoutParams);
            }
        }

        // Hides the footer after every result; the next stop at the bottom shows it again.
        listView.hideBottomView();

        // The adapter is created once per view; later pages only update its data.
        if (adapter == null) {
            adapter = new AppwallAdapter(context,this.category);
            listView.setAdapter(adapter);
        }

        if (null == this.ads) {
            this.ads = new ArrayList<Campaign>();
        }

        if (ads != null) {
            for(Ad ad : ads) {
                // Every Ad the loader returns is cast to Campaign.
                this.ads.add((Campaign)ad);
            }
        }

        // 一条广告都没有时保持错误提示
        if (this.ads.isEmpty()) {
            return;
        }

        // Only the first campaign of the whole list is passed on, and trackAdShow acts only while
        // AppwallActivity.adShowTracked is false.
        trackAdShow(this.ads.get(0));
        showList();
        // Hands over the whole accumulated list each time, not just the new page.
        adapter.setData(this.ads, placementId, adLoadListener, config);
        adapter.notifyDataSetChanged();
	}

    /**
     * Requests the campaign's impression URL only while the static AppwallActivity.adShowTracked
     * is false, then sets it, so tabs sharing that flag send one impression. If CappingManager
     * allows it for this placement, the value 3 and the campaign id, the campaign is also
     * preloaded through a CampaignCache built on the application context.
     */
    private void trackAdShow(Campaign ad) {
        // 只追踪第一个广告
        if(!AppwallActivity.adShowTracked && !TextUtils.isEmpty(ad.getImpressionUrl())) {
            new UrlRequest(ad.getImpressionUrl()).request(0,null);
            AppwallActivity.adShowTracked = true;

            if (CappingManager.getInstance(context).shouldPreload(placementId, 3, ad.getId())) {
                CampaignCache adCache = new CampaignCache(SdkContext.getInstance().getContext().getApplicationContext(), placementId);
                adCache.preload(ad, true);
            }
        }
    }

	/**
	 * Has no effect unless a click is pending. It does what onAdClickEnd does and also calls
	 * refreshItems.
	 */
	public void resetAfterAdClick() {
		if (adClicked) {
			hideLoadingIndicator();
			adClicked = false;
			refreshItems();
            setItemsClickable(true);
		}
	}

	/**
	 * Walks only the rows currently attached to the list, since getChildCount counts child views
	 * rather than adapter items. It tells each banner and app row that it is shown.
	 */
	public void refreshItems() {
        if (listView != null) {
            int count = listView.getChildCount();
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    View view = listView.getChildAt(i);
                    if (view != null && view instanceof BannerItemView) {
                        ((BannerItemView) view).notifyShown();
                    }
                    if (view != null && view instanceof AppItemView) {
                        ((AppItemView) view).onShow();
                    }
                }
            }
        }
    }

	/**
	 * Consumes every touch event, including down, so while it is installed the list takes neither
	 * taps nor scrolling.
	 */
	View.OnTouchListener touchBlocker = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    return true;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                default:
                    return true;
            }
        }
    };

    /**
     * Reaches only the attached rows, then installs or removes touchBlocker on the list itself.
     */
    private void setItemsClickable(boolean isClickable) {
        if (listView != null) {
            int count = listView.getChildCount();
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    View view = listView.getChildAt(i);
                    if (view != null && view instanceof BannerItemView) {
                        ((BannerItemView) view).setClickable(isClickable);
                    }
                    if (view != null && view instanceof AppItemView) {
                        ((AppItemView) view).setClickable(isClickable);
                    }
                }
            }

            if (!isClickable) {
                listView.setOnTouchListener(touchBlocker);
            } else {
                listView.setOnTouchListener(null);
            }
        }
    }

	public boolean isAdClicked() {
		return this.adClicked;
	}
	
	/**
	 * The activity stored here is used only by setUserVisibleHint.
	 */
	public void setActivity(FragmentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Runs the same reset as resetAfterAdClick, so the next view does not start with a blocked
		// list.
		if (adClicked) {
			hideLoadingIndicator();
			adClicked = false;
			refreshItems();
            setItemsClickable(true);
		}
        // Recycles each attached banner and app row, freeing the bitmaps and click handlers they
        // hold.
        if (listView != null) {
            int count = listView.getChildCount();
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    View view = listView.getChildAt(i);
                    if (view != null && view instanceof BannerItemView) {
                        ((BannerItemView) view).recycle();
                    }
                    if (view != null && view instanceof AppItemView) {
                        ((AppItemView) view).recycle();
                    }
                }
            }
        }

		// The listeners stay for a view the ViewPager makes again; its list starts afresh.
		this.adapter = null;
		this.ads = null;
		this.hasMore = true;
        // Stays null until onCreateView sets it again.
        this.context = null;
	}
}
