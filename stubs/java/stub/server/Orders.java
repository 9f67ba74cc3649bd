package stub.server;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The order part of the SDK server stand-in: it makes orders (PlaceOrderNew), records their
 * payment (Pay) and delivery (Props; a remove-ads delivery marks the account no-ads), and answers
 * CheckOrder from what it recorded: a store purchase it has not seen paid is unpaid.
 */
public class Orders {
    /** One order, as the server keeps it. */
    public static class Order {
        public final String orderId;
        final String pid;
        final String goodsId;
        public volatile String purchaseToken;
        public volatile boolean paid;
        public volatile boolean delivered;

        Order(String orderId, String pid, String goodsId) {
            this.orderId = orderId;
            this.pid = pid;
            this.goodsId = goodsId;
        }
    }

    private final Accounts accounts;
    private final AtomicLong nextId = new AtomicLong(1);
    public final Map<String, Order> byId = new ConcurrentHashMap<>();
    /** How many Pay and Props calls it refuses; set by a test. */
    public volatile int refusals;

    Orders(Accounts accounts) {
        this.accounts = accounts;
    }

    String answer(String func, Map<String, String> params) {
        JsonObject data = new JsonObject();
        switch (func) {
            case "PlaceOrderNew": {
                Order order = place(params.get("pid"), params.get("goods_id"));
                data.addProperty("order_id", order.orderId);
                return SdkServer.envelope("ok", data);
            }
            case "CheckOrder": {
                Order seen = null;
                for (Order order : byId.values()) {
                    if (order.paid && !order.delivered && order.pid.equals(params.get("pid"))
                            && order.goodsId.equals(params.get("product_id"))) {
                        seen = order;
                    }
                }
                Order order = seen != null ? seen : place(params.get("pid"), params.get("product_id"));
                // Server pay states: 0 paid, 404 nothing recorded.
                data.addProperty("purchaseState", seen != null ? 0 : 404);
                data.addProperty("consumptionState", 0);
                data.addProperty("is_goods", 0);
                data.addProperty("product_id", order.goodsId);
                data.addProperty("pay_type", 2);
                data.addProperty("order_id", order.orderId);
                return SdkServer.envelope("ok", data);
            }
            default: {
                if (refusals > 0) {
                    refusals--;
                    return SdkServer.error(500, "order service busy");
                }
                Order order = byId.get(String.valueOf(params.get("order_id")));
                if (order == null) {
                    return SdkServer.error(404, "no such order");
                }
                if (func.equals("Pay")) {
                    order.purchaseToken = params.get("purchase_token");
                    order.paid = true;
                } else {
                    order.delivered = true;
                    Accounts.Account account = accounts.find(order.pid);
                    if ("1".equals(params.get("is_ad")) && account != null) {
                        account.noAds = true;
                    }
                }
                return SdkServer.envelope("ok", data);
            }
        }
    }

    private Order place(String pid, String goodsId) {
        Order order = new Order("S" + nextId.getAndIncrement(), String.valueOf(pid), String.valueOf(goodsId));
        byId.put(order.orderId, order);
        return order;
    }
}
