package player;

/** Events of the video player and the views around it. */
public interface PlayerListener {
    void onPlayStarted(int duration);

    void onPlayCompleted();

    void onPlayError(String errMsg);

    void onPlayProgress(int currentPosition, int duration);

    void onBufferingStart(String msg);

    void onBufferingEnd();

    void onInitError(String errMsg);

    void onPlayRestart(int currentPosition, int duration);

    void onPlayPause(int position);

    void onPlayResume(int position);

    void onSoundStatus(boolean enable);

    /** The user closed the video before its end. */
    void onPlayClose();

    void onAdClicked();

    /** The user closed the ad screen. */
    void onCloseAdView();

    void onMediaReady(boolean isMediaReady);
}
