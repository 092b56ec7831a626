package app.rewards.model;

import com.UnProguard;

/** Data of C2S_ins_medias: params_string = Base64 of the RSA-encrypted JSON of RequestParams. */
public class PhpWsRequest implements UnProguard {
    private String params_string;

    public String getParams_string() { return params_string; }
    public void setParams_string(String params_string) { this.params_string = params_string; }

    /** The posts asked for: a username and the max id of the page before (none: the first page). */
    public static class RequestParams implements UnProguard {
        private String username;
        private String max_id;

        public String getUsername() { return username; }
        public void setUsername(String username) { this.username = username; }
        public String getMax_id() { return max_id; }
        public void setMax_id(String max_id) { this.max_id = max_id; }
    }
}
