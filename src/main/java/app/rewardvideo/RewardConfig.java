/*
 * Holds one rewarded video's settings. RewardVideoAd takes them through setConfig, where a null
 * keeps the current ones, and reads isDialog to choose which activity to start. The setters do no
 * checks, so keeping orientation at 1 or 2 and colours at valid resource ids is up to the caller.
 */
package app.rewardvideo;

/** Settings of one rewarded video: orientation (1 portrait, 2 landscape), sound, button colours (colour resource ids, 0 = default), dialog style. */
public class RewardConfig {
    private int rewardCount;
    /**
     * Starts at 0, which is neither portrait nor landscape, until set to 1 or 2.
     */
    private int orientation;
    /**
     * The only field that starts true; all the others start at 0 or false.
     */
    private boolean rewarded = true;
    private boolean muted;
    private int duration;
    private int playCount;
    /**
     * 0 falls back to the default colour, so a colour resource id of 0 can't be chosen.
     */
    private int buttonColor;
    private int buttonTextColor;
    /**
     * false by default, so without setDialog(true) the full-screen VideoADActivity is started.
     */
    private boolean dialog;

    public int getRewardCount() { return rewardCount; }
    public void setRewardCount(int rewardCount) { this.rewardCount = rewardCount; }
    public int getOrientation() { return orientation; }
    public void setOrientation(int orientation) { this.orientation = orientation; }
    public boolean isRewarded() { return rewarded; }
    public void setRewarded(boolean rewarded) { this.rewarded = rewarded; }
    public boolean isMuted() { return muted; }
    public void setMuted(boolean muted) { this.muted = muted; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    public int getPlayCount() { return playCount; }
    public void setPlayCount(int playCount) { this.playCount = playCount; }
    public int getButtonColor() { return buttonColor; }
    public void setButtonColor(int buttonColor) { this.buttonColor = buttonColor; }
    public int getButtonTextColor() { return buttonTextColor; }
    public void setButtonTextColor(int buttonTextColor) { this.buttonTextColor = buttonTextColor; }
    /** Shown in VideoADDialogActivity (a window over the app) instead of the full-screen VideoADActivity. */
    public boolean isDialog() { return dialog; }
    public void setDialog(boolean dialog) { this.dialog = dialog; }
}
