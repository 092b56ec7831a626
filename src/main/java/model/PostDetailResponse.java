package model;

/** Instagram's post detail JSON (BASE/p/SHORTCODE/?__a=1): the counts of one post. */
public class PostDetailResponse {
    public Graphql graphql;

    public static class Graphql {
        public ShortcodeMedia shortcode_media;
    }

    public static class ShortcodeMedia {
        public String __typename;
        public Long video_view_count;
        public Count edge_media_preview_like;
    }

    public static class Count {
        public Long count;
    }
}
