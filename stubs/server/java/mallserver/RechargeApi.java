// Stand-in mall server area recharge: phone top-up (operator by number, amounts, promotions) and video-VIP / CD-key orders.
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;

final class RechargeApi {
    private RechargeApi() {
    }

    static void register(Router r, State st) {
        r.on("api/order/phoneRechargeInfo", q -> {
            JsonObject rc = J.obj(st.data, "recharge");
            JsonObject o = J.o("rechargeList", J.arr(rc, "phoneProducts"));
            JsonObject info = q.has("phone") ? phoneInfo(st, q.s("phone")) : null;
            if (q.has("phone") && info == null) throw new Req.ApiError(400, "No carrier serves this number");
            if (info != null) o.add("phoneInfo", info);
            o.add("couponList", coupons(st, q.user, 2, Double.MAX_VALUE));
            JsonObject first = J.list(rc, "phoneProducts").get(0);
            JsonObject promo = info == null ? null : promotion(st, J.i(first, "id"), J.i(info, "operatorId"));
            if (promo != null) o.add("promotion", promo);
            JsonArray vips = new JsonArray();
            for (JsonObject p : J.list(st.data, "vip"))
                vips.add(J.o("pic", J.s(p, "image"), "title", J.s(p, "title"), "tag", J.s(p, "tag"), "keyType", J.i(p, "operatorId")));
            o.add("videoVipList", vips);
            return o;
        });
        r.on("api/account/phoneInfo", q -> {
            JsonObject info = phoneInfo(st, q.s("phone"));
            if (info == null) throw new Req.ApiError(400, "Please enter a valid mobile number");
            return info;
        });
        r.on("api/recharge/promotionByProductId", q -> {
            int ptype = isPhone(st, q.i("id")) ? 2 : 3;
            JsonObject o = J.o("couponList", coupons(st, q.user, ptype, J.d(product(st, ptype, q.i("id")), "price")));
            JsonObject promo = promotion(st, q.i("id"), q.i("sp"));
            if (promo != null) o.add("promotion", promo);
            return o;
        });
        r.on("api/recharge/vipRechargeInfo", q -> {
            JsonArray data = new JsonArray();
            for (JsonObject p : J.list(st.data, "vip")) data.add(J.pick(p, "operatorId", "title", "image", "son"));
            return J.o("data", data, "couponList", coupons(st, q.user, 3, Double.MAX_VALUE));
        });
    }

    /** Operator and province of a mobile number, from the data's number prefixes; null for an invalid number. */
    static JsonObject phoneInfo(State st, String phone) {
        if (!phone.replace(" ", "").matches("1\\d{10}")) return null;
        phone = phone.replace(" ", "");
        JsonObject rc = J.obj(st.data, "recharge");
        for (JsonObject op : J.list(rc, "operators"))
            for (String p : J.strings(op, "prefixes"))
                if (phone.startsWith(p)) {
                    String province = "";
                    for (JsonObject a : J.list(rc, "areas")) if (phone.startsWith(J.s(a, "prefix"))) province = J.s(a, "province");
                    return J.o("province", province, "sp", J.s(op, "sp"), "operatorId", J.i(op, "operatorId"));
                }
        return null;
    }

    private static boolean isPhone(State st, int id) {
        for (JsonObject p : J.list(J.obj(st.data, "recharge"), "phoneProducts")) if (J.i(p, "id") == id) return true;
        return false;
    }

    private static JsonObject phone(State st, int id) {
        for (JsonObject p : J.list(J.obj(st.data, "recharge"), "phoneProducts")) if (J.i(p, "id") == id) return p;
        throw new Req.ApiError(404, "This top-up amount is no longer offered");
    }

    /** A VIP product (an entry of a platform's list) and its platform. */
    private static JsonObject[] vip(State st, int id) {
        for (JsonObject p : J.list(st.data, "vip"))
            for (JsonObject s : J.list(p, "son"))
                for (JsonObject i : J.list(s, "list")) if (J.i(i, "id") == id) return new JsonObject[]{i, p, s};
        throw new Req.ApiError(404, "This membership is no longer offered");
    }

    /** The top-up product a coupon choice is about: ptype 2 phone amount, 3 VIP product. */
    static JsonObject product(State st, int ptype, int id) {
        return ptype == 2 ? phone(st, id) : vip(st, id)[0];
    }

    private static JsonArray coupons(State st, State.User u, int productType, double subtotal) {
        JsonArray a = new JsonArray();
        if (u != null) for (JsonObject h : st.usableCoupons(u, productType, subtotal, new ArrayList<>())) a.add(st.couponView(h));
        return a;
    }

    /** The top-up promotion for a phone amount and operator, or a VIP product and platform: isOk once the price reaches the promotion's minimum. */
    private static JsonObject promotion(State st, int productId, int operatorId) {
        JsonObject prod = product(st, isPhone(st, productId) ? 2 : 3, productId);
        for (JsonObject p : J.list(J.obj(st.data, "recharge"), "promotions")) {
            boolean appliesToOperator = J.arr(p, "operators").size() == 0 || J.arr(p, "operators").contains(J.tree(operatorId));
            if (appliesToOperator) return J.o("id", J.i(p, "id"), "title", J.s(p, "title"), "isOk", J.d(prod, "price") >= J.d(p, "minPrice") ? 1 : 0,
                    "discountMoney", J.d(p, "discountMoney"));
        }
        return null;
    }

