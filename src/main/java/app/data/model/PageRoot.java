/*
 * Gson model of a profile page's shared data, nested from entry data down to the user's timeline
 * media. The media holds page info for paging and a list of edges, each wrapping one post node
 * with its counts and thumbnail list.
 */
package app.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** window._sharedData of an Instagram profile page: entry_data.ProfilePage[0].graphql.user with its posts. */
public class PageRoot {
    public EntryData entry_data;

    public static class EntryData {
        /**
         * Reads the list from either the ProfilePage key or the profilePage key.
         */
        @SerializedName(value = "ProfilePage", alternate = {"profilePage"})
        public List<ProfilePage> profilePage;
    }

    public static class ProfilePage {
        public Graphql graphql;
    }

    public static class Graphql {
        public User user;
    }

    public static class User {
        public String id;
        public String username;
        public TimelineMedia edge_owner_to_timeline_media;
    }

    public static class TimelineMedia {
        public PageInfo page_info;
        public List<Edge> edges;
    }

    public static class PageInfo {
        /**
         * A boxed Boolean, so an absent flag is null rather than false, and unboxing it without a
         * check throws.
         */
        public Boolean has_next_page;
        public String end_cursor;
    }

    public static class Edge {
        public Node node;
    }

    public static class Node {
        public String __typename;
        public String id;
        public String shortcode;
        private boolean is_video;
        public long video_view_count;
        /**
         * These initial values survive when the key is absent, because Gson builds the class
         * through its no-arg constructor, so the field is non-null unless the JSON sets it to
         * null.
         */
        public Count edge_media_to_comment = new Count();
        public Count edge_media_preview_like = new Count();
        public List<Thumbnail> thumbnail_resources = new ArrayList<>();

        public boolean isIs_video() { return is_video; }
    }

    public static class Count {
        public Long count;
    }

    public static class Thumbnail {
        public String src;
    }
}
