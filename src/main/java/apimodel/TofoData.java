/*
 * Data model of a paged post list: a user with a media block, whose nodes are the posts and whose
 * page info says whether another page follows and which cursor asks for it.
 */
package apimodel;

import java.util.List;

/** tofo's data: user{id, username, media{nodes, page_info{has_next_page, end_cursor}}}. */
public class TofoData {
    private User user;

    public User getUser() { return user; }

    public static class User {
        private String id;
        private String username;
        private Media media;

        public String getId() { return id; }
        public String getUsername() { return username; }
        public Media getMedia() { return media; }
    }

    public static class Media {
        private List<TofoNode> nodes;
        /**
         * The snake_case field names match the keys shown in the class comment, so renaming a
         * field changes which key fills it.
         */
        private PageInfo page_info;

        public List<TofoNode> getNodes() { return nodes; }
        public PageInfo getPage_info() { return page_info; }
    }

    public static class PageInfo {
        private boolean has_next_page;
        private String end_cursor;

        public boolean getHas_next_page() { return has_next_page; }
        public String getEnd_cursor() { return end_cursor; }
    }
}
