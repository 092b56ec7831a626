// Part of the backend stand-in (see BackendServer): lucky spin (free for coins, paid through Google Play), invite
// codes, and reported Google Play purchases.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

final class EarnHandlers {
    private static final Random random = new Random();

    private EarnHandlers() {
    }

    /** The user's seven-character invite code: a bijection of the uid, so distinct for each user. */
    static String inviteCode(BackendServer.User user) {
        if (user.inviteCode == null) {
            long n = Math.floorMod(Long.parseLong(user.uid) * 2654435761L, 78364164096L); // 36^7
            String code = Long.toString(n, 36).toUpperCase();
            user.inviteCode = "0000000".substring(code.length()) + code;
        }
        return user.inviteCode;
    }

    static void register(BackendServer backend) {
        JsonObject rewardConfig = backend.config.getAsJsonObject("reward_config");
        JsonObject spin = rewardConfig.getAsJsonObject("lucky_spin");
        Set<String> purchaseTokens = new HashSet<>();

        backend.on("C2S_lucky_spin", (session, data) -> {
            if (!data.has("free") || !data.get("free").getAsBoolean()) {
                session.error("S2C_lucky_spin", "a paid spin comes with its purchase");
                return;
            }
            int cost = spin.get("free_cost").getAsInt();
            if (session.user.credit < cost) {
                session.error("S2C_lucky_spin", "not enough coins");
                return;
            }
            session.user.credit -= cost;
            spin(backend, session, spin.getAsJsonArray("free_rewards"), true);
        });

        backend.on("C2S_invited", (session, data) -> {
            String code = data.has("code") ? data.get("code").getAsString().toUpperCase() : "";
            BackendServer.User inviter = null;
            for (BackendServer.User u : backend.usersByDevice.values()) {
                if (inviteCode(u).equals(code)) {
                    inviter = u;
                }
            }
            if (inviter == null || inviter == session.user || session.user.invited != 0) {
                session.error("S2C_invited", inviter == null ? "unknown code" : "code not allowed");
                return;
            }
            int credit = rewardConfig.getAsJsonObject("invite").get("invited_credit").getAsInt();
            session.user.invited = 1;
            session.user.credit += credit;
            inviter.credit += credit;
            JsonObject reply = new JsonObject();
            reply.addProperty("invited", 1);
            session.reply("S2C_invited", reply);
            session.reply("S2C_info", backend.info(session.user));
            backend.push(inviter, "S2C_info", backend.info(inviter));
        });

        // A paid Play purchase; the payload (PurchaseInfo JSON) names the product. Each purchase token counts once.
        backend.on("C2S_google_pay", (session, data) -> {
            String token = data.has("purchase_token") ? data.get("purchase_token").getAsString() : "";
            if (token.isEmpty() || !purchaseTokens.add(token)) {
                return;
            }
            JsonObject payload = backend.gson.fromJson(data.get("payload").getAsString(), JsonObject.class);
            String productId = payload.has("product_id") ? payload.get("product_id").getAsString() : "";
            if (productId.equals(spin.getAsJsonObject("product").get("product_id").getAsString())) {
                spin(backend, session, spin.getAsJsonArray("rewards"), false);
                return;
            }
            // Other products are orders: handed to the C2S_order handler as a Google Play order.
            BackendServer.Handler order = backend.handler("C2S_order");
            if (order == null) {
                session.error("S2C_order", "unknown product");
                return;
            }
            payload.addProperty("pay_type", "google");
            payload.addProperty("order_id", data.get("order_id").getAsString());
            order.handle(session, payload);
        });
    }

    /** Picks a slot of the wheel (at most eight), credits it and tells the app where the wheel stops. */
    private static void spin(BackendServer backend, BackendServer.Session session, JsonArray rewards, boolean free) {
        int index = random.nextInt(Math.min(rewards.size(), 8));
        session.user.credit += rewards.get(index).getAsJsonObject().get("amount").getAsInt();
        JsonObject reply = new JsonObject();
        reply.addProperty("reward_index", index);
        reply.addProperty("free", free);
        session.reply("S2C_lucky_spin", reply);
        session.reply("S2C_info", backend.info(session.user));
    }
}
