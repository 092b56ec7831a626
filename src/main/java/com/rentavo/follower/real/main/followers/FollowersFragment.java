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

import kotlin.Metadata;

@Metadata(d1 = "\0F\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\b\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u000b\n\0\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0015\u001a\u00020\u0016H\u0016J\n\u0010\u0017\u001a\u0004\u0018\u00010\u0018H\u0016J\b\u0010\u0019\u001a\u00020\u0004H\u0016J\b\u0010\u001a\u001a\u00020\u000eH\u0016J\b\u0010\u001b\u001a\u00020\u0016H\u0017J\b\u0010\u001c\u001a\u00020\u0016H\u0017J\u0010\u0010\u001d\u001a\u00020\u00162\u0006\u0010\u001e\u001a\u00020\u000eH\u0002J\u0010\u0010\u001f\u001a\u00020\u00162\u0006\u0010 \u001a\u00020!H\u0016J\b\u0010\"\u001a\u00020\u0016H\u0016J\u0010\u0010#\u001a\u00020\u00162\u0006\u0010$\u001a\u00020%H\u0016R\u0014\u0010\u0003\u001a\u00020\u0004X\u0086D\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006R\u001c\u0010\u0007\u001a\u0004\u0018\u00010\bX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\t\u0010\n\"\u0004\b\u000b\u0010\fR\u000e\u0010\r\u001a\u00020\u000eX\u0082\u000e\u00a2\u0006\u0002\n\0R\u001c\u0010\u000f\u001a\u0004\u0018\u00010\u0010X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0011\u0010\u0012\"\u0004\b\u0013\u0010\u0014\u00a8\u0006&", d2 = {"Lcom/rentavo/follower/real/main/followers/FollowersFragment;",
        "Lcom/rentavo/follower/real/main/base/MainBaseFragment;", "()V", "TAG", "", "getTAG", "()Ljava/lang/String;",
        "fragment", "Lcom/rentavo/follower/real/main/base/ProductsPurchaseFragment;", "getFragment",
        "()Lcom/rentavo/follower/real/main/base/ProductsPurchaseFragment;", "setFragment",
        "(Lcom/rentavo/follower/real/main/base/ProductsPurchaseFragment;)V", "scrollToShowHideHeight", "",
        "transaction", "Landroid/support/v4/app/FragmentTransaction;", "getTransaction",
        "()Landroid/support/v4/app/FragmentTransaction;", "setTransaction",
        "(Landroid/support/v4/app/FragmentTransaction;)V", "fragmentSelect", "", "getCurVisibleFragment",
        "Landroid/support/v4/app/Fragment;", "getFieldType", "getLayoutId", "initView", "initViewData",
        "navIconVisibility", "visibility", "on_S2C_product_list", "msg",
        "Lcom/make/my/monkey/network/entity/S2C_product_list;", "refreshUserInfo", "upDataRefreshLayout",
        "isRefreshing", "", "app_release"})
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
            FragmentTransaction added = fragmentTransaction.add(R.id.follower_fragment, (Fragment) this.fragment);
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
        LayoutUtils.postAfterLayout(findCachedView(R.id.userInfoView), false, (Runnable) new Runnable() {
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
            textView.setText((CharSequence) formatToSeparated((Number) follower_count));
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
