package com.rentavo.follower.real.main.followers;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import app.common.LayoutUtils;

import app.utils.Logger;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.rentavo.follower.real.CashData;
import com.rentavo.follower.real.R;
import com.rentavo.follower.real.main.base.MainBaseFragment;
import com.rentavo.follower.real.main.base.ProductsPurchaseFragment;
import com.makeramen.roundedimageview.RoundedImageView;

import app.rewards.model.S2C_product_list;

import account.AccountInfo;

import java.util.HashMap;

import com.bumptech.glide.Glide;

public final class FollowersFragment extends MainBaseFragment {
    private HashMap viewCache;
    private ProductsPurchaseFragment fragment;
    private int scrollToShowHideHeight;
    private FragmentTransaction transaction;
    private final String TAG = "FollowersFragment";

    @Override
    public int getLayoutId() {
        return R.layout.followers_fragment;
    }

    @Override
    public void upDataRefreshLayout(boolean isRefreshing) {
        ((SwipeRefreshLayout) findCachedView(R.id.refreshLayout)).setRefreshing(isRefreshing);
    }

    @Override
    public Fragment getCurVisibleFragment() {
        return this.fragment;
    }

    @Override
    @SuppressLint("CommitTransaction")
    public void initView() {
        super.initView();
    }

    @Override
    @SuppressLint("CommitTransaction")
    public void initViewData() {
        this.transaction = getChildFragmentManager().beginTransaction();
        this.fragment = new FollowersProductsFragment();
        FragmentTransaction fragmentTransaction = this.transaction;
        if (fragmentTransaction != null) {
            FragmentTransaction added = fragmentTransaction.add(R.id.follower_fragment, this.fragment);
            if (added != null) {
                added.commit();
            }
        }
        ((SwipeRefreshLayout) findCachedView(R.id.refreshLayout)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshUserInfo();
            }
        });
        LayoutUtils.postAfterLayout(findCachedView(R.id.userInfoView), false, new Runnable() {
            @Override
            public void run() {
                scrollToShowHideHeight = findCachedView(R.id.userInfoView).getMeasuredHeight();
            }
        });
        ((NestedScrollView) findCachedView(R.id.nestedScrollView)).setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Logger.INSTANCE.log(getTAG(), "scrollY: " + scrollY + "   height; " + scrollToShowHideHeight);
                // Show the header avatar once the user info block has scrolled out of view
                navIconVisibility(scrollY > scrollToShowHideHeight ? View.VISIBLE : View.GONE);
            }
        });
    }

    private final void navIconVisibility(int visibility) {
        if (((RoundedImageView) findCachedView(R.id.userIconIv)).getVisibility() != visibility) {
            findCachedView(R.id.underLineView).setVisibility(visibility);
            ((RoundedImageView) findCachedView(R.id.userIconIv)).setVisibility(visibility);
        }
    }

    @Override
    public void refreshUserInfo() {
        super.refreshUserInfo();
        AccountInfo accountInfo = CashData.getCurSelectUserInfo();
        String profile_pic_url = accountInfo != null ? accountInfo.getProfile_pic_url() : null;
        if (profile_pic_url != null) {
            Glide.with(getContext()).load(profile_pic_url).centerCrop().placeholder(R.drawable.ic_avatar_place)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into((RoundedImageView) findCachedView(R.id.userIconIv));
            Glide.with(getContext()).load(profile_pic_url).centerCrop().placeholder(R.drawable.ic_avatar_place)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into((RoundedImageView) findCachedView(R.id.thumbIv));
        } else {
            RoundedImageView imageView = (RoundedImageView) findCachedView(R.id.userIconIv);
            if (imageView != null) {
                imageView.setImageResource(R.drawable.ic_avatar_place);
            }
            RoundedImageView imageView2 = (RoundedImageView) findCachedView(R.id.thumbIv);
            if (imageView2 != null) {
                imageView2.setImageResource(R.drawable.ic_avatar_place);
            }
        }
        accountInfo = CashData.getCurSelectUserInfo();
        Long follower_count = accountInfo != null ? accountInfo.getFollower_count() : null;
        if (follower_count != null) {
            TextView textView = (TextView) findCachedView(R.id.amountTv);
            textView.setText(formatToSeparated(follower_count));
        }
    }

    @Override
    public void on_S2C_product_list(S2C_product_list msg) {
        super.on_S2C_product_list(msg);
        if (getFragmentUserVisibleHint()) {
            ProductsPurchaseFragment productsPurchaseFragment = this.fragment;
            if (productsPurchaseFragment != null) {
                productsPurchaseFragment.on_S2C_product_list(msg);
            }
        }
    }

    @Override
    public void fragmentSelect() {
        super.fragmentSelect();
        ProductsPurchaseFragment productsPurchaseFragment = this.fragment;
        if (productsPurchaseFragment != null) {
            productsPurchaseFragment.setUserVisibleHint(getFragmentUserVisibleHint());
        }
        productsPurchaseFragment = this.fragment;
        if (productsPurchaseFragment != null) {
            productsPurchaseFragment.fragmentSelect();
        }
    }

    public final String getTAG() {
        return this.TAG;
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    // Caches findViewById lookups by view id
    @Override
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = getView();
            if (view == null) {
                return null;
            }
            view = view.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
