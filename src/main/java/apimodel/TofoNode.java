/*
 * Data model of one post in the list: its ids and short code, whether it is a video with its view
 * count, the thumbnail, and comment and like counts.
 */
package apimodel;

/** One post in tofo's list. */
public class TofoNode {
    private String __typename;
    private String id;
    private String code;
    private boolean is_video;
    private String thumbnail_src;
    private long video_view_count;
    /**
     * Initialized here, so a Count object exists unless something replaces it; its count can still
     * be null.
     */
    private Count comments = new Count();
    private Count likes = new Count();

    public String get__typename() { return __typename; }
    public String getId() { return id; }
    public String getCode() { return code; }
    public boolean getIs_video() { return is_video; }
    public String getThumbnail_src() { return thumbnail_src; }
    public long getVideo_view_count() { return video_view_count; }
    public Count getComments() { return comments; }
    public Count getLikes() { return likes; }

    public static class Count {
        /**
         * A boxed Long, so a missing count reads as null rather than zero.
         */
        private Long count;

        public Long getCount() { return count; }
    }
}
