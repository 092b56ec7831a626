/*
 * Shows a header for the currently selected user's post and, below it, one or two child purchase
 * fragments stacked in one container, switched with tabs. initViewData builds matching lists of
 * tabs and fragments: likes always, and views only when the coin reward config's product switch
 * contains the views type. It adds every fragment hidden and then shows the first. Tab selection
 * stores its index in curSelectProductFragmentPos, which showFragment, updateAmount and
 * getCurVisibleFragment all read, so both lists must stay in the same order. Scrolling past the
 * measured post info height reveals a thumbnail in the header.
 */
package com.rentavo.follower.real.main.likes;

import android.annotation.SuppressLint;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.LayoutUtils;

import app.rewards.model.CoinRewardData;
import app.rewards.model.S2C_product_list;

import app.utils.Logger;

import product.ProductTypes;

import account.AccountInfo;
import model.MediaInfo;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.rentavo.follower.real.CashData;
import com.rentavo.follower.real.R;
import com.rentavo.follower.real.main.base.MainBaseFragment;
import com.rentavo.follower.real.main.base.ProductsPurchaseFragment;
import com.rentavo.follower.real.main.likes.views.ViewsProductsFragment;

import account.AccountManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import com.bumptech.glide.Glide;

public final class LikesFragment
  extends MainBaseFragment
{
  /**
   * Maps view ids to found views. It is created lazily by _$_findCachedViewById and emptied by
   * clearViewCache when the view is destroyed.
   */
  private HashMap _$_findViewCache;
  /**
   * Index into both fragmentList and tabList. It starts at 0, which matches the likes fragment
   * that initViewData shows first.
   */
  private int curSelectProductFragmentPos;
  /**
   * Height of postInfoView, set only after layout. Until the post-layout runnable runs it stays 0,
   * so any positive scrollY counts as scrolled past the header.
   */
  private int scrollToShowHideHeight;
  private final String TAG = "LikesFragment";
  /**
   * Kept parallel to fragmentList: the tab at index i selects the fragment at index i.
   */
  private List<TabLayout.Tab> tabList = new ArrayList<>();
  private List<ProductsPurchaseFragment> fragmentList = new ArrayList<>();
  
  public final String getTAG()
  {
    return TAG;
  }
  
  @Override
  public int getLayoutId()
  {
    return R.layout.likes_fragment;
  }
  
  @Override
  public void upDataRefreshLayout(boolean isRefreshing)
  {
    SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout)_$_findCachedViewById(R.id.refreshLayout);
    refreshLayout.setRefreshing(isRefreshing);
  }
  
  @Override
  public Fragment getCurVisibleFragment()
  {
    // Returns null for a position past the list, for example position 1 when only the likes
    // fragment exists; every caller checks for null.
    if (curSelectProductFragmentPos < fragmentList.size()) {
      return (Fragment)fragmentList.get(curSelectProductFragmentPos);
    }
    return null;
  }
  
  @Override
  public void initView()
  {
    super.initView();
  }
  
  @Override
  @SuppressLint("CommitTransaction")
  public void initViewData()
  {
    ImageView postIv = (ImageView)_$_findCachedViewById(R.id.postIv);
    postIv.setVisibility(View.VISIBLE);
    // One transaction collects every add and hide plus the first show, and is committed once
    // further down.
    FragmentTransaction fr = getChildFragmentManager().beginTransaction();
    // The likes tab and fragment are always added first, so likes is always index 0 and views,
    // when present, index 1.
    tabList.add(((TabLayout)_$_findCachedViewById(R.id.tabLayout)).newTab().setText((CharSequence)getString(R.string.likes)));
    fragmentList.add((ProductsPurchaseFragment)new LikesProductsFragment());
    CoinRewardData.CoinRewardConfig coinRewardConfig = AccountManager.INSTANCE.getCoinRewardConfig();
    // This outer check only tests that a switch list exists; the block below reads the config
    // again to test for the views type.
    if ((coinRewardConfig != null ? coinRewardConfig.getProduct_switch() : null) != null)
    {
      // The views tab is only shown when the views product is switched on
      coinRewardConfig = AccountManager.INSTANCE.getCoinRewardConfig();
      Boolean viewsSwitchedOn;
      List<String> productSwitch;
      if ((coinRewardConfig != null) && ((productSwitch = coinRewardConfig.getProduct_switch()) != null))
      {
        viewsSwitchedOn = productSwitch.contains(ProductTypes.INSTANCE.getViewsType());
      }
      else
      {
        viewsSwitchedOn = null;
      }
      if (viewsSwitchedOn.booleanValue())
      {
        tabList.add(((TabLayout)_$_findCachedViewById(R.id.tabLayout)).newTab().setText((CharSequence)getString(R.string.views)));
        fragmentList.add((ProductsPurchaseFragment)new ViewsProductsFragment());
      }
    }
    // Tabs are attached and the strip made visible only when there are at least two entries; with
    // likes alone the tab layout keeps its layout-defined state.
    if (tabList.size() > 1)
    {
      Iterator<TabLayout.Tab> tabIterator = tabList.iterator();
      while (tabIterator.hasNext())
      {
        TabLayout.Tab tab = tabIterator.next();
        ((TabLayout)_$_findCachedViewById(R.id.tabLayout)).addTab(tab);
      }
      TabLayout tabLayout = (TabLayout)_$_findCachedViewById(R.id.tabLayout);
      tabLayout.setVisibility(View.VISIBLE);
      // Insets the tab indicator by 50 on each side.
      LayoutUtils.setTabIndicatorMargins(getContext(), (TabLayout)_$_findCachedViewById(R.id.tabLayout), 50, 50);
    }
    Iterator<ProductsPurchaseFragment> fragmentIterator = fragmentList.iterator();
    while (fragmentIterator.hasNext())
    {
      ProductsPurchaseFragment fragment = fragmentIterator.next();
      if (fr != null)
      {
        // Each child goes into the likes_fragment container and is hidden at once, so after the
        // show below only one is visible.
        FragmentTransaction added = fr.add(R.id.likes_fragment, (Fragment)fragment);
        if (added != null) {
          added.hide((Fragment)fragment);
        }
      }
    }
    if (fr != null)
    {
      // Index 0 always exists because the likes fragment is added unconditionally.
      FragmentTransaction shown = fr.show((Fragment)fragmentList.get(0));
      if (shown != null) {
        shown.commit();
      }
    }
    ((TabLayout)_$_findCachedViewById(R.id.tabLayout)).addOnTabSelectedListener((TabLayout.OnTabSelectedListener)new TabLayout.OnTabSelectedListener()
    {
      @Override
      public void onTabReselected(TabLayout.Tab tab)
      {
      }
      
      @Override
      public void onTabUnselected(TabLayout.Tab tab)
      {
      }
      
      @Override
      public void onTabSelected(TabLayout.Tab tab)
      {
        // Tab positions equal fragment indices because tabs were created in the same order as
        // fragmentList.
        curSelectProductFragmentPos = tab.getPosition();
        Logger.INSTANCE.log(LikesFragment.this.getTAG(), "当前选中：" + curSelectProductFragmentPos);
        showFragment(curSelectProductFragmentPos);
      }
    });
    ((SwipeRefreshLayout)_$_findCachedViewById(R.id.refreshLayout)).setOnRefreshListener((SwipeRefreshLayout.OnRefreshListener)new SwipeRefreshLayout.OnRefreshListener()
    {
      @Override
      public final void onRefresh()
      {
        // Pull-to-refresh reloads the post through the inherited refreshNetPost; the spinner is
        // driven through upDataRefreshLayout.
        LikesFragment.this.refreshNetPost();
      }
    });
    // Measuring is deferred until postInfoView has been laid out, since its measured height would
    // still be 0 if read here.
    LayoutUtils.postAfterLayout((ConstraintLayout)_$_findCachedViewById(R.id.postInfoView), false, (Runnable)new Runnable()
    {
      @Override
      public final void run()
      {
        scrollToShowHideHeight = ((ConstraintLayout)LikesFragment.this._$_findCachedViewById(R.id.postInfoView)).getMeasuredHeight();
      }
    });
    ((NestedScrollView)_$_findCachedViewById(R.id.nestedScrollView)).setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener)new NestedScrollView.OnScrollChangeListener()
    {
      @Override
      public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY)
      {
        Logger localLogger = Logger.INSTANCE;
        String str = LikesFragment.this.getTAG();
        StringBuilder localStringBuilder = new StringBuilder();
        localStringBuilder.append("scrollY: ");
        localStringBuilder.append(scrollY);
        localLogger.log(str, localStringBuilder.toString());
        // Show the thumbnail in the header once the post info has scrolled out of view
        navIconVisibility(scrollY > scrollToShowHideHeight ? View.VISIBLE : View.GONE);
      }
    });
  }
  
  /**
   * Toggles the header thumbnail and underline together. It does nothing when the thumbnail
   * already has the requested visibility, so the stream of scroll events only changes views at the
   * threshold.
   */
  private final void navIconVisibility(int visibility)
  {
    ImageView postThumbIv = (ImageView)_$_findCachedViewById(R.id.postThumbIv);
    if (postThumbIv.getVisibility() != visibility)
    {
      View underLineView = _$_findCachedViewById(R.id.underLineView);
      underLineView.setVisibility(visibility);
      postThumbIv = (ImageView)_$_findCachedViewById(R.id.postThumbIv);
      postThumbIv.setVisibility(visibility);
    }
  }
  
  /**
   * Ignores positions past the list. Otherwise it shows the chosen fragment and hides every other
   * one in a single transaction, then updates the amount label for the new tab and passes this
   * fragment's user-visible hint and a select event to the child now visible.
   */
  private final void showFragment(int position)
  {
    if (position < fragmentList.size())
    {
      FragmentTransaction fr = getChildFragmentManager().beginTransaction();
      int size = fragmentList.size();
      int i = 0;
      while (i < size)
      {
        if (i == position) {
          fr.show((Fragment)fragmentList.get(position));
        } else {
          fr.hide((Fragment)fragmentList.get(i));
        }
        i += 1;
      }
      fr.commit();
      // updateAmount reads curSelectProductFragmentPos, which onTabSelected sets before calling
      // here, so the label matches the new tab.
      updateAmount();
      Fragment fragment = getCurVisibleFragment();
      if ((fragment != null) && ((fragment instanceof ProductsPurchaseFragment)))
      {
        ((ProductsPurchaseFragment)fragment).setUserVisibleHint(getFragmentUserVisibleHint());
        ((ProductsPurchaseFragment)fragment).fragmentSelect();
      }
    }
  }
  
  @Override
  public void refreshUserInfo()
  {
    super.refreshUserInfo();
    // The small thumbnail goes into both the header thumbnail and the post info thumbnail. With no
    // account, no media info or no URL, both fall back to the post_bg drawable.
    AccountInfo accountInfo = CashData.getCurSelectUserInfo();
    MediaInfo mediaInfo;
    String thumbnailSmallSrc;
    if ((accountInfo != null) && ((mediaInfo = accountInfo.getMediaInfo()) != null))
    {
      thumbnailSmallSrc = mediaInfo.getThumbnail_small_src();
    }
    else
    {
      thumbnailSmallSrc = null;
    }
    if (thumbnailSmallSrc != null)
    {
      Glide.with(getContext()).load(thumbnailSmallSrc).centerCrop().placeholder(R.drawable.post_bg).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()
        .into((ImageView)_$_findCachedViewById(R.id.postThumbIv));
      Glide.with(getContext()).load(thumbnailSmallSrc).centerCrop().placeholder(R.drawable.post_bg).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()
        .into((ImageView)_$_findCachedViewById(R.id.thumbIv));
    }
    else
    {
      ImageView postThumbIv = (ImageView)_$_findCachedViewById(R.id.postThumbIv);
      postThumbIv.setImageResource(R.drawable.post_bg);
      ImageView thumbIv = (ImageView)_$_findCachedViewById(R.id.thumbIv);
      thumbIv.setImageResource(R.drawable.post_bg);
    }
    // Recomputes the amount for whichever tab is selected, since the account data may have
    // changed.
    updateAmount();
  }
  
  private final void updateAmount()
  {
    TextView amountTv = (TextView)_$_findCachedViewById(R.id.amountTv);
    amountTv.setVisibility(View.VISIBLE);
    // Position 0 shows likes and 1 shows views. Any other position leaves the text as it was, but
    // the label is still made visible.
    switch (curSelectProductFragmentPos)
    {
    case 0: 
      updateLikesInfo();
      break;
    case 1: 
      updateViewsInfo();
      break;
    default: 
      break;
    }
  }
  
  private final void updateLikesInfo()
  {
    AccountInfo accountInfo = CashData.getCurSelectUserInfo();
    MediaInfo mediaInfo;
    Long likesCount;
    if ((accountInfo != null) && ((mediaInfo = accountInfo.getMediaInfo()) != null))
    {
      likesCount = mediaInfo.getLikesCount();
    }
    else
    {
      likesCount = null;
    }
    // A missing likes count keeps the previous text, but the icon is still switched to the likes
    // drawable.
    if (likesCount != null)
    {
      TextView amountTv = (TextView)_$_findCachedViewById(R.id.amountTv);
      amountTv.setText(formatToSeparated(likesCount));
    }
    TextView amountTv = (TextView)_$_findCachedViewById(R.id.amountTv);
    if (amountTv != null) {
      amountTv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.ic_likes_white), null, null, null);
    }
  }
  
  private final void updateViewsInfo()
  {
    AccountInfo accountInfo = CashData.getCurSelectUserInfo();
    MediaInfo mediaInfo;
    Long viewCount;
    if ((accountInfo != null) && ((mediaInfo = accountInfo.getMediaInfo()) != null))
    {
      viewCount = mediaInfo.getVideo_view_count();
    }
    else
    {
      viewCount = null;
    }
    // A missing or zero view count is not shown as 0. Instead the label goes INVISIBLE, keeping
    // its space, and the post is reloaded from the network.
    if ((viewCount != null) && (viewCount.longValue() > 0L))
    {
      TextView amountTv = (TextView)_$_findCachedViewById(R.id.amountTv);
      amountTv.setText(formatToSeparated(viewCount));
    }
    else
    {
      TextView amountTv = (TextView)_$_findCachedViewById(R.id.amountTv);
      amountTv.setVisibility(View.INVISIBLE);
      refreshNetPost();
    }
    TextView amountTv = (TextView)_$_findCachedViewById(R.id.amountTv);
    if (amountTv != null) {
      amountTv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.ic_views_white), null, null, null);
    }
  }
  
  @Override
  public void on_S2C_product_list(S2C_product_list msg)
  {
    super.on_S2C_product_list(msg);
    // The product list reaches a child only while this fragment is user-visible, and then only the
    // currently visible child.
    if (getFragmentUserVisibleHint())
    {
      Fragment fragment = getCurVisibleFragment();
      if ((fragment != null) && ((fragment instanceof ProductsPurchaseFragment))) {
        ((ProductsPurchaseFragment)fragment).on_S2C_product_list(msg);
      }
    }
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
  }
  
  @Override
  public void fragmentSelect()
  {
    // Forwards the select event to the visible child only; hidden children are told when their tab
    // is chosen, through showFragment.
    super.fragmentSelect();
    Fragment fragment = getCurVisibleFragment();
    if ((fragment != null) && ((fragment instanceof ProductsPurchaseFragment))) {
      ((ProductsPurchaseFragment)fragment).fragmentSelect();
    }
  }
  
  @Override
  public void clearViewCache()
  {
    if (_$_findViewCache != null) {
      _$_findViewCache.clear();
    }
  }
  
  /**
   * Returns the cached view for id. Otherwise it looks the id up under getView() and caches the
   * result. When getView() is null it returns null and caches nothing.
   */
  public View _$_findCachedViewById(int id)
  {
    if (_$_findViewCache == null) {
      _$_findViewCache = new HashMap();
    }
    View view = (View)_$_findViewCache.get(Integer.valueOf(id));
    if (view == null)
    {
      View root = getView();
      if (root == null)
      {
        view = null;
      }
      else
      {
        view = root.findViewById(id);
        _$_findViewCache.put(Integer.valueOf(id), view);
      }
    }
    return view;
  }
  
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    // Clearing the cache here keeps a recreated view from being served views of the destroyed
    // hierarchy.
    clearViewCache();
  }
}
