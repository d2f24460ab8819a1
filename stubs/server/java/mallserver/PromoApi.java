// Stand-in mall server area coupons/presale/lottery: coupon centre and claims, my coupons, pre-sale and reminders, lucky wheel, records, winners.
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

final class PromoApi {
    /** A prize index (0-based) a test wants next, or -1 for a weighted draw. */
    static int forcedPrize = -1;

    private PromoApi() {
    }

    static void register(Router r, State st) {
        // ------------------------------------------------------------ coupons
        r.auth("api/coupon/my", q -> {
            boolean enable = q.i("enable") == 1;
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject h : q.user.coupons) if (st.couponUsable(h) == enable) l.add(st.couponView(h));
            int limit = q.has("limit") ? q.i("limit") : 20;
            return J.slice(l, q.i("page") * limit, limit);
        });
        r.on("api/products/couponlist", q -> {
            JsonObject g = st.goods(q.i("id"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : st.coupons.values()) if (J.has(c, "center") && State.couponCovers(c, g)) l.add(templateView(st, q.user, c));
            return l;
        });
        r.auth("api/coupon/get", q -> {
            JsonObject c = st.couponTemplate(q.i("id"));
            if (slotOf(st, J.i(c, "id")) != null && slotStart(st, slotOf(st, J.i(c, "id"))) > State.now()) throw new Req.ApiError(400, "This coupon is not out yet");
            if (st.giveCoupon(q.user, c) == null) throw new Req.ApiError(400, J.i(c, "stock") <= 0 ? "All claimed" : "You already have this coupon");
            return new Req.Ok("Coupon claimed", J.o("availableNum", st.availableNum(q.user, c)));
        });
        r.auth("api/coupon/subscribe", q -> remind(q.user, "coupon:" + q.i("id"), q.i("opt")));
        r.on("api/coupon/center", q -> center(st, q.user));
        r.on("api/coupon/searchByClass", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : st.coupons.values())
                if (J.has(c, "center") && J.i(c, "tab") == q.i("cartId") && slotOf(st, J.i(c, "id")) == null) l.add(centerView(st, q.user, c, 0));
            int limit = q.has("limit") ? q.i("limit") : 20;
            return J.slice(l, q.i("offset") * limit, limit);
        });

        // ------------------------------------------------------------ pre-sale
        r.on("api/product/preSale", q -> J.o("tabList", J.arr(st.data, "preSaleTabs"),
                "productList", J.slice(st.cards(preSale(st, 0), q.user), 0, q.has("limit") ? q.i("limit") : 20)));
        r.on("api/product/preSaleSearch", q -> {
            int limit = q.has("limit") ? q.i("limit") : 20;
            return J.slice(st.cards(preSale(st, q.i("cartId")), q.user), q.i("offset") * limit, limit);
        });
        r.auth("api/product/subscribe", q -> {
            if (q.i("pType") == 1) return remind(q.user, "coupon:" + q.i("id"), q.i("opt"));
            JsonObject g = st.goods(q.has("id") ? q.i("id") : q.i("productId"));
            if (J.i(g, "type") != 1) throw new Req.ApiError(400, "This item is already on sale");
            String key = "presale:" + J.i(g, "id");
            boolean had = q.user.reminders.contains(key);
            remind(q.user, key, q.i("opt"));
            if (had != q.user.reminders.contains(key)) g.addProperty("bookingCount", J.i(g, "bookingCount") + (had ? -1 : 1));
            return null;
        });

        // ------------------------------------------------------------ lucky wheel
        r.on("api/act/prizeWheel", q -> {
            JsonObject lt = J.obj(st.data, "lottery");
            List<JsonObject> gs = new ArrayList<>();
            for (JsonElement e : J.arr(lt, "goods")) gs.add(st.goods(e.getAsInt()));
            return J.o("shareQRCode", "img/qr-lottery.png" + (q.user == null ? "" : "?invite=" + q.user.inviteCode), "promotionType", 4, "promotionId", J.i(lt, "promotionId"),
                    "lucky", q.user == null ? -1 : q.user.lucky, "chance", q.user == null ? -1 : q.user.chance,
                    "prizePic", J.s(lt, "prizePic"), "prizeNum", J.arr(lt, "prizes").size(), "tips", tips(st), "goods", st.cards(gs, q.user));
        });
        r.auth("api/act/runWheel", q -> spin(st, q.user));
        r.on("api/act/lottTvShow", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject w : st.winners) if (J.l(w, "time") > q.l("time")) l.add(w);
            l.sort((a, b) -> Long.compare(J.l(a, "time"), J.l(b, "time")));
            return J.slice(l, Math.max(0, l.size() - 10), 10);
        });
        r.auth("api/account/lottRecord", q -> {
            int status = q.i("status"), progressing = 0;
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject rec : q.user.lottery) {
                boolean open = J.i(rec, "isWin") == 1 && J.i(rec, "shipStatus") == 1;
                if (open) progressing++;
                if (status == 0 ? open : status == 1 ? !open : J.i(rec, "isWin") == 1) l.add(recordView(rec));
            }
            int limit = q.has("limit") ? q.i("limit") : 20;
            return J.o("list", J.slice(l, q.i("page") * limit, limit), "resCount", J.o("progressingNum", progressing));
        });
        r.auth("api/account/contactAddress", q -> {
            JsonObject rec = record(q.user, q.i("id"));
            if (J.i(rec, "isWin") != 1 || J.i(rec, "shipStatus") != 1) throw new Req.ApiError(400, "This prize needs no address");
            rec.add("address", AccountApi.address(q.user, q.i("addressId")).deepCopy());
            rec.addProperty("shipText", "Address set, awaiting shipment");
            return null;
        });
    }

    private static Object remind(State.User u, String key, int opt) {
        if (opt == 1) u.reminders.add(key);
        else u.reminders.remove(key);
        return new Req.Ok(opt == 1 ? "We will remind you" : "Reminder cancelled", null);
    }

    // ---------------------------------------------------------------- coupon centre

    /** A coupon template as the claim dialog shows it (CouponListModel.DataBean). */
    private static JsonObject templateView(State st, State.User u, JsonObject c) {
        JsonObject v = J.pick(c, "id", "value", "condition", "title", "description", "label", "productType");
        v.addProperty("money", J.d(c, "value"));
        v.addProperty("expiredDate", "Valid " + Math.max(1, J.i(c, "days")) + " days after claiming");
        v.addProperty("warning", 0);
        v.addProperty("reason", "");
        v.addProperty("received", st.availableNum(u, c));
        v.addProperty("cType", 3);
        v.addProperty("cValue", J.i(c, "id"));
        return v;
    }

    /** The limited-time slots of today: [start hour, coupon ids] from the data. */
    private static JsonObject slotOf(State st, int couponId) {
        for (JsonObject s : J.list(st.data, "couponSlots")) if (J.arr(s, "coupons").contains(J.tree(couponId))) return s;
        return null;
    }

    private static long slotStart(State st, JsonObject s) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, J.i(s, "hour"));
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    private static long slotEnd(State st, JsonObject s) {
        List<JsonObject> slots = J.list(st.data, "couponSlots");
        int i = slots.indexOf(s);
        return i + 1 < slots.size() ? slotStart(st, slots.get(i + 1)) : slotStart(st, slots.get(0)) + 86400;
    }

    /** A coupon of the centre (TopBean.ListBean); status 1 claimable, 2 held all allowed, 3 all claimed, 5 not out yet. */
    private static JsonObject centerView(State st, State.User u, JsonObject c, long start) {
        JsonObject v = J.pick(c, "id", "productType", "value", "title", "condition", "description", "sold");
        int avail = st.availableNum(u, c);
        v.addProperty("stock", J.i(c, "stock") + J.i(c, "sold"));
        v.addProperty("availableNum", avail);
        v.addProperty("status", start > State.now() ? 5 : avail > 0 ? 1 : avail == 0 ? 2 : 3);
        v.addProperty("subscribe", u != null && u.reminders.contains("coupon:" + J.i(c, "id")) ? 1 : 0);
        v.addProperty("cType", 3);
        v.addProperty("cValue", J.i(c, "id"));
        JsonArray goods = new JsonArray();
        for (JsonObject g : st.goods.values())
            if (State.couponCovers(c, g) && goods.size() < 3)
                goods.add(J.o("id", J.i(g, "id"), "price", st.lowestPrice(g), "pic", J.strings(g, "images").get(0)));
        v.add("list", goods);
        return v;
    }

    private static JsonObject center(State st, State.User u) {
        JsonArray top = new JsonArray();
        SimpleDateFormat hm = new SimpleDateFormat("HH:mm");
        for (JsonObject s : J.list(st.data, "couponSlots")) {
            long start = slotStart(st, s), end = slotEnd(st, s);
            if (end <= State.now()) continue;
            JsonArray list = new JsonArray();
            for (JsonElement e : J.arr(s, "coupons")) list.add(centerView(st, u, st.couponTemplate(e.getAsInt()), start));
            boolean on = start <= State.now();
            top.add(J.o("status", on ? 2 : 3, "startTime", start, "endTime", end, "timeHs", hm.format(new Date(start * 1000)),
                    "statusTxt", on ? "On now" : "Coming up", "list", list));
        }
        JsonArray foot = new JsonArray();
        for (JsonObject c : st.coupons.values())
            if (J.has(c, "center") && J.i(c, "tab") == 0 && slotOf(st, J.i(c, "id")) == null) foot.add(centerView(st, u, c, 0));
        return J.o("top", top, "tab", J.arr(st.data, "couponTabs"), "foot", foot);
    }

    // ---------------------------------------------------------------- pre-sale

    /** Pre-sale goods of a tab (0 = all, else a column), soonest first. */
    private static List<JsonObject> preSale(State st, int tab) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : st.goods.values())
            if (J.i(g, "type") == 1 && (tab == 0 || CommonApi.columnIds(st, String.valueOf(tab)).contains(J.i(g, "columnId")))) l.add(g);
        l.sort((a, b) -> Long.compare(J.l(a, "startTime"), J.l(b, "startTime")));
        return l;
    }

    // ---------------------------------------------------------------- lucky wheel

    private static List<String> tips(State st) {
        List<String> l = new ArrayList<>();
        for (JsonObject w : st.winners) l.add(J.s(w, "content"));
        return l;
    }

    private static JsonObject spin(State st, State.User u) {
        JsonObject lt = J.obj(st.data, "lottery");
        if (u.chance <= 0) throw new Req.ApiError(400, "No spins left. Buy the marked goods to earn more");
        List<JsonObject> prizes = J.list(lt, "prizes");
        int idx = forcedPrize;
        forcedPrize = -1;
        if (idx < 0 || idx >= prizes.size()) {
            int total = 0;
            for (JsonObject p : prizes) total += J.i(p, "weight");
            int x = st.rnd.nextInt(Math.max(1, total));
            for (idx = 0; idx < prizes.size() - 1 && (x -= J.i(prizes.get(idx), "weight")) >= 0; idx++) ;
        }
        JsonObject p = prizes.get(idx);
        boolean win = J.i(p, "win") == 1;
        u.chance--;
        u.lucky = win ? 0 : u.lucky + J.i(lt, "luckyStep");
        JsonObject rec = J.o("id", st.nextId(), "title", J.s(p, "title"), "created", State.now(), "isWin", win ? 1 : 0,
                "prize", J.o("pic", J.s(p, "pic"), "title", J.s(p, "title")), "shipStatus", win && J.i(p, "coupon") == 0 ? 1 : 0);
        String msg;
        if (win && J.i(p, "coupon") > 0) {
            st.grantCoupon(u, st.couponTemplate(J.i(p, "coupon")));
            rec.addProperty("shipText", "Coupon added to your account");
            msg = "You won " + J.s(p, "title") + ", it is in your coupons";
        } else if (win) {
            rec.addProperty("shipText", "Set a delivery address");
            msg = "You won " + J.s(p, "title") + "! Set an address in your records";
        } else {
            rec.addProperty("shipText", "");
            msg = "No prize this time";
        }
        u.lottery.add(0, rec);
        String comment = u.name + " won " + J.s(p, "title");
        if (win) st.winners.add(J.o("title", "Lucky wheel", "content", comment, "clickType", 37, "clickValue", "", "time", State.now()));
        JsonObject share = J.obj(lt, "share");
        return J.o("tips", msg, "leftChance", u.chance, "hitItemIndex", idx + 1, "prizePic", J.s(p, "pic"), "win", win ? 1 : 0,
                "prizeNum", prizes.size(), "lucky", u.lucky, "shareTitle", J.s(share, "title"), "shareContent", J.s(share, "content"),
                "shareLink", "page/lottery?invite=" + u.inviteCode, "screenComment", win ? comment : "", "drawMessage", msg);
    }

    static boolean isRecord(State.User u, int id) {
        for (JsonObject rec : u.lottery) if (J.i(rec, "id") == id) return true;
        return false;
    }

    private static JsonObject record(State.User u, int id) {
        for (JsonObject rec : u.lottery) if (J.i(rec, "id") == id) return rec;
        throw new Req.ApiError(404, "No such lottery record");
    }

    private static JsonObject recordView(JsonObject rec) {
        JsonObject v = J.pick(rec, "id", "title", "shipText", "shipStatus", "isWin", "prize", "address");
        v.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(J.l(rec, "created") * 1000)));
        v.addProperty("winText", J.i(rec, "isWin") == 1 ? "Won" : "Not won");
        v.addProperty("clickType", 37);
        v.addProperty("clickValue", "");
        v.addProperty("curl", "page/lottery");
        return v;
    }

    /** Ships a won prize (MallServer.shipPrize) once it has an address. */
    static void shipPrize(State st, State.User u, int id) {
        JsonObject rec = record(u, id);
        if (!J.has(rec, "address")) throw new IllegalStateException("prize " + id + " has no address");
        rec.addProperty("shipStatus", 2);
        rec.addProperty("shipText", "Shipped");
        rec.addProperty("shippedAt", State.now());
    }

    /** Tracking of a shipped prize (api/account/getLogistics with type 2). */
    static JsonObject logistics(State st, State.User u, int id) {
        JsonObject rec = record(u, id), lg = J.obj(st.data, "logistics"), a = J.obj(rec, "address");
        if (J.i(rec, "shipStatus") != 2) throw new Req.ApiError(400, "This prize has not been shipped yet");
        JsonObject pack = J.o("company", J.s(lg, "company"), "number", "LP" + (id * 104729L % 1000000000L + 1000000000L), "status", "In transit",
                "origin", J.s(lg, "origin"), "item", J.a(J.o("context", J.strings(lg, "steps").get(0), "time", J.l(rec, "shippedAt"))));
        return J.o("data", J.a(pack), "addressInfo", J.o("name", J.s(a, "contactName"), "phone", J.s(a, "contactPhone"),
                "address", J.s(a, "province") + J.s(a, "city") + J.s(a, "district") + J.s(a, "town") + J.s(a, "address")), "clues", J.s(lg, "clues"));
    }
}
