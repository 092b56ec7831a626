// Part of the backend stand-in (see BackendServer): login, user info, personal data and rating.
package stubs.backend;

import com.google.gson.JsonObject;

final class AccountHandlers {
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
        backend.on("C2S_info", (session, data) -> session.reply("S2C_info", backend.info(session.user)));
    }
}
