/*
 * Runs an eight-slot reward wheel in one of two modes, picked by a string extra in the launching
 * intent: the rewards mode starts an in-app purchase of the configured product, and the free mode
 * spends coins by sending a free spin request. The spin result arrives in on_S2C_lucky_spin, which
 * animates the wheel so that the chosen slot ends up at the top. When the animation ends, gameOver
 * shows the won amount in a dialog, and dismissing that dialog adds it to the coin count on
 * screen. The flags mIsPlaying and mIsSpinRequested, and the local balance mCurCoins, tie clicks,
 * replies, animation and dialog together. initView must run after the layout is set, because the
 * view lists are resolved once and then kept.
 */
package com.rentavo.follower.real;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.vending.billing.util.Purchase;
import com.rentavo.follower.real.base.BaseActivity;

import account.AccountManager;
import com.android.vending.billing.common.GoogleIapImpl;
import config.AppConfig;
import app.rewards.model.CoinRewardData;
import app.rewards.model.LuckySpinData;
import app.rewards.model.LuckySpinRequest;
import app.rewards.model.S2COrderStatus;
import app.rewards.model.S2C_lucky_spin;
import uidata.PurchaseInfo;
import app.utils.Logger;
import util.StatusBarTint;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

/**
 * Registers itself as the listener both for its own buttons and for purchase callbacks from the
 * billing helper created in initIap.
 */
public final class LuckySpinActivity extends BaseActivity implements View.OnClickListener, GoogleIapImpl.OnPurchaseIAPListener {
    private final String TAG = "LuckyRewardActivity";
    /**
     * When set, the spin button fakes a reply for slot 1 locally instead of buying or sending a
     * request.
     */
    private boolean testModel;
    /**
     * While true, on_S2C_lucky_spin ignores every spin reply that carries data.
     */
    private boolean mIsTimeOut;
    /**
     * Coin balance shown in coinsTv. It is reloaded from the account in initView and onResume, and
     * between those it only changes locally: the free cost is subtracted on a free reply and the
     * reward is added when the dialog closes.
     */
    private int mCurCoins;
    private GoogleIapImpl mIapManager;
    private ObjectAnimator mRotateAnim;
    /**
     * Resolved on first access and then kept, so that first access must come after the layout is
     * set. Any missing view is kept as null. Index i is the slot rotated to i * 45 degrees.
     */
    private final Lazy<List<LinearLayout>> mGameItemLinears = LazyKt.lazy(() -> CollectionsKt.mutableListOf(new LinearLayout[]{
            (LinearLayout) _$_findCachedViewById(R.id.itemLinear1),
            (LinearLayout) _$_findCachedViewById(R.id.itemLinear2),
            (LinearLayout) _$_findCachedViewById(R.id.itemLinear3),
            (LinearLayout) _$_findCachedViewById(R.id.itemLinear4),
            (LinearLayout) _$_findCachedViewById(R.id.itemLinear5),
            (LinearLayout) _$_findCachedViewById(R.id.itemLinear6),
            (LinearLayout) _$_findCachedViewById(R.id.itemLinear7),
            (LinearLayout) _$_findCachedViewById(R.id.itemLinear8)}));
    /**
     * Label for the amount in each of the eight slots, in the same order as mGameItemLinears.
     * initView writes reward i into label i, so the reward list may hold at most eight entries.
     */
    private final Lazy<List<TextView>> mCoinsNums = LazyKt.lazy(() -> CollectionsKt.mutableListOf(new TextView[]{
            (TextView) _$_findCachedViewById(R.id.coinsNum1),
            (TextView) _$_findCachedViewById(R.id.coinsNum2),
            (TextView) _$_findCachedViewById(R.id.coinsNum3),
            (TextView) _$_findCachedViewById(R.id.coinsNum4),
            (TextView) _$_findCachedViewById(R.id.coinsNum5),
            (TextView) _$_findCachedViewById(R.id.coinsNum6),
            (TextView) _$_findCachedViewById(R.id.coinsNum7),
            (TextView) _$_findCachedViewById(R.id.coinsNum8)}));
    /**
     * Slot index from the last reply. gameOver reads it to set the wheel's resting angle.
     */
    private int mResultIndex = 1;
    private int mRewardCoins;
    /**
     * True from the moment a spin animation starts until the reward dialog is dismissed or
     * gameReset runs. While it is true, taps and the back key are ignored.
     */
    private boolean mIsPlaying;
    /**
     * True from sending a free-spin request until its reply, a network error or the next onResume.
     */
    private boolean mIsSpinRequested;
    /**
     * Set again from the intent in initView. If the extra is missing this becomes null: initView
     * then takes the free-reward branch, and onClick matches neither mode.
     */
    private String mSpinType = spinTypes.getSPIN_TYPE_REWARDS();
    /**
     * Reward table for the current mode, indexed by slot. It can be null when the config has no
     * spin section.
     */
    private List<CoinRewardData.Rewards> mRewardList = CollectionsKt.emptyList();
    /**
     * Cache from view id to view, filled lazily by _$_findCachedViewById.
     */
    private HashMap _$_findViewCache;
    /**
     * Static holder whose getters hand out the intent extra key and the two mode values to
     * callers.
     */
    public static final SpinTypes spinTypes = new SpinTypes((DefaultConstructorMarker) null);
    private static String SPIN_TYPE = "SPIN_TYPE";
    private static String SPIN_TYPE_REWARDS = "SPIN_TYPE_REWARDS";
    private static String SPIN_TYPE_FREE = "SPIN_TYPE_FREE";

