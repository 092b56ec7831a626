/*
 * Shows one order, passed in as a JSON string extra, as a detail screen. initView sets up the
 * toolbar and the help link, reads the extra and calls initData. initData parses the JSON with
 * Gson off the main thread, then on the UI thread stores the result in cOrder and calls setData.
 * setData fills the type-specific header, price, order number, time and status from cOrder. Later
 * pushed order-status messages reach on_S2C_order_status, which can switch the shown status to
 * successful. Every view lookup goes through a per-activity HashMap cache.
 */
package com.rentavo.follower.real.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.utils.Analytics;

import mail.MailUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.rentavo.follower.real.App;
import com.rentavo.follower.real.AppActions;
import com.rentavo.follower.real.R;
import com.rentavo.follower.real.base.BaseActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import account.AccountManager;

import app.rewards.model.FollowTypes;
import app.rewards.model.OrderStatusData;
import app.rewards.model.S2COrderStatus;
import app.rewards.model.S2C_info_Data;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import kotlin.Unit;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

public final class OrderDetailsActivity extends BaseActivity
{
    /**
     * Formats order times in the device's default time zone; it is used only from setData, which
     * runs on the UI thread.
     */
    @SuppressLint({ "SimpleDateFormat" })
    private final SimpleDateFormat sdf;
    /**
     * Null until the background parse has been handed to the UI thread, and again after onDestroy;
     * setData, upDataStatus and on_S2C_order_status all read it.
     */
    private S2C_info_Data.Order cOrder;
    /**
     * Maps a view id to its looked-up View; created lazily on the first lookup.
     */
    private HashMap _$_findViewCache;
    /**
     * Key of the intent extra that holds the order as JSON; the static block assigns it the same
     * value again.
     */
    private static String PARAM_ORDER = "PARAM_ORDER";
    /**
     * Holds the raw extra once initView has read it; initData parses this string.
     */
    private String orderJson;
    public static final Companion Companion;

    public OrderDetailsActivity() {
        this.sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        this.orderJson = "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_details;
    }

