package app.rewardvideo;

/** What happened to one shown video. */
public class RewardResult {
    public enum RewardState {LOADED, SHOWING, EXPIRED, FAILED}

    /** The server-side reward check. */
    public enum S2SStatus {NONE, VERIFYING, SUCCESS, FAILED}

    public boolean played;
    public RewardState rewardState = RewardState.LOADED;
    public int progress;
    public String errorMessage;
    public boolean closedByUser;
    public boolean clicked;
    public long clickTime;
    public S2SStatus s2sStatus = S2SStatus.NONE;
}
