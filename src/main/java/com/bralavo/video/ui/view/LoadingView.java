/*
 * Shows a loading icon that spins. Every constructor sets the drawable and layer type and then
 * starts an endless rotation, which restartAnimation can start again after the animation has been
 * cleared.
 */
package com.bralavo.video.ui.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import util.NetworkUtil;

public class LoadingView extends ImageView {

	public LoadingView(Context context) {
		super(context);
		initView();
	}

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public LoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {
		this.setImageDrawable(getResources().getDrawable(NetworkUtil.getResourceId(getContext(), "bralavo_video_icon_loading", "drawable")));
		try {
			// API 19 and later use a hardware layer and older versions a software layer. Any
			// exception here is ignored, and the spinner still starts.
			if (Build.VERSION.SDK_INT >= 19) {
				this.setLayerType(ImageView.LAYER_TYPE_HARDWARE, null);
			} else {
				this.setLayerType(ImageView.LAYER_TYPE_SOFTWARE, null);
			}
		} catch (Exception e2) {
		}
		startSpin(this);
	}

	private void startSpin(View v) {
		// Rotates about the view's own centre (0.5 of its width and height), making one full turn
		// every 1000 ms at constant speed and repeating without end.
		Animation anim = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		LinearInterpolator li = new LinearInterpolator();
		anim.setRepeatCount(Animation.INFINITE);
		anim.setInterpolator(li);
		anim.setDuration(1000);
		v.startAnimation(anim);
	}

	public void restartAnimation() {
		startSpin(this);
	}
}
