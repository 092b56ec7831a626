/* Stand-in for Facebook Audience Network (com.facebook.android:audience-network-sdk, pre-6 API, not on Maven Central): only the members the app calls. */
package com.facebook.ads;

public class AdError {
    public static final int NO_FILL_ERROR_CODE = 1001;
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + " " + message;
    }
}
