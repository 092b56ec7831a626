package com.bralavo.splash.api;

/**
 * 开屏广告监听接口
 * 用于处理开屏广告的生命周期回调
 */
public interface SplashAdListener {
    /**
     * 广告加载失败回调
     * @param errorCode 错误代码
     */
    void onLoadError(int errorCode);

    /**
     * 广告展示回调
     */
    void onAdShowed();

    /**
     * 广告点击回调
     */
    void onAdClicked();

    /**
     * 广告关闭回调
     */
    void onAdClose();
}
