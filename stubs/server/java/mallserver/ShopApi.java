// Stand-in mall server area cart/order/pay: carts, totals (prices, promotions, coupons, freight), orders, payment, invoices, logistics, reviews.
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ShopApi {
    static final String[] STATUS = {"", "Awaiting payment", "Awaiting shipment", "Shipped", "Completed",
            "Cancellation requested", "Cancelled", "Refunding", "Refunded"};

    private ShopApi() {
    }

    static void register(Router r, State st) {
        // ------------------------------------------------------------ cart
        r.auth("api/cart", q -> cart(st, q.user, q.i("offset"), q.i("limit"), null));
        r.auth("api/cart/count", q -> J.o("count", q.user.cart.size()));
        r.auth("api/cart/add", q -> {
            JsonObject g = st.goods(q.i("productId"));
            JsonObject sku = q.i("skuId") > 0 ? st.sku(q.i("skuId")) : st.defaultSku(g);
            if (st.skuGoods.get(J.i(sku, "id")) != g) throw new Req.ApiError(400, "This option does not belong to the item");
            if (J.i(g, "type") == 1 && J.l(g, "startTime") > State.now()) throw new Req.ApiError(400, "This item is not on sale yet");
            JsonObject line = lineOfSku(q.user, J.i(sku, "id"));
            int number = Math.max(1, q.i("number")) + (line == null ? 0 : J.i(line, "number"));
            checkNumber(st, sku, number);
            if (line == null) {
                int promo = q.i("promotionId") > 0 ? q.i("promotionId") : firstPromotion(st, g);
                line = J.o("id", st.nextId(), "productId", J.i(g, "id"), "skuId", J.i(sku, "id"), "isSelect", 1, "promotionId", promo);
                q.user.cart.add(0, line);
            }
            line.addProperty("number", number);
            return new Req.Ok("Added to cart", J.o("totalCount", q.user.cart.size()));
        });
        r.auth("api/cart/sku", q -> {
            JsonObject line = line(q.user, q.i("id"));
            JsonObject sku = st.sku(q.i("skuId"));
            if (st.skuGoods.get(J.i(sku, "id")) != st.goods(J.i(line, "productId"))) throw new Req.ApiError(400, "This option does not belong to the item");
            JsonObject same = lineOfSku(q.user, J.i(sku, "id"));
            int number = Math.max(1, q.i("number"));
            if (same != null && same != line) {
                number += J.i(same, "number");
                q.user.cart.remove(same);
            }
            checkNumber(st, sku, number);
            line.addProperty("skuId", J.i(sku, "id"));
            line.addProperty("number", number);
            return cart(st, q.user, 0, 0, line);
        });
        r.auth("api/cart/number", q -> {
            JsonObject line = line(q.user, q.i("id"));
            int number = q.i("number");
            JsonObject sku = st.sku(J.i(line, "skuId"));
            if (number < Math.max(1, J.i(sku, "minNum"))) throw new Req.ApiError(400, "At least " + Math.max(1, J.i(sku, "minNum")) + " per order");
            checkNumber(st, sku, number);
            line.addProperty("number", number);
            return cart(st, q.user, 0, 0, line);
        });
        r.auth("api/cart/select", q -> {
            JsonObject line = line(q.user, q.i("id"));
            line.addProperty("isSelect", q.i("isSelect") == 1 ? 1 : 0);
            return cart(st, q.user, 0, 0, line);
        });
        r.auth("api/cart/allSelect", q -> {
            for (JsonObject l : q.user.cart) l.addProperty("isSelect", q.i("isSelect") == 1 ? 1 : 0);
            return cart(st, q.user, 0, 0, null);
        });
        r.auth("api/cart/changePromotion", q -> {
            JsonObject line = line(q.user, q.i("id"));
            int p = q.i("promotionId");
            if (p != 0 && !st.promotionsOf(st.goods(J.i(line, "productId"))).contains(st.promotion(p)))
                throw new Req.ApiError(400, "This offer does not apply to the item");
            line.addProperty("promotionId", p);
            return cart(st, q.user, 0, 0, line);
        });
        r.auth("api/cart/del", q -> {
            JsonObject line = line(q.user, q.i("id"));
            q.user.cart.remove(line);
            return cart(st, q.user, 0, 0, groupHead(q.user, line));
        });
        r.auth("api/cart/delBySku", q -> {
            List<String> ids = List.of(q.s("skuIds").split(","));
            q.user.cart.removeIf(l -> ids.contains(String.valueOf(J.i(l, "skuId"))));
            return null;
        });
        r.auth("api/cart/allDel", q -> {
            if (!q.user.cart.removeIf(l -> J.i(l, "isSelect") == 1)) throw new Req.ApiError(400, "Select the items first");
            return cart(st, q.user, 0, 0, null);
        });
        r.auth("api/cart/allMove", q -> {
            boolean any = false;
            for (Iterator<JsonObject> it = q.user.cart.iterator(); it.hasNext(); ) {
                JsonObject l = it.next();
                if (J.i(l, "isSelect") != 1) continue;
                AccountApi.favourite(st, q.user, J.i(l, "productId"), J.i(l, "skuId"));
                it.remove();
                any = true;
            }
            if (!any) throw new Req.ApiError(400, "Select the items first");
            return cart(st, q.user, 0, 0, null);
        });
        r.auth("api/cart/moveFavorite", q -> {
            JsonObject line = line(q.user, q.i("id"));
            AccountApi.favourite(st, q.user, J.i(line, "productId"), J.i(line, "skuId"));
            q.user.cart.remove(line);
            return cart(st, q.user, 0, 0, groupHead(q.user, line));
        });
        r.auth("api/cart/search", q -> promotionCartDetail(st, q.user, q.i("promotionId")));

        // ------------------------------------------------------------ checkout and payment
        r.auth("api/order/paymentList", q -> payments(st));
        r.auth("api/order/confirm", q -> confirm(st, q.user, q.s("items"), q.i("addressId")));
        r.auth("api/order/chooseCoupon", q -> chooseCoupon(st, q.user, q.s("items"), q.has("ptype") ? q.i("ptype") : 1));
        r.auth("api/order/pay", q -> q.has("payChannel") ? pay(st, q.user, RechargeApi.order(st, q), q.i("payType")) : payGoods(st, q));
        r.auth("api/order/repay", q -> {
            JsonObject o = order(st, q.user, q.i("id"));
            if (J.i(o, "status") != 1) throw new Req.ApiError(400, "This order can no longer be paid");
            return pay(st, q.user, o, q.i("payType"));
        });
        r.prefix("page/pay", q -> {
            JsonObject o = null;
            for (JsonObject x : st.orders.values()) if (J.l(x, "payment") == q.l("payment") && q.l("payment") > 0) o = x;
            if (o == null) return CommonApi.page(J.s(st.data, "name"), "Payment", "<p>This payment is unknown or has been replaced.</p>");
            String back = "?clickType=5&clickValue=" + java.net.URLEncoder.encode(J.G.toJson(J.o("id", J.i(o, "id"),
                    "payment", String.valueOf(J.l(o, "payment")), "payType", String.valueOf(J.i(o, "payType")))), "UTF-8");
            return CommonApi.page(J.s(st.data, "name"), "Payment for order " + J.s(o, "no"), "<p>Amount: ¥" + J.d(o, "price")
                    + "</p><p>" + (J.i(o, "status") == 1 ? "The bank has not confirmed this payment." : "Paid.") + "</p><a href=\"" + back + "\">Back to the app</a>");
        });
        r.auth("api/order/checkPay", q -> {
            JsonObject o = order(st, q.user, q.i("id"));
            int status = J.i(o, "status");
            int payStatus = status == 1 ? 0 : status == 6 ? 2 : 1;
            if (status == 1 && J.l(o, "payment") != q.l("payment")) payStatus = 2;
            JsonArray lott = new JsonArray();
            if (payStatus == 1 && J.i(o, "spins") > 0)
                lott.add(J.o("title", "You earned " + J.i(o, "spins") + " lucky-wheel spin(s)", "clickType", 37, "clickValue", ""));
            JsonObject p0 = J.list(o, "products").get(0);
            return J.o("payStatus", payStatus, "id", String.valueOf(J.i(o, "id")), "sourceType", J.i(o, "type"),
                    "buyType", J.i(p0, "buyType"), "point", payStatus == 1 ? J.i(o, "point") : 0, "lottActivity", lott);
        });

        // ------------------------------------------------------------ orders
        r.auth("api/orders", q -> {
            int status = q.i("status");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : q.user.orders) {
                expire(st, o);
                if (J.i(o, "deleted") == 0 && (status == 0 || J.i(o, "status") == status)) l.add(listView(o));
            }
            return J.slice(l, q.i("offset"), q.i("limit"));
        });
        r.auth("api/order/detail", q -> detailView(st, q.user, order(st, q.user, q.i("id"))));
        r.auth("api/order/cancelOrder", q -> {
            JsonObject o = order(st, q.user, q.i("id"));
            int s = J.i(o, "status");
            if (s == 1) close(st, o);
            else if (s == 2 && J.i(o, "type") == 1) setStatus(o, 5);
            else throw new Req.ApiError(400, "This order can no longer be cancelled");
            return btn(o);
        });
        r.auth("api/order/revokeCancelApply", q -> {
            JsonObject o = order(st, q.user, q.i("id"));
            if (J.i(o, "status") != 5) throw new Req.ApiError(400, "No cancellation to withdraw");
            setStatus(o, 2);
            return btn(o);
        });
        r.auth("api/order/confirmReceive", q -> {
            JsonObject o = order(st, q.user, q.i("id"));
            if (J.i(o, "status") != 3) throw new Req.ApiError(400, "This order has not been shipped");
            setStatus(o, 4);
            o.addProperty("receivedAt", State.now());
            for (JsonObject p : J.list(o, "products")) p.addProperty("review", 1);
            return btn(o);
        });
        r.auth("api/order/delOrder", q -> {
            JsonObject o = order(st, q.user, q.i("id"));
            int s = J.i(o, "status");
            if (s != 4 && s != 6 && s != 8 && !(s == 3 && J.i(o, "type") != 1)) throw new Req.ApiError(400, "Only finished orders can be deleted");
            o.addProperty("deleted", 1);
            return null;
        });
        r.auth("api/order/buyAgain", q -> {
            JsonObject o = order(st, q.user, q.i("id"));
            if (J.i(o, "type") != 1) throw new Req.ApiError(400, "Top-ups are bought again from the top-up page");
            for (JsonObject l : q.user.cart) l.addProperty("isSelect", 0);
            for (JsonObject p : J.list(o, "products")) {
                JsonObject sku = st.skus.get(J.i(p, "skuId"));
                if (sku == null || J.i(sku, "stock") <= 0) continue;
                JsonObject line = lineOfSku(q.user, J.i(sku, "id"));
                int n = Math.min(J.i(p, "amount") + (line == null ? 0 : J.i(line, "number")), J.i(sku, "stock"));
                if (line == null) {
                    line = J.o("id", st.nextId(), "productId", J.i(p, "productId"), "skuId", J.i(sku, "id"), "promotionId", firstPromotion(st, st.skuGoods.get(J.i(sku, "id"))));
                    q.user.cart.add(0, line);
                }
                line.addProperty("number", n);
                line.addProperty("isSelect", 1);
            }
            return btn(o);
        });
        r.auth("api/order/changeAddress", q -> {
            JsonObject o = order(st, q.user, q.i("id"));
            if (J.i(o, "status") > 2) throw new Req.ApiError(400, "The parcel has left, the address can no longer change");
            o.add("address", AccountApi.address(q.user, q.i("addressId")).deepCopy());
            return null;
        });

        // ------------------------------------------------------------ invoices
        r.auth("api/order/getInvoiceInfo", q -> {
            JsonObject inv = q.i("id") > 0 ? invoiceOf(q.user, J.i(order(st, q.user, q.i("id")), "invoiceId")) : null;
            if (inv == null && !q.user.invoices.isEmpty()) inv = q.user.invoices.get(0);
            JsonObject o = inv == null ? J.o("id", 0, "type", 1, "contentType", 1, "head", "") : J.pick(inv, "id", "head", "number", "email", "address", "phone", "bank", "account", "type", "contentType");
            o.addProperty("content", "Goods details");
            return o;
        });
        r.auth("api/account/myInvoice", q -> {
            if (q.i("type") == 2 && (!q.has("head") || !q.has("number"))) throw new Req.ApiError(400, "Company invoices need a name and a tax number");
            JsonObject inv = J.o("id", st.nextId(), "orderId", q.i("orderId"), "type", Math.max(1, q.i("type")), "contentType", Math.max(1, q.i("contentType")),
                    "head", q.s("head"), "number", q.s("number"), "email", q.s("email"), "address", q.s("address"), "phone", q.s("phone"),
                    "bank", q.s("bank"), "account", q.s("account"), "content", "Goods details");
            q.user.invoices.add(0, inv);
            if (q.i("orderId") > 0) order(st, q.user, q.i("orderId")).addProperty("invoiceId", J.i(inv, "id"));
            return inv;
        });
        r.auth("api/order/invoice/sendEmail", q -> {
            if (!q.s("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Req.ApiError(400, "Please enter a valid e-mail address");
            JsonObject o = order(st, q.user, q.i("id"));
            JsonObject inv = invoiceOf(q.user, J.i(o, "invoiceId"));
            if (inv == null || J.i(o, "status") < 2 || J.i(o, "status") > 4) throw new Req.ApiError(400, "The invoice is not issued yet");
            inv.addProperty("email", q.s("email"));
            inv.addProperty("sentAt", State.now());
            return new Req.Ok("The invoice was sent to " + q.s("email"), null);
        });

        // ------------------------------------------------------------ logistics and reviews
        // the app asks with orderId for a lottery prize too (LogisticsActivity): ids are unique across both
        r.auth("api/account/getLogistics", q -> q.i("type") == 2 ? PromoApi.logistics(st, q.user, q.i("id"))
                : PromoApi.isRecord(q.user, q.i("orderId")) ? PromoApi.logistics(st, q.user, q.i("orderId"))
                : logistics(st, order(st, q.user, q.has("orderId") ? q.i("orderId") : q.i("id"))));
        r.auth("api/product/getOrderEvaluation", q -> {
            JsonObject o = null;
            for (JsonObject x : q.user.orders) if (J.s(x, "no").equals(q.s("orderId")) || String.valueOf(J.i(x, "id")).equals(q.s("orderId"))) o = x;
            if (o == null) throw new Req.ApiError(404, "No such order");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : J.list(o, "products"))
                l.add(J.o("itemId", J.i(p, "itemId"), "productId", J.i(p, "productId"), "productSkuId", J.i(p, "skuId"),
                        "isEvaluation", J.has(p, "commentId") ? 1 : 0, "pic", J.s(p, "pic"), "title", J.s(p, "title")));
            return l;
        });
        r.auth("api/product/getEvaluationInfo", q -> {
            JsonObject p = item(q.user, q.i("itemId"));
            JsonObject o = J.o("pic", J.s(p, "pic"), "title", J.s(p, "title"), "skuName", J.s(p, "skuName"), "isEvaluation", 0);
            JsonObject c = comment(st, p);
            if (c != null) {
                o.addProperty("isEvaluation", 1);
                o.addProperty("content", J.s(c, "content"));
                o.addProperty("rating", J.i(c, "stars"));
                o.add("image", J.arr(c, "images"));
            }
            return o;
        });
        r.auth("api/product/sendEvaluation", q -> review(st, q));
    }

    // ---------------------------------------------------------------- cart helpers

    private static JsonObject line(State.User u, int id) {
        for (JsonObject l : u.cart) if (J.i(l, "id") == id) return l;
        throw new Req.ApiError(404, "This item is no longer in your cart");
    }

    /** After a line left the cart: the line now heading its promotion group (its bar shows the group's new state), or null. */
    private static JsonObject groupHead(State.User u, JsonObject gone) {
        for (JsonObject l : u.cart) if (J.i(l, "promotionId") == J.i(gone, "promotionId")) return l;
        return null;
    }

    private static JsonObject lineOfSku(State.User u, int skuId) {
        for (JsonObject l : u.cart) if (J.i(l, "skuId") == skuId) return l;
        return null;
    }

    private static int firstPromotion(State st, JsonObject g) {
        for (JsonObject p : st.promotionsOf(g)) if (J.i(p, "type") != 4) return J.i(p, "id");
        return 0;
    }

    private static void checkNumber(State st, JsonObject sku, int number) {
        if (number > J.i(sku, "stock")) throw new Req.ApiError(400, "Only " + J.i(sku, "stock") + " left in stock");
        if (J.i(sku, "limitNum") > 0 && number > J.i(sku, "limitNum")) throw new Req.ApiError(400, "At most " + J.i(sku, "limitNum") + " per order");
    }

    /** The cart: lines grouped by promotion, a page of them, the changed line as info, and the selected count and amount. */
    private static JsonObject cart(State st, State.User u, int offset, int limit, JsonObject changed) {
        Map<Integer, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject l : u.cart) groups.computeIfAbsent(J.i(l, "promotionId"), k -> new ArrayList<>()).add(l);
        List<JsonObject> rows = new ArrayList<>();
        for (List<JsonObject> g : groups.values()) for (JsonObject l : g) rows.add(lineView(st, l, g));
        JsonObject o = J.o("list", J.slice(rows, offset, limit > 0 ? limit : 20));
        if (changed != null) o.add("info", lineView(st, changed, groups.get(J.i(changed, "promotionId"))));
        List<Item> sel = new ArrayList<>();
        for (JsonObject l : u.cart) if (J.i(l, "isSelect") == 1) sel.add(new Item(st, J.i(l, "skuId"), J.i(l, "number"), J.i(l, "promotionId")));
        Totals t = new Totals(st, sel);
        o.addProperty("selectedCount", sel.size());
        o.addProperty("amount", J.money(t.goodsMoney - t.promoMoney));
        return o;
    }

    private static JsonObject lineView(State st, JsonObject l, List<JsonObject> group) {
        JsonObject g = st.goods(J.i(l, "productId")), sku = st.sku(J.i(l, "skuId"));
        int pid = J.i(l, "promotionId");
        JsonObject promo = J.o("id", 0, "type", 0, "title", "", "tag", "", "isOk", 0);
        if (pid != 0) {
            JsonObject p = st.promotion(pid);
            List<Item> items = new ArrayList<>();
            for (JsonObject x : group) if (J.i(x, "isSelect") == 1) items.add(new Item(st, J.i(x, "skuId"), J.i(x, "number"), pid));
            promo = J.o("id", pid, "type", J.i(p, "type"), "title", J.s(p, "title"), "tag", J.s(p, "tag"), "isOk", Totals.discount(p, items) > 0 ? 1 : 0);
        }
        JsonArray avail = new JsonArray();
        for (JsonObject p : st.promotionsOf(g)) if (J.i(p, "type") != 4) avail.add(J.o("id", J.i(p, "id"), "title", J.s(p, "title")));
        return J.o("id", J.i(l, "id"), "productId", J.i(g, "id"), "skuId", J.i(sku, "id"), "number", J.i(l, "number"),
                "isSelect", J.i(l, "isSelect"), "stock", J.i(sku, "stock"), "groupId", pid, "promotionId", pid,
                "skuLimitNum", J.i(sku, "limitNum"), "productLimitNum", J.i(g, "limitNum"), "skuMinNum", Math.max(1, J.i(sku, "minNum")),
                "productMinNum", 1, "skuCount", J.arr(g, "sku").size(), "pic", J.s(sku, "pic"), "title", J.s(g, "title"),
                "skuName", State.skuName(sku), "price", J.d(sku, "price"), "promotion", promo, "availablePromotions", avail);
    }

    /** What a promotion's selected cart lines add up to, and how far they are from its threshold. */
    static JsonObject promotionCartDetail(State st, State.User u, int promotionId) {
        JsonObject p = st.promotion(promotionId);
        List<Item> items = new ArrayList<>();
        for (JsonObject l : u.cart)
            if (J.i(l, "promotionId") == promotionId && J.i(l, "isSelect") == 1) items.add(new Item(st, J.i(l, "skuId"), J.i(l, "number"), promotionId));
        double sum = 0;
        int count = 0;
        for (Item i : items) {
            sum += i.price * i.amount;
            count += i.amount;
        }
        String title;
        if (J.i(p, "type") == 1)
            title = sum >= J.d(p, "threshold") ? "Offer reached: ¥" + AccountApi.fmt(J.d(p, "off")) + " off" : "Add ¥" + AccountApi.fmt(J.d(p, "threshold") - sum) + " more for ¥" + AccountApi.fmt(J.d(p, "off")) + " off";
        else if (J.i(p, "type") == 2)
            title = count >= J.i(p, "minCount") ? "Offer reached: " + J.s(p, "tag") : "Add " + (J.i(p, "minCount") - count) + " more item(s) for " + J.s(p, "tag");
        else title = J.s(p, "title");
        return J.o("title", title, "totalMoney", J.money(sum - Totals.discount(p, items)));
    }

    // ---------------------------------------------------------------- totals

    /** One line of an order being priced. */
    static final class Item {
        final JsonObject sku, goods;
        final int amount, promotionId;
        final double price;

        Item(State st, int skuId, int amount, int promotionId) {
            this.sku = st.sku(skuId);
            this.goods = st.skuGoods.get(skuId);
            this.amount = amount;
            this.promotionId = promotionId;
            this.price = J.d(sku, "price");
        }
    }

    /** Goods money, promotion discounts per group, freight (free over the data's threshold). */
    static final class Totals {
        double goodsMoney, promoMoney, freight;
        final JsonArray discounts = new JsonArray();

        Totals(State st, List<Item> items) {
            Map<Integer, List<Item>> groups = new LinkedHashMap<>();
            for (Item i : items) {
                goodsMoney += i.price * i.amount;
                freight = Math.max(freight, J.d(i.goods, "freight"));
                if (i.promotionId != 0) groups.computeIfAbsent(i.promotionId, k -> new ArrayList<>()).add(i);
            }
            for (Map.Entry<Integer, List<Item>> e : groups.entrySet()) {
                JsonObject p = st.promotion(e.getKey());
                double d = discount(p, e.getValue());
                if (d > 0) discounts.add(J.o("title", J.s(p, "title"), "isCoupon", 0, "money", d, "couponNum", 0));
                promoMoney += d;
            }
            JsonObject f = J.obj(st.data, "freight");
            if (items.isEmpty() || goodsMoney - promoMoney >= J.d(f, "freeOver")) freight = 0;
            goodsMoney = J.money(goodsMoney);
            promoMoney = J.money(promoMoney);
        }

        /** Type 1: off once the group reaches threshold; type 2: rate once it holds minCount items; others give no money off. */
        static double discount(JsonObject p, List<Item> items) {
            double sum = 0;
            int count = 0;
            for (Item i : items) {
                sum += i.price * i.amount;
                count += i.amount;
            }
            if (J.i(p, "type") == 1 && sum >= J.d(p, "threshold")) return J.d(p, "off");
            if (J.i(p, "type") == 2 && count >= J.i(p, "minCount")) return J.money(sum * (1 - J.d(p, "rate")));
            return 0;
        }
    }

    /** The items sent ([{"skuId","amount"}]), or the selected cart lines when none are sent. */
    static List<Item> items(State st, State.User u, String json) {
        List<Item> l = new ArrayList<>();
        if (json.isEmpty() || json.equals("null")) {
            for (JsonObject c : u.cart) if (J.i(c, "isSelect") == 1) l.add(new Item(st, J.i(c, "skuId"), J.i(c, "number"), J.i(c, "promotionId")));
        } else {
            JsonElement e = J.parse(json);
            for (JsonElement x : e.isJsonArray() ? e.getAsJsonArray() : J.a(e)) {
                JsonObject o = x.getAsJsonObject();
                int skuId = J.i(o, "skuId");
                st.sku(skuId);
                l.add(new Item(st, skuId, Math.max(1, J.i(o, "amount")), firstPromotion(st, st.skuGoods.get(skuId))));
            }
        }
        if (l.isEmpty()) throw new Req.ApiError(400, "Choose the items to buy first");
        return l;
    }

    private static JsonArray payments(State st) {
        JsonArray a = new JsonArray();
        for (JsonObject p : J.list(st.data, "payments")) {
            JsonObject o = p.deepCopy();
            o.addProperty("checked", a.size() == 0 ? 1 : 0);
            a.add(o);
        }
        return a;
    }

    private static JsonObject productView(Item i) {
        return J.o("productId", J.i(i.goods, "id"), "skuId", J.i(i.sku, "id"), "amount", i.amount, "price", i.price,
                "originalPrice", J.d(i.goods, "originalPrice"), "pic", J.s(i.sku, "pic"), "title", J.s(i.goods, "title"),
                "skuName", State.skuName(i.sku), "review", 0, "buyType", 0, "keyType", 0);
    }

    private static JsonObject confirm(State st, State.User u, String itemsJson, int addressId) {
        List<Item> items = items(st, u, itemsJson);
        Totals t = new Totals(st, items);
        JsonArray products = new JsonArray();
        List<JsonObject> gs = new ArrayList<>();
        for (Item i : items) {
            products.add(productView(i));
            gs.add(i.goods);
        }
        JsonArray discounts = t.discounts.deepCopy();
        discounts.add(J.o("title", "Coupon", "isCoupon", 1, "money", 0, "couponNum", st.usableCoupons(u, 1, t.goodsMoney - t.promoMoney, gs).size()));
        JsonObject addr = addressId > 0 ? AccountApi.address(u, addressId) : AccountApi.defaultAddress(u);
        return J.o("money", J.money(t.goodsMoney - t.promoMoney + t.freight), "freight", t.freight, "address", addr == null ? J.o("id", 0) : addr,
                "products", products, "paymentList", payments(st), "discounts", discounts, "invoiceContent", "No invoice");
    }

    /** Coupons for an order: ptype 1 goods (items or the selected cart), 2 phone top-up, 3 video VIP (items name the top-up product). */
    private static JsonObject chooseCoupon(State st, State.User u, String itemsJson, int ptype) {
        double subtotal;
        List<JsonObject> gs = new ArrayList<>();
        if (ptype == 1) {
            List<Item> items = items(st, u, itemsJson);
            Totals t = new Totals(st, items);
            subtotal = t.goodsMoney - t.promoMoney;
            for (Item i : items) gs.add(i.goods);
        } else {
            JsonObject first = J.list(J.parse(itemsJson).getAsJsonArray()).get(0);
            subtotal = J.d(RechargeApi.product(st, ptype, J.i(first, "skuId")), "price");
        }
        List<JsonObject> usable = st.usableCoupons(u, ptype, subtotal, gs);
        JsonArray active = new JsonArray(), useless = new JsonArray();
        for (JsonObject h : u.coupons) {
            JsonObject v = st.couponView(h);
            if (usable.contains(h)) active.add(v);
            else if (st.couponUsable(h) && J.i(st.couponTemplate(J.i(h, "couponId")), "productType") == ptype) {
                v.addProperty("reason", subtotal < J.d(st.couponTemplate(J.i(h, "couponId")), "minMoney") ? "Order total too low" : "Not for these items");
                useless.add(v);
            }
        }
        return J.o("active", active, "useless", useless, "activeTotal", active.size(), "uselessTotal", String.valueOf(useless.size()));
    }

    private static Object payGoods(State st, Req q) {
        State.User u = q.user;
        List<Item> items = items(st, u, q.s("items"));
        JsonObject addr = AccountApi.address(u, q.i("addressId"));
        JsonArray soldOut = new JsonArray();
        for (Item i : items) {
            if (J.i(i.goods, "type") == 1 && J.l(i.goods, "startTime") > State.now()) throw new Req.ApiError(400, J.s(i.goods, "title") + " is not on sale yet");
            if (i.amount > J.i(i.sku, "stock")) soldOut.add(productView(i));
        }
        if (soldOut.size() > 0) throw new Req.ApiError(904, "Some items are sold out", J.o("list", soldOut));
        Totals t = new Totals(st, items);
        List<JsonObject> gs = new ArrayList<>();
        for (Item i : items) gs.add(i.goods);
        double coupon = 0;
        JsonObject held = null;
        if (q.i("couponId") > 0) {
            held = st.heldCoupon(u, q.i("couponId"));
            if (!st.usableCoupons(u, 1, t.goodsMoney - t.promoMoney, gs).contains(held)) throw new Req.ApiError(400, "This coupon cannot be used on this order");
            coupon = J.d(st.couponTemplate(J.i(held, "couponId")), "value");
        }
        double price = J.money(Math.max(0, t.goodsMoney - t.promoMoney - coupon) + t.freight);
        if (q.has("money") && Math.abs(q.d("money") - price) > 0.005) throw new Req.ApiError(906, "Prices have changed, please check the order again");
        JsonArray products = new JsonArray(), discounts = t.discounts.deepCopy();
        int spins = 0;
        for (Item i : items) {
            JsonObject p = productView(i);
            p.addProperty("itemId", st.nextId());
            products.add(p);
            i.sku.addProperty("stock", J.i(i.sku, "stock") - i.amount);
            for (JsonElement e : J.arr(J.obj(st.data, "lottery"), "goods")) if (e.getAsInt() == J.i(i.goods, "id")) spins++;
            if (q.s("items").isEmpty()) u.cart.removeIf(c -> J.i(c, "skuId") == J.i(i.sku, "id") && J.i(c, "isSelect") == 1);
        }
        if (held != null) {
            held.addProperty("used", 1);
            discounts.add(J.o("title", J.s(st.couponTemplate(J.i(held, "couponId")), "title"), "isCoupon", 1, "money", coupon));
        }
        JsonObject o = newOrder(st, u, 1, price, products);
        o.addProperty("freight", t.freight);
        o.add("discounts", discounts);
        o.add("address", addr.deepCopy());
        o.addProperty("couponId", held == null ? 0 : J.i(held, "id"));
        o.addProperty("invoiceId", q.i("invoiceId"));
        o.addProperty("spins", spins);
        if (q.i("invoiceId") > 0 && invoiceOf(u, q.i("invoiceId")) != null) invoiceOf(u, q.i("invoiceId")).addProperty("orderId", J.i(o, "id"));
        return pay(st, u, o, q.i("payType"));
    }

    /** A new unpaid order of u (type 1 goods, 2 phone top-up, 3 video VIP). */
    static JsonObject newOrder(State st, State.User u, int type, double price, JsonArray products) {
        int id = st.nextId();
        long now = State.now();
        JsonObject o = J.o("id", id, "no", "MS" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id, "type", type, "price", price,
                "products", products, "created", now, "payDeadline", now + 60L * Math.max(1, J.i(st.data, "payMinutes")),
                "point", (int) price, "discounts", new JsonArray(), "freight", 0);
        setStatus(o, 1);
        u.orders.add(0, o);
        st.orders.put(id, o);
        st.orderUser.put(id, u);
        return o;
    }

    /** Starts a payment attempt. Gateways are billing services: the order stays unpaid until MallServer.markOrderPaid. */
    static JsonObject pay(State st, State.User u, JsonObject o, int payType) {
        boolean known = false;
        for (JsonObject p : J.list(st.data, "payments")) known |= J.i(p, "payType") == payType;
        if (!known) throw new Req.ApiError(400, "Choose a payment method");
        long payment = st.nextId();
        o.addProperty("payment", payment);
        o.addProperty("payType", payType);
        double price = J.d(o, "price");
        String identifier, url = "";
        if (price <= 0) {
            paid(st, o);
            payType = 0;
            identifier = "";
        } else if (payType == 1) {
            identifier = "app_id=mall&method=alipay.trade.app.pay&out_trade_no=" + J.s(o, "no") + "&total_amount=" + price;
        } else if (payType == 2) {
            identifier = J.G.toJson(J.o("appid", "mall", "partnerid", "mall", "prepayid", "wx" + payment, "timestamp", String.valueOf(State.now()),
                    "noncestr", Long.toHexString(payment * 2654435761L), "package", "Sign=WXPay", "sign", Integer.toHexString(J.s(o, "no").hashCode())));
        } else {
            identifier = "payment=" + payment + "&amount=" + price;
            url = "page/pay?payment=" + payment;
        }
        JsonArray list = new JsonArray();
        for (JsonObject p : J.list(o, "products"))
            list.add(J.o("title", J.s(p, "title"), "pic", J.s(p, "pic"), "skuName", J.s(p, "skuName"), "skuId", J.i(p, "skuId"), "price", J.d(p, "price"), "amount", J.i(p, "amount")));
        return J.o("id", J.i(o, "id"), "payment", payment, "payType", payType, "identifier", identifier, "thirdPayUrl", url, "list", list);
    }

    /** The order has been paid (MallServer.markOrderPaid, or a zero total): points, spins, a message. */
    static void paid(State st, JsonObject o) {
        State.User u = st.orderUser.get(J.i(o, "id"));
        setStatus(o, 2);
        o.addProperty("paidAt", State.now());
        u.point += J.i(o, "point");
        u.chance += J.i(o, "spins");
        for (JsonObject p : J.list(o, "products")) {
            JsonObject g = st.goods.get(J.i(p, "productId"));
            if (g != null) g.addProperty("soldCount", J.i(g, "soldCount") + J.i(p, "amount"));
        }
        st.message(u, 1, "Payment received", "Order " + J.s(o, "no") + " is paid, we are preparing it.", J.s(J.list(o, "products").get(0), "pic"),
                14, J.G.toJson(J.o("id", J.i(o, "id"))));
    }

    /** Ships a paid order (MallServer.shipOrder): goods get a parcel, top-ups are delivered at once. */
    static void ship(State st, JsonObject o) {
        if (J.i(o, "status") != 2) throw new IllegalStateException("order " + J.i(o, "id") + " is not awaiting shipment");
        State.User u = st.orderUser.get(J.i(o, "id"));
        if (J.i(o, "type") != 1) {
            RechargeApi.deliver(st, o);
            setStatus(o, 4);
            return;
        }
        JsonObject lg = J.obj(st.data, "logistics");
        JsonArray parcels = new JsonArray(); // each order line is packed and tracked on its own
        for (int i = 0; i < J.arr(o, "products").size(); i++)
            parcels.add(J.o("company", J.s(lg, "company"), "number", "SF" + ((J.i(o, "id") * 104729L + i * 7919L) % 1000000000L + 1000000000L), "origin", J.s(lg, "origin"), "shippedAt", State.now()));
        o.add("parcels", parcels);
        setStatus(o, 3);
        st.message(u, 1, "Order shipped", "Order " + J.s(o, "no") + " is on its way.", J.s(J.list(o, "products").get(0), "pic"),
                31, J.G.toJson(J.o("id", J.i(o, "id"))));
    }

    static void setStatus(JsonObject o, int status) {
        o.addProperty("status", status);
        String text = STATUS[status];
        if (J.i(o, "type") != 1 && status == 2) text = "Processing";
        if (J.i(o, "type") != 1 && status == 4) text = "Delivered";
        o.addProperty("statusText", text);
    }

    /** Cancels an unpaid order: stock and coupon go back. */
    static void close(State st, JsonObject o) {
        State.User u = st.orderUser.get(J.i(o, "id"));
        for (JsonObject p : J.list(o, "products")) {
            JsonObject sku = st.skus.get(J.i(p, "skuId"));
            if (J.i(o, "type") == 1 && sku != null) sku.addProperty("stock", J.i(sku, "stock") + J.i(p, "amount"));
        }
        for (JsonObject h : u.coupons) if (J.i(h, "id") == J.i(o, "couponId")) h.addProperty("used", 0);
        setStatus(o, 6);
    }

    /** Unpaid orders past their deadline are closed. */
    static void expire(State st, JsonObject o) {
        if (J.i(o, "status") == 1 && J.l(o, "payDeadline") < State.now()) close(st, o);
    }

    static JsonObject order(State st, State.User u, int id) {
        for (JsonObject o : u.orders)
            if (J.i(o, "id") == id && J.i(o, "deleted") == 0) {
                expire(st, o);
                return o;
            }
        throw new Req.ApiError(404, "No such order");
    }

    private static JsonObject btn(JsonObject o) {
        return J.o("status", J.i(o, "status"), "statusText", J.s(o, "statusText"));
    }

    private static JsonObject listView(JsonObject o) {
        JsonObject v = J.pick(o, "id", "no", "type", "status", "statusText", "price");
        v.add("products", products(o));
        return v;
    }

    private static JsonArray products(JsonObject o) {
        JsonArray a = new JsonArray();
        for (JsonObject p : J.list(o, "products")) {
            JsonObject c = p.deepCopy();
            c.remove("itemId");
            c.remove("commentId");
            a.add(c);
        }
        return a;
    }

    private static String time(long s) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(s * 1000));
    }

    private static JsonObject detailView(State st, State.User u, JsonObject o) {
        JsonObject v = J.pick(o, "id", "type", "status", "no", "statusText", "payDeadline", "price", "freight", "address", "discounts");
        int status = J.i(o, "status");
        v.add("products", products(o));
        JsonObject parcel = J.list(o, "parcels").isEmpty() ? null : J.list(o, "parcels").get(0);
        v.addProperty("statusTips", status == 1 ? "Pay before " + time(J.l(o, "payDeadline")) + " or the order closes" : status == 3 ? "Tracking number " + J.s(parcel, "number") : "");
        v.addProperty("statusCopy", status == 3 ? J.s(parcel, "number") : "");
        JsonArray infos = new JsonArray();
        infos.add(J.o("title", "Order number", "content", J.s(o, "no"), "copiable", 1, "isTime", 0));
        infos.add(J.o("title", "Ordered at", "content", String.valueOf(J.l(o, "created")), "copiable", 0, "isTime", 1));
        if (J.has(o, "paidAt")) infos.add(J.o("title", "Paid at", "content", String.valueOf(J.l(o, "paidAt")), "copiable", 0, "isTime", 1));
        v.add("infos", infos);
        JsonArray lott = new JsonArray();
        if (J.i(o, "spins") > 0 && status >= 2 && status <= 4) lott.add(J.o("pic", J.s(J.obj(st.data, "lottery"), "orderPic"), "clickType", 37, "clickValue", ""));
        v.add("lottActivity", lott);
        if (parcel != null) {
            List<JsonObject> steps = steps(st, o, parcel);
            JsonObject top = steps.get(0);
            v.add("logisticsInfo", J.o("content", J.s(top, "context"), "time", J.l(top, "time")));
        }
        JsonObject inv = invoiceOf(u, J.i(o, "invoiceId"));
        v.addProperty("invoiceId", inv == null ? 0 : J.i(inv, "id"));
        v.addProperty("invoiceContent", inv == null ? "No invoice" : (J.i(inv, "type") == 2 ? "Company: " : "Personal: ") + J.s(inv, "head"));
        JsonObject invoiceInfo = inv == null ? J.o("id", 0, "type", 0, "contentType", 0, "head", "", "email", "", "images", new JsonArray())
                : J.pick(inv, "id", "type", "contentType", "head", "email");
        if (inv != null) invoiceInfo.add("images", status >= 2 && status <= 4 ? J.a(J.o("pic", "img/invoice-" + J.i(inv, "id") + ".png")) : new JsonArray());
        v.add("invoiceInfo", invoiceInfo);
        return v;
    }

    static JsonObject invoiceOf(State.User u, int id) {
        for (JsonObject i : u.invoices) if (J.i(i, "id") == id && id > 0) return i;
        return null;
    }

    /** The tracking steps of a parcel reached so far, newest first (one step per data "stepMinutes", at least a second). */
    private static List<JsonObject> steps(State st, JsonObject o, JsonObject parcel) {
        JsonObject lg = J.obj(st.data, "logistics");
        long at = J.l(parcel, "shippedAt"), step = Math.max(1, Math.round(60 * J.d(lg, "stepMinutes")));
        List<JsonObject> l = new ArrayList<>();
        List<String> names = J.strings(lg, "steps");
        for (int i = 0; i < names.size() && at + i * step <= State.now(); i++) l.add(0, J.o("context", names.get(i), "time", at + i * step));
        if (J.i(o, "status") == 4) l.add(0, J.o("context", "Delivered and signed for", "time", J.l(o, "receivedAt") > 0 ? J.l(o, "receivedAt") : State.now()));
        return l;
    }

    private static JsonObject logistics(State st, JsonObject o) {
        if (!J.has(o, "parcels")) throw new Req.ApiError(400, "This order has not been shipped yet");
        JsonObject a = J.obj(o, "address");
        JsonArray packs = new JsonArray();
        for (JsonObject parcel : J.list(o, "parcels"))
            packs.add(J.o("company", J.s(parcel, "company"), "number", J.s(parcel, "number"),
                    "status", J.i(o, "status") == 4 ? "Delivered" : "In transit", "origin", J.s(parcel, "origin"), "item", steps(st, o, parcel)));
        return J.o("data", packs, "addressInfo", J.o("name", J.s(a, "contactName"), "phone", J.s(a, "contactPhone"),
                "address", J.s(a, "province") + J.s(a, "city") + J.s(a, "district") + J.s(a, "town") + J.s(a, "address")),
                "clues", J.s(J.obj(st.data, "logistics"), "clues"));
    }

    // ---------------------------------------------------------------- reviews

    private static JsonObject item(State.User u, int itemId) {
        for (JsonObject o : u.orders) for (JsonObject p : J.list(o, "products")) if (J.i(p, "itemId") == itemId) return p;
        throw new Req.ApiError(404, "No such order item");
    }

    private static JsonObject comment(State st, JsonObject p) {
        JsonObject g = st.goods.get(J.i(p, "productId"));
        for (JsonObject c : J.list(g, "comments")) if (J.i(c, "id") == J.i(p, "commentId")) return c;
        return null;
    }

    private static JsonObject review(State st, Req q) {
        State.User u = q.user;
        JsonObject p = item(u, q.i("itemId"));
        JsonObject order = null;
        for (JsonObject o : u.orders) if (J.list(o, "products").contains(p)) order = o;
        if (J.i(order, "status") != 4 || J.i(p, "review") != 1) throw new Req.ApiError(400, "This item cannot be reviewed now");
        int stars = q.i("rating");
        if (stars < 1 || stars > 5) throw new Req.ApiError(400, "Please give 1 to 5 stars");
        if (q.s("content").isEmpty()) throw new Req.ApiError(400, "Please write a few words");
        JsonArray images = new JsonArray();
        for (Req.Part f : q.files.values()) images.add(AccountApi.store(st, f));
        JsonObject c = J.o("id", st.nextId(), "name", q.i("isHidden") == 1 ? u.name.charAt(0) + "***" : u.name, "avatar", u.avatar,
                "time", State.now(), "content", q.s("content"), "skuName", J.s(p, "skuName"), "stars", stars, "images", images);
        st.goods(J.i(p, "productId")).getAsJsonArray("comments").add(c);
        p.addProperty("commentId", J.i(c, "id"));
        p.addProperty("review", 0);
        JsonArray next = new JsonArray();
        for (JsonObject o : u.orders)
            for (JsonObject x : J.list(o, "products"))
                if (J.i(o, "status") == 4 && J.i(x, "review") == 1)
                    next.add(J.o("pic", J.s(x, "pic"), "title", J.s(x, "title"), "skuName", J.s(x, "skuName"), "orderId", J.i(o, "id"),
                            "itemId", J.i(x, "itemId"), "productId", J.i(x, "productId"), "productSkuId", J.i(x, "skuId")));
        return J.o("evaluationList", next, "recommendList", J.o("list", J.slice(st.cards(st.recommend(u, 3), u), 0, 20)));
    }
}
