/*
 * Attaches campaigns to views and reports them. Binding a not yet reported campaign sends its
 * impression tracking and marks the Campaign object reported. It sends the notice URL only if no
 * binder has requested that URL since the static cache was last cleared, and may then preload the
 * campaign through CampaignCache. Clicks on bound views go first to the AdListener and then to
 * CampaignCache. Bindings are kept by campaign id with weak view references, so unregisterView can
 * later detach the click listeners.
 */
package app.splash;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.packagereport.UrlRequest;
import app.task.CampaignCache;

import com.bralavo.api.Ad;
import com.bralavo.api.AdListener;

import config.CappingManager;

import database.ImpressionStore;
import database.DatabaseHelper;

import entity.Campaign;

import executor.ExecutorHolder;

import binding.ViewBinding;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.json.JSONArray;

public class ViewBinder {
    private String placementId;
    private WeakReference<Context> contextRef;
    private AdListener clickListener;
    private int adFormat;
    private CampaignCache campaignCache;
    /**
     * Bindings by campaign id, read by unregisterView to find the views to detach.
     */
    ConcurrentHashMap<String, ViewBinding> boundViews = new ConcurrentHashMap<>();
    /**
     * Static, so notice URLs are deduplicated across every binder until clearClickCache runs; the
     * values hold when each URL was first requested.
     */
    public static ConcurrentMap<String, Long> clickTimestamps = new ConcurrentHashMap();

    public ViewBinder(String placementId, Context context, int adFormat) {
        this.placementId = placementId;
        this.adFormat = adFormat;
        this.contextRef = new WeakReference<>(context);
        this.campaignCache = new CampaignCache(context, placementId);
    }

    /**
     * The same listener is passed on to CampaignCache, which handles the clicks that openCampaign
     * forwards.
     */
    public void setClickListener(AdListener clickListener) {
        this.clickListener = clickListener;
        if (this.campaignCache != null) {
            this.campaignCache.setListener(this.clickListener);
        }
    }

    private void handleCampaign(final Campaign campaign) {
        try {
            if (!campaign.isReported()) {
                if (!TextUtils.isEmpty(campaign.getImpressionUrl())) {
                    // The impression is counted in the ImpressionStore on a background executor,
                    // while the tracking requests below are started from this method.
                    ExecutorHolder.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Context context = ViewBinder.this.contextRef.get();
                                if (context != null) {
                                    ImpressionStore impressionStore = ImpressionStore.getInstance(DatabaseHelper.getInstance(context));
                                    impressionStore.recordImpression(campaign.getId(), ViewBinder.this.placementId);
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
                    UrlRequest impressionRequest = new UrlRequest(campaign.getImpressionUrl());
                    impressionRequest.request(0, null);
                    // Extra impression URLs are read as a JSON array of strings; a parse failure
                    // skips all of them without affecting the main impression request.
                    if (!TextUtils.isEmpty(campaign.getExtraImpressionUrls())) {
                        try {
                            JSONArray track = new JSONArray(campaign.getExtraImpressionUrls());
                            if (track != null && track.length() > 0) {
                                for(int i = 0; i < track.length(); ++i) {
                                    String url = track.getString(i);
                                    if (!TextUtils.isEmpty(url)) {
                                        UrlRequest request = new UrlRequest(url);
                                        request.request(0, null);
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }

                    // Marking it reported stops later bindings of the same Campaign object from
                    // counting and tracking it again.
                    campaign.setReported(true);
                }

                // The notice URL is requested only once until the click cache is cleared
                if (!TextUtils.isEmpty(campaign.getNoticeUrl()) && clickTimestamps != null && !clickTimestamps.containsKey(campaign.getNoticeUrl())) {
                    clickTimestamps.put(campaign.getNoticeUrl(), System.currentTimeMillis());
                    UrlRequest impressionRequest = new UrlRequest(campaign.getNoticeUrl());
                    impressionRequest.request(0, null);
                    campaign.setReported(true);
                    // Prefetching happens only when CappingManager allows it for this placement,
                    // ad format and campaign.
                    if (CappingManager.getInstance(contextRef.get()).shouldPreload(this.placementId, this.adFormat, campaign.getId())) {
                        this.campaignCache.preload(campaign, true);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Empties the notice-URL cache shared by all binders; CampaignLoader.fetchCampaigns calls it
     * before handing out campaigns.
     */
    public static void clearClickCache() {
        try {
            if (clickTimestamps != null) {
                clickTimestamps.clear();
            }
        } catch (Throwable e) {
        }

    }

    /**
     * Reports the campaign, then attaches one click listener to each view in views, or to view
     * itself when views is null. The binding is stored under the campaign id, so a later binding
     * of the same id replaces the entry. A null campaign or view does nothing.
     */
    public void bindView(final Ad campaign, View view, List<View> views) {
        if (campaign != null && view != null) {
            try {
                this.handleCampaign((Campaign) campaign);
                ViewBinding viewBinding = new ViewBinding();
                List<WeakReference<View>> viewList = new ArrayList<>();
                android.view.View.OnClickListener clickListener = new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener hears of the click before the campaign is handed to
                        // CampaignCache; exceptions from either are swallowed.
                        try {
                            ViewBinder.this.notifyClick(campaign);
                            ViewBinder.this.openCampaign((Campaign) campaign);
                        } catch (Exception e) {
                        }
                    }
                };
                if (views != null) {
                    for (View clickView : views) {
                        clickView.setOnClickListener(clickListener);
                        viewList.add(new WeakReference(clickView));
                    }
                } else {
                    view.setOnClickListener(clickListener);
                    viewList.add(new WeakReference(view));
                }

                viewBinding.setView(new WeakReference(view));
                viewBinding.setClickViews(viewList);
                this.boundViews.put(String.valueOf(campaign.getId()), viewBinding);
            } catch (Exception e) {
            }

        }
    }

    /** Takes the click listeners off every bound view and forgets the bindings. */
    public void unregisterView() {
        for (ViewBinding binding : boundViews.values()) {
            for (WeakReference<View> ref : binding.getClickViews()) {
                View v = ref.get();
                if (v != null) {
                    v.setOnClickListener(null);
                    v.setClickable(false);
                }
            }
        }
        boundViews.clear();
    }

    private void openCampaign(Campaign campaign) {
        this.campaignCache.handleClick(campaign);
    }

    private void notifyClick(Ad campaign) {
        if (this.clickListener != null) {
            this.clickListener.onAdClicked(campaign);
        }

    }
}
