/*
 * Holds six int settings for the interstitial's look (background, four colours and a layout
 * version) and carries them across Parcel boundaries. Setters fill a plain instance, and
 * writeToParcel and CREATOR must write and read the six ints in the same order, or values land in
 * the wrong fields.
 */
package com.bralavo.ad.interstitial.api;

import android.os.Parcel;
import android.os.Parcelable;

public class InterstitialConfig implements Parcelable {

	private int background;
	private int titleColor;
	private int descColor;
	private int buttonColor;
	private int buttonTextColor;
	private int version;

	/** Background drawable or colour resource. */
	public int getBackground() {
		return background;
	}

	public void setBackground(int background) {
		this.background = background;
	}

	/** Title colour resource. */
	public int getTitleColor() {
		return titleColor;
	}

	public void setTitleColor(int titleColor) {
		this.titleColor = titleColor;
	}

	/** Description colour resource. */
	public int getDescColor() {
		return descColor;
	}

	public void setDescColor(int descColor) {
		this.descColor = descColor;
	}

	/** Button colour resource. */
	public int getButtonColor() {
		return buttonColor;
	}

	public void setButtonColor(int buttonColor) {
		this.buttonColor = buttonColor;
	}

	/** Button text colour resource. */
	public int getButtonTextColor() {
		return buttonTextColor;
	}

	public void setButtonTextColor(int buttonTextColor) {
		this.buttonTextColor = buttonTextColor;
	}

	/** Layout version; 1 shows the ad-choice mark. */
	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	/**
	 * Field order here is the wire format: background, title, desc, button, button text, version.
	 * A new field must be appended here and in createFromParcel at the same position.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(background);
		dest.writeInt(titleColor);
		dest.writeInt(descColor);
		dest.writeInt(buttonColor);
		dest.writeInt(buttonTextColor);
		dest.writeInt(version);
	}

	/**
	 * Zero because the parcel holds only ints and no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Rebuilds an instance by reading the ints back in exactly the order writeToParcel wrote them.
	 */
	public static final Creator<InterstitialConfig> CREATOR = new Creator<InterstitialConfig>() {
		public InterstitialConfig createFromParcel(Parcel source) {
			InterstitialConfig config = new InterstitialConfig();
			config.background = source.readInt();
			config.titleColor = source.readInt();
			config.descColor = source.readInt();
			config.buttonColor = source.readInt();
			config.buttonTextColor = source.readInt();
			config.version = source.readInt();
			return config;
		}

		public InterstitialConfig[] newArray(int size) {
			return new InterstitialConfig[size];
		}
	};
}
