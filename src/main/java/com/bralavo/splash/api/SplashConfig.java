/*
 * Holds the display settings for a splash ad and lets them travel between components as an Android
 * Parcelable. Fields start at orientation 1, countdown 5, skippable, progress shown and not muted,
 * with every other field at zero or null. Orientation, countdown, the three flags, description and
 * loadTimeout have getters but no setters, so they keep their defaults unless they are read back
 * from a Parcel. writeToParcel and the Parcel constructor must handle the fields in the same order
 * for CREATOR to rebuild an equal object.
 */
package com.bralavo.splash.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 开屏广告配置类
 * 用于设置开屏广告的各种参数
 */
public class SplashConfig implements Parcelable {
    private int orientation = 1;       // 广告方向
    private int countdown = 5;        // 倒计时时间
    private boolean skippable = true; // 是否可跳过
    private boolean showProgress = true; // 是否显示进度条
    private boolean muted = false;    // 是否静音
    private int width;
    private int height;
    private int bannerWidth;
    private int bannerHeight;
    private String title;
    private String description;
    private int loadTimeout;             //加载超时时长
    private int closeDelay;        //关闭按钮出现时间
    private int retryCount;      //重试次数

    /**
     * Keeps all field defaults and is the only public way to create an instance.
     */
    public SplashConfig() {
    }

    public int getOrientation() {
        return this.orientation;
    }

    public int getCountdown() {
        return this.countdown;
    }

    public boolean isSkippable() {
        return this.skippable;
    }

    public boolean isShowProgress() {
        return this.showProgress;
    }

    public boolean isMuted() {
        return this.muted;
    }

    public int getWidth() {
        return this.width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return this.height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getBannerWidth() {
        return this.bannerWidth;
    }

    public void setBannerWidth(int bannerWidth) {
        this.bannerWidth = bannerWidth;
    }

    public int getBannerHeight() {
        return this.bannerHeight;
    }

    public void setBannerHeight(int bannerHeight) {
        this.bannerHeight = bannerHeight;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return this.description;
    }

    public int getLoadTimeout() {
        return loadTimeout;
    }

    public int getCloseDelay() {
        return closeDelay;
    }

    public void setCloseDelay(int closeDelay) {
        this.closeDelay = closeDelay;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order here is the format the Parcel constructor reads. Adding a field to only
        // one side shifts every later read, so a boolean could come back holding part of an int.
        parcel.writeInt(this.orientation);
        parcel.writeInt(this.countdown);
        // Each boolean is stored as one byte, 1 for true and 0 for false. The reader treats any
        // non-zero byte as true.
        parcel.writeByte((byte)(this.skippable ? 1 : 0));
        parcel.writeByte((byte)(this.showProgress ? 1 : 0));
        parcel.writeByte((byte)(this.muted ? 1 : 0));
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
        parcel.writeInt(this.bannerWidth);
        parcel.writeInt(this.bannerHeight);
        // Title and description may be null, and a null written here reads back as null.
        parcel.writeString(this.title);
        parcel.writeString(this.description);
        parcel.writeInt(this.loadTimeout);
        parcel.writeInt(this.closeDelay);
        parcel.writeInt(this.retryCount);
    }

    /**
     * Called only through CREATOR and must read fields in the order they were written.
     */
    protected SplashConfig(Parcel parcel) {
        this.orientation = parcel.readInt();
        this.countdown = parcel.readInt();
        this.skippable = parcel.readByte() != 0;
        this.showProgress = parcel.readByte() != 0;
        this.muted = parcel.readByte() != 0;
        this.width = parcel.readInt();
        this.height = parcel.readInt();
        this.bannerWidth = parcel.readInt();
        this.bannerHeight = parcel.readInt();
        this.title = parcel.readString();
        this.description = parcel.readString();
        this.loadTimeout = parcel.readInt();
        this.closeDelay = parcel.readInt();
        this.retryCount = parcel.readInt();
    }

    /**
     * Android finds this field by its exact name CREATOR when it unparcels a SplashConfig.
     */
    public static final Creator<SplashConfig> CREATOR = new Creator<SplashConfig>() {
        @Override
        public SplashConfig createFromParcel(Parcel parcel) {
            return new SplashConfig(parcel);
        }

        @Override
        public SplashConfig[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new SplashConfig[size];
        }
    };
}
