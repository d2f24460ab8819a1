// Stand-in mall server: the in-memory state seeded from mall-data.json (catalog, users, sessions, orders) and shared helpers.
package mallserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

final class State {
    static final class User {
        final int id;
        final String key;
        String phone = "", name, avatar = "", inviteCode;
        int invitedBy, point, chance, lucky, feedBackRead, loginType, kefuSeen;
        double cash;
        final List<JsonObject> cart = new ArrayList<>(), orders = new ArrayList<>(), addresses = new ArrayList<>(),
                coupons = new ArrayList<>(), messages = new ArrayList<>(), kefu = new ArrayList<>(), lottery = new ArrayList<>(),
                invites = new ArrayList<>(), incomes = new ArrayList<>(), accounts = new ArrayList<>(), invoices = new ArrayList<>();
        /** productId -> {productId, skuId, time}, newest last. */
        final LinkedHashMap<Integer, JsonObject> favourites = new LinkedHashMap<>(), footprints = new LinkedHashMap<>();
        final Set<String> reminders = new HashSet<>();

        User(int id, String key) {
            this.id = id;
            this.key = key;
        }
    }

    final JsonObject data;
    final Map<Integer, JsonObject> goods = new LinkedHashMap<>(), skus = new HashMap<>(), skuGoods = new HashMap<>(),
            coupons = new LinkedHashMap<>(), promotions = new HashMap<>(), orders = new HashMap<>();
    final Map<Integer, User> users = new HashMap<>(), orderUser = new HashMap<>();
    final Map<String, User> byKey = new HashMap<>();
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<String, String> imageCodes = new HashMap<>(), smsCodes = new HashMap<>();
    final Map<String, List<JsonObject>> feedback = new HashMap<>();
    /** Device ids and push tokens reported by installs (uuid -> report). */
    final Map<String, JsonObject> devices = new HashMap<>();
    /** Uploaded files by path ("files/up/..."), served back by the files/ route. */
    final Map<String, byte[]> uploads = new HashMap<>();
    final List<JsonObject> winners = new ArrayList<>();
    final Random rnd;
    final long started = now();
    private int ids = 1000;

