/*
 * Shows one campaign as a list row: icon, title, description, star rating and a call-to-action
 * button. The layout is inflated once in the constructor, and bind fills it in. bind builds or
 * keeps a CampaignCache for the ad unit and starts an asynchronous icon load. It also points both
 * the row and the button at one click action, which calls the tracker and sends a stats event with
 * the page and row numbers. The tracker is shared by bind, setClickable, onShow and recycle. After
 * recycle clears it and the context, the next bind rebuilds both.
 */
package com.bralavo.ad.appwall.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralavo.ad.appwall.api.AppwallConfig;
import com.bralavo.video.ui.view.AppRatingView;
import com.bralavo.api.AdListener;

import app.task.CampaignCache;
import ads.request.SdkContext;
import image.ImageCallback;
import image.ImageLoader;
import entity.Campaign;
import stats.StatsReporter;
import util.NetworkUtil;

/**
 * 应用推荐列表页 item view
 */
public class AppItemView extends RelativeLayout {

    /**
     * Used for dimension and resource lookups in bind and in the icon callback; it is null between
     * recycle and the next bind.
     */
    private Context context;
    private ImageView iconView;
    private Button downloadButton;
    private TextView titleView;
    private TextView descView;
    private AppRatingView ratingView;
    /**
     * Handles row and button clicks; one instance serves one ad unit id and is replaced when bind
     * sees a different unit.
     */
    private CampaignCache clickTracker;

    /**
     * Last bound unit id, compared in bind to decide whether the tracker can be kept.
     */
    private String adUnitId;
    /**
     * Row numbers for the click report, read when a click happens rather than when the listener is
     * made.
     */
    private int position;
    private int pageIndex;

