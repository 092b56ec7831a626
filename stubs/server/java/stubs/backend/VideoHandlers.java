// Part of the backend stand-in (see BackendServer): rewarded-video coins, with a daily limit per user.
package stubs.backend;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class VideoHandlers {
    private VideoHandlers() {
    }

    static void register(BackendServer backend) {
        // rewards granted, by uid, reward type and day
        Map<String, Integer> granted = new ConcurrentHashMap<>();
        backend.on("C2S_reward_control", (session, data) -> {
            String type = type(data);
            int count = granted.getOrDefault(key(session.user, type), 0);
            if (credit(backend, type) <= 0) {
                session.error("S2C_reward", "unknown reward " + type);
            } else if (count >= limit(backend)) {
                session.error("S2C_reward", "daily limit reached");
            } else {
                session.reply("S2C_reward", reply(type, 0, count, limit(backend)));
            }
        });
        backend.on("C2S_reward", (session, data) -> {
            String type = type(data);
            String key = key(session.user, type);
            int count = granted.getOrDefault(key, 0);
            int credit = credit(backend, type);
            if (credit <= 0) {
                session.error("S2C_reward", "unknown reward " + type);
            } else if (count >= limit(backend)) {
                session.error("S2C_reward", "daily limit reached");
            } else {
                granted.put(key, count + 1);
                session.user.credit += credit;
                session.reply("S2C_reward", reply(type, credit, count + 1, limit(backend)));
                session.reply("S2C_info", backend.info(session.user));
            }
        });
    }

    private static String type(JsonObject data) {
        return data.has("type") ? data.get("type").getAsString() : "";
    }

    private static String key(BackendServer.User user, String type) {
        return user.uid + "/" + type + "/" + LocalDate.now();
    }

    /** The coins of a reward type from reward_config (reward_video.credit), 0 if none. */
    private static int credit(BackendServer backend, String type) {
        JsonObject config = backend.config.getAsJsonObject("reward_config");
        return !type.isEmpty() && config.has(type) && config.get(type).isJsonObject() && config.getAsJsonObject(type).has("credit")
                ? config.getAsJsonObject(type).get("credit").getAsInt() : 0;
    }

    private static int limit(BackendServer backend) {
        return backend.config.get("reward_daily_limit").getAsInt();
    }

    private static JsonObject reply(String type, int credit, int count, int limit) {
        JsonObject reply = new JsonObject();
        reply.addProperty("type", type);
        reply.addProperty("credit", credit);
        reply.addProperty("count", count);
        reply.addProperty("limit", limit);
        return reply;
    }
}
