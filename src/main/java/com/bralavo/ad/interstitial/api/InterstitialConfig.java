package com.bralavo.ad.interstitial.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Six integer settings that can cross process or component boundaries as a Parcelable. Any field
 * never set stays 0.
 */
public class InterstitialConfig implements Parcelable {

	private int settingOne;
	private int settingTwo;
	private int settingThree;
	private int settingFour;
	private int settingFive;
	private int settingSix;

	public int getSettingOne() {
		return settingOne;
	}

	public void setSettingOne(int settingOne) {
		this.settingOne = settingOne;
	}

	public int getSettingTwo() {
		return settingTwo;
	}

	public void setSettingTwo(int settingTwo) {
		this.settingTwo = settingTwo;
	}

	public int getSettingThree() {
		return settingThree;
	}

	public void setSettingThree(int settingThree) {
		this.settingThree = settingThree;
	}

	public int getSettingFour() {
		return settingFour;
	}

	public void setSettingFour(int settingFour) {
		this.settingFour = settingFour;
	}

	public int getSettingFive() {
		return settingFive;
	}

	public void setSettingFive(int settingFive) {
		this.settingFive = settingFive;
	}

	public int getSettingSix() {
		return settingSix;
	}

	public void setSettingSix(int settingSix) {
		this.settingSix = settingSix;
	}

	/** Background drawable or colour resource (setting one). */
	public int getBackground() {
		return settingOne;
	}

	/** Title colour resource (setting two). */
	public int getTitleColor() {
		return settingTwo;
	}

	/** Description colour resource (setting three). */
	public int getDescColor() {
		return settingThree;
	}

	/** Button colour resource (setting four). */
	public int getButtonColor() {
		return settingFour;
	}

	/** Button text colour resource (setting five). */
	public int getButtonTextColor() {
		return settingFive;
	}

	/** Layout version; 1 shows the ad-choice mark (setting six). */
	public int getVersion() {
		return settingSix;
	}

	/**
	 * Fields are written in a fixed order, one through six. createFromParcel must read them back
	 * in that same order, so adding or reordering a field means changing both methods together.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(settingOne);
		dest.writeInt(settingTwo);
		dest.writeInt(settingThree);
		dest.writeInt(settingFour);
		dest.writeInt(settingFive);
		dest.writeInt(settingSix);
	}

	/**
	 * No file descriptors are written, so no content flags are reported.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<InterstitialConfig> CREATOR = new Creator<InterstitialConfig>() {
		public InterstitialConfig createFromParcel(Parcel source) {
			InterstitialConfig config = new InterstitialConfig();
			config.settingOne = source.readInt();
			config.settingTwo = source.readInt();
			config.settingThree = source.readInt();
			config.settingFour = source.readInt();
			config.settingFive = source.readInt();
			config.settingSix = source.readInt();
			return config;
		}

		public InterstitialConfig[] newArray(int size) {
			return new InterstitialConfig[size];
		}
	};
}
