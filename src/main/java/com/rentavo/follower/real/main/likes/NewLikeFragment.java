package com.rentavo.follower.real.main.likes;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.utils.NumberFormatter;

import ca.CashChangedEvent;

import account.AccountInfo;
import model.MediaInfo;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.rentavo.follower.real.CashData;
import com.rentavo.follower.real.R;
import com.rentavo.follower.real.main.base.ProductsPurchaseFragment;
import com.rentavo.follower.real.post.PostActivity;

import app.rewards.model.S2C_product_list;
import com.bumptech.glide.Glide;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public final class NewLikeFragment extends com.rentavo.follower.real.main.base.MainSuperFragment {
    private com.rentavo.follower.real.main.base.ProductsPurchaseFragment fragment;
    private boolean fragmentUserVisibleHint;
    private static final int REQUEST_CODE_2_POST = 60;
    private java.util.HashMap viewCache;
    public static final com.rentavo.follower.real.main.likes.NewLikeFragment.Companion Companion = new com.rentavo.follower.real.main.likes.NewLikeFragment.Companion();
    
    @java.lang.Override()
    public int getLayoutId() {
        return R.layout.like_new_fragment;
    }
    
    @java.lang.Override()
    public void initView() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        fragment = new LikesProductsFragment();
        if (transaction != null) {
            FragmentTransaction added = transaction.add(R.id.likes_fragment, fragment);
            if (added != null) {
                added.commit();
            }
        }
        updateLikesInfo();
        findCachedView(R.id.postInfoView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NewLikeFragment.this.getContext(), PostActivity.class);
                NewLikeFragment.this.startActivityForResult(intent, Companion.getRequestCode());
            }
        });
    }
    
    @java.lang.Override()
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
    
    private final void updateLikesInfo() {
        Long likesCount = null;
        AccountInfo accountInfo = CashData.getCurSelectUserInfo();
        MediaInfo mediaInfo;
        String thumbnailSmallSrc;
        if (accountInfo != null && (mediaInfo = accountInfo.getMediaInfo()) != null) {
            thumbnailSmallSrc = mediaInfo.getThumbnail_small_src();
        } else {
            thumbnailSmallSrc = null;
        }
        if (thumbnailSmallSrc != null) {
            Glide.with(getContext()).load(thumbnailSmallSrc).centerCrop().placeholder(R.drawable.post_bg).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()
                    .into((ImageView) findCachedView(R.id.thumbIv));
        } else {
            ((ImageView) findCachedView(R.id.thumbIv)).setImageResource(R.drawable.post_bg);
        }
        AccountInfo currentAccountInfo = CashData.getCurSelectUserInfo();
        if (currentAccountInfo != null) {
            MediaInfo currentMediaInfo = currentAccountInfo.getMediaInfo();
            if (currentMediaInfo != null) {
                likesCount = currentMediaInfo.getLikesCount();
            }
        }
        if (likesCount != null) {
            ((TextView) findCachedView(R.id.amountTv)).setText(NumberFormatter.INSTANCE.format(likesCount));
        } else {
            ((TextView) findCachedView(R.id.amountTv)).setText("");
        }
    }
    
    @java.lang.Override()
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }
    
    @java.lang.Override()
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
    
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public final void selectCoins(CashChangedEvent select) {
        updateLikesInfo();
    }
    
    @java.lang.Override()
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Companion.getRequestCode()) {
            updateLikesInfo();
        }
    }
    
    @java.lang.Override()
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.fragmentUserVisibleHint = isVisibleToUser;
        if (getContext() != null && fragment != null) {
            fragment.setUserVisibleHint(isVisibleToUser);
        }
    }
    
    @java.lang.Override()
    public void on_S2C_product_list(S2C_product_list msg) {
        super.on_S2C_product_list(msg);
        if (fragmentUserVisibleHint) {
            if (fragment != null) {
                fragment.on_S2C_product_list(msg);
            }
        }
    }
    
    @java.lang.Override()
    public void fragmentSelect() {
        super.fragmentSelect();
        if (fragment != null) {
            fragment.setUserVisibleHint(fragmentUserVisibleHint);
        }
        if (fragment != null) {
            fragment.fragmentSelect();
        }
    }
    
    public NewLikeFragment() {
        super();
    }
    
    public static final int getRequestCodePost() {
        return REQUEST_CODE_2_POST;
    }
    
    @java.lang.Override()
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }
    
    // Looks up views by id once and keeps them until the view is destroyed.
    @java.lang.Override()
    public android.view.View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
    
    @java.lang.Override()
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
    
    public static final class Companion {
        
        public final int getRequestCode() {
            return NewLikeFragment.getRequestCodePost();
        }
        
        private Companion() {
            super();
        }
    }
}