    @Override
    @SuppressLint({ "SetTextI18n" })
    public void initView() {
        // The toolbar must be installed as the action bar before getSupportActionBar can return it
        // for the up arrow.
        this.setSupportActionBar((Toolbar)this._$_findCachedViewById(R.id.orderDetailToolbar));
        final ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        ((Toolbar)this._$_findCachedViewById(R.id.orderDetailToolbar)).setNavigationOnClickListener((View.OnClickListener)new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                OrderDetailsActivity.this.finish();
            }
        });
        Analytics.INSTANCE.logEvent((Context)this, "order_detail_page_open");
        // A missing extra makes the Kotlin not-null check below throw, so the screen cannot open
        // without an order.
        final String stringExtra = this.getIntent().getStringExtra(OrderDetailsActivity.Companion.getPARAM_ORDER());
        Intrinsics.checkExpressionValueIsNotNull(stringExtra, "intent.getStringExtra(PARAM_ORDER)");
        this.orderJson = stringExtra;
        // Runs only after orderJson is assigned, because the background parse reads that field.
        this.initData();
        ((TextView)this._$_findCachedViewById(R.id.needHelpTv)).setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                final Activity activity = (Activity)OrderDetailsActivity.this;
                final String feedbackAddress = OrderDetailsActivity.this.getString(R.string.feedback);
                Intrinsics.checkExpressionValueIsNotNull(feedbackAddress, "getString(R.string.feedback)");
                final String feedbackText = OrderDetailsActivity.this.getString(R.string.feedback_text);
                Intrinsics.checkExpressionValueIsNotNull(feedbackText, "getString(R.string.feedback_text)");
                // Passes the feedback address, the subject resource, the body text and the
                // signed-in account's email to MailUtils.
                MailUtils.sendEmail(activity, feedbackAddress, R.string.feedback_subject, feedbackText, AccountManager.INSTANCE.getEmail());
            }
        });
    }
    
    // Views are looked up once and then served from the cache.
    @Override
    public View _$_findCachedViewById(final int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View)this._$_findViewCache.get(id);
        // A null result is stored too, but get then returns null again, so a missing id is looked
        // up afresh on every call.
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }
        return view;
    }

    // Parses the order off the main thread, then fills the views on the UI thread.
    private final void initData() {
        AsyncKt.doAsync(this, null, (Function1)new Function1() {
            @Override
            public Object invoke(final Object receiver) {
                final AnkoAsyncContext<OrderDetailsActivity> context = (AnkoAsyncContext<OrderDetailsActivity>)receiver;
                Intrinsics.checkParameterIsNotNull(context, "$receiver");
                // Parsed on the background thread; cOrder is set only on the UI thread, and not
                // once onDestroy has run there.
                final S2C_info_Data.Order order = App.Companion.getGson().fromJson(orderJson, S2C_info_Data.Order.class);
                AsyncKt.uiThread(context, (Function1)new Function1() {
                    @Override
                    public Object invoke(final Object it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        // The parse may finish after the activity is gone; skipping here keeps
                        // cOrder null and leaves the views untouched.
                        if (!isDestroyed()) {
                            cOrder = order;
                            setData();
                        }
                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }
        });
    }

    @SuppressLint({ "SetTextI18n" })
    private final void setData() {
        // With no parsed order, every view keeps its layout default.
        if (this.cOrder != null) {
            final String type = this.cOrder.getType();
            // Intrinsics.areEqual handles a null type; a type matching none of the three branches
            // skips the header but still gets price, number, time and status.
            if (Intrinsics.areEqual(type, FollowTypes.FOLLOW)) {
                this.iconVisible(true);
                final RoundedImageView view = (RoundedImageView)this._$_findCachedViewById(R.id.userIconIv);
                Intrinsics.checkExpressionValueIsNotNull(view, "userIconIv");
                this.setIcon((ImageView)view, this.cOrder.getThumb_src());
                ((TextView)this._$_findCachedViewById(R.id.amountAndTypeTv)).setText((CharSequence)("+" + this.cOrder.getAmount() + " Followers"));
                final TextView textView = (TextView)this._$_findCachedViewById(R.id.amountAndTypeTv);
                final Drawable drawable = ContextCompat.getDrawable((Context)this, R.drawable.ic_followers_white);
                textView.setCompoundDrawablesWithIntrinsicBounds(drawable, (Drawable)null, (Drawable)null, (Drawable)null);
                // Made visible explicitly because only the coin branch hides it.
                this._$_findCachedViewById(R.id.account).setVisibility(View.VISIBLE);
                ((TextView)this._$_findCachedViewById(R.id.userNameTv)).setText((CharSequence)(this.cOrder.getUsername() + ""));
                ((TextView)this._$_findCachedViewById(R.id.amountTv)).setText((CharSequence)("+" + this.cOrder.getAmount() + " Followers"));
            }
            else if (Intrinsics.areEqual(type, FollowTypes.LIKE)) {
                // Like orders show the post image in the square view rather than the round user
                // icon.
                this.iconVisible(false);
                final ImageView imageView = (ImageView)this._$_findCachedViewById(R.id.postIconIv);
                Intrinsics.checkExpressionValueIsNotNull(imageView, "postIconIv");
                this.setIcon(imageView, this.cOrder.getThumb_src());
                ((TextView)this._$_findCachedViewById(R.id.amountAndTypeTv)).setText((CharSequence)("+" + this.cOrder.getAmount() + " Likes"));
                final TextView textView = (TextView)this._$_findCachedViewById(R.id.amountAndTypeTv);
                final Drawable drawable = ContextCompat.getDrawable((Context)this, R.drawable.ic_likes_white);
                textView.setCompoundDrawablesWithIntrinsicBounds(drawable, (Drawable)null, (Drawable)null, (Drawable)null);
                this._$_findCachedViewById(R.id.account).setVisibility(View.VISIBLE);
                ((TextView)this._$_findCachedViewById(R.id.userNameTv)).setText((CharSequence)(this.cOrder.getUsername() + ""));
                ((TextView)this._$_findCachedViewById(R.id.amountTv)).setText((CharSequence)("+" + this.cOrder.getAmount() + " Likes"));
            }
            else if (Intrinsics.areEqual(type, FollowTypes.COIN)) {
                // Coin orders have no account, so they show the app icon and hide the account
                // block.
                this.iconVisible(true);
                ((RoundedImageView)this._$_findCachedViewById(R.id.userIconIv)).setImageResource(R.mipmap.ic_launcher);
                ((TextView)this._$_findCachedViewById(R.id.amountAndTypeTv)).setText((CharSequence)("+" + this.cOrder.getAmount() + " Coins"));
                final TextView textView = (TextView)this._$_findCachedViewById(R.id.amountAndTypeTv);
                final Drawable drawable = ContextCompat.getDrawable((Context)this, R.drawable.ic_coins_white);
                textView.setCompoundDrawablesWithIntrinsicBounds(drawable, (Drawable)null, (Drawable)null, (Drawable)null);
                // Hiding the account block leaves userNameTv unset for coins.
                this._$_findCachedViewById(R.id.account).setVisibility(View.GONE);
                ((TextView)this._$_findCachedViewById(R.id.amountTv)).setText((CharSequence)("+" + this.cOrder.getAmount() + " Coins"));
            }
            // Everything from here on is shared by all order types.
            final TextView priceView = (TextView)this._$_findCachedViewById(R.id.priceTv);
            Intrinsics.checkExpressionValueIsNotNull(priceView, "priceTv");
            this.setPriceTxt(priceView, this.cOrder.getPay_type(), this.cOrder.getPrice());
            ((TextView)this._$_findCachedViewById(R.id.orderNoTv)).setText((CharSequence)(this.cOrder.getId() + ""));
            ((TextView)this._$_findCachedViewById(R.id.timeTv)).setText((CharSequence)this.sdf.format(new Date(1000L * this.cOrder.getTime())));
            // Status is filled last so the label reflects the order as parsed.
            this.upDataStatus();
        }
    }
    
    /**
     * Builds the price label from the payment type: "google" gives "$" plus the value, e.g. 4.99
     * gives "$4.99"; "coins" gives the whole-number part with a coin icon; any other type, or a
     * null one, gives "0".
     */
    private final void setPriceTxt(final TextView textView, final String payType, Float value) {
        String str = "0";
        // A switch on a null String would throw, so null goes straight to the "0" default.
        if (payType != null) {
            switch (payType) {
                case "google": {
                    final StringBuilder sb = new StringBuilder();
                    sb.append("$");
                    sb.append(value);
                    str = sb.toString();
                    // Clears any icon on the price view, since a dollar price carries none.
                    textView.setCompoundDrawablesWithIntrinsicBounds((Drawable)null, (Drawable)null, (Drawable)null, (Drawable)null);
                    break;
                }
                case "coins": {
                    final StringBuilder sb = new StringBuilder();
                    sb.append("");
                    // The int cast truncates toward zero, so 150.7 coins shows "150".
                    sb.append((value != null) ? Integer.valueOf((int)value.floatValue()) : null);
                    str = sb.toString();
                    textView.setCompoundDrawablesWithIntrinsicBounds((Drawable)null, (Drawable)null, ContextCompat.getDrawable((Context)this, R.drawable.ic_coins_color), (Drawable)null);
                    break;
                }
                // Unknown types keep "0" and leave the view's compound drawables unchanged.
                default: {
                    break;
                }
            }
        }
        textView.setText((CharSequence)str);
    }
    
    /**
     * Exactly one of the two image views is visible after each call: the round user icon when
     * true, the post image when false.
     */
    private final void iconVisible(final boolean showUserIcon) {
        if (showUserIcon) {
            this._$_findCachedViewById(R.id.userIconIv).setVisibility(View.VISIBLE);
            this._$_findCachedViewById(R.id.postIconIv).setVisibility(View.GONE);
        }
        else {
            this._$_findCachedViewById(R.id.userIconIv).setVisibility(View.GONE);
            this._$_findCachedViewById(R.id.postIconIv).setVisibility(View.VISIBLE);
        }
    }
    
    private final void setIcon(final ImageView imageView, final String url) {
        // Glide ties the request to this activity's lifecycle, center-crops the bitmap to the view
        // and caches it on disk.
        imageloader.GlideApp.with(this).asBitmap().load(url).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }
    
    private final void upDataStatus() {
        // A missing order or a null status falls through to the processing state below.
        final Integer status = (this.cOrder != null) ? this.cOrder.getStatus() : null;
        // The success code comes from AppActions; only that exact value counts as done.
        final int successStatus = AppActions.Companion.getSuccessStatus();
        if (status != null && status.intValue() == successStatus) {
            ((TextView)this._$_findCachedViewById(R.id.statusTv)).setText((CharSequence)this.getString(R.string.successful));
            ((TextView)this._$_findCachedViewById(R.id.statusTv)).setTextColor(ContextCompat.getColor((Context)this, R.color.order_success_color));
            ((TextView)this._$_findCachedViewById(R.id.statusTv)).setCompoundDrawablesWithIntrinsicBounds((Drawable)null, (Drawable)null, ContextCompat.getDrawable((Context)this, R.drawable.ic_order_status_successful), (Drawable)null);
        }
        else {
            ((TextView)this._$_findCachedViewById(R.id.statusTv)).setText((CharSequence)this.getString(R.string.processing));
            ((TextView)this._$_findCachedViewById(R.id.statusTv)).setTextColor(ContextCompat.getColor((Context)this, R.color.order_processing_color));
            ((TextView)this._$_findCachedViewById(R.id.statusTv)).setCompoundDrawablesWithIntrinsicBounds((Drawable)null, (Drawable)null, ContextCompat.getDrawable((Context)this, R.drawable.ic__order_status_choose), (Drawable)null);
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A UI callback from initData that lands after this sets no order, so nothing is filled.
        this.cOrder = null;
    }
    
    @Override
    public void on_S2C_order_status(final S2COrderStatus s2COrderStatus) {
        // A null message fails here before any field is read.
        Intrinsics.checkParameterIsNotNull(s2COrderStatus, "msg");
        if (s2COrderStatus.getData() != null) {
            final OrderStatusData data = s2COrderStatus.getData();
            final Integer status = (data != null) ? data.getStatus() : null;
            // Only a pushed success status for the shown order is applied; any other value or order
            // leaves the stored status and the label as they were.
            if (status != null && status == AppActions.Companion.getSuccessStatus() && this.cOrder != null && this.cOrder.getId() == data.getId()) {
                if (this.cOrder != null) {
                    final S2C_info_Data.Order cOrder = this.cOrder;
                    // Storing the success status in cOrder keeps the order in step with the label
                    // that upDataStatus shows next.
                    cOrder.setStatus((data != null) ? data.getStatus() : null);
                }
                this.upDataStatus();
            }
        }
    }
    
    static {
        // The companion is created first; PARAM_ORDER's initializer has already run, and this
        // assignment sets the same key again.
        Companion = new Companion();
        OrderDetailsActivity.PARAM_ORDER = "PARAM_ORDER";
    }
    
    /** The extra key, for Kotlin callers (they cannot reach the Companion field). */
    public static String getOrderExtraKey() {
        return Companion.getPARAM_ORDER();
    }

    /**
     * Holds the accessor for the extra key; its constructor is private, so the static field holds
     * the only instance.
     */
    public static final class Companion
    {
        public final String getPARAM_ORDER() {
            return OrderDetailsActivity.PARAM_ORDER;
        }
        
        private Companion() {
        }
    }
}
