// Part of the backend stand-in (see BackendServer): orders. C2S_order looks the product up in
// backend.json "products"; a coins product is paid from the balance, a Play ("google") product is
// recorded when the app reports the paid purchase (C2S_order with the purchase's purchase_token).
// The reply is S2C_info (balance and orders) then S2C_order (the order, or err); each order
// completes after backend.json "order_complete_ms" and is pushed as S2C_order_status (status 1).
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class OrderHandlers {
    static final String NOT_ENOUGH_COINS = "not_enough_coins";
    static final String PURCHASE_FAILED = "purchase_failed";

    private OrderHandlers() {
    }

    static void register(BackendServer backend) {
        ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "backend-orders");
            t.setDaemon(true);
            return t;
        });
        long[] nextId = {100001};
        backend.on("C2S_order", (session, data) -> {
            JsonObject product = product(backend, str(data, "product_id"));
            if (product == null) {
                session.error("S2C_order", "unknown_product");
                return;
            }
            BackendServer.User user = session.user;
            String payType = product.get("pay_type").getAsString();
            int price = (int) product.get("price").getAsFloat();
            if (payType.equals("coins")) {
                if (user.credit < price) {
                    session.error("S2C_order", NOT_ENOUGH_COINS);
                    return;
                }
                user.credit -= price;
            } else if (str(data, "purchase_token").isEmpty()) {
                session.error("S2C_order", PURCHASE_FAILED);
                return;
            }
            String type = product.get("type").getAsString();
            if (type.equals("coins")) user.credit += product.get("amount").getAsInt();
            JsonObject order = new JsonObject();
            order.addProperty("id", nextId[0]++);
            order.addProperty("type", type);
            order.addProperty("amount", product.get("amount").getAsInt());
            order.add("price", product.get("price"));
            order.addProperty("pay_type", payType);
            order.addProperty("status", 0);
            order.addProperty("time", System.currentTimeMillis() / 1000);
            order.addProperty("username", str(data, "username"));
            order.addProperty("thumb_src", str(data, "thumb_src"));
            order.addProperty("shortcode", str(data, "shortcode"));
            user.orders.add(0, order);
            session.reply("S2C_info", backend.info(user));
            session.reply("S2C_order", order);
            timer.schedule(() -> {
                synchronized (backend) {
                    order.addProperty("status", 1);
                    backend.push(user, "S2C_order_status", order.deepCopy());
                }
            }, backend.config.get("order_complete_ms").getAsLong(), TimeUnit.MILLISECONDS);
        });
    }

    static JsonObject product(BackendServer backend, String productId) {
        for (JsonElement p : backend.config.getAsJsonArray("products")) {
            if (p.getAsJsonObject().get("product_id").getAsString().equals(productId)) return p.getAsJsonObject();
        }
        return null;
    }

    private static String str(JsonObject data, String name) {
        return data.has(name) && !data.get(name).isJsonNull() ? data.get(name).getAsString() : "";
    }
}