    public AppItemView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private void initViews() {
        try {
            // Inflating with this view as root attaches the layout's children directly to this
            // RelativeLayout, so the findViewById calls below search them.
            int layoutId = NetworkUtil.getResourceId(context, "bralavo_appwall_app_item", "layout");
            LayoutInflater.from(getContext()).inflate(
                    layoutId, this);

            iconView = (ImageView) findViewById(NetworkUtil.getResourceId(context, "bralavo_appwall_ivIcon", "id"));
            downloadButton = (Button) findViewById(NetworkUtil.getResourceId(context, "bralavo_appwall_btnDownload", "id"));

            titleView = (TextView) findViewById(NetworkUtil.getResourceId(context, "bralavo_appwall_tvAppName", "id"));
            descView = (TextView) findViewById(NetworkUtil.getResourceId(context, "bralavo_appwall_tvAppDesc", "id"));
            ratingView = (AppRatingView) findViewById(NetworkUtil.getResourceId(context, "bralavo_appwall_ratingView", "id"));
            // Set once here; bind only changes the rating value.
            ratingView.setStarNum(5);
            setBackgroundResource(NetworkUtil.getResourceId(context, "bralavo_appwall_item_selector", "drawable"));
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化数据
     * @param campaign 推广活动
     * @param config  config
     */
    public void bind(final Campaign campaign, final String unitId,
                     final AdListener listener, AppwallConfig config,
                     final int position, final int pageIndex) {
        // A null campaign or empty unit id returns before touching any view, so a reused row keeps
        // the previous campaign's content and listeners.
        if (campaign == null || TextUtils.isEmpty(unitId)) {
            return;
        }
        try {
            // recycle() dropped the context; a view bound again takes it back.
            context = getContext();
            // 处理托管点击
            if (clickTracker == null || !unitId.equals(adUnitId)) {
                // The tracker gets the application context from SdkContext rather than this view's
                // context.
                clickTracker = new CampaignCache(SdkContext.getInstance().getContext().getApplicationContext(), unitId);
                clickTracker.setListener(listener);
            }
            adUnitId = unitId;

            titleView.setText(campaign.getTitle());
            descView.setText(campaign.getBody());
            // The rating is cut to an int, so 4.7 shows as 4.
            ratingView.setRating((int)(campaign.getRating()));
            // set bg
            if (config != null && config.getButtonColor() > 0) {
                // 12 dp converted to pixels gives the corner radius of the button background.
                int curve = NetworkUtil.dip2px(context, 12);
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(context.getResources().getColor(config.getButtonColor()));
                gradientDrawable.setCornerRadius(curve);
                downloadButton.setBackgroundDrawable(gradientDrawable);
            }
            // set text
            downloadButton.setText(campaign.getCtaText());

            loadIcon(campaign);
            // bind click
            bindClickListeners(campaign);
            // Stored after the listeners are set, which works because the listeners read these
            // fields only when clicked.
            this.position = position;
            this.pageIndex = pageIndex;
        } catch (Exception e) {

        }
    }

    private void loadIcon(final Campaign campaign) {
        // The tag records the URL this view last asked for; the callback compares against it so a
        // late bitmap for an earlier campaign is dropped once the row has been rebound.
        iconView.setTag(campaign.getIconUrl());
        // Clears the old icon and shows the placeholder colour until the new bitmap arrives.
        iconView.setImageDrawable(null);
        iconView.setBackgroundColor(context.getResources().getColor(NetworkUtil.getResourceId(context, "bralavo_appwall_icon_bg", "color")));
        ImageCallback iconCallback = new ImageCallback() {
            @Override
            public void onLoaded(final Bitmap bitmap, final String url) {
                try {
                    // Example: bound to A, then to B before A's icon loads; A's callback sees tag
                    // B and does nothing.
                    if (((String) AppItemView.this.iconView.getTag()).equals(url)) {
                        // A null or recycled bitmap leaves the placeholder colour in place.
                        if ((bitmap != null) && !bitmap.isRecycled()) {
                            AppItemView.this.iconView.setImageBitmap(bitmap);
                            AppItemView.this.iconView.setBackgroundColor(AppItemView.this.context.getResources().getColor(NetworkUtil.getResourceId(AppItemView.this.context, "bralavo_appwall_transparent", "color")));
                        } else {
                            AppItemView.this.iconView.setBackgroundColor(AppItemView.this.context.getResources().getColor(NetworkUtil.getResourceId(AppItemView.this.context, "bralavo_appwall_icon_bg", "color")));
                        }
                    }
                } catch (Exception e) {

                }
            }

            // A failed load leaves the placeholder colour shown.
            @Override
            public void onFailed(String url, String message) {

            }
        };
        ImageLoader.getInstance(context).load(campaign.getIconUrl(), iconCallback);
    }

    private void bindClickListeners(final Campaign campaign) {
        if (clickTracker != null) {
            // Row and button share one action; with pageIndex 0 and position 2 the report carries
            // type=1&extra=3, and a null package name becomes the text null.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickTracker.handleClick(campaign);
                    StatsReporter.report(1004605, "pkg=".concat(String.valueOf(campaign.getPackageName())).concat("&campaign_id=").concat(String.valueOf(campaign
                            .getId())).concat("&type=").concat(String.valueOf(pageIndex + 1)).concat("&extra=").concat(String.valueOf(position + 1)));
                }
            });
            downloadButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickTracker.handleClick(campaign);
                    StatsReporter.report(1004605, "pkg=".concat(String.valueOf(campaign.getPackageName())).concat("&campaign_id=").concat(String.valueOf(campaign
                            .getId())).concat("&type=").concat(String.valueOf(pageIndex + 1)).concat("&extra=").concat(String.valueOf(position + 1)));
                }
            });
        }
    }

    @Override
    public void setClickable(boolean clickable) {
        // The clickable flag goes to the tracker, the button and the row itself, so all three
        // agree.
        if (clickTracker != null) {
            clickTracker.setClickable(clickable);
        }
        downloadButton.setClickable(clickable);
        super.setClickable(clickable);
    }

    public void onShow() {
        // Calls reset on the tracker when one exists; before the first bind or after recycle it
        // does nothing.
        if (clickTracker != null) {
            clickTracker.reset();
        }
    }

    /**
     * Releases the click tracker and drops the context reference. A later bind takes the context
     * back and builds a new tracker because clickTracker is null.
     */
    public void recycle() {
        if(null != clickTracker){
            clickTracker.release();
            clickTracker = null;
        }
        this.context = null;
    }

}
