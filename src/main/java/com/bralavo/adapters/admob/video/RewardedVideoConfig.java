/*
 * Serializable settings for the rewarded adapter, passed in AdMob extras. The placement id is
 * required, and the defaults are loadOnShow false, orientation 0 and retryLimit -1; the last two
 * have no setter here.
 */
package com.bralavo.adapters.admob.video;

import java.io.Serializable;

public class RewardedVideoConfig implements Serializable {

	private String userId;
	private boolean loadOnShow = false;

	private String placementId;

	private int mOrientation = 0;

	private int retryLimit = -1;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getPlacementId() {
		return placementId;
	}

	public void setPlacementId(String placementId) {
		this.placementId = placementId;
	}

	public boolean isLoadOnShow() {
		return loadOnShow;
	}

	public void setLoadOnShow(boolean loadOnShow) {
		this.loadOnShow = loadOnShow;
	}

	public int getOrientation() {
		return mOrientation;
	}

	public int getRetryLimit() {
		return retryLimit;
	}

}
