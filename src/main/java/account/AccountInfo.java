package account;

import model.MediaInfo;
import model.SearchUserInfo;

/** An Instagram account the user added (CashData keeps the list), with its chosen post. */
public class AccountInfo extends SearchUserInfo {
    private boolean selected;
    private MediaInfo mediaInfo;

    public boolean getSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
    public MediaInfo getMediaInfo() { return mediaInfo; }
    public void setMediaInfo(MediaInfo mediaInfo) { this.mediaInfo = mediaInfo; }
}
