/*
 * Turns a click on a placement's campaign into a click-URL request, a stored click record, an
 * impression-store click entry and a store-page launch, with listener callbacks before and after.
 * The static sentClicks set is shared by every instance, so a URL sent by one placement's cache is
 * skipped by all the others unless preload is forced. The clickable flag gates handleClick: after
 * setClickable(false), clicks are ignored until reset or setClickable(true).
 */
package app.task;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bralavo.api.AdListener;

import ads.request.SdkContext;
import app.packagereport.UrlRequest;
import database.ImpressionStore;
import database.DatabaseHelper;
import entity.Campaign;
import model.ClickRecord;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Handles clicks on a placement's campaigns: sends the click URL once, records the click and opens
 * the campaign's store page. preload sends the click URL ahead of the click.
 */
public class CampaignCache {
    /**
     * Static and concurrent, so it is shared across instances and threads. Entries are only ever
     * added, so a URL counts as sent for the life of the process.
     */
    private static final Set<String> sentClicks = ConcurrentHashMap.newKeySet();
    private final Context context;
    private final String placementId;
    private AdListener listener;
    private boolean clickable = true;

    public CampaignCache(Context context, String placementId) {
        // Keeps the application context when there is one, so the cache does not hold an Activity.
        // The FLAG_ACTIVITY_NEW_TASK in openStore is what lets startActivity work from this
        // non-Activity context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.placementId = placementId;
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /** Lets clicks through again after a click was handled. */
    public void reset() {
        clickable = true;
    }

    public void release() {
        listener = null;
    }

    public void preload(Campaign campaign, boolean force) {
        // Skips a null campaign and an empty click URL. With force false, a URL already in
        // sentClicks is not sent again; with force true, it is sent anyway.
        if (campaign != null && !TextUtils.isEmpty(campaign.getClickUrl()) && (force || !sentClicks.contains(campaign.getClickUrl()))) {
            sentClicks.add(campaign.getClickUrl());
            new UrlRequest(campaign.getClickUrl()).request(0, null);
        }
    }

    public void handleClick(Campaign campaign) {
        // Returns before any listener callback, so onAdClickStart and onAdClickEnd fire only for
        // clicks that are handled.
        if (!clickable || campaign == null) {
            return;
        }
        if (listener != null) {
            listener.onAdClickStart(campaign);
        }
        // Not forced, so a URL that preload already sent, from any instance, is not sent a second
        // time for the click.
        preload(campaign, false);
        SdkContext.addClickRecord(new ClickRecord(campaign.getId(), campaign.getPackageName(), System.currentTimeMillis()));
        // The record is first added in memory and then saved.
        SdkContext.getInstance().saveClickRecords();
        ImpressionStore store = ImpressionStore.getInstance(DatabaseHelper.getInstance(context));
        store.recordClick(campaign.getId(), placementId);
        openStore(campaign.getPackageName());
        if (listener != null) {
            listener.onAdClickEnd(campaign);
        }
    }

    private void openStore(String packageName) {
        // Tries the market scheme first and falls back to the web page of the same package when no
        // activity handles it. An exception from the fallback startActivity is not caught here; it
        // leaves handleClick before onAdClickEnd.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