    State(String resource) {
        try (Reader in = new InputStreamReader(State.class.getResourceAsStream(resource), StandardCharsets.UTF_8)) {
            data = J.parse(new String(readAll(in))).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + resource + ": " + e, e);
        }
        rnd = new Random(J.l(data, "seed"));
        for (JsonObject g : J.list(data, "goods")) {
            goods.put(J.i(g, "id"), g);
            if (J.has(g, "startIn")) g.addProperty("startTime", started + J.l(g, "startIn"));
            for (JsonObject c : J.list(g, "comments")) c.addProperty("time", started - J.l(c, "ago"));
            for (JsonObject s : J.list(g, "sku")) {
                skus.put(J.i(s, "id"), s);
                skuGoods.put(J.i(s, "id"), g);
            }
        }
        for (JsonObject c : J.list(data, "coupons")) coupons.put(J.i(c, "id"), c);
        for (JsonObject p : J.list(data, "promotions")) promotions.put(J.i(p, "id"), p);
        for (JsonObject w : J.list(data, "winningNotices")) {
            JsonObject n = J.pick(w, "title", "content", "clickType", "clickValue");
            n.addProperty("time", started - J.l(w, "ago"));
            winners.add(n);
        }
    }

    private static char[] readAll(Reader in) throws java.io.IOException {
        StringBuilder sb = new StringBuilder();
        char[] b = new char[8192];
        for (int n; (n = in.read(b)) > 0; ) sb.append(b, 0, n);
        return sb.toString().toCharArray();
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    int nextId() {
        return ++ids;
    }

    // ---------------------------------------------------------------- users and sessions

    User userBySession(String sid) {
        Integer id = sid == null ? null : sessions.get(sid);
        return id == null ? null : users.get(id);
    }

    /** Opens a session for u and returns the Set-Cookie value (a 30-day cookie: the app keeps it across restarts). */
    String login(User u) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, u.id);
        return Router.COOKIE + "=" + sid + "; Max-Age=2592000; Path=/; HttpOnly";
    }

    /** Ends all sessions of u and returns the Set-Cookie value that clears the cookie. */
    String logout(User u) {
        sessions.values().removeIf(id -> id == u.id);
        return Router.COOKIE + "=; Max-Age=0; Path=/";
    }

    /** The user with this login key (phone number or third-party id), made on first login. */
    User user(String key) {
        User u = byKey.get(key);
        if (u != null) return u;
        u = new User(nextId(), key);
        u.name = "User" + u.id;
        u.inviteCode = Integer.toString(u.id * 7919 % 1000000 + 1000000, 36).toUpperCase();
        u.chance = J.i(J.obj(data, "lottery"), "startChance");
        users.put(u.id, u);
        byKey.put(key, u);
        for (JsonObject m : J.list(data, "welcomeMessages"))
            message(u, J.i(m, "type"), J.s(m, "title"), J.s(m, "content"), J.s(m, "image"), J.i(m, "clickType"), J.s(m, "clickValue"));
        return u;
    }

    User userByInviteCode(String code) {
        for (User u : users.values()) if (u.inviteCode.equalsIgnoreCase(code)) return u;
        return null;
    }

    void message(User u, int type, String title, String content, String image, int clickType, String clickValue) {
        u.messages.add(0, J.o("id", nextId(), "type", type, "title", title, "content", content, "image", image,
                "time", now(), "isRead", 0, "clickType", clickType, "clickValue", clickValue));
    }

    // ---------------------------------------------------------------- catalog

    JsonObject goods(int id) {
        JsonObject g = goods.get(id);
        if (g == null) throw new Req.ApiError(404, "This item no longer exists");
        return g;
    }

    JsonObject sku(int id) {
        JsonObject s = skus.get(id);
        if (s == null) throw new Req.ApiError(404, "This item option no longer exists");
        return s;
    }

    /** The SKU shown first: the first one in stock, else the first. */
    JsonObject defaultSku(JsonObject g) {
        for (JsonObject s : J.list(g, "sku")) if (J.i(s, "stock") > 0) return s;
        return J.list(g, "sku").get(0);
    }

    static String skuName(JsonObject sku) {
        StringBuilder sb = new StringBuilder();
        for (JsonObject a : J.list(sku, "attr")) sb.append(sb.length() > 0 ? " " : "").append(J.s(a, "valName"));
        return sb.toString();
    }

    int stockOf(JsonObject g) {
        int n = 0;
        for (JsonObject s : J.list(g, "sku")) n += J.i(s, "stock");
        return n;
    }

    double lowestPrice(JsonObject g) {
        double p = Double.MAX_VALUE;
        for (JsonObject s : J.list(g, "sku")) p = Math.min(p, J.d(s, "price"));
        return p;
    }

    List<JsonObject> promotionsOf(JsonObject g) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : J.arr(g, "promotions")) if (promotions.containsKey(e.getAsInt())) l.add(promotions.get(e.getAsInt()));
        return l;
    }

    JsonObject promotion(int id) {
        JsonObject p = promotions.get(id);
        if (p == null) throw new Req.ApiError(404, "This offer has ended");
        return p;
    }

    JsonObject couponTemplate(int id) {
        JsonObject c = coupons.get(id);
        if (c == null) throw new Req.ApiError(404, "This coupon no longer exists");
        return c;
    }

    /** Whether a goods coupon template covers goods g: scope 0 all goods, 1 the listed columns, 2 the listed goods. */
    static boolean couponCovers(JsonObject c, JsonObject g) {
        int scope = J.i(c, "scope");
        if (J.i(c, "productType") > 1) return false;
        if (scope == 1) return J.arr(c, "scopeColumns").contains(g.get("columnId"));
        if (scope == 2) return J.arr(c, "scopeGoods").contains(g.get("id"));
        return scope == 0;
    }

    /** Goods matching a search filter: type 1/2/4 = promotion id, 3 = coupon template id. */
    boolean matchesFilter(JsonObject g, int type, int value) {
        if (type == 0) return true;
        if (type == 3) return couponCovers(couponTemplate(value), g);
        for (JsonElement e : J.arr(g, "promotions")) if (e.getAsInt() == value) return true;
        return false;
    }

    /** The short labels shown on goods cards: promotion tags. */
    List<String> discountStr(JsonObject g) {
        List<String> l = new ArrayList<>();
        for (JsonObject p : promotionsOf(g)) l.add(J.s(p, "tag"));
        return l;
    }

    /** A goods card as the app's lists show it (HomeModel.DataBean.MenuBean.ListBean). */
    JsonObject card(JsonObject g, User u) {
        JsonObject sku = defaultSku(g);
        int id = J.i(g, "id");
        return J.o("id", id, "skuId", J.i(sku, "id"), "type", J.i(g, "type"), "name", J.s(g, "title"),
                "pic", J.strings(g, "images").get(0), "tag", J.s(g, "tag"), "tagType", J.i(g, "tagType"),
                "price", lowestPrice(g), "originalPrice", J.d(g, "originalPrice"),
                "isFavorite", u != null && u.favourites.containsKey(id) ? 1 : 0,
                "bookingCount", J.i(g, "bookingCount"), "discountStr", discountStr(g),
                "clickType", 12, "clickValue", J.G.toJson(J.o("id", id)));
    }

    List<JsonObject> cards(Collection<JsonObject> gs, User u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : gs) l.add(card(g, u));
        return l;
    }

    /**
     * Recommendations: goods by sales, leaving out what the place already shows
     * (type 5 footprints, 6 favourites) and, for type 1/2 (after an order), what the user just bought.
     */
    List<JsonObject> recommend(User u, int type) {
        Set<Integer> skip = new HashSet<>();
        if (u != null && type == 5) skip.addAll(u.footprints.keySet());
        if (u != null && type == 6) skip.addAll(u.favourites.keySet());
        if (u != null && (type == 1 || type == 2) && !u.orders.isEmpty())
            for (JsonObject p : J.list(u.orders.get(0), "products")) skip.add(J.i(p, "productId"));
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : goods.values()) if (!skip.contains(J.i(g, "id")) && J.i(g, "type") == 0) l.add(g);
        l.sort((a, b) -> J.i(b, "soldCount") - J.i(a, "soldCount"));
        return l;
    }

    // ---------------------------------------------------------------- coupons held by users

    /** A user's coupon as the app shows it (CouponListModel.DataBean); held = the user's copy. */
    JsonObject couponView(JsonObject held) {
        JsonObject c = couponTemplate(J.i(held, "couponId"));
        long exp = J.l(held, "expire");
        JsonObject v = J.pick(c, "title", "value", "condition", "productType", "label", "description");
        v.addProperty("id", J.i(held, "id"));
        v.addProperty("money", J.d(c, "value"));
        v.addProperty("cType", 3);
        v.addProperty("cValue", J.i(c, "id"));
        v.addProperty("expiredDate", "Valid until " + new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(exp * 1000)));
        v.addProperty("warning", exp - now() < 86400 * 2 ? 1 : 0);
        v.addProperty("received", 0);
        v.addProperty("checked", 0);
        String reason = J.i(held, "used") == 1 ? "Used" : exp < now() ? "Expired" : "";
        v.addProperty("reason", reason);
        return v;
    }

    boolean couponUsable(JsonObject held) {
        return J.i(held, "used") == 0 && J.l(held, "expire") >= now();
    }

    /** Gives user u one coupon of template c; null when c has run out or u holds its limit. */
    JsonObject giveCoupon(User u, JsonObject c) {
        int limit = Math.max(1, J.i(c, "perUser"));
        int have = 0;
        for (JsonObject h : u.coupons) if (J.i(h, "couponId") == J.i(c, "id")) have++;
        if (have >= limit || J.i(c, "stock") <= 0) return null;
        c.addProperty("stock", J.i(c, "stock") - 1);
        c.addProperty("sold", J.i(c, "sold") + 1);
        return grantCoupon(u, c);
    }

    /** Puts a coupon of template c into u's account (prizes and rewards: no stock or limit). */
    JsonObject grantCoupon(User u, JsonObject c) {
        JsonObject h = J.o("id", nextId(), "couponId", J.i(c, "id"), "used", 0, "expire", now() + 86400L * Math.max(1, J.i(c, "days")));
        u.coupons.add(0, h);
        return h;
    }

    /** How many more of template c user u may still claim (>0 claimable, 0 held all, <0 none left). */
    int availableNum(User u, JsonObject c) {
        if (J.i(c, "stock") <= 0) return -1;
        if (u == null) return Math.max(1, J.i(c, "perUser"));
        int have = 0;
        for (JsonObject h : u.coupons) if (J.i(h, "couponId") == J.i(c, "id")) have++;
        return Math.max(0, Math.max(1, J.i(c, "perUser")) - have);
    }

    JsonObject heldCoupon(User u, int id) {
        for (JsonObject h : u.coupons) if (J.i(h, "id") == id) return h;
        throw new Req.ApiError(404, "This coupon is not in your account");
    }

    /** Coupons of u usable on an order of productType worth subtotal; for goods (type 1) only those covering one of gs. */
    List<JsonObject> usableCoupons(User u, int productType, double subtotal, List<JsonObject> gs) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject h : u.coupons) {
            if (!couponUsable(h)) continue;
            JsonObject c = couponTemplate(J.i(h, "couponId"));
            if (J.i(c, "productType") != productType || subtotal < J.d(c, "minMoney")) continue;
            boolean covers = productType != 1;
            for (JsonObject g : gs) covers |= couponCovers(c, g);
            if (covers) l.add(h);
        }
        return l;
    }
}
