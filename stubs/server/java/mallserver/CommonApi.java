// Stand-in mall server area common/home/goods: hosts, version, ads, home feed, columns, recommendations, search, goods detail.
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class CommonApi {
    private CommonApi() {
    }

    static void register(Router r, State st) {
        r.on("api/common/serverConfig", q -> J.o("apiHost", q.base, "configHost", q.base));
        r.on("api/common/versionCheck", q -> versionCheck(st, q));
        r.on("common/time", q -> J.o("serverTime", State.now()));
        r.on("api/common/vivo/TokenTrack", q -> {
            device(st, q).add("ids", J.o("oaid", q.s("oaid"), "vaid", q.s("vaid"), "aaid", q.s("aaid"), "imei", q.s("imei")));
            return null;
        });
        r.on("api/common/reporttoken", q -> {
            device(st, q).addProperty("pushToken", q.s("token"));
            if (q.user != null) device(st, q).addProperty("userId", q.user.id);
            return null;
        });
        r.on("api/common/advert", q -> adverts(st, q.i("location"), q.i("columnId"), q.i("productId")));
        r.on("api/common/index", q -> index(st, q.user));
        r.on("api/common/searchBanner", q -> J.arr(st.data, "searchHints"));
        r.on("api/common/recommend", q -> {
            String identify = q.s("identify");
            List<JsonObject> pool = pool(st, identify);
            return J.o("type", 6, "title", "", "identify", identify, "list", J.slice(st.cards(pool, q.user), q.i("offset"), q.i("limit")));
        });
        r.on("api/common/appadList", q -> J.arr(st.data, "appads"));
        r.on("api/product/getColumnList", q -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : J.list(st.data, "columns")) {
                JsonObject o = c.deepCopy();
                o.addProperty("isSelect", 0);
                out.add(o);
            }
            return out;
        });
        r.on("api/product/recommend", q -> {
            List<JsonObject> l = st.recommend(q.user, q.i("type"));
            int limit = q.has("limit") ? q.i("limit") : 20;
            return J.o("identify", q.s("identify"), "list", J.slice(st.cards(l, q.user), q.i("page") * limit, limit));
        });
        r.on("api/products/search", q -> search(st, q));
        r.on("api/product/productDetail", q -> {
            JsonObject o = detail(st, q.user, q.i("id"), q.i("skuId"));
            if (q.user != null) AccountApi.foot(st, q.user, q.i("id"));
            return o;
        });
        r.on("api/product/getSkuInfo", q -> detail(st, q.user, q.i("productId"), 0));
        r.on("api/product/getEvaluationList", q -> evaluations(st, q));
        r.auth("api/product/notify", q -> {
            JsonObject g = st.goods(q.i("productId"));
            JsonObject sku = q.i("skuId") > 0 ? st.sku(q.i("skuId")) : st.defaultSku(g);
            if (J.i(sku, "stock") > 0) throw new Req.ApiError(400, "This item is in stock");
            q.user.reminders.add("stock:" + J.i(g, "id"));
            return new Req.Ok("We will tell you when it is back in stock", null);
        });
        // img/qr-goods-<id>.png and img/qr-lottery.png (?invite=<code>) are QR codes of the pages they stand for
        r.prefix("img/", q -> new Req.Raw(q.path.matches("img/qr-(goods-\\d+|lottery)\\.png")
                ? Img.qr(q.base + "page/" + q.path.substring(7, q.path.length() - 4).replace('-', '/') + (q.has("invite") ? "?invite=" + q.s("invite") : ""))
                : Img.picture(q.path), "image/png"));
        r.prefix("page/", q -> page(J.s(st.data, "name"), q.path.substring(5), ""));
        r.prefix("files/", q -> st.uploads.containsKey(q.path) ? new Req.Raw(st.uploads.get(q.path), "application/octet-stream")
                : new Req.Raw(("stand-in file " + q.path + "\n").getBytes(), "application/octet-stream"));
    }

    /** A plain web page of the mall (goods share, invite, lottery, redeem links). */
    static Req.Raw page(String mall, String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + mall + "</title></head><body><h1>" + mall
                + "</h1><h2>" + title.replace("<", "&lt;") + "</h2>" + body + "</body></html>";
        return new Req.Raw(html.getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    private static JsonObject device(State st, Req q) {
        return st.devices.computeIfAbsent(q.s("uuid"), k -> new JsonObject());
    }

    /** Newer version only when the data (or the setLatestVersion hook) names one; otherwise the caller's own version. */
    private static JsonObject versionCheck(State st, Req q) throws Exception {
        JsonObject v = J.obj(st.data, "version");
        String latest = J.s(v, "latest");
        JsonObject o = J.pick(v, "title", "description", "url", "intervalTime", "mallBit", "pushTimes", "QRcode");
        o.addProperty("version", latest.isEmpty() ? q.s("version") : latest);
        o.addProperty("forceVersion", J.s(v, "force"));
        o.addProperty("serverTime", State.now());
        JsonObject pack = J.obj(v, "pack");
        if (pack != null) o.add("dataCheck", pack(st, pack));
        return o;
    }

    /** The data's resource pack {version, strings, timeout[, md5]}: built into a file to download, offered with its md5. */
    private static JsonObject pack(State st, JsonObject p) throws Exception {
        Map<String, String> strings = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : J.obj(p, "strings").entrySet()) strings.put(e.getKey(), e.getValue().getAsString());
        byte[] apk = Pack.apk(strings);
        String path = "files/pack-" + J.s(p, "version") + ".apk";
        st.uploads.put(path, apk);
        StringBuilder md5 = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("MD5").digest(apk)) md5.append(String.format("%02x", b));
        return J.o("url", path, "fileName", "resource.apk", "version", J.s(p, "version"),
                "md5", J.has(p, "md5") ? J.s(p, "md5") : md5.toString(), "timeout", J.i(p, "timeout"), "clear", 0);
    }

    static List<JsonObject> adverts(State st, int location, int columnId, int productId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : J.list(st.data, "adverts")) {
            if (J.i(a, "location") != location) continue;
            if (J.i(a, "columnId") != 0 && J.i(a, "columnId") != columnId) continue;
            if (J.i(a, "productId") != 0 && J.i(a, "productId") != productId) continue;
            long end = J.l(a, "endIn") == 0 ? st.started + 86400L * 365 : st.started + J.l(a, "endIn");
            if (end < State.now()) continue;
            JsonObject o = J.pick(a, "id", "adUrl", "type", "showSum", "showTime", "height", "clickType", "clickValue");
            o.addProperty("startTime", st.started - 3600 + J.l(a, "startIn"));
            o.addProperty("endTime", end);
            out.add(o);
        }
        return out;
    }

    /** The home feed: sections from the data; goods sections get live cards, "goodsPool" sections their first page. */
    private static JsonObject index(State st, State.User u) {
        JsonArray menu = new JsonArray();
        for (JsonObject s : J.list(st.data, "home")) {
            JsonObject m = J.pick(s, "type", "title", "identify");
            if (J.has(s, "goods")) {
                List<JsonObject> gs = new ArrayList<>();
                for (JsonElement e : J.arr(s, "goods")) gs.add(st.goods(e.getAsInt()));
                m.add("list", J.a(st.cards(gs, u)));
            } else if (J.has(s, "identify")) {
                m.add("list", J.a(J.slice(st.cards(pool(st, J.s(s, "identify")), u), 0, J.i(s, "pageSize"))));
            } else {
                m.add("list", J.arr(s, "items"));
            }
            menu.add(m);
        }
        return J.o("indexKeyword", J.arr(st.data, "indexKeyword"), "menu", menu);
    }

    /** The goods behind a load-more feed: a home section's pool ("column:N" = that top column), else everything by sales. */
    private static List<JsonObject> pool(State st, String identify) {
        List<JsonObject> l = st.recommend(null, 0);
        if (identify.startsWith("column:")) {
            Set<Integer> ids = columnIds(st, identify.substring(7));
            l.removeIf(g -> !ids.contains(J.i(g, "columnId")));
        }
        return l;
    }

    /** A column id and the ids of the tiles under it. */
    static Set<Integer> columnIds(State st, String id) {
        Set<Integer> ids = new HashSet<>();
        for (JsonObject c : J.list(st.data, "columns")) {
            boolean top = J.s(c, "id").equals(id);
            for (JsonObject group : J.list(c, "son"))
                for (JsonObject t : J.list(group, "son")) if (top || J.s(t, "id").equals(id)) ids.add(J.i(t, "id"));
        }
        return ids;
    }

    private static String columnName(State st, int id) {
        for (JsonObject c : J.list(st.data, "columns"))
            for (JsonObject group : J.list(c, "son"))
                for (JsonObject t : J.list(group, "son")) if (J.i(t, "id") == id) return J.s(t, "name");
        return "";
    }

    private static JsonObject search(State st, Req q) {
        String[] words = q.s("keywords").toLowerCase(Locale.ROOT).split("\\s+");
        int cType = q.i("cType"), cValue = q.i("cValue"), lType = q.i("lType"), lValue = q.i("lValue");
        List<JsonObject> hits = new ArrayList<>();
        Map<Integer, String> cats = new LinkedHashMap<>();
        for (JsonObject g : st.goods.values()) {
            String text = (J.s(g, "title") + " " + J.s(g, "keywords")).toLowerCase(Locale.ROOT);
            boolean match = false;
            for (String w : words) match |= text.contains(w);
            if (!match || !st.matchesFilter(g, cType, cValue) || !st.matchesFilter(g, lType, lValue)) continue;
            cats.put(J.i(g, "columnId"), columnName(st, J.i(g, "columnId")));
            if (q.has("category") && !q.s("category").equals("0") && !columnIds(st, q.s("category")).contains(J.i(g, "columnId"))) continue;
            hits.add(g);
        }
        int sType = q.i("sType"), sValue = q.i("sValue");
        if (sType == 1) hits.sort((a, b) -> J.i(b, "soldCount") - J.i(a, "soldCount"));
        if (sType == 2) hits.sort((a, b) -> (sValue == 2 ? 1 : -1) * Double.compare(st.lowestPrice(a), st.lowestPrice(b)));
        if (sType == 3) hits.sort((a, b) -> J.arr(b, "comments").size() - J.arr(a, "comments").size());
        int limit = q.has("limit") ? q.i("limit") : 20;
        JsonObject o = J.o("list", J.slice(st.cards(hits, q.user), q.i("page") * limit, limit));
        JsonArray category = J.a(J.o("id", "0", "name", "All", "selector", false));
        for (Map.Entry<Integer, String> c : cats.entrySet()) category.add(J.o("id", String.valueOf(c.getKey()), "name", c.getValue(), "selector", false));
        o.add("category", category);
        o.addProperty("actTitle", "Categories");
        int fType = cType != 0 ? cType : lType, fValue = cType != 0 ? cValue : lValue;
        if (fType != 0) {
            String title = fType == 3 ? J.s(st.couponTemplate(fValue), "title") : J.s(st.promotion(fValue), "title");
            o.add("promotion", J.o("title", title, "cType", fType, "cValue", fValue));
            if (fType != 3 && q.user != null) o.add("cartDetail", ShopApi.promotionCartDetail(st, q.user, fValue));
        }
        return o;
    }

    /** Goods detail; id is the goods id, skuId picks the SKU shown (0 = first in stock). A logged-in view (productDetail) leaves a footprint. */
    static JsonObject detail(State st, State.User u, int id, int skuId) {
        JsonObject g = st.goods(id);
        JsonObject sku = skuId > 0 && st.skuGoods.get(skuId) == g ? st.sku(skuId) : st.defaultSku(g);
        JsonObject o = J.pick(g, "columnId", "type", "startTime", "bookingCount", "soldCount", "originalPrice", "freight",
                "title", "images", "service", "skuSummary", "description", "serviceDetail");
        o.addProperty("id", J.i(sku, "id"));
        o.addProperty("productId", id);
        o.addProperty("price", J.d(sku, "price"));
        o.addProperty("stock", st.stockOf(g));
        o.addProperty("number", Math.max(1, J.i(sku, "minNum")));
        o.addProperty("isFavorite", u != null && u.favourites.containsKey(id) ? 1 : 0);
        o.addProperty("booking", u != null && u.reminders.contains("presale:" + id) ? 1 : 0);
        o.addProperty("stockNotify", u != null && u.reminders.contains("stock:" + id) ? 1 : 0);
        String invite = u != null ? "?invite=" + u.inviteCode : "";
        o.addProperty("curl", "page/goods/" + id + invite);
        o.addProperty("QRcode", "img/qr-goods-" + id + ".png" + invite);
        JsonArray skus = new JsonArray();
        for (JsonObject s : J.list(g, "sku")) skus.add(J.pick(s, "id", "stock", "limitNum", "minNum", "price", "pic", "attr"));
        o.add("sku", skus);
        List<JsonObject> comments = J.list(g, "comments");
        comments.sort((a, b) -> J.i(b, "id") - J.i(a, "id"));
        int good = 0;
        for (JsonObject c : comments) if (J.i(c, "stars") >= 4) good++;
        JsonArray info = new JsonArray();
        for (JsonObject c : comments.subList(0, Math.min(2, comments.size()))) info.add(commentView(c));
        o.add("comment", J.o("num", String.valueOf(comments.size()),
                "favorable", comments.isEmpty() ? "100%" : (good * 100 / comments.size()) + "%", "info", info));
        JsonArray discount = new JsonArray();
        for (JsonObject p : st.promotionsOf(g)) {
            int type = J.i(p, "type");
            discount.add(J.o("type", type, "typeShortName", J.s(p, "tag"), "list", J.a(J.o("id", J.i(p, "id"), "title", J.s(p, "title")))));
        }
        JsonArray claim = new JsonArray();
        for (JsonObject c : st.coupons.values())
            if (J.has(c, "center") && State.couponCovers(c, g)) claim.add(J.o("id", J.i(c, "id"), "title", J.s(c, "title")));
        if (claim.size() > 0) discount.add(J.o("type", 3, "typeShortName", "Coupons", "list", claim));
        o.add("discount", discount);
        JsonObject lott = J.obj(st.data, "lottery");
        for (JsonElement e : J.arr(lott, "goods"))
            if (e.getAsInt() == id) o.add("lottActivity", J.o("title", J.s(lott, "goodsTag"), "clickType", 37, "clickValue", ""));
        JsonArray buyList = new JsonArray();
        for (State.User b : st.users.values())
            for (JsonObject order : b.orders)
                for (JsonObject p : J.list(order, "products"))
                    if (J.i(p, "productId") == id && J.i(order, "status") >= 2 && J.i(order, "status") <= 4)
                        buyList.add(J.o("str", b.name + " bought this " + ago(State.now() - J.l(order, "paidAt")), "avatar", b.avatar));
        o.add("buyList", buyList);
        return o;
    }

    private static String ago(long s) {
        return s < 3600 ? Math.max(1, s / 60) + " min ago" : s < 86400 ? s / 3600 + " h ago" : s / 86400 + " days ago";
    }

    static JsonObject commentView(JsonObject c) {
        return J.pick(c, "id", "name", "avatar", "time", "content", "skuName", "stars", "images");
    }

    /** Comments of a goods item: type 0 all, 1 good (4-5 stars), 2 fair (3), 3 poor (1-2), 4 with pictures; id = last id shown. */
    private static JsonObject evaluations(State st, Req q) {
        JsonObject g = st.goods(q.i("productId"));
        int type = q.i("type"), last = q.i("id"), limit = q.has("limit") ? q.i("limit") : 20;
        String[] names = {"All", "Good", "Fair", "Poor", "With pictures"};
        int[] counts = new int[5];
        List<JsonObject> list = new ArrayList<>();
        List<JsonObject> all = new ArrayList<>(J.list(g, "comments"));
        all.sort((a, b) -> J.i(b, "id") - J.i(a, "id"));
        for (JsonObject c : all) {
            int stars = J.i(c, "stars");
            boolean[] in = {true, stars >= 4, stars == 3, stars <= 2, J.arr(c, "images").size() > 0};
            for (int i = 0; i < 5; i++) if (in[i]) counts[i]++;
            if (in[Math.max(0, Math.min(4, type))] && (last == 0 || J.i(c, "id") < last) && list.size() < limit) list.add(commentView(c));
        }
        JsonArray titles = new JsonArray();
        for (int i = 0; i < 5; i++) titles.add(J.o("title", names[i] + " (" + counts[i] + ")", "type", i));
        return J.o("list", list, "titles", titles);
    }
}
