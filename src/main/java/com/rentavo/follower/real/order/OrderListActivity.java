package com.rentavo.follower.real.order;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import app.utils.Analytics;

import com.rentavo.follower.real.R;
import com.rentavo.follower.real.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import app.rewards.model.C2S_info;
import app.rewards.model.S2C_info;
import app.rewards.model.S2C_info_Data;

public final class OrderListActivity
extends BaseActivity {
    private OrdersAdapter orderAdapter;
    private List<S2C_info_Data.Order> orderList = new ArrayList<>();
    private HashMap _$_findViewCache;

    @Override
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap<Object, Object>();
        }
        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_list;
    }

    private final void getOrders() {
        ((SwipeRefreshLayout) _$_findCachedViewById(R.id.refreshLayout)).setRefreshing(true);
        // Kotlin default-arguments constructor
        C2S_info c2S_info = new C2S_info(false, 1, null);
        c2S_info.getData().getFields().add(S2C_info.Companion.getFieldName());
        c2S_info.send();
    }

    @Override
    public void initView() {
        this.setSupportActionBar((Toolbar) _$_findCachedViewById(R.id.orderListToolbar));
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ((Toolbar) _$_findCachedViewById(R.id.orderListToolbar)).setNavigationOnClickListener(new View.OnClickListener(){

            @Override
            public final void onClick(View view) {
                OrderListActivity.this.finish();
            }
        });
        Analytics.INSTANCE.logEvent(this, "order_list_page_open");
        this.orderAdapter = new OrdersAdapter(CollectionsKt.emptyList(), new Function1<S2C_info_Data.Order, Unit>(){

            public final void openOrderDetails(S2C_info_Data.Order order) {
                Intent intent = new Intent(OrderListActivity.this, OrderDetailsActivity.class);
                intent.putExtra(OrderDetailsActivity.Companion.getPARAM_ORDER(), order.toString());
                OrderListActivity.this.startActivity(intent);
            }

            @Override
            public Unit invoke(S2C_info_Data.Order order) {
                this.openOrderDetails(order);
                return Unit.INSTANCE;
            }
        });
        ((RecyclerView)this._$_findCachedViewById(R.id.recyclerView)).setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView)this._$_findCachedViewById(R.id.recyclerView)).setAdapter(this.orderAdapter);
        OrdersAdapter ordersAdapter = this.orderAdapter;
        if (ordersAdapter != null) {
            LinearLayout linearLayout = (LinearLayout)this._$_findCachedViewById(R.id.emptyView);
            ordersAdapter.setEmptyView(linearLayout);
        }
        ((SwipeRefreshLayout)this._$_findCachedViewById(R.id.refreshLayout)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){

            @Override
            public final void onRefresh() {
                OrderListActivity.this.getOrders();
            }
        });
        this.getOrders();
        ((SwipeRefreshLayout)this._$_findCachedViewById(R.id.refreshLayout)).setRefreshing(true);
    }

    @Override
    public void on_S2C_info(S2C_info msg) {
        super.on_S2C_info(msg);
        ((SwipeRefreshLayout)this._$_findCachedViewById(R.id.refreshLayout)).setRefreshing(false);
        if (msg.getData() != null) {
            S2C_info_Data data = msg.getData();
            if (data != null && data.getOrders() != null) {
                this.orderList.clear();
                this.orderList.addAll(msg.getData().getOrders());
                OrdersAdapter ordersAdapter = this.orderAdapter;
                if (ordersAdapter != null) {
                    ordersAdapter.setData(this.orderList);
                }
            }
        }
    }

    @Override
    public void netWorkError(String error, boolean cancelable) {
        super.netWorkError(error, cancelable);
        ((SwipeRefreshLayout)this._$_findCachedViewById(R.id.refreshLayout)).setRefreshing(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OrdersAdapter ordersAdapter = this.orderAdapter;
        if (ordersAdapter != null) {
            ordersAdapter.recycle();
        }
    }
}
