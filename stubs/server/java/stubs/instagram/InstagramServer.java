// Stands in for Instagram's web endpoints (user search, profile page with window._sharedData, post detail JSON,
// pictures) and tofo.me's post list, on 127.0.0.1, from the data file stubs/instagram.json (stubs/server/data).
// The app reaches it through network.InsNet's base addresses (insBaseUrl, tofoBaseUrl), which tests set to url().
package stubs.instagram;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * URLs (BASE = {@link #url()}):
 * <ul>
 * <li>GET BASE/web/search/topsearch/?context=blended&amp;query=Q: {"users":[{"position":i,"user":{pk,username,full_name,
 * profile_pic_url,is_private,follower_count}}]}, users whose username or full name holds Q (case-insensitive).</li>
 * <li>GET BASE/USERNAME/[?max_id=CURSOR]: profile page HTML, {@code <script>window._sharedData = {"entry_data":
 * {"profilePage":[{"graphql":{"user":{id,username,full_name,is_private,profile_pic_url,edge_followed_by{count},
 * edge_owner_to_timeline_media{count,page_info{has_next_page,end_cursor},edges[{node}]}}}}]}};</script>}; a page holds
 * {@link #PAGE_SIZE} posts in the data file's order; CURSOR is the end_cursor of the page before. A private account has no edges.</li>
 * <li>GET BASE/p/SHORTCODE/?__a=1: {"graphql":{"shortcode_media":{node fields, owner{id,username,is_private}}}}.</li>
 * <li>GET or POST BASE/api/user/USERNAME/media?end_cursor=CURSOR (tofo): {"data":{"user":{id,username,media:{nodes:[
 * {__typename,id,code,is_video,video_view_count,thumbnail_src,display_url,likes{count},comments{count}}],
 * page_info{has_next_page,end_cursor}}}}}, paged as the profile page.</li>
 * <li>GET BASE/pic/u/PK.png, BASE/pic/p/SHORTCODE.png: small PNG pictures.</li>
 * </ul>
 * Profile node fields: __typename (GraphImage/GraphVideo), id, shortcode, is_video, video_view_count,
 * edge_media_preview_like{count}, edge_media_to_comment{count}, thumbnail_src, display_url,
 * thumbnail_resources[{src,config_width,config_height}]. Unknown users and posts answer 404.
 */
public final class InstagramServer extends Dispatcher {
    public static final int PAGE_SIZE = 12;

    private final MockWebServer server = new MockWebServer();
    private final JsonArray accounts;
    private final Gson gson = new Gson();
    private String base;

    public InstagramServer() {
        InputStreamReader reader = new InputStreamReader(
                InstagramServer.class.getResourceAsStream("/stubs/instagram.json"), StandardCharsets.UTF_8);
        accounts = new JsonParser().parse(reader).getAsJsonObject().getAsJsonArray("accounts");
    }

    /** Starts on 127.0.0.1 (port 0: any free one) and returns the base URL, e.g. http://127.0.0.1:40123 (no trailing slash). */
    public String start(int port) throws IOException {
        server.setDispatcher(this);
        server.start(InetAddress.getByName("127.0.0.1"), port);
        base = "http://127.0.0.1:" + server.getPort();
        return base;
    }

    public String url() {
        return base;
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    /** Runs the server alone: {@code InstagramServer [port]}. */
    public static void main(String[] args) throws Exception {
        InstagramServer s = new InstagramServer();
        System.out.println("Instagram stand-in at " + s.start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
        Thread.currentThread().join();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        List<String> path = new ArrayList<>();
        for (String s : url.pathSegments()) {
            if (!s.isEmpty()) {
                path.add(s);
            }
        }
        try {
            if (path.size() == 3 && path.get(0).equals("web") && path.get(2).equals("topsearch")) {
                return json(search(url.queryParameter("query")));
            }
            if (path.size() == 2 && path.get(0).equals("p")) {
                return postDetail(path.get(1));
            }
            if (path.size() == 4 && path.get(0).equals("api") && path.get(3).equals("media")) {
                JsonObject account = account(path.get(2));
                return account == null ? notFound() : json(tofo(account, url.queryParameter("end_cursor")));
            }
            if (path.size() == 3 && path.get(0).equals("pic")) {
                return picture(path.get(1), path.get(2).replace(".png", ""));
            }
            if (path.size() == 1) {
                JsonObject account = account(path.get(0));
                return account == null ? notFound() : profilePage(account, url.queryParameter("max_id"));
            }
        } catch (IOException e) {
            return new MockResponse().setResponseCode(500);
        }
        return notFound();
    }

    private Map<String, Object> search(String query) {
        List<Object> users = new ArrayList<>();
        String q = query == null ? "" : query.trim().toLowerCase(Locale.US);
        for (JsonElement e : accounts) {
            JsonObject a = e.getAsJsonObject();
            if (!q.isEmpty() && (str(a, "username").toLowerCase(Locale.US).contains(q)
                    || str(a, "full_name").toLowerCase(Locale.US).contains(q))) {
                users.add(map("position", users.size(), "user", map("pk", str(a, "pk"), "username", str(a, "username"),
                        "full_name", str(a, "full_name"), "profile_pic_url", base + "/pic/u/" + str(a, "pk") + ".png",
                        "is_private", a.get("is_private").getAsBoolean(),
                        "follower_count", a.get("follower_count").getAsLong())));
            }
        }
        // Places and hashtags always come back empty here, whereas Instagram's blended search can
        // also return matching places and hashtags.
        return map("users", users, "places", new ArrayList<>(), "hashtags", new ArrayList<>(), "status", "ok");
    }

    private MockResponse profilePage(JsonObject a, String cursor) {
        Page page = page(a, cursor);
        List<Object> edges = new ArrayList<>();
        for (int i = page.from; i < page.to; i++) {
            edges.add(map("node", node(a, i)));
        }
        Map<String, Object> user = map("id", str(a, "pk"), "username", str(a, "username"),
                "full_name", str(a, "full_name"), "is_private", a.get("is_private").getAsBoolean(),
                "profile_pic_url", base + "/pic/u/" + str(a, "pk") + ".png",
                "edge_followed_by", map("count", a.get("follower_count").getAsLong()),
                "edge_owner_to_timeline_media", map("count", posts(a).size(),
                        "page_info", map("has_next_page", page.hasNext, "end_cursor", page.endCursor), "edges", edges));
        String shared = gson.toJson(map("entry_data",
                map("profilePage", list(map("graphql", map("user", user)))), "config", map("viewer", null)));
        String html = "<!DOCTYPE html>\n<html lang=\"en\"><head><meta charset=\"utf-8\"><title>@" + str(a, "username")
                + "</title></head>\n<body>\n<span id=\"react-root\"></span>\n<script type=\"text/javascript\">"
                + "window._sharedData = " + shared + ";</script>\n</body>\n</html>\n";
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(html);
    }

    private MockResponse postDetail(String shortcode) {
        for (JsonElement e : accounts) {
            JsonObject a = e.getAsJsonObject();
            JsonArray posts = posts(a);
            for (int i = 0; i < posts.size(); i++) {
                if (str(posts.get(i).getAsJsonObject(), "shortcode").equals(shortcode)) {
                    Map<String, Object> media = node(a, i);
                    media.put("owner", map("id", str(a, "pk"), "username", str(a, "username"),
                            "is_private", a.get("is_private").getAsBoolean()));
                    return json(map("graphql", map("shortcode_media", media)));
                }
            }
        }
        return notFound();
    }

    private Map<String, Object> tofo(JsonObject a, String cursor) {
        Page page = page(a, cursor);
        List<Object> nodes = new ArrayList<>();
        for (int i = page.from; i < page.to; i++) {
            Map<String, Object> n = node(a, i);
            nodes.add(map("__typename", n.get("__typename"), "id", n.get("id"), "code", n.get("shortcode"),
                    "is_video", n.get("is_video"), "video_view_count", n.get("video_view_count"),
                    "thumbnail_src", n.get("thumbnail_src"), "display_url", n.get("display_url"),
                    "likes", n.get("edge_media_preview_like"), "comments", n.get("edge_media_to_comment")));
        }
        return map("data", map("user", map("id", str(a, "pk"), "username", str(a, "username"),
                "media", map("count", posts(a).size(), "nodes", nodes,
                        "page_info", map("has_next_page", page.hasNext, "end_cursor", page.endCursor)))));
    }

    private MockResponse picture(String kind, String name) throws IOException {
        Color color = null;
        for (JsonElement e : accounts) {
            JsonObject a = e.getAsJsonObject();
            if (kind.equals("u") && str(a, "pk").equals(name)) {
                color = Color.decode(str(a, "color"));
            }
            for (JsonElement p : posts(a)) {
                if (kind.equals("p") && str(p.getAsJsonObject(), "shortcode").equals(name)) {
                    color = p.getAsJsonObject().get("video").getAsBoolean() ? Color.decode(str(a, "color")).darker()
                            : Color.decode(str(a, "color")).brighter();
                }
            }
        }
        if (color == null) {
            return notFound();
        }
        // Every picture is a flat 64x64 PNG in one colour, unlike the real photos Instagram
        // serves. An account's picture uses its colour from the data file as it is. A post's
        // picture uses a darker shade of that colour for a video and a brighter one for an image.
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(out.toByteArray()));
    }

    /** The post at index i of an account, as a profile-page node (post ids are the account's pk and a number). */
    private Map<String, Object> node(JsonObject a, int i) {
        JsonObject p = posts(a).get(i).getAsJsonObject();
        boolean video = p.get("video").getAsBoolean();
        String pic = base + "/pic/p/" + str(p, "shortcode") + ".png";
        return map("__typename", video ? "GraphVideo" : "GraphImage", "id", postId(a, i),
                "shortcode", str(p, "shortcode"), "is_video", video,
                "video_view_count", video ? p.get("views").getAsLong() : 0L,
                "edge_media_preview_like", map("count", p.get("likes").getAsLong()),
                "edge_media_to_comment", map("count", p.get("comments").getAsLong()),
                "thumbnail_src", pic, "display_url", pic,
                "thumbnail_resources", list(map("src", pic, "config_width", 64, "config_height", 64)));
    }

    /** The page after cursor (a post id; none: the first page). A private account shows no posts. */
    private Page page(JsonObject a, String cursor) {
        Page page = new Page();
        int size = a.get("is_private").getAsBoolean() ? 0 : posts(a).size();
        if (cursor != null && !cursor.isEmpty()) {
            page.from = size;
            for (int i = 0; i < size; i++) {
                if (postId(a, i).equals(cursor)) {
                    page.from = i + 1;
                }
            }
        }
        page.to = Math.min(page.from + PAGE_SIZE, size);
        page.hasNext = page.to < size;
        page.endCursor = page.to > page.from ? postId(a, page.to - 1) : null;
        return page;
    }

    private static final class Page {
        int from;
        int to;
        boolean hasNext;
        String endCursor;
    }

    private JsonObject account(String username) {
        for (JsonElement e : accounts) {
            if (str(e.getAsJsonObject(), "username").equalsIgnoreCase(username)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray posts(JsonObject a) {
        return a.getAsJsonArray("posts");
    }

    private static String postId(JsonObject a, int i) {
        return str(a, "pk") + String.format(Locale.US, "%03d", i + 1);
    }

    private static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    private MockResponse json(Object body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(gson.toJson(body));
    }

    private static MockResponse notFound() {
        return new MockResponse().setResponseCode(404).setBody("{\"message\":\"Page Not Found\",\"status\":\"fail\"}");
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    private static List<Object> list(Object... items) {
        List<Object> l = new ArrayList<>();
        for (Object o : items) {
            l.add(o);
        }
        return l;
    }
}
