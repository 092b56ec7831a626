/*
 * Stand-in for the BralaVo ad server's rewarded-video part (its address is not known): answers the
 * SDK's video campaign requests from stubs/server/data/video_ads.json, serves the campaigns' videos and
 * images as small generated files, accepts tracking and stats URLs, and answers the server-to-server
 * reward check. Listens on 127.0.0.1 only. (Kept apart from the ad-server stand-in of the core.)
 */
package adserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class VideoServer implements Closeable {
    private final MockWebServer server = new MockWebServer();
    private final JsonObject data;
    /** Paths (with query) of every tracking and stats GET, in order. */
    public final List<String> tracked = Collections.synchronizedList(new ArrayList<String>());
    /** "user/campaign" of each reward granted by the reward check. */
    public final Set<String> rewarded = Collections.synchronizedSet(new HashSet<String>());

    public VideoServer() throws IOException {
        data = new Gson().fromJson(new InputStreamReader(VideoServer.class.getResourceAsStream("/stubs/video_ads.json"), "UTF-8"), JsonObject.class);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    /** Base address for SdkContext.adServer, ending in "/". */
    public String url() {
        return server.url("/").toString();
    }

    private MockResponse answer(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        try {
            if (path.equals("/ads") || path.equals("/video")) {
                return campaigns(form(request.getBody().readUtf8()));
            }
            if (path.startsWith("/video/")) {
                return new MockResponse().setHeader("Content-Type", "video/mp4").setBody(new Buffer().write(new byte[4096]));
            }
            if (path.startsWith("/img/")) {
                return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png()));
            }
            if (path.equals("/reward")) {
                return reward(url);
            }
            if (path.startsWith("/track/") || path.equals("/stats")) {
                tracked.add(path + (url.encodedQuery() == null ? "" : "?" + url.encodedQuery()));
                return new MockResponse().setResponseCode(204);
            }
        } catch (Exception e) {
            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
        }
        return new MockResponse().setResponseCode(404);
    }

    /** The placement's campaigns without the removed and installed ids, from offset, at most n_num. */
    private MockResponse campaigns(Map<String, String> params) {
        Set<String> skip = new HashSet<>();
        for (String key : new String[]{"removeads", "ins_ads"}) {
            if (params.get(key) != null) {
                for (JsonElement id : new Gson().fromJson(params.get(key), JsonArray.class)) skip.add(id.getAsString());
            }
        }
        JsonArray ids = data.getAsJsonObject("placements").getAsJsonArray(String.valueOf(params.get("placement_id")));
        List<JsonObject> found = new ArrayList<>();
        if (ids != null) {
            for (JsonElement id : ids) {
                if (!skip.contains(id.getAsString())) found.add(campaign(id.getAsString()));
            }
        }
        int offset = Math.min(parse(params.get("offset")), found.size());
        int count = parse(params.get("n_num"));
        int end = count > 0 ? Math.min(found.size(), offset + count) : found.size();
        JsonArray out = new JsonArray();
        for (JsonObject c : found.subList(offset, end)) out.add(c);
        JsonObject body = new JsonObject();
        body.addProperty("status", 1);
        body.add("data", out);
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString());
    }

    private JsonObject campaign(String id) {
        JsonObject c = data.getAsJsonObject("campaigns").getAsJsonObject(id).deepCopy();
        String base = url();
        c.addProperty("id", id);
        c.addProperty("iconUrl", base + "img/icon_" + id + ".png");
        c.addProperty("imageUrl", base + "img/image_" + id + ".png");
        c.addProperty("videoUrl", base + "video/" + id + ".mp4");
        c.addProperty("clickUrl", base + "track/click?c=" + id);
        c.addProperty("impressionUrl", base + "track/impression?c=" + id);
        c.addProperty("noticeUrl", base + "track/notice?c=" + id);
        return c;
    }

    /** Grants a campaign's reward to a user once, when the request is signed md5(unit + user + campaign). */
    private MockResponse reward(HttpUrl url) throws Exception {
        String unit = String.valueOf(url.queryParameter("unit"));
        String user = String.valueOf(url.queryParameter("user"));
        String campaign = String.valueOf(url.queryParameter("campaign"));
        JsonArray ids = data.getAsJsonObject("placements").getAsJsonArray(unit);
        String error = null;
        if (ids == null || !ids.contains(new com.google.gson.JsonPrimitive(campaign))) {
            error = "unknown campaign";
        } else if (!md5(unit + user + campaign).equals(url.queryParameter("sign"))) {
            error = "bad sign";
        } else if (!rewarded.add(user + "/" + campaign)) {
            error = "already rewarded";
        }
        JsonObject body = new JsonObject();
        body.addProperty("status", error == null ? 1 : 0);
        if (error != null) body.addProperty("msg", error);
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString());
    }

    private static String md5(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }

    private static byte[] png() throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> map = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public void close() throws IOException {
        server.shutdown();
    }
}
