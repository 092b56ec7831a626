package com.rentavo.follower.real.main.mframe;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import product.ProductTypes;

import java.util.HashMap;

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
