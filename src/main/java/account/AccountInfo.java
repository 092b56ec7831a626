package account;

import com.UnProguard;

import model.MediaInfo;

/** An Instagram account the user added (CashData keeps the list), with its chosen post. */
public class AccountInfo implements UnProguard {
    private String pk;
    private String username;
    private String full_name;
    private String profile_pic_url;
    private Long follower_count;
    private boolean is_private;
    private boolean selected;
    private MediaInfo mediaInfo;

    public String getPk() { return pk; }
    public void setPk(String pk) { this.pk = pk; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getFull_name() { return full_name; }
    public void setFull_name(String full_name) { this.full_name = full_name; }
    public String getProfile_pic_url() { return profile_pic_url; }
    public void setProfile_pic_url(String profile_pic_url) { this.profile_pic_url = profile_pic_url; }
    public Long getFollower_count() { return follower_count; }
    public void setFollower_count(Long follower_count) { this.follower_count = follower_count; }
    public boolean getIs_private() { return is_private; }
    public void setIs_private(boolean is_private) { this.is_private = is_private; }
    public boolean getSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
    public MediaInfo getMediaInfo() { return mediaInfo; }
    public void setMediaInfo(MediaInfo mediaInfo) { this.mediaInfo = mediaInfo; }
}
