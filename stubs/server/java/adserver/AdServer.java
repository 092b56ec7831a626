/*
 * Stand-in for the BralaVo ad server (its address is not known): answers the SDK's campaign
 * requests from the data file stubs/server/data/ads.json, serves the campaigns' icons, images and
 * videos as small generated files, accepts tracking and stats URLs, and answers the rewarded video's
 * server-to-server reward check. Listens on 127.0.0.1 only.
 */
package adserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import util.HashUtils;

public class AdServer implements Closeable {
    private final MockWebServer server = new MockWebServer();
    private final JsonObject data;
    /** Parameters of every campaign request, in order. */
    public final List<Map<String, String>> adRequests = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    /** Paths (with query) of every tracking and stats GET, in order. */
    public final List<String> tracked = Collections.synchronizedList(new ArrayList<String>());
    /** "user/campaign" of each reward granted by the reward check. */
    public final Set<String> rewarded = Collections.synchronizedSet(new HashSet<String>());

    public AdServer() throws IOException {
        this(0);
    }

    public AdServer(int port) throws IOException {
        data = new Gson().fromJson(new InputStreamReader(AdServer.class.getResourceAsStream("/stubs/ads.json"), "UTF-8"), JsonObject.class);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), port);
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
            if (path.startsWith("/img/")) {
                String[] size = String.valueOf(url.queryParameter("s")).split("x");
                return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png(size)));
            }
            if (path.startsWith("/video/")) {
                return new MockResponse().setHeader("Content-Type", "video/mp4").setBody(new Buffer().write(new byte[2048]));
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
        adRequests.add(params);
        Set<String> skip = new HashSet<>();
        for (String key : new String[]{"removeads", "ins_ads"}) {
            if (params.get(key) != null) {
                for (JsonElement id : new Gson().fromJson(params.get(key), JsonArray.class)) {
                    skip.add(id.getAsString());
                }
            }
        }
        JsonArray ids = data.getAsJsonObject("placements").getAsJsonArray(String.valueOf(params.get("placement_id")));
        List<JsonObject> found = new ArrayList<>();
        if (ids != null) {
            for (JsonElement id : ids) {
                if (!skip.contains(id.getAsString())) {
                    found.add(campaign(id.getAsString()));
                }
            }
        }
        int offset = Math.min(parse(params.get("offset"), 0), found.size());
        int count = parse(params.get("n_num"), 0);
        int end = count > 0 ? Math.min(found.size(), offset + count) : found.size();
        JsonArray out = new JsonArray();
        for (JsonObject c : found.subList(offset, end)) {
            out.add(c);
        }
        JsonObject body = new JsonObject();
        body.addProperty("status", 1);
        body.add("data", out);
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString());
    }

    /** A campaign of the data file with its file and tracking addresses on this server. */
    private JsonObject campaign(String id) {
        JsonObject c = data.getAsJsonObject("campaigns").getAsJsonObject(id).deepCopy();
        String base = url();
        c.addProperty("id", id);
        c.addProperty("iconUrl", base + "img/icon_" + id + ".png?s=64x64");
        c.addProperty("imageUrl", base + "img/image_" + id + ".png?s=" + c.get("imageSize").getAsString());
        c.addProperty("clickUrl", base + "track/click?c=" + id);
        c.addProperty("impressionUrl", base + "track/impression?c=" + id);
        c.addProperty("noticeUrl", base + "track/notice?c=" + id);
        if (c.has("videoLength")) {
            c.addProperty("videoUrl", base + "video/" + id + ".mp4");
        }
        return c;
    }

    /** Grants a campaign's reward to a user once, when the request is signed md5(unit + user + campaign). */
    private MockResponse reward(HttpUrl url) {
        String unit = String.valueOf(url.queryParameter("unit"));
        String user = String.valueOf(url.queryParameter("user"));
        String campaign = String.valueOf(url.queryParameter("campaign"));
        JsonArray ids = data.getAsJsonObject("placements").getAsJsonArray(unit);
        String error = null;
        if (ids == null || !ids.contains(new com.google.gson.JsonPrimitive(campaign))) {
            error = "unknown campaign";
        } else if (!HashUtils.hash(unit + user + campaign).equals(url.queryParameter("sign"))) {
            error = "bad sign";
        } else if (!rewarded.add(user + "/" + campaign)) {
            error = "already rewarded";
        }
        JsonObject body = new JsonObject();
        body.addProperty("status", error == null ? 1 : 0);
        if (error != null) {
            body.addProperty("msg", error);
        }
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString());
    }

    private static byte[] png(String[] size) throws IOException {
        BufferedImage image = new BufferedImage(parse(size[0], 1), parse(size.length > 1 ? size[1] : null, 1), BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = image.getGraphics();
        g.setColor(new Color(0x2E7D32));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> map = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    private static int parse(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return def;
        }
    }

    @Override
    public void close() throws IOException {
        server.shutdown();
    }

    /** Runs the stand-in on 127.0.0.1 at the given port (default 8091) until stopped. */
    public static void main(String[] args) throws Exception {
        AdServer s = new AdServer(args.length > 0 ? Integer.parseInt(args[0]) : 8091);
        System.out.println("ad server at " + s.url());
        Thread.currentThread().join();
    }
}
