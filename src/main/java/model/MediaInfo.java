/*
 * Mutable holder of one post's fields, named in snake_case after JSON keys, with getters and
 * setters that only read and write them. Besides the post's own data (identity, type, video flag,
 * counts, thumbnail and owner), it carries paging state in end_cursor, has_next_page and
 * next_max_id, so a list built from these objects can ask for its next page.
 */
package model;

import com.UnProguard;

/** One Instagram post as the app keeps it (post lists, the chosen post of an account). */
public class MediaInfo implements UnProguard {
    private String id;
    private String shortcode;
    private String __typename;
    private boolean is_video;
    /**
     * Likes and comments are boxed Long, so null means no count was given, while video_view_count
     * is a primitive that reads 0 when absent. Unboxing a null likesCount or commentsCount throws
     * NullPointerException, so check those two first.
     */
    private Long likesCount;
    private Long commentsCount;
    private long video_view_count;
    private String thumbnail_small_src;
    private String end_cursor;
    private boolean has_next_page;
    private String next_max_id;
    private String username;
    private String user_id;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getShortcode() { return shortcode; }
    public void setShortcode(String shortcode) { this.shortcode = shortcode; }
    public String get__typename() { return __typename; }
    public void set__typename(String __typename) { this.__typename = __typename; }
    /**
     * Boolean getters keep the get prefix and the raw field name, as with getIs_video and
     * getHas_next_page, rather than using an is prefix.
     */
    public boolean getIs_video() { return is_video; }
    public void setIs_video(boolean is_video) { this.is_video = is_video; }
    public Long getLikesCount() { return likesCount; }
    public void setLikesCount(Long likesCount) { this.likesCount = likesCount; }
    public Long getCommentsCount() { return commentsCount; }
    public void setCommentsCount(Long commentsCount) { this.commentsCount = commentsCount; }
    public long getVideo_view_count() { return video_view_count; }
    public void setVideo_view_count(long video_view_count) { this.video_view_count = video_view_count; }
    public String getThumbnail_small_src() { return thumbnail_small_src; }
    public void setThumbnail_small_src(String thumbnail_small_src) { this.thumbnail_small_src = thumbnail_small_src; }
    public String getEnd_cursor() { return end_cursor; }
    public void setEnd_cursor(String end_cursor) { this.end_cursor = end_cursor; }
    public boolean getHas_next_page() { return has_next_page; }
    public void setHas_next_page(boolean has_next_page) { this.has_next_page = has_next_page; }
    public String getNext_max_id() { return next_max_id; }
    public void setNext_max_id(String next_max_id) { this.next_max_id = next_max_id; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getUser_id() { return user_id; }
    public void setUser_id(String user_id) { this.user_id = user_id; }
}
