/*
 * Extends ListView with a single footer that it shows when scrolling stops with the last position
 * visible in a list of more than six entries, then calls an OnScrollBottomListener so the caller
 * can load more. Every constructor installs the scroll listener, so replacing it through
 * setOnScrollListener would end the bottom detection. setBottomView must come before
 * hideBottomView, which uses the stored footer.
 */
package com.bralavo.ad.appwall.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

public class BottomRefreshListView extends ListView {
	
	private OnScrollBottomListener bottomScrollListener;
	private View bottomView;

	public BottomRefreshListView(Context context) {
		super(context);
		initScrollListener();
	}
	
	public BottomRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScrollListener();
	}
	
	public BottomRefreshListView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initScrollListener();
	}
	
	/**
	 * Needs setBottomView to have been called first, because bottomView starts out null.
	 */
	public void hideBottomView() {
		bottomView.setVisibility(View.GONE);
	}
	
	public View getBottomView() {
		return this.bottomView;
	}
	
	/**
	 * Adds the view as a footer and hides it; while it is attached, the footer counts in getCount
	 * as the last position.
	 */
	public void setBottomView(View footerView) {
		this.bottomView = footerView;
		addFooterView(footerView);
		footerView.setVisibility(View.GONE);
	}
	
	private void initScrollListener() {
		this.setOnScrollListener(new AbsListView.OnScrollListener() {
		    
		    private int scrollBottomIndex;

		    @Override
		    public void onScrollStateChanged(AbsListView view, int scrollState) {
		        switch (scrollState) {
		        case SCROLL_STATE_IDLE:
		            if (view.getFirstVisiblePosition() == 0) {
		            }
		            // Fires only when scrolling settles on the last position and the footer is not
		            // already showing. Since the fragment hides the footer after each result, one
		            // long wait at the bottom cannot trigger a second load.
		            if (view.getLastVisiblePosition() == view.getCount() - 1) {
		                // 数量大于六个才显示加载更多
		                if (view.getCount() > 6 && bottomView != null && bottomView.getVisibility() != View.VISIBLE) {
		                    if (bottomView != null) {
		                        bottomView.setVisibility(View.VISIBLE);
		                    }
		                    if (bottomScrollListener != null) {
		                        bottomScrollListener.onScrollToBottom();
		                    }
		                }
		            }
		            break;
		        case SCROLL_STATE_FLING:
		            break;
		        case SCROLL_STATE_TOUCH_SCROLL:
		            break;
		        }
		    }
		    
		    @Override
		    public void onScroll(AbsListView view, int firstVisibleItem,
		            int visibleItemCount, int totalItemCount) {
		        scrollBottomIndex = firstVisibleItem + visibleItemCount - 1 - 1;
		    }
		});
    }
	
	public OnScrollBottomListener getOnScroolBottomListener() {
        return bottomScrollListener;
    }

    public void setOnScroolBottomListener(OnScrollBottomListener scroolListener) {
        this.bottomScrollListener = scroolListener;
    }
    
    /**
     * Carries no arguments; the receiver decides whether to load another page or just hide the
     * footer.
     */
    public interface OnScrollBottomListener {
        public void onScrollToBottom();
    }
}
