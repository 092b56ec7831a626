/*
 * Draws a horizontally scrolling strip of text tabs that mirrors the pages of a bound ViewPager.
 * setViewPager checks the adapter and registers this view as the pager's page-change listener. It
 * then calls notifyDataSetChanged, which builds one TabView per page, reversed in right-to-left
 * layouts, and selects the current index. setCurrentItem moves the pager, restyles every tab and
 * posts a scroll that centers the selected one. Page events are passed on to an optional outer
 * listener, and tab clicks move the pager.
 */
package com.bralavo.ad.appwall.ui.view.indicater;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralavo.ad.appwall.ui.view.TabIconProvider;

import util.Log2;
import util.PackageUtil;
import util.NetworkUtil;

public class TabPageIndicator extends HorizontalScrollView implements PageIndicator {

	/**
	 * Used when the adapter gives a null page title.
	 */
	private static final CharSequence EMPTY_TITLE = "";
	private final TabContainer tabContainer;
	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener pageChangeListener;
	private int scrollState;
	private int currentIndex;
	/**
	 * The pending centering scroll, kept so it can be cancelled on detach and posted again on
	 * attach; null once it has run.
	 */
	private Runnable scrollRunnable;
	/**
	 * Set in onMeasure; each TabView forces its width to this value.
	 */
	private int tabWidth;
	/**
	 * When true, tabs get divider lines and fixed colour resources, and the colour setters are
	 * ignored.
	 */
	private boolean inView = false;
	/**
	 * Colour resource ids; 0 or less means the default colour resource is used.
	 */
	private int selectedTextColor;
	private int unselectedTextColor;
	private OnTabReselectedListener reselectedListener;