    /** Builds the order of an api/order/pay call with payChannel "recharge" (phone) or "vip". */
    static JsonObject order(State st, Req q) {
        State.User u = q.user;
        boolean phone = q.s("payChannel").equals("recharge");
        if (!phone && !q.s("payChannel").equals("vip")) throw new Req.ApiError(400, "Unknown top-up channel");
        JsonObject p;
        double price, discount = 0;
        if (phone) {
            JsonObject info = phoneInfo(st, q.s("phone"));
            if (info == null) throw new Req.ApiError(400, "Please enter a valid mobile number");
            JsonObject prod = phone(st, q.i("rechargeConfigId"));
            price = J.d(prod, "price");
            discount += promoDiscount(st, q, J.i(prod, "id"), J.i(info, "operatorId"));
            p = J.o("productId", J.i(prod, "id"), "skuId", J.i(prod, "id"), "amount", 1, "price", price, "originalPrice", J.d(prod, "originalPrice"),
                    "pic", J.s(J.obj(st.data, "recharge"), "pic"), "title", "Phone top-up ¥" + AccountApi.fmt(J.d(prod, "originalPrice")),
                    "skuName", J.s(info, "sp"), "account", q.s("phone").replace(" ", ""), "typeText", "Phone top-up", "buyType", 0, "keyType", 0, "review", 0);
        } else {
            JsonObject[] v = vip(st, q.i("rechargeConfigId"));
            int isCard = q.i("isCard") == 2 ? 2 : 1;
            if (isCard == 1 && !q.has("vipAccount")) throw new Req.ApiError(400, "Enter the account to top up");
            // vipCoding / vipCard: 2 offered as an account top-up / as a CD-key, 1 not
            if (J.i(v[0], isCard == 1 ? "vipCoding" : "vipCard") != 2) throw new Req.ApiError(400, "This membership cannot be bought this way");
            price = J.d(v[0], "price");
            discount += promoDiscount(st, q, J.i(v[0], "id"), J.i(v[1], "operatorId"));
            p = J.o("productId", J.i(v[0], "id"), "skuId", J.i(v[0], "id"), "amount", 1, "price", price, "originalPrice", J.d(v[0], "originalPrice"),
                    "pic", J.s(v[1], "image"), "title", J.s(v[1], "title") + " " + J.s(v[2], "title"), "skuName", J.s(v[0], "lengthTime"),
                    "account", q.s("vipAccount"), "typeText", isCard == 1 ? "Account top-up" : "CD-key", "duration", J.s(v[0], "lengthTime"),
                    "buyType", isCard, "keyType", J.i(v[1], "operatorId"), "review", 0);
        }
        JsonObject held = null;
        if (q.i("couponId") > 0) {
            held = st.heldCoupon(u, q.i("couponId"));
            // paying for a top-up again replaces the unpaid top-up that holds its coupon (an Alipay try left unpaid)
            for (JsonObject o : u.orders) if (J.i(o, "type") != 1 && J.i(o, "status") == 1 && J.i(o, "couponId") == J.i(held, "id")) ShopApi.close(st, o);
            JsonObject c = st.couponTemplate(J.i(held, "couponId"));
            if (!st.couponUsable(held) || J.i(c, "productType") != (phone ? 2 : 3) || price < J.d(c, "minMoney")) throw new Req.ApiError(400, "This coupon cannot be used here");
            discount += J.d(c, "value");
        }
        double total = J.money(Math.max(0, price - discount));
        if (q.has("money") && Math.abs(q.d("money") - total) > 0.005) throw new Req.ApiError(906, "Prices have changed, please check again");
        if (held != null) held.addProperty("used", 1);
        JsonObject o = ShopApi.newOrder(st, u, phone ? 2 : 3, total, J.a(p));
        o.addProperty("couponId", held == null ? 0 : J.i(held, "id"));
        if (discount > 0) o.add("discounts", J.a(J.o("title", "Savings", "isCoupon", held == null ? 0 : 1, "money", J.money(discount))));
        return o;
    }

    /** The saving of the promotion the pay request names (promotionId), 0 without one. */
    private static double promoDiscount(State st, Req q, int productId, int operatorId) {
        if (q.i("promotionId") <= 0) return 0;
        JsonObject promo = promotion(st, productId, operatorId);
        if (promo == null || J.i(promo, "id") != q.i("promotionId") || J.i(promo, "isOk") != 1) throw new Req.ApiError(400, "This offer does not apply");
        return J.d(promo, "discountMoney");
    }

    /** Delivers a paid top-up (MallServer.shipOrder): a CD-key purchase gets its key. */
    static void deliver(State st, JsonObject o) {
        for (JsonObject p : J.list(o, "products"))
            if (J.i(p, "buyType") == 2) {
                StringBuilder key = new StringBuilder();
                for (int i = 0; i < 16; i++) key.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(st.rnd.nextInt(32))).append(i % 4 == 3 && i < 15 ? "-" : "");
                p.addProperty("key", key.toString());
                p.addProperty("keyAccount", "");
                p.addProperty("expireTip", "Redeem within 30 days");
                p.addProperty("url", "page/redeem?platform=" + J.i(p, "keyType"));
            }
        st.message(st.orderUser.get(J.i(o, "id")), 1, "Top-up delivered", "Order " + J.s(o, "no") + " has been delivered.", "",
                14, J.G.toJson(J.o("id", J.i(o, "id"))));
    }
}
