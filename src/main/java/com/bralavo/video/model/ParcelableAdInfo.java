/*
 * Holds an ad's name, URL and timestamp so they can be passed between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel must keep the same field order, and CREATOR
 * rebuilds instances and arrays by delegating to that constructor.
 */
package com.bralavo.video.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableAdInfo implements Parcelable {

    private String name;
    private String url;
    private long timestamp;

    public ParcelableAdInfo() {
    }

    /**
     * Reads name, url, then timestamp, the exact order writeToParcel writes them; reordering
     * either side would shift values into the wrong fields.
     */
    protected ParcelableAdInfo(Parcel in) {
        this.name = in.readString();
        this.url = in.readString();
        this.timestamp = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.url);
        dest.writeLong(this.timestamp);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * The framework calls createFromParcel and newArray when unparcelling; both forward to helpers
     * that use the protected constructor and plain array allocation.
     */
    public static final Creator<ParcelableAdInfo> CREATOR = new Creator<ParcelableAdInfo>() {
        @Override
        public ParcelableAdInfo createFromParcel(Parcel source) {
            return readFromParcel(source);
        }

        @Override
        public ParcelableAdInfo[] newArray(int size) {
            return createArray(size);
        }

        public ParcelableAdInfo readFromParcel(Parcel in) {
            return new ParcelableAdInfo(in);
        }

        public ParcelableAdInfo[] createArray(int size) {
            return new ParcelableAdInfo[size];
        }

    };
}