	public TabPageIndicator(Context context) {
		this(context, null);
	}

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		selectedTextColor = 0;
		unselectedTextColor = 0;
		setHorizontalScrollBarEnabled(false);
		tabContainer = new TabContainer(context);
		addView(tabContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setOnTabReselectedListener(OnTabReselectedListener listener) {
		reselectedListener = listener;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Fills the viewport only when the parent fixes the width exactly.
		boolean fillContainer = View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY;
		setFillViewport(fillContainer);
		int tabCount = tabContainer.getChildCount();
		// With no tabs yet a count of 1 avoids dividing by zero.
		if (tabCount == 0) {
			tabCount = 1;
		}

		// At most three tabs share the width: 1080 px with 2 tabs gives 540 each, and with 5 tabs
		// gives 360 each, so the strip scrolls.
		if (tabCount > 2) {
			tabWidth = View.MeasureSpec.getSize(widthMeasureSpec) / 3;
		} else {
			tabWidth = View.MeasureSpec.getSize(widthMeasureSpec) / tabCount;
		}
		int oldWidth = getMeasuredWidth();
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int newWidth = getMeasuredWidth();
		// When the width changes, the selected tab is re-centered through setCurrentItem.
		if (fillContainer && oldWidth != newWidth) {
			setCurrentItem(currentIndex);
		}
	}

	private void scrollToTab(int index) {
		final View tab = tabContainer.getChildAt(index);
		// Only the latest scroll request is kept pending.
		if (scrollRunnable != null) {
			removeCallbacks(scrollRunnable);
		}
		scrollRunnable = new Runnable() {

			@Override
			public void run() {
				// Centers the tab: with a 1080 px strip, a 360 px tab at left 720 scrolls to 720 -
				// 360 = 360.
				int scrollPos = tab.getLeft() - (getWidth() - tab.getWidth()) / 2;
				smoothScrollTo(scrollPos, 0);
				// Cleared after running so attach does not post it again.
				scrollRunnable = null;
			}
		};
		post(scrollRunnable);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (scrollRunnable != null) {
			post(scrollRunnable);
		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (scrollRunnable != null) {
			removeCallbacks(scrollRunnable);
		}
	}

	public void setTabTextSelectedColor(int color) {
		selectedTextColor = color;
	}

	public void setTabTextUnSelectedColor(int color) {
		unselectedTextColor = color;
	}

	private void addTab(int index, CharSequence text, int iconResId) {
		TabView tabView = new TabView(getContext());
		// The page index, which differs from the child position in right-to-left layouts.
		tabView.index = index;
		tabView.setFocusable(true);
		tabView.setOnClickListener(tabClickListener);
		tabView.titleView.setText(text.toString());
		if (iconResId != 0) {
			tabView.titleView.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
		}
		// The zero width and the weight are overridden by TabView.onMeasure, which uses tabWidth.
		tabContainer.addView(tabView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F));
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// Recorded, then forwarded unchanged to the outer listener.
		scrollState = state;
		if (pageChangeListener != null) {
			pageChangeListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPx) {
		if (pageChangeListener != null) {
			pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPx);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// Keeps the tabs in step when the user swipes the pager, then forwards the event.
		setCurrentItem(position);
		if (pageChangeListener != null) {
			pageChangeListener.onPageSelected(position);
		}

	}

	public void setViewPager(ViewPager viewPager) {
		// Binding the same pager again does nothing, so the tabs are not rebuilt;
		// notifyDataSetChanged does that.
		if (this.viewPager == viewPager) {
			return;
		}
		if (this.viewPager != null) {
			// The previous pager stops sending events here.
			this.viewPager.setOnPageChangeListener(null);
		}
		PagerAdapter adapter = viewPager.getAdapter();
		if (adapter == null) {
			// The pager must have an adapter before it is bound, because the tabs are built from
			// it at once.
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		} else {
			this.viewPager = viewPager;
			viewPager.setOnPageChangeListener(this);
			notifyDataSetChanged();
			return;
		}
	}

	public void notifyDataSetChanged() {
		// Requires a bound pager; all tabs are removed and rebuilt from the adapter.
		tabContainer.removeAllViews();
		PagerAdapter adapter = viewPager.getAdapter();
		TabIconProvider iconProvider = null;
		if (adapter instanceof TabIconProvider) {
			iconProvider = (TabIconProvider) adapter;
		}
		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			CharSequence title = adapter.getPageTitle(i);
			if (title == null) {
				title = EMPTY_TITLE;
			}
			int iconResId = 0;
			if (iconProvider != null) {
				iconResId = iconProvider.getIconRes(i);
			}
			if (PackageUtil.isRtl()) { 
				// In right-to-left layouts child i holds page count - i - 1, so with 3 pages the
				// first child shows page 2 and page 0 ends up on the right.
				addTab(count - i - 1, title, iconResId);
			} else {
				addTab(i, title, iconResId);
			}
		}

		// Keeps the selection inside the new page range; with no pages it becomes -1.
		if (currentIndex >= count) {
			currentIndex = count - 1;
		}
		setCurrentItem(currentIndex);
		requestLayout();
	}

	public void setCurrentItem(int index) {
		if (viewPager == null) {
			throw new IllegalStateException("ViewPager has not been bound.");
		}
		currentIndex = index;
		// The pager is moved first, then every tab is restyled.
		viewPager.setCurrentItem(index);

		int tabCount = tabContainer.getChildCount();
		for (int i = 0; i < tabCount; i++) {
			TabView child = (TabView) tabContainer.getChildAt(i);
			if (PackageUtil.isRtl()) {
				// Maps the page back to its child: with 3 tabs, page 0 is child 2, which is
				// selected and scrolled to.
				int pos = tabCount - index - 1;
				boolean isSelected = i == pos;
				child.setSelectedState(isSelected);
				if (isSelected) {
					scrollToTab(pos);
				}
			} else {
				boolean isSelected = i == index;
				child.setSelectedState(isSelected);
				if (isSelected) {
					scrollToTab(index);
				}
			}
		}
	}

	private final View.OnClickListener tabClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			TabPageIndicator.TabView tabView = (TabPageIndicator.TabView) v;
			// Read before the pager moves, so a tap on the current tab can be told apart; only
			// then is the reselect listener called.
			int oldSelected = viewPager.getCurrentItem();
			int newSelected = tabView.getIndex();
			Log2.debug("TabPage", "oldselected:"+oldSelected+" newSelected:"+newSelected);
			viewPager.setCurrentItem(newSelected);
			if (oldSelected == newSelected && reselectedListener != null) {
				reselectedListener.onTabReselected(newSelected);
			}
		}
	};

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		pageChangeListener = listener;
	}

	public boolean isInView() {
		return inView;
	}

	public void setInView(boolean inView) {
		this.inView = inView;
	}

	/**
	 * Inner class, so it can read tabWidth, inView and the text colours of the indicator.
	 */
	private class TabView extends RelativeLayout {
		public TextView titleView;
		private Context context;
		private int index;

		public TabView(Context context) {
			super(context);
			this.context = context;
			titleView = new TextView(this.context);
			int textSize = NetworkUtil.dip2px(this.context, 15);
			// Text size is 15dp in pixels.
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			titleView.setTextColor(Color.parseColor("#ff0000"));
			titleView.setGravity(Gravity.CENTER);
			RelativeLayout.LayoutParams parmas = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			addView(titleView, parmas);

			// inView is read once here, so tabs built before setInView(true) have no divider
			// lines.
			if (TabPageIndicator.this.isInView()) {
				View rightLine = new View(this.context);
				rightLine.setBackgroundColor(getResources().getColor(NetworkUtil.getResourceId(this.context, "bralavo_appwall_tab_line", "color")));
				// A 1 px line on the right edge, inset 10 dp top and bottom, plus a 1 px line
				// along the bottom.
				RelativeLayout.LayoutParams rightLineParams = new RelativeLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);

				int margin = NetworkUtil.dip2px(this.context, 10);
				rightLineParams.setMargins(0, margin, 0, margin);

				rightLineParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				addView(rightLine, rightLineParams);

				View bottomLine = new View(this.context);
				bottomLine.setBackgroundColor(getResources().getColor(NetworkUtil.getResourceId(context, "bralavo_appwall_tab_line", "color")));
				RelativeLayout.LayoutParams bottomLineParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
				bottomLineParams.addRule(ALIGN_PARENT_BOTTOM);
				addView(bottomLine, bottomLineParams);
			}

		}

		public void setSelectedState(boolean selected) {
			if (selected) {
				applySelectedStyle();
			} else {
				applyUnselectedStyle();
			}
		}

		public void applySelectedStyle() {
			if (!isInView()) {

			}
			// inView forces the fixed colour; otherwise a positive selectedTextColor is used as a
			// colour resource id, else the default resource.
			if (inView) {
				titleView.setTextColor(context.getResources().getColor(NetworkUtil.getResourceId(context, "bralavo_appwall_layer_text_view", "color")));
			} else {
				if (selectedTextColor > 0) {
					titleView.setTextColor(context.getResources().getColor(selectedTextColor));
				} else {
					titleView.setTextColor(context.getResources().getColor(NetworkUtil.getResourceId(context, "bralavo_appwall_layer_text_view", "color")));
				}
			}
		}

		public void applyUnselectedStyle() {
			// Clears the title background before setting the normal text colour.
			titleView.setBackgroundColor(Color.TRANSPARENT);
			if (inView) {
				titleView.setTextColor(context.getResources().getColor(NetworkUtil.getResourceId(context, "bralavo_appwall_tab_text_normal", "color")));
			} else {
				if (unselectedTextColor > 0) {
					titleView.setTextColor(context.getResources().getColor(unselectedTextColor));
				} else {
					titleView.setTextColor(context.getResources().getColor(NetworkUtil.getResourceId(context, "bralavo_appwall_tab_text_normal", "color")));
				}
			}
		}

		@Override
		public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Forces each tab to the indicator's computed width, whatever width the parent offers.
			super.onMeasure(View.MeasureSpec.makeMeasureSpec(tabWidth, View.MeasureSpec.EXACTLY), heightMeasureSpec);
		}

		public int getIndex() {
			return index;
		}
	}

	public interface OnTabReselectedListener {
		public void onTabReselected(int index);
	}

}
