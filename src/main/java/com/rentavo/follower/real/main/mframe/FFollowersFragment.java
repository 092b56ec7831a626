package com.rentavo.follower.real.main.mframe;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import product.ProductTypes;

import java.util.HashMap;

@kotlin.Metadata(d1 = {"\0 \n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0005\u001a\u00020\u0006H\u0016J\b\u0010\u0007\u001a\u00020\bH\u0016J\b\u0010\t\u001a\u00020\bH\u0016R\u0010\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\n"}, d2 = {"Lcom/rentavo/follower/real/main/mframe/FFollowersFragment;", "Lcom/rentavo/follower/real/main/mframe/FMainBaseFragment;", "()V", "adapter", "Lcom/rentavo/follower/real/main/mframe/FFollowersFragmentAdapter;", "getProducType", "", "initView", "", "refreshUserInfo", "app_release"})
public final class FFollowersFragment extends com.rentavo.follower.real.main.mframe.FMainBaseFragment {
    private com.rentavo.follower.real.main.mframe.FFollowersFragmentAdapter adapter;
    private java.util.HashMap viewCache;
    
    @java.lang.Override()
    public java.lang.String getProducType() {
        return ProductTypes.INSTANCE.getFollowersType();
    }
    
    @java.lang.Override()
    public void initView() {
        super.initView();
        adapter = new FFollowersFragmentAdapter(this);
        ((RecyclerView) findCachedView(com.rentavo.follower.real.R.id.recyclerView)).setAdapter(adapter);
    }
    
    @java.lang.Override()
    public void refreshUserInfo() {
        super.refreshUserInfo();
        if (adapter != null) {
            adapter.notifyItemChanged(0);
        }
    }
    
    public FFollowersFragment() {
        super();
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
}
