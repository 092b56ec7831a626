/*
 * Carries the app wall's button colour resource id across an Intent as a Parcelable. writeToParcel
 * writes the one int and CREATOR reads it back in the same order, so any field added to one side
 * must be added to the other at the same position.
 */
package com.bralavo.ad.appwall.api;

import android.os.Parcel;
import android.os.Parcelable;

/** Look of the app wall: the download button's colour resource (0 keeps the default). */
public class AppwallConfig implements Parcelable {
    private int buttonColor;

    public AppwallConfig() {
    }

    public int getButtonColor() {
        return buttonColor;
    }

    public void setButtonColor(int buttonColor) {
        this.buttonColor = buttonColor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(buttonColor);
    }

    public static final Creator<AppwallConfig> CREATOR = new Creator<AppwallConfig>() {
        public AppwallConfig createFromParcel(Parcel source) {
            AppwallConfig c = new AppwallConfig();
            // Fields must be read back in the order writeToParcel wrote them.
            c.buttonColor = source.readInt();
            return c;
        }

        public AppwallConfig[] newArray(int size) {
            return new AppwallConfig[size];
        }
    };
}
