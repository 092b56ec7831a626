/* Stand-in for the AppLovin SDK (com.applovin:applovin-sdk, legacy API, not on Maven Central): only the members the app calls. */
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
