/*
 * Mutable holder of one user from the search answer, with fields named after its JSON keys and
 * accessors that do nothing else.
 */
package model;

import com.UnProguard;

/** A user in Instagram's search answer. */
public class SearchUserInfo implements UnProguard {
    private String pk;
    private String username;
    private String full_name;
    private String profile_pic_url;
    private boolean is_private;
    /**
     * A boxed Long, so it is null when no count was set, and unboxing it without a check throws
     * NullPointerException. The is_private field, by contrast, defaults to false.
     */
    private Long follower_count;

    public String getPk() { return pk; }
    public void setPk(String pk) { this.pk = pk; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getFull_name() { return full_name; }
    public void setFull_name(String full_name) { this.full_name = full_name; }
    public String getProfile_pic_url() { return profile_pic_url; }
    public void setProfile_pic_url(String profile_pic_url) { this.profile_pic_url = profile_pic_url; }
    public boolean getIs_private() { return is_private; }
    public void setIs_private(boolean is_private) { this.is_private = is_private; }
    public Long getFollower_count() { return follower_count; }
    public void setFollower_count(Long follower_count) { this.follower_count = follower_count; }
}
