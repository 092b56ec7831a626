// Stand-in for the app's own backend server (not available): a small WebSocket server on
// 127.0.0.1 that keeps real state (users by device, coins, orders) and answers the app's C2S_*
// messages with S2C_* replies, as the app's message classes describe them.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class BackendServer {
    /** Answers one message type for the session's user. */
    public interface Handler {
        void handle(Session session, JsonObject data);
    }

    /** A backend user. */
    public static class User {
        public final String uid;
        public int credit;
        public String rating = "";
        public int invited;
        public String firebaseToken = "";
        /** The code friends enter (EarnHandlers). */
        public String inviteCode;
        public final List<JsonObject> orders = new ArrayList<>();
        /** VIP level ("": none) and days left (ProductHandlers). */
        public String vipLevel = "";
        public int vipDays;

        User(String uid, int credit) {
            this.uid = uid;
            this.credit = credit;
        }
    }

    /** One app connection; bound to a user by C2S_reg_login. */
    public class Session {
        final WebSocket socket;
        public User user;

        Session(WebSocket socket) {
            this.socket = socket;
        }

        public void reply(String type, JsonElement data) {
            send(type, null, data);
        }

        public void error(String type, String err) {
            send(type, err, null);
        }

        void send(String type, String err, JsonElement data) {
            JsonObject json = new JsonObject();
            json.addProperty("type", type);
            if (err != null) json.addProperty("err", err);
            if (data != null) json.add("data", data);
            socket.send(json.toString());
        }
    }

    public final Gson gson = new Gson();
    /** The settings from backend.json: starting balance, reward config, products. */
    public final JsonObject config;
    public final Map<String, User> usersByDevice = new ConcurrentHashMap<>();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final List<Session> sessions = new ArrayList<>();
    private final MockWebServer server = new MockWebServer();
    private int nextUid = 1000;

    public BackendServer() {
        try (Reader reader = new InputStreamReader(
                BackendServer.class.getResourceAsStream("/stubs/backend.json"), StandardCharsets.UTF_8)) {
            config = gson.fromJson(reader, JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        AccountHandlers.register(this);
        OrderHandlers.register(this);
        PostHandlers.register(this);
        EarnHandlers.register(this);
        ProductHandlers.register(this);
        VideoHandlers.register(this);
    }

    public void on(String type, Handler handler) {
        handlers.put(type, handler);
    }

    Handler handler(String type) {
        return handlers.get(type);
    }

    /** Starts on 127.0.0.1 (port 0: any free one) and returns the WebSocket address. */
    public String start(int port) throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                    Session session;

                    @Override
                    public void onOpen(WebSocket webSocket, Response response) {
                        session = new Session(webSocket);
                        synchronized (sessions) {
                            sessions.add(session);
                        }
                    }

                    @Override
                    public void onMessage(WebSocket webSocket, String text) {
                        JsonObject json = gson.fromJson(text, JsonObject.class);
                        String type = json.get("type").getAsString();
                        Handler handler = handlers.get(type);
                        JsonObject data = json.has("data") && json.get("data").isJsonObject()
                                ? json.getAsJsonObject("data") : new JsonObject();
                        synchronized (BackendServer.this) {
                            if (handler == null) {
                                session.error("S2C_" + type.substring(type.indexOf('_') + 1), "unknown message " + type);
                            } else if (session.user == null && !type.equals("C2S_reg_login")) {
                                session.error("S2C_" + type.substring(type.indexOf('_') + 1), "not logged in");
                            } else {
                                handler.handle(session, data);
                            }
                        }
                    }

                    @Override
                    public void onClosed(WebSocket webSocket, int code, String reason) {
                        synchronized (sessions) {
                            sessions.remove(session);
                        }
                    }
                });
            }
        });
        server.start(java.net.InetAddress.getByName("127.0.0.1"), port);
        return "ws://127.0.0.1:" + server.getPort() + "/ws";
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    /** Sends a message to every connection of the user. */
    public void push(User user, String type, JsonElement data) {
        synchronized (sessions) {
            for (Session s : sessions) {
                if (s.user == user) s.reply(type, data);
            }
        }
    }

    synchronized User userFor(String deviceId) {
        return usersByDevice.computeIfAbsent(deviceId,
                d -> new User(String.valueOf(nextUid++), config.get("start_credit").getAsInt()));
    }

    /** The user info the app reads as S2C_info_Data. */
    public JsonObject info(User user) {
        JsonObject info = new JsonObject();
        info.addProperty("credit", user.credit);
        info.addProperty("rating", user.rating);
        info.addProperty("invited", user.invited);
        info.addProperty("firebase_token", user.firebaseToken);
        info.addProperty("invite_code", EarnHandlers.inviteCode(user));
        info.add("orders", gson.toJsonTree(user.orders));
        return info;
    }
}
