/*
 * Fills one ad wall row with a campaign's name, a rounded icon on a white backing, a
 * call-to-action button and a full-width banner. bind fills the row from a Campaign and installs
 * click listeners. These send each click through a per-row CampaignCache and report a stats event.
 * Images arrive asynchronously from ImageLoader, and the tag set on each ImageView decides whether
 * a late result still belongs to the campaign now bound. recycle frees the bitmaps the row made
 * and releases the handler; the next bind builds a new one. setClickable and notifyShown pass
 * through to the handler, so AppwallTabFragment can block and refresh rows.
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
import com.bralavo.api.AdListener;

import entity.Campaign;

import ads.request.SdkContext;

import image.ImageCallback;
import image.ImageLoader;

import stats.StatsReporter;

import app.task.CampaignCache;

import util.DeviceInfo;
import util.NetworkUtil;

public class BannerItemView extends RelativeLayout {


	private Context context;
	private ImageView iconView;
	private ImageView iconBgView;
	private Button downloadButton;
    private TextView appNameView;
	private ImageView bannerView;
	/**
	 * Built in this view from the loaded icon; these two bitmaps are the ones recycle frees.
	 */
	private Bitmap iconBitmap;
	private Bitmap iconBgBitmap;
	/**
	 * Created by the first bind, or the first bind after recycle, with that call's placement id
	 * and listener. Later binds reuse it as it is.
	 */
	private CampaignCache adHandler;
	private String placementId;

	/** extra广告索引 */
	private int extraIndex;
	/** 不同类型app的索引 */
	private int typeIndex;

	public BannerItemView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	/**
	 * Resources are looked up by name. A failure is printed and leaves the fields null; exceptions
	 * that follow inside bind are swallowed.
	 */
	private void initViews() {
        try {
            int layoutId = NetworkUtil.getResourceId(context, "bralavo_appwall_banner_item", "layout");
            LayoutInflater.from(getContext()).inflate(layoutId, this);
            this.iconView = (ImageView) this.findViewById(NetworkUtil.getResourceId(context, "bralavo_appwall_ivIcon", "id"));
            iconBgView = (ImageView) findViewById(NetworkUtil.getResourceId(context, "bralavo_appwall_ivIconBg", "id"));
            this.downloadButton = (Button) this.findViewById(NetworkUtil.getResourceId(context, "bralavo_appwall_btnDownload", "id"));
            this.appNameView = (TextView ) this.findViewById(NetworkUtil.getResourceId(context, "bralavo_appwall_tvAppName", "id"));
            this.bannerView = (ImageView) this.findViewById(NetworkUtil.getResourceId(context, "bralavo_appwall_ivBanner", "id"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * Returns without changes for a null campaign or an empty placement id. Any later exception is
	 * swallowed and leaves the row partly filled. The click listeners read extraIndex and
	 * typeIndex when clicked, so setting them last still reaches the listeners.
	 */
	public void bind(Campaign ad, String placementId, AdListener adLoadListener, AppwallConfig config, int extraIndex, int typeIndex) {
        if (null == ad || TextUtils.isEmpty(placementId)) {
            return;
        }

		try {
            // recycle() dropped the context; a row bound again takes it back.
            this.context = getContext();
            if (null == this.adHandler) {
                this.adHandler = new CampaignCache(SdkContext.getInstance().getContext().getApplicationContext(), placementId);
                this.adHandler.setListener(adLoadListener);
            }

            this.placementId = placementId;

            // App Name
            this.appNameView.setText(ad.getTitle());

            // Applies only a positive button color. It is resolved as a color resource id and
            // drawn on a shape with 12 dp rounded corners; otherwise the button keeps its layout
            // background.
            if (null != config && config.getButtonColor() > 0) {
                try {
                    int radius = NetworkUtil.dip2px(this.context, 12);
                    GradientDrawable shape = new GradientDrawable();
                    shape.setColor(this.context.getResources().getColor(config.getButtonColor()));
                    shape.setCornerRadius(radius);
                    this.downloadButton.setBackgroundDrawable(shape);
                } catch (Exception e) {
                }
            }
            
            this.downloadButton.setText(ad.getCtaText());

            this.loadImages(ad);
            this.bindClickListeners(ad);

            this.extraIndex = extraIndex;
            this.typeIndex = typeIndex;
        } catch(Exception e) {
        }
    }

	private void loadImages(final Campaign ad) {
        // 回调中用 tag 判断图片是否仍属于当前广告
        this.iconView.setTag(ad.getIconUrl());
        ImageCallback iconCallback = new ImageCallback() {

            @Override
            public void onLoaded(Bitmap bmp, String url) {
                try {
                    if (((String) iconView.getTag()).equals(url)) {
                        if (bmp != null && !bmp.isRecycled()) {
                            // Replaces the loaded icon with a rounded copy and puts a white
                            // square, 27 dp across, behind it.
                            iconBitmap = NetworkUtil.roundBitmap(bmp);
                            iconView.setImageBitmap(iconBitmap);
                            iconBgBitmap = NetworkUtil.createColorBitmap(BannerItemView.this.context.getResources().getColor(NetworkUtil.getResourceId(context, "bralavo_appwall_white","color")), NetworkUtil.dip2px(BannerItemView.this.context, 27));
                            iconBgView.setImageBitmap(iconBgBitmap);
                        }
                    }
                } catch (Exception ee) {
                }
            }

            @Override
            public void onFailed(String url, String message) {

            }
        };
        ImageLoader.getInstance(context).load(ad.getIconUrl(), iconCallback);
        
        bannerView.setTag(ad.getImageUrl());
        // Clears the previous banner so that a reused row does not show the old image while the
        // new one loads.
        bannerView.setImageDrawable(null);
        
        // getImageSize is read as "WxH" to reserve space before the image loads. Height keeps the
        // aspect ratio at full screen width, e.g. 600x300 on a 1080 px screen gives 1080x540. A
        // missing size, or one without a positive width, reserves nothing.
        String[] split = String.valueOf(ad.getImageSize()).split("x");
        if (split != null && split.length == 2 && split[0].matches("\\d+") && split[1].matches("\\d+") && Integer.valueOf(split[0]) > 0) {
            int w = Integer.valueOf(split[0]);
            int h = Integer.valueOf(split[1]);

            int newWidth = DeviceInfo.getScreenWidth(context);
            int newHeight = h * newWidth / w;
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bannerView.getLayoutParams();
            if (lp != null) {
                lp.width = newWidth;
                lp.height = newHeight;
                bannerView.setLayoutParams(lp);
            }
        }
        // Placeholder background until the banner arrives; the callback turns it transparent on
        // success.
        bannerView.setBackgroundColor(context.getResources().getColor(NetworkUtil.getResourceId(context, "bralavo_appwall_icon_bg","color")));
        
        ImageCallback bannerCallback = new ImageCallback() {

            @Override
            public void onLoaded(Bitmap bmp, String url) {
                try {
                    // Drops the result if the row has since been bound to another banner URL.
                    if (!((String) bannerView.getTag()).equals(url)) {
                        return;
                    }
                    if (bmp != null && !bmp.isRecycled()) {
                        bannerView.setImageBitmap(bmp);

                        // Sets the final size from the real bitmap at full screen width; for
                        // example, an 800x400 bitmap on a 1080 px screen gives 1080x540.
                        int bW = bmp.getWidth();
                        int bH = bmp.getHeight();

                        int nW = DeviceInfo.getScreenWidth(context);
                        int nH = bH * nW / bW;

                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bannerView.getLayoutParams();
                        if (lp != null) {
                            lp.width = nW;
                            lp.height = nH;
                            bannerView.setLayoutParams(lp);
                        }

                        bannerView.setBackgroundColor(context.getResources().getColor(NetworkUtil.getResourceId(context,"bralavo_appwall_transparent","color")));
                    } else {
                        // A null or recycled bitmap leaves the placeholder color.
                        bannerView.setBackgroundColor(context.getResources().getColor(NetworkUtil.getResourceId(context,"bralavo_appwall_icon_bg","color")));
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailed(String url, String message) {

            }
        };
        ImageLoader.getInstance(context).load(ad.getImageUrl(), bannerCallback);
    }

    /**
     * Listeners are installed only when a handler exists. Both the row and the button call
     * handleClick and report event 1004605 with the package, the campaign id and 1-based indexes;
     * for example, typeIndex 0 and extraIndex 2 give type=1&extra=3.
     */
    private void bindClickListeners(final Campaign ad) {
        if (adHandler != null) {
            this.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adHandler.handleClick(ad);
                    StatsReporter.report(1004605, 
                            "pkg=" + ad.getPackageName() + "&campaign_id=" + ad.getId() + "&type=" + (typeIndex + 1)
                                    + "&extra=" + (extraIndex + 1));
                }
            });
            this.downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adHandler.handleClick(ad);
                    StatsReporter.report(1004605, 
                            "pkg=" + ad.getPackageName() + "&campaign_id=" + ad.getId() + "&type=" + (typeIndex + 1)
                                    + "&extra=" + (extraIndex + 1));
                }
            });
        }
    }

	/**
	 * Frees only the two bitmaps this view created; the banner bitmap is set as received from
	 * ImageLoader. context becomes null until the row is bound again.
	 */
	public void recycle() {
		if (iconBitmap != null && !iconBitmap.isRecycled()) {
			iconBitmap.recycle();
		}
        if (iconBgBitmap != null && !iconBgBitmap.isRecycled()) {
            iconBgBitmap.recycle();
        }
        if (this.adHandler != null) {
            this.adHandler.release();
            this.adHandler = null;
        }
        this.context = null;
    }

	/**
	 * Calls the handler's reset. After recycle it does nothing until the row is bound again.
	 */
	public void notifyShown() {
        if (this.adHandler != null) {
            this.adHandler.reset();
        }
    }

	/**
	 * Blocks or restores clicks in three places: the handler, the button and the row itself.
	 */
	@Override
    public void setClickable(boolean clickable) {
		if (this.adHandler != null) {
            this.adHandler.setClickable(clickable);
        }
        this.downloadButton.setClickable(clickable);
		super.setClickable(clickable);
	}
}
