// Part of the backend stand-in (see BackendServer): the product list and VIP. C2S_product_list answers each
// requested field (a product type) with the backend.json "products" of that type, in groups by their "group"
// ("ends_in": a promotion ending that many seconds after the backend started). C2S_user_info answers the
// user's VIP level and days (S2C_vip_info); a VIP product (type vip_inapp) bought through C2S_order adds
// its months at its group's level.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class ProductHandlers {
    static final String VIP_TYPE = "vip_inapp";

    private ProductHandlers() {
    }

    static void register(BackendServer backend) {
        long started = System.currentTimeMillis() / 1000;
        backend.on("C2S_product_list", (session, data) -> {
            JsonObject reply = new JsonObject();
            JsonArray fields = data.has("fields") ? data.getAsJsonArray("fields") : new JsonArray();
            for (JsonElement field : fields) {
                Map<String, JsonObject> groups = new LinkedHashMap<>();
                for (JsonElement p : backend.config.getAsJsonArray("products")) {
                    JsonObject product = p.getAsJsonObject();
                    if (!product.get("type").getAsString().equals(field.getAsString())) continue;
                    String name = product.has("group") ? product.get("group").getAsString() : "more";
                    JsonObject group = groups.computeIfAbsent(name, n -> {
                        JsonObject g = new JsonObject();
                        g.addProperty("type", n);
                        g.addProperty("end_time", product.has("ends_in") ? started + product.get("ends_in").getAsLong() : 0);
                        g.add("products", new JsonArray());
                        return g;
                    });
                    group.getAsJsonArray("products").add(product);
                }
                JsonArray list = new JsonArray();
                groups.values().forEach(list::add);
                reply.add(field.getAsString(), list);
            }
            session.reply("S2C_product_list", reply);
        });

        backend.on("C2S_user_info", (session, data) -> session.reply("S2C_vip_info", vipInfo(session.user, data)));

        BackendServer.Handler order = backend.handler("C2S_order");
        backend.on("C2S_order", (session, data) -> {
            int orders = session.user.orders.size();
            order.handle(session, data);
            JsonObject product = OrderHandlers.product(backend, data.has("product_id") ? data.get("product_id").getAsString() : "");
            if (session.user.orders.size() > orders && product != null && product.get("type").getAsString().equals(VIP_TYPE)) {
                String level = product.get("group").getAsString();
                session.user.vipDays = (level.equals(session.user.vipLevel) ? session.user.vipDays : 0)
                        + 30 * product.get("month").getAsInt();
                session.user.vipLevel = level;
                session.reply("S2C_vip_info", vipInfo(session.user, data));
            }
        });
    }

    private static JsonObject vipInfo(BackendServer.User user, JsonObject data) {
        JsonObject info = new JsonObject();
        info.add("username", data.get("username"));
        info.addProperty("level", user.vipLevel);
        info.addProperty("days", user.vipDays);
        return info;
    }
}
