/*
 * Keeps one product type's list from the server and turns it into ProductData rows for a
 * ProductsAdapter. fragmentSelect sends a list request, skipped within a minute of the last
 * accepted reply unless nothing is cached, and logs a page-show event. on_S2C_product_list caches
 * a non-empty reply while the page is visible. initAndFilterData then drops expired COINSVIP
 * entries, and updateProductList rebuilds dataList, runs the addPriData hook and pushes the rows
 * to the adapter. Subclasses supply the product type, the view setup and how their list is taken
 * out of a reply.
 */
package com.rentavo.follower.real.main.base;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import product.ProductTypes;

import app.rewards.model.ProductData;

import app.utils.Analytics;

import com.rentavo.follower.real.App;

import app.rewards.model.ProductListRequest;
import app.rewards.model.S2C_product_list;
import app.rewards.model.S2C_product_list_Data;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Base class for fragments using the products adapter
 */
public abstract class ProductsPurchaseFragment extends MainSuperFragment{
    /**
     * Maps a view id to the view found under getView(). findCachedView fills it lazily, and
     * onDestroyView empties it so views of a destroyed layout are not handed out.
     */
    private HashMap<Integer, View> viewCache;
    /**
     * Set true in onDestroyView and false in onResume.
     */
    private boolean isDestroyView;
    /**
     * Last value given to setUserVisibleHint. It decides whether initView requests data and
     * whether a reply is accepted.
     */
    private boolean fragmentUserVisibleHint;
    private ProductsAdapter productAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Rows shown by the adapter. updateProductList, removePromoteData and addPriData overrides all
     * change this same list, and each setData receives it.
     */
    private List<ProductData> dataList = new ArrayList<>();
    /**
     * Last accepted non-empty server list. While it is empty, requestProductList sends regardless
     * of elapsed time.
     */
    private List<S2C_product_list_Data.ProductInfo> productList = new ArrayList<>();
    private long preRefreshTime;    //上次刷新时间
    private final long refreshTimeInterval = 60000L; //产品刷新间隔时间,1分钟刷新一次

    public final ProductsAdapter getProductAdapter() {
        return productAdapter;
    }

    public final void setProductAdapter(ProductsAdapter adapter) {
        productAdapter = adapter;
    }

    public final LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    public final void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void initView() {
        // initViewData runs first. The request is then made only when this page is visible and
        // holds no products; otherwise the cached list is rebuilt, and an empty cache leaves the
        // adapter untouched.
        initViewData();
        if (fragmentUserVisibleHint && productList.isEmpty()) {
            fragmentSelect();
        } else {
            initAndFilterData(productList);
        }
    }

