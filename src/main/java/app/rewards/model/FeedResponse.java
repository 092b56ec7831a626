/*
 * Holds one page of posts from the backend: the posts, a cursor for the next page and an error
 * text. Each Item gives a post's key, media type, comment and like counts, image URL, short code
 * and video views.
 */
package app.rewards.model;

import com.UnProguard;

import java.util.List;

/** Data of S2C_ins_medias: items, next_max_id (none on the last page), error. */
public class FeedResponse implements UnProguard {
    private List<Item> items;
    /**
     * Sent back as PhpWsRequest.RequestParams.max_id to fetch the page after this one; null on the
     * last page ends the paging.
     */
    private String next_max_id;
    private String error;

    public List<Item> getItems() { return items; }
    public void setItems(List<Item> items) { this.items = items; }
    public String getNext_max_id() { return next_max_id; }
    public void setNext_max_id(String next_max_id) { this.next_max_id = next_max_id; }
    public String getError() { return error; }
    public void setError(String error) { this.error = error; }

    /** A post; media_type "GraphVideo" is a video. */
    public static class Item implements UnProguard {
        private String pk;
        private String media_type;
        /**
         * Boxed, so a count the reply leaves out stays null rather than 0; video_view_count, a
         * primitive, reads 0 instead.
         */
        private Long comment_count;
        private Long like_count;
        private String image_url;
        private String short_code;
        private long video_view_count;

        public String getPk() { return pk; }
        public String getMedia_type() { return media_type; }
        public Long getComment_count() { return comment_count; }
        public Long getLike_count() { return like_count; }
        public String getImage_url() { return image_url; }
        public String getShort_code() { return short_code; }
        public long getVideo_view_count() { return video_view_count; }
    }
}
