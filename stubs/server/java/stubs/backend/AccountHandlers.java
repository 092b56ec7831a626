// Part of the backend stand-in (see BackendServer): login, user info, personal data and rating.
package stubs.backend;

import com.google.gson.JsonObject;

final class AccountHandlers {
    private static final String REWARD = "REWARD";

    private AccountHandlers() {
    }

    static void register(BackendServer backend) {
        backend.on("C2S_reg_login", (session, data) -> {
            String device = data.has("device_id") ? data.get("device_id").getAsString() : "";
            session.user = backend.userFor(device);
            JsonObject reply = new JsonObject();
            reply.addProperty("uid", session.user.uid);
            reply.add("info", backend.info(session.user));
            reply.add("reward_config", backend.config.get("reward_config"));
            session.reply("S2C_reg_login", reply);
        });
        // The reply holds every field of the user info, so the requested `fields` are always in it.
        backend.on("C2S_info", (session, data) -> session.reply("S2C_info", backend.info(session.user)));
        backend.on("C2S_set_personal", (session, data) -> {
            if (data.has("firebase_token")) session.user.firebaseToken = data.get("firebase_token").getAsString();
            session.reply("S2C_info", backend.info(session.user));
        });
        // "REWARD" credits the rating coins once and stays; other ratings ("GUIDE") are only stored.
        backend.on("C2S_rating", (session, data) -> {
            String rating = data.has("rating_ui") ? data.get("rating_ui").getAsString() : "";
            if (!REWARD.equals(session.user.rating)) {
                if (REWARD.equals(rating)) {
                    session.user.credit += backend.config.getAsJsonObject("reward_config")
                            .getAsJsonObject("rating").get("credit").getAsInt();
                }
                session.user.rating = rating;
            }
            session.reply("S2C_info", backend.info(session.user));
        });
    }
}