    public final List<LinearLayout> getMGameItemLinears() {
        return this.mGameItemLinears.getValue();
    }

    public final List<TextView> getMCoinsNums() {
        return this.mCoinsNums.getValue();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lucky_spin;
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void initView() {
        Number consumeValue = null;
        (new StatusBarTint((Activity) this)).setColor(ContextCompat.getColor((Context) this, R.color.lucky_spin_status_bar_color));
        // getStringExtra returns null when the extra is absent, so the mode checks below fall to
        // the free branch.
        this.mSpinType = this.getIntent().getStringExtra(spinTypes.getSPIN_TYPE());
        this.mCurCoins = AccountManager.INSTANCE.getUserInfo().getCredit();
        ((TextView) this._$_findCachedViewById(R.id.coinsTv))
                .setText((CharSequence) ("" + AccountManager.INSTANCE.getUserInfo().getCredit()));
        // Slot i is turned by i * 45 degrees, so the eight slots are spaced evenly around the full
        // circle: slot 3 sits at 135.
        int itemCount = this.getMGameItemLinears().size();
        for (int i = 0; i < itemCount; ++i) {
            this.getMGameItemLinears().get(i).setRotation(i * 45.0F);
        }

        // Rewards mode reads the paid reward table and shows the product price with a dollar sign
        // in front. Free mode reads free_rewards and shows the coin cost followed by " coins".
        if (Intrinsics.areEqual(this.mSpinType, spinTypes.getSPIN_TYPE_REWARDS())) {
            CoinRewardData.CoinRewardConfig config = AccountManager.INSTANCE.getCoinRewardConfig();
            CoinRewardData.LuckySpinConfig luckySpin;
            List<CoinRewardData.Rewards> rewards;
            if (config != null && (luckySpin = config.getLucky_spin()) != null) {
                rewards = luckySpin.getRewards();
            } else {
                rewards = null;
            }
            this.mRewardList = rewards;
            TextView consumeTv = (TextView) this._$_findCachedViewById(R.id.consumeTv);
            StringBuilder builder = (new StringBuilder()).append('$');
            CoinRewardData.CoinRewardConfig priceConfig = AccountManager.INSTANCE.getCoinRewardConfig();
            if (priceConfig != null) {
                CoinRewardData.LuckySpinConfig priceSpin = priceConfig.getLucky_spin();
                if (priceSpin != null) {
                    CoinRewardData.LuckySpinProduct product = priceSpin.getProduct();
                    if (product != null) {
                        consumeValue = product.getPrice();
                    }
                }
            }
            consumeTv.setText((CharSequence) builder.append(consumeValue).toString());
        } else {
            CoinRewardData.CoinRewardConfig config = AccountManager.INSTANCE.getCoinRewardConfig();
            CoinRewardData.LuckySpinConfig luckySpin;
            List<CoinRewardData.Rewards> freeRewards;
            if (config != null && (luckySpin = config.getLucky_spin()) != null) {
                freeRewards = luckySpin.getFree_rewards();
            } else {
                freeRewards = null;
            }
            this.mRewardList = freeRewards;
            TextView consumeTv = (TextView) this._$_findCachedViewById(R.id.consumeTv);
            StringBuilder builder = (new StringBuilder()).append("");
            CoinRewardData.CoinRewardConfig costConfig = AccountManager.INSTANCE.getCoinRewardConfig();
            if (costConfig != null) {
                CoinRewardData.LuckySpinConfig costSpin = costConfig.getLucky_spin();
                if (costSpin != null) {
                    consumeValue = costSpin.getFree_cost();
                }
            }
            consumeTv.setText((CharSequence) builder.append(consumeValue).append(" coins").toString());
        }

        // Fills slot labels by position. A list longer than the eight labels would overrun
        // mCoinsNums.
        if (this.mRewardList != null && !this.mRewardList.isEmpty()) {
            int rewardCount = this.mRewardList.size();
            for (int i = 0; i < rewardCount; ++i) {
                int amount = this.mRewardList.get(i).getAmount();
                String amountText = "" + amount;
                // Integer division truncates: 1,500,000 shows as "1M", 25,500 as "25K", and 9,999
                // stays "9999".
                if (amount >= 1000000) {
                    amountText = amount / 1000000 + "M";
                } else if (amount >= 10000) {
                    amountText = amount / 1000 + "K";
                }

                this.getMCoinsNums().get(i).setText((CharSequence) amountText);
            }
        }

        ((ImageView) this._$_findCachedViewById(R.id.backIv)).setOnClickListener((View.OnClickListener) this);
        ((ImageView) this._$_findCachedViewById(R.id.spinBtnIv)).setOnClickListener((View.OnClickListener) this);
        // The billing helper is created last, once the listeners are in place.
        this.initIap();
    }

    /**
     * Recycles any earlier billing helper before making a new one, so only one helper at a time
     * holds this activity as its listener.
     */
    private final void initIap() {
        if (this.mIapManager != null) {
            GoogleIapImpl iapManager = this.mIapManager;
            if (iapManager != null) {
                iapManager.recycle();
            }

            this.mIapManager = (GoogleIapImpl) null;
        }

        this.mIapManager = new GoogleIapImpl((GoogleIapImpl.OnPurchaseIAPListener) this);
    }

    @Override
    public Context getContext() {
        return (Context) this;
    }

    @Override
    public void onPurchaseSuccess(Purchase purchase, boolean repeat) {
        Logger.INSTANCE.info(this.TAG, "iap 购买成功");
    }

    @Override
    public void onQueryInventoryFinished() {
        Logger.INSTANCE.info(this.TAG, "iap 查询成功");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 10001 goes to the billing helper. If the helper reports the result as
        // not handled, it still reaches the superclass.
        if (requestCode == 10001 && this.mIapManager != null) {
            GoogleIapImpl iapManager = this.mIapManager;
            if (!iapManager.onActivityResult(requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper is recycled and the field cleared, so later callbacks such as
        // onActivityResult see no manager.
        if (this.mIapManager != null) {
            GoogleIapImpl iapManager = this.mIapManager;
            if (iapManager != null) {
                iapManager.recycle();
            }

            this.mIapManager = (GoogleIapImpl) null;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the real balance, which replaces any local changes made while the screen was in
        // use.
        this.mCurCoins = AccountManager.INSTANCE.getUserInfo().getCredit();
        ((TextView) this._$_findCachedViewById(R.id.coinsTv))
                .setText((CharSequence) ("" + AccountManager.INSTANCE.getUserInfo().getCredit()));
        // A reply that came while paused went to another screen.
        this.mIsSpinRequested = false;
    }

    @Override
    public void onClick(View view) {
        // Every tap is ignored while a spin is animating or its dialog is open.
        if (!this.mIsPlaying) {
            if (Intrinsics.areEqual(view, (ImageView) this._$_findCachedViewById(R.id.backIv))) {
                if (!this.mIsPlaying) {
                    this.finish();
                }
            } else if (Intrinsics.areEqual(view, (ImageView) this._$_findCachedViewById(R.id.spinBtnIv))) {
                // Test path: builds a reply for slot 1, marked free when in free mode, and hands
                // it straight to the reply handler without any network.
                if (this.testModel) {
                    S2C_lucky_spin spinMsg = new S2C_lucky_spin();
                    LuckySpinData spinData = new LuckySpinData();
                    spinData.setReward_index(1);
                    spinData.setFree(Intrinsics.areEqual(this.mSpinType, spinTypes.getSPIN_TYPE_FREE()));
                    spinMsg.setData(spinData);
                    this.on_S2C_lucky_spin(spinMsg);
                } else {
                    String spinType = this.mSpinType;
                    // Rewards mode buys a product. Both the product id and the SKU must be
                    // non-empty, the helper must exist and must not be busy. Otherwise the tap
                    // does nothing.
                    if (Intrinsics.areEqual(spinType, spinTypes.getSPIN_TYPE_REWARDS())) {
                        CoinRewardData.CoinRewardConfig config = AccountManager.INSTANCE.getCoinRewardConfig();
                        CoinRewardData.LuckySpinConfig luckySpin;
                        CoinRewardData.LuckySpinProduct product;
                        String productId;
                        if (config != null && (luckySpin = config.getLucky_spin()) != null
                                && (product = luckySpin.getProduct()) != null) {
                            productId = product.getProduct_id();
                        } else {
                            productId = null;
                        }

                        CoinRewardData.CoinRewardConfig skuConfig = AccountManager.INSTANCE.getCoinRewardConfig();
                        CoinRewardData.LuckySpinConfig skuSpin;
                        CoinRewardData.LuckySpinProduct skuProduct;
                        String sku;
                        if (skuConfig != null && (skuSpin = skuConfig.getLucky_spin()) != null
                                && (skuProduct = skuSpin.getProduct()) != null) {
                            sku = skuProduct.getSku();
                        } else {
                            sku = null;
                        }

                        if (!TextUtils.isEmpty((CharSequence) productId) && !TextUtils.isEmpty((CharSequence) sku)) {
                            // The purchase payload is the text form of a PurchaseInfo carrying the
                            // user id and product id.
                            PurchaseInfo request = new PurchaseInfo();
                            request.setUid(AccountManager.INSTANCE.getUid());
                            request.setProduct_id(productId);
                            if (!TextUtils.isEmpty((CharSequence) request.toString()) && this.mIapManager != null) {
                                GoogleIapImpl iapManager = this.mIapManager;
                                if (!iapManager.isBusy()) {
                                    Logger.INSTANCE.info("iap", "下单preload:   " + request.toString());
                                    // test builds buy Google's static test product instead of the real SKU
                                    if (AppConfig.INSTANCE.isTestMode()) {
                                        GoogleIapImpl testIapManager = this.mIapManager;
                                        if (testIapManager != null) {
                                            testIapManager.purchase("android.test.purchased", request.toString());
                                        }
                                    } else {
                                        GoogleIapImpl skuIapManager = this.mIapManager;
                                        if (skuIapManager != null) {
                                            skuIapManager.purchase(sku, request.toString());
                                        }
                                    }
                                }
                            }
                        }
                    } else if (Intrinsics.areEqual(spinType, spinTypes.getSPIN_TYPE_FREE())) {
                        int credit = AccountManager.INSTANCE.getUserInfo().getCredit();
                        CoinRewardData.CoinRewardConfig config = AccountManager.INSTANCE.getCoinRewardConfig();
                        // Without the spin section (as in initView) there is no cost or wheel, so no
                        // spin is asked for.
                        if (config == null || config.getLucky_spin() == null) {
                            return;
                        }
                        if (credit < config.getLucky_spin().getFree_cost()) {
                            String message = this.getString(R.string.not_enough_coins);
                            org.jetbrains.anko.ToastsKt.toast(this, (CharSequence) message);
                        } else if (!this.mIsSpinRequested) {
                            LuckySpinRequest request = new LuckySpinRequest(false, 1, null);
                            request.getData().setFree(true);
                            // The result arrives later through on_S2C_lucky_spin; taps until then
                            // ask for no second spin.
                            this.mIsSpinRequested = request.send();
                        }
                    }
                }
            }
        }

    }

    @Override
    public void onBackPressed() {
        if (!this.mIsPlaying) {
            super.onBackPressed();
        }

    }

    @Override
    public void on_S2C_lucky_spin(S2C_lucky_spin msg) {
        // The flag is cleared for every reply, including refused ones, so a new free spin can be
        // asked for afterwards.
        super.on_S2C_lucky_spin(msg);
        this.mIsSpinRequested = false;
        // A refused spin (err set) carries no data.
        if (msg.getData() == null) {
            return;
        }
        if (!this.mIsTimeOut) {
            this.mIsTimeOut = false;
            // With no reward table, the wheel does not spin: any running animation is cancelled
            // below instead.
            if (this.mRewardList != null && !this.mRewardList.isEmpty()) {
                // Only free spins lower the shown balance, by free_cost. The account itself is
                // read again in onResume.
                if (msg.getData().getFree()) {
                    int curCoins = this.mCurCoins;
                    CoinRewardData.CoinRewardConfig config = AccountManager.INSTANCE.getCoinRewardConfig();
                    this.mCurCoins = curCoins - config.getLucky_spin().getFree_cost();
                    ((TextView) this._$_findCachedViewById(R.id.coinsTv)).setText((CharSequence) ("" + this.mCurCoins));
                }

                this.mIsPlaying = true;
                // Any earlier animation is cancelled and the wheel reset to 0, so each spin starts
                // from the same angle.
                ObjectAnimator rotateAnim = this.mRotateAnim;
                if (rotateAnim != null) {
                    rotateAnim.cancel();
                }

                this.mRotateAnim = null;
                Logger.INSTANCE.info(this.TAG, "角度: " + ((ConstraintLayout) this._$_findCachedViewById(R.id.gameView)).getRotation());
                ((ConstraintLayout) this._$_findCachedViewById(R.id.gameView)).setRotation(0.0F);
                this.mResultIndex = msg.getData().getReward_index();
                // The reply index must lie within the reward table, since it is looked up directly
                // here and in the angle below.
                this.mRewardCoins = this.mRewardList.get(this.mResultIndex).getAmount();
                // twelve full turns plus the angle that stops on the reward slot
                this.mRotateAnim = ObjectAnimator.ofFloat((ConstraintLayout) this._$_findCachedViewById(R.id.gameView), "rotation",
                        new float[]{0.0F, 360.0F - this.mResultIndex * 45.0F + 4320}).setDuration(3000L);
                ObjectAnimator interpolatedAnim = this.mRotateAnim;
                if (interpolatedAnim != null) {
                    // A tension of 0.2 lets the wheel run slightly past the target and then settle
                    // back onto it.
                    interpolatedAnim.setInterpolator((TimeInterpolator) (new OvershootInterpolator(0.2F)));
                }

                ObjectAnimator listenedAnim = this.mRotateAnim;
                if (listenedAnim != null) {
                    // The end callback shows the reward dialog.
                    listenedAnim.addListener((Animator.AnimatorListener) (new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            LuckySpinActivity.this.gameOver();
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }
                    }));
                }

                ObjectAnimator startedAnim = this.mRotateAnim;
                if (startedAnim != null) {
                    startedAnim.start();
                }

                return;
            }

            ObjectAnimator rotateAnim = this.mRotateAnim;
            if (rotateAnim != null) {
                rotateAnim.cancel();
            }

            this.mRotateAnim = null;
        }

    }

    private final void gameOver() {
        ((ConstraintLayout) this._$_findCachedViewById(R.id.gameView)).setRotation(360 - this.mResultIndex * 45.0F);
        Dialog dialog = new Dialog((Context) this);
        // The no-title feature must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from((Context) this).inflate(R.layout.dialog_lucky_spin_get_coins, null);
        ((TextView) view.findViewById(R.id.luckyCoinsTv)).setText((CharSequence) ("" + this.mRewardCoins));
        dialog.setContentView(view);
        // Touches outside the dialog are ignored. Any dismissal, whether by the button or the back
        // key, runs the listener below.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.show();
        view.findViewById(R.id.getBtnTv).setOnClickListener((View.OnClickListener) (v -> dialog.dismiss()));
        dialog.setOnDismissListener((DialogInterface.OnDismissListener) (new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface dialogInterface) {
                // Closing the dialog ends the round: taps work again and the won coins are added
                // to the shown balance.
                LuckySpinActivity.this.mIsPlaying = false;
                LuckySpinActivity.this.mCurCoins = LuckySpinActivity.this.mCurCoins + LuckySpinActivity.this.mRewardCoins;
                ((TextView) LuckySpinActivity.this._$_findCachedViewById(R.id.coinsTv))
                        .setText((CharSequence) ("" + LuckySpinActivity.this.mCurCoins));
            }
        }));
    }

    @Override
    public void netWorkError(String error, boolean cancelable) {
        // A network failure stops any spin, puts the wheel back to 0 and clears both flags, so the
        // user can try again.
        super.netWorkError(error, cancelable);
        this.gameReset();
    }

    @Override
    public void on_S2C_order_status(S2COrderStatus msg) {
    }

    /**
     * Returns the wheel to its idle state after a failed request.
     */
    private final void gameReset() {
        ObjectAnimator rotateAnim = this.mRotateAnim;
        if (rotateAnim != null) {
            rotateAnim.cancel();
        }

        this.mRotateAnim = null;
        ((ConstraintLayout) this._$_findCachedViewById(R.id.gameView)).setRotation(0.0F);
        this.mIsPlaying = false;
        this.mIsSpinRequested = false;
    }

    /**
     * Intent extra key under which callers pass one of the two mode values.
     */
    public static final String spinTypeKey() {
        return SPIN_TYPE;
    }

    public static final String spinTypeRewards() {
        return SPIN_TYPE_REWARDS;
    }

    public static final String spinTypeFree() {
        return SPIN_TYPE_FREE;
    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    /**
     * Its only instance is spinTypes. The private constructor plus the marker overload keep other
     * code from making more through the no-argument form.
     */
    public static final class SpinTypes {
        public final String getSPIN_TYPE() {
            return LuckySpinActivity.spinTypeKey();
        }

        public final String getSPIN_TYPE_REWARDS() {
            return LuckySpinActivity.spinTypeRewards();
        }

        public final String getSPIN_TYPE_FREE() {
            return LuckySpinActivity.spinTypeFree();
        }

        private SpinTypes() {
        }

        public SpinTypes(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
