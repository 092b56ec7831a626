/*
 * Shows a horizontal row of star images for a rating. A setup method builds one StarView per star
 * and keeps them in a list, and setRating then lights the first stars and greys the rest.
 * setStarNum or setStarCountAndSize must run before setRating, since only they create that list.
 */
package com.bralavo.video.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class AppRatingView extends LinearLayout{
	
	private List<StarView>stars;
	private Context context;
	public AppRatingView(Context context) {
		super(context);
		this.context=context;
	}

	public AppRatingView(Context context, AttributeSet attrs) {
		super(context,attrs);
		this.context=context;
	}

	public AppRatingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
	}
	
	
	/**
	 * Rebuilds the row from scratch, so a second call replaces the old stars instead of adding to
	 * them. Each star is 12dp square with a 2dp gap on its right.
	 */
	public void setStarNum(int starNum){
		if(stars==null){
			stars=new ArrayList<>();
		}
		stars.clear();
		this.removeAllViews();
		this.setOrientation(LinearLayout.HORIZONTAL);
		for(int i=0;i<starNum;i++){
			StarView starView=new StarView(getContext());
			LayoutParams params=new LayoutParams(
					NetworkUtil.dip2px(context, 12),
					NetworkUtil.dip2px(context, 12));
			params.setMargins(
					0, 
					0, 
					NetworkUtil.dip2px(getContext(), 2), 
					0);
			starView.setLayoutParams(params);
			this.addView(starView);
			stars.add(starView);
		}
	}
	
	
	/**
	 * Works like setStarNum but takes the star size in dp and uses a 3dp gap. For example, starNum
	 * 5 and size 10 give five 10dp stars.
	 */
	public void setStarCountAndSize(int starNum,int size){
		if(stars==null){
			stars=new ArrayList<>();
		}
		stars.clear();
		this.removeAllViews();
		this.setOrientation(LinearLayout.HORIZONTAL);
		for(int i=0;i<starNum;i++){
			StarView starView=new StarView(getContext());
			LayoutParams params=new LayoutParams(
					NetworkUtil.dip2px(context, size),
					NetworkUtil.dip2px(context, size));
			params.setMargins(
					0, 
					0, 
					NetworkUtil.dip2px(getContext(), 3), 
					0);
			starView.setLayoutParams(params);
			this.addView(starView);
			stars.add(starView);
		}
	}
	
	
	public void setRating(int rating){
		for(int i=0;i<stars.size();i++){
			StarView view=stars.get(i);
			// Stars whose index is below rating are lit, so a rating of 3 over five stars lights
			// indices 0 to 2. A rating of zero or less greys every star, and one above the count
			// lights all of them.
			if(i<rating){
				view.setState(true);
			}else{
				view.setState(false);
			}
		}
	}
	

}
