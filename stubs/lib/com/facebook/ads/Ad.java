/* Stand-in for Facebook Audience Network (com.facebook.android:audience-network-sdk, pre-6 API, not on Maven Central): only the members the app calls. */
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
}
