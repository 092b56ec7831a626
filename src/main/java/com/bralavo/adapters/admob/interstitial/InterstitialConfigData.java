/*
 * Serializable carrier for six int interstitial settings read from AdMob extras; it has getters
 * only, and BralaVoAdMobInterstitialAdapter.applyConfig maps settings one to six onto background,
 * title, description, button and button text colours, and version.
 */
package com.bralavo.adapters.admob.interstitial;

import java.io.Serializable;

public class InterstitialConfigData implements Serializable{

	private int settingOne;
	private int settingTwo;
	private int settingThree;
	private int settingFour;
	private int settingFive;
	private int settingSix;


	public int getSettingOne() {
		return settingOne;
	}


	public int getSettingTwo() {
		return settingTwo;
	}


	public int getSettingThree() {
		return settingThree;
	}


	public int getSettingFour() {
		return settingFour;
	}


	public int getSettingFive() {
		return settingFive;
	}


	public int getSettingSix() {
		return settingSix;
	}

}
