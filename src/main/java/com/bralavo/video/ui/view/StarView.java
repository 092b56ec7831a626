/*
 * Shows a single rating star that switches between a lit and a grey drawable, each looked up by
 * name at runtime.
 */
package com.bralavo.video.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import util.NetworkUtil;

public class StarView extends ImageView {
	
	Context context;

	public StarView(Context context, AttributeSet attrs) {
		this(context,attrs,0);
		this.context=context;
	}

	public StarView(Context context) {
		this(context,null);
		this.context=context;
	}

	public StarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
	}
	
	/**
	 * true selects the lit star and false the grey one. AppRatingView calls this for each star
	 * when setting a rating.
	 */
	public void setState(boolean state){
		if(state){
			this.setImageResource(NetworkUtil.getResourceId(context, "bralavo_video_star", "drawable"));
		}else{
			this.setImageResource(NetworkUtil.getResourceId(context, "bralavo_video_star_gray", "drawable"));
		}
	}

}
