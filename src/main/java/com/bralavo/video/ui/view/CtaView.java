/*
 * Builds an ad's call-to-action bar from an inflated layout: an icon, a title and a rounded action
 * button over a translucent black background. bindAd fills the views from a Campaign, loads the
 * icon in the background and passes button taps to the PlayerListener. showLoading and hideLoading
 * switch a spinner on and off while the action runs, and hideLoading also hides the whole bar.
 * Views are found by resource name at runtime, so the layout must provide those ids.
 */
package com.bralavo.video.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.rewardvideo.RewardConfig;
import entity.Campaign;
import util.NetworkUtil;
import image.ImageCallback;
import image.ImageLoader;
import player.PlayerListener;

public class CtaView extends LinearLayout {

	RecycleImageView iconView;
	TextView appNameView;
	TextView downloadButton;
	LoadingView loadingView;
	private Campaign adInfo;
	RewardConfig buttonStyle;


	public CtaView(Context context) {
		super(context);
		initViews();
	}

	private void initViews() {
		LayoutInflater.from(getContext()).inflate(
				NetworkUtil.getResourceId(getContext(), "bralavo_video_cta_view", "layout"), this);

		iconView = (RecycleImageView) findViewById(NetworkUtil.getResourceId(getContext(), "bralavo_video_cta_app_icon", "id"));
		appNameView = (TextView) findViewById(NetworkUtil.getResourceId(getContext(), "bralavo_video_cta_app_name", "id"));
		downloadButton = (TextView) findViewById(NetworkUtil.getResourceId(getContext(), "bralavo_video_cta_download", "id"));
		loadingView = (LoadingView) findViewById(NetworkUtil.getResourceId(getContext(), "bralavo_video_cta_loading_view", "id"));
		// The ARGB value 0x99000000 is black with alpha 0x99, which is 153 of 255, or about 60%
		// opacity.
		setBackgroundColor(0x99000000);
		// swallow clicks so they do not reach views underneath
		this.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
	}

	public void bindAd(Campaign adInfo, RewardConfig buttonStyle, final PlayerListener listener) {
		this.adInfo = adInfo;
		this.buttonStyle = buttonStyle;

		if (this.adInfo != null) {
			if (iconView != null) {
				// The tag records which url this icon is waiting for. The callback compares the
				// loaded url against it, so a late image for an earlier ad is dropped once the
				// view has been rebound.
				iconView.setTag(this.adInfo.getIconUrl());
				// Clears any previous image and shows the placeholder colour until the load
				// completes.
				iconView.setImageDrawable(null);
				iconView.setBackgroundColor(getResources().getColor(NetworkUtil.getResourceId(getContext(), "bralavo_videoad_icon_bg", "color")));
				ImageCallback imageLoadListener = new ImageCallback() {

					@Override
					public void onLoaded(Bitmap bitmap, String url) {
						try {
							if (((String) iconView.getTag()).equals(url)) {
								// A missing or recycled bitmap leaves the placeholder colour in
								// place. A usable bitmap is shown on a transparent background
								// instead.
								if (bitmap == null || bitmap.isRecycled()) {
									iconView.setBackgroundColor(getResources().getColor(NetworkUtil.getResourceId(getContext(), "bralavo_videoad_icon_bg", "color")));
								} else {
									iconView.setImageBitmap(bitmap);
									iconView.setBackgroundColor(getResources().getColor(NetworkUtil.getResourceId(
											getContext(), "bralavo_videoad_component_transparent", "color")));
								}
							}
						} catch (Exception e) {
						}
					}

					@Override
					public void onFailed(String url, String reason) {
					}
				};
				ImageLoader.getInstance(getContext()).load(this.adInfo.getIconUrl(), imageLoadListener);
			}

			if (appNameView != null) {
				appNameView.setText(adInfo.getTitle());
			}
			if (downloadButton != null) {
				downloadButton.setText(adInfo.getCtaText());
				// The listener is replaced on every bind, so only the most recent PlayerListener
				// receives onAdClicked.
				downloadButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (listener != null) {
							listener.onAdClicked();
						}
					}
				});
			}
			// A positive style value is used as the background colour resource; otherwise the
			// default button colour is used. Both get a 20dp corner radius.
			if (this.buttonStyle != null && this.buttonStyle.getButtonColor() > 0) {
				GradientDrawable drable = new GradientDrawable();
				drable.setColor(getContext().getResources().getColor(this.buttonStyle.getButtonColor()));
				drable.setCornerRadius(NetworkUtil.dip2px(getContext(), 20));
				downloadButton.setBackgroundDrawable(drable);
			} else {
				GradientDrawable drable = new GradientDrawable();
				drable.setColor(getContext().getResources().getColor(
						NetworkUtil.getResourceId(getContext(), "bralavo_videoad_button_bg_color", "color")));
				drable.setCornerRadius(NetworkUtil.dip2px(getContext(), 20));
				downloadButton.setBackgroundDrawable(drable);
			}
			// The text colour changes only for a positive value; otherwise the colour from the
			// layout stays.
			if (buttonStyle != null && buttonStyle.getButtonTextColor() > 0) {
				downloadButton.setTextColor(getContext().getResources().getColor(this.buttonStyle.getButtonTextColor()));
			}
		}
	}

	public void showLoading() {
		// The button stops taking taps while the spinner runs. restartAnimation is needed because
		// hideLoading clears the animation.
		downloadButton.setClickable(false);
		loadingView.restartAnimation();
		loadingView.setVisibility(View.VISIBLE);
	}

	public void hideLoading() {
		downloadButton.setClickable(true);
		loadingView.clearAnimation();
		loadingView.setVisibility(View.GONE);
		// Hiding the spinner hides the whole bar as well, and showLoading does not make the bar
		// visible again.
		this.setVisibility(View.GONE);
	}
	
}
