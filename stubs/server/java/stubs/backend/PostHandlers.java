// Part of the backend stand-in (see BackendServer): ins_medias, a page of a user's posts. The request's params_string is
// RSA-encrypted with the app's keys.KeyProvider key; its private half is backend.json's ins_medias_private_key. The
// posts are read from Instagram's stand-in at backend.json's instagram_url (tests set it: config.addProperty).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

final class PostHandlers {
    private static final OkHttpClient http = new OkHttpClient();

    private PostHandlers() {
    }

    static void register(BackendServer backend) {
        backend.on("C2S_ins_medias", (session, data) -> {
            JsonObject reply = new JsonObject();
            try {
                JsonObject params = backend.gson.fromJson(decrypt(backend, data.get("params_string").getAsString()), JsonObject.class);
                String username = params.get("username").getAsString();
                String maxId = params.has("max_id") ? params.get("max_id").getAsString() : "";
                JsonObject user = profile(backend, username, maxId);
                if (user == null) {
                    reply.addProperty("error", "user not found");
                } else if (user.get("is_private").getAsBoolean()) {
                    reply.addProperty("error", "private account");
                } else {
                    JsonObject media = user.getAsJsonObject("edge_owner_to_timeline_media");
                    JsonArray items = new JsonArray();
                    for (JsonElement e : media.getAsJsonArray("edges")) {
                        JsonObject node = e.getAsJsonObject().getAsJsonObject("node");
                        JsonObject item = new JsonObject();
                        item.addProperty("pk", node.get("id").getAsString());
                        item.addProperty("media_type", node.get("__typename").getAsString());
                        item.add("comment_count", node.getAsJsonObject("edge_media_to_comment").get("count"));
                        item.add("like_count", node.getAsJsonObject("edge_media_preview_like").get("count"));
                        item.add("image_url", node.get("thumbnail_src"));
                        item.add("short_code", node.get("shortcode"));
                        item.add("video_view_count", node.get("video_view_count"));
                        items.add(item);
                    }
                    reply.add("items", items);
                    JsonObject pageInfo = media.getAsJsonObject("page_info");
                    if (pageInfo.get("has_next_page").getAsBoolean()) {
                        reply.add("next_max_id", pageInfo.get("end_cursor"));
                    }
                }
            } catch (Exception e) {
                reply.addProperty("error", "bad request: " + e.getMessage());
            }
            session.reply("S2C_ins_medias", reply);
        });
    }

    private static String decrypt(BackendServer backend, String paramsString) throws Exception {
        byte[] key = Base64.getDecoder().decode(backend.config.get("ins_medias_private_key").getAsString());
        PrivateKey privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(key));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        return new String(cipher.doFinal(Base64.getDecoder().decode(paramsString)), StandardCharsets.UTF_8);
    }

    /** graphql.user of the profile page (posts after maxId), or null for an unknown user. */
    private static JsonObject profile(BackendServer backend, String username, String maxId) throws Exception {
        HttpUrl.Builder url = HttpUrl.get(backend.config.get("instagram_url").getAsString()).newBuilder().addPathSegment(username).addPathSegment("");
        if (!maxId.isEmpty()) {
            url.addQueryParameter("max_id", maxId);
        }
        try (Response response = http.newCall(new Request.Builder().url(url.build()).build()).execute()) {
            if (response.code() == 404) {
                return null;
            }
            String html = response.body().string();
            int start = html.indexOf('{', html.indexOf("window._sharedData"));
            String json = html.substring(start, html.indexOf(";</script>", start));
            return backend.gson.fromJson(json, JsonObject.class).getAsJsonObject("entry_data").getAsJsonArray("profilePage")
                    .get(0).getAsJsonObject().getAsJsonObject("graphql").getAsJsonObject("user");
        }
    }
}