    /**
     * 移除type类型的推荐的数据
     */
    public final void removePromoteData(String type) {
        // Matches are gathered first and removed in a second loop, because removing from dataList
        // while iterating it with for-each would throw ConcurrentModificationException.
        List<ProductData> removeList = new ArrayList<>();
        for (ProductData productData : dataList) {
            if (TextUtils.equals(type, productData.getType())) {
                removeList.add(productData);
            }
        }
        for (ProductData productData : removeList) {
            dataList.remove(productData);
        }
        // With no adapter yet, dataList still changes and shows on the next setData.
        if (productAdapter != null) {
            productAdapter.setData(dataList);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        fragmentUserVisibleHint = isVisibleToUser;
        if (fragmentUserVisibleHint && getContext() != null && !isDestroyView && isVisibleToUser) {
        }
    }

    @Override
    public void fragmentSelect() {
        // The event below is logged even when the throttle skips the request. A type matching none
        // of the four branches logs nothing.
        requestProductList(getProductType());

        String productType = getProductType();
        // Analytics
        if (Intrinsics.areEqual(productType, ProductTypes.INSTANCE.getFollowersType())) {
            Analytics.INSTANCE.logEvent(App.Companion.contextReference(), "followers_purchase_page_show");
        } else if (Intrinsics.areEqual(productType, ProductTypes.INSTANCE.getLikesType())) {
            Analytics.INSTANCE.logEvent(App.Companion.contextReference(), "likes_purchase_page_show");
        } else if (Intrinsics.areEqual(productType, ProductTypes.INSTANCE.getCoinsType())) {
            Analytics.INSTANCE.logEvent(App.Companion.contextReference(), "coins_purchase_page_show");
        } else if (Intrinsics.areEqual(productType, ProductTypes.INSTANCE.getViewsType())) {
            Analytics.INSTANCE.logEvent(App.Companion.contextReference(), "views_purchase_page_show");
        }
    }

    private boolean requestProductList(String type) {
        boolean isRequesting;
        //不重复请求
        if (System.currentTimeMillis() - preRefreshTime > refreshTimeInterval
                || productList.isEmpty()) {
            ProductListRequest productListREQ = new ProductListRequest();
            productListREQ.getData().getFields().add(type);
            // 上传协议
            isRequesting = productListREQ.send();
        } else {
            isRequesting = false;
        }

        return isRequesting;
    }

    @Override
    public void on_S2C_product_list(S2C_product_list msg) {
        super.on_S2C_product_list(msg);
        // A hidden page, null data, or an empty list from getData leaves the cached list and the
        // refresh time unchanged.
        if (fragmentUserVisibleHint
                && msg.getData() != null
                && !getData(msg.getData()).isEmpty()) {
            // The throttle counts from this accepted reply, not from when the request was sent.
            preRefreshTime = System.currentTimeMillis();
            productList = getData(msg.getData());
            initAndFilterData(productList);
        }
    }

    /**
     * Returns true only for a non-empty list. The filter removes entries from the list passed in,
     * so filtering productList also shrinks the cache.
     */
    private boolean initAndFilterData(List<S2C_product_list_Data.ProductInfo> list) {
        boolean needUpdate = false;

        if (!list.isEmpty()) {
            // 先过滤数据
            filterProductInfo(list);
            // 更新商品列表
            updateProductList(list);

            needUpdate = true;
        }

        return needUpdate;
    }

    private void filterProductInfo(List<S2C_product_list_Data.ProductInfo> list) {
        Iterator<S2C_product_list_Data.ProductInfo> it = list.iterator();
        while (it.hasNext()) {
            S2C_product_list_Data.ProductInfo product = it.next();
            // end_time is multiplied by 1000 to compare it with milliseconds. Example: end_time
            // 1000 becomes 1000000 ms, and the entry is removed once the clock reaches that. Types
            // other than COINSVIP are never removed here.
            if (TextUtils.equals(product.getType(), S2C_product_list.Companion.getCOINSVIP())
                    && (product.getEnd_time() * 1000 - System.currentTimeMillis() <= 0)) {
                //COINSVIP 超过截止日期
                it.remove();
            }
        }
    }

    public void updateProductList(List<S2C_product_list_Data.ProductInfo> list) {
        // Cleared first so repeated calls don't duplicate rows.
        dataList.clear();
        for (S2C_product_list_Data.ProductInfo productInfo : list) {
            ProductData productData = new ProductData();
            productData.setType(productInfo.getType());
            productData.setProductInfo(productInfo);
            // Each item is changed in place: it gets its parent's end_time and this fragment's
            // product type, not the parent's own type.
            List<S2C_product_list_Data.ProductItem> productItems = productData.getProductInfo().getProducts();
            for (S2C_product_list_Data.ProductItem item : productItems) {
                item.setEnd_time(productInfo.getEnd_time());
                item.setType(getProductType());
            }
            // 添加到dataList
            dataList.add(productData);
        }

        // Runs after the server rows are built and before the adapter update, so rows added here
        // appear in the same setData.
        addPriData();

        if (productAdapter != null) {
            productAdapter.setData(dataList);
        }
    }

    public void addPriData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        isDestroyView = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isDestroyView = true;
        clearViewCache();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public abstract String getProductType();
    public abstract void initViewData();

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    public abstract List<S2C_product_list_Data.ProductInfo> getData(S2C_product_list_Data data);

    @Override
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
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
}
