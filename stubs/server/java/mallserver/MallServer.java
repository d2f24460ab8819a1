// Stand-in mall server: the program (main, port from args[0]) and its in-JVM API for tests (start, stop, test hooks).
package mallserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MallServer {
    private static HttpServer server;
    private static ExecutorService pool;
    private static State state;
    private static String base;

    private MallServer() {
    }

    public static void main(String[] args) throws IOException {
        String url = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, true);
        System.out.println("Mall server running on " + url + " (stop with Ctrl-C)");
    }

    /** Starts a fresh server on localhost (port 0 = any free port) with state seeded from mall-data.json; returns its base URL. */
    public static synchronized String start(int port) throws IOException {
        return start(port, false);
    }

    private static String start(int port, boolean verbose) throws IOException {
        stop();
        state = new State("/mall-data.json");
        Router router = new Router(state);
        router.verbose = verbose;
        CommonApi.register(router, state);
        ShopApi.register(router, state);
        AccountApi.register(router, state);
        RechargeApi.register(router, state);
        PromoApi.register(router, state);
        ServiceApi.register(router, state);
        PromoApi.forcedPrize = -1;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", router);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "mall-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.start();
        base = "http://localhost:" + server.getAddress().getPort() + "/";
        return base;
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        if (pool != null) pool.shutdownNow();
        server = null;
        pool = null;
    }

    /** The running server's base URL, e.g. "http://localhost:18080/". */
    public static String baseUrl() {
        return base;
    }

    // ---------------------------------------------------------------- test hooks

    private static State.User user(String phone) {
        State.User u = state.byKey.get(phone);
        if (u == null) throw new IllegalArgumentException("no user " + phone);
        return u;
    }

    /**
     * The live seed data (adverts, version...); tests may change it before the app asks. Goods, SKUs, coupons and
     * promotions are indexed once at start (later changes to their fields reach the app, added or removed entries do
     * not), and the winning notices are copied once at start.
     */
    public static JsonObject data() {
        return state.data;
    }

    /** The SMS code last sent to phone by api/account/loginSend (null if none). */
    public static String smsCode(String phone) {
        synchronized (state) {
            return state.smsCodes.get(phone);
        }
    }

    /** The digits shown on the picture captcha with this token. */
    public static String imageCode(String token) {
        synchronized (state) {
            return state.imageCodes.get(token);
        }
    }

    /** Logs phone in without the captcha flow (making the user if new); returns its Set-Cookie value "MALLSID=...; Max-Age=...". */
    public static String login(String phone) {
        synchronized (state) {
            State.User u = state.user(phone);
            u.phone = phone;
            u.loginType = 100;
            return state.login(u);
        }
    }

    /** Ends every session of phone's user, as an expired login. */
    public static void expireSessions(String phone) {
        synchronized (state) {
            state.logout(user(phone));
        }
    }

    /** Dates phone's footprint of productId back by this many days (viewed then). */
    public static void ageFootprint(String phone, int productId, int days) {
        synchronized (state) {
            JsonObject f = user(phone).footprints.get(productId);
            f.addProperty("time", J.l(f, "time") - 86400L * days);
        }
    }

    /** Lets phone's coupons of template couponId run out (expired a day ago). */
    public static void expireCoupons(String phone, int couponId) {
        synchronized (state) {
            for (JsonObject h : user(phone).coupons) if (J.i(h, "couponId") == couponId) h.addProperty("expire", State.now() - 86400);
        }
    }

    /** A user's state as JSON: cart, orders, addresses, favourites, footprints, coupons, messages, chat, lottery, balances. */
    public static JsonObject userState(String phone) {
        synchronized (state) {
            State.User u = user(phone);
            return J.o("id", u.id, "name", u.name, "avatar", u.avatar, "inviteCode", u.inviteCode, "cash", u.cash, "point", u.point,
                    "chance", u.chance, "lucky", u.lucky, "cart", u.cart, "orders", u.orders, "addresses", u.addresses,
                    "favourites", J.a(u.favourites.values()), "footprints", J.a(u.footprints.values()), "coupons", u.coupons,
                    "messages", u.messages, "kefu", u.kefu, "lottery", u.lottery, "invoices", u.invoices, "incomes", u.incomes,
                    "accounts", u.accounts, "reminders", J.a(u.reminders)).deepCopy();
        }
    }

    /** The bank confirms payment of an order (the only way an order gets paid, besides a zero total). */
    public static void markOrderPaid(int orderId) {
        synchronized (state) {
            JsonObject o = state.orders.get(orderId);
            if (o == null || J.i(o, "status") != 1) throw new IllegalStateException("order " + orderId + " is not awaiting payment");
            ShopApi.paid(state, o);
        }
    }

    /** The warehouse ships a paid goods order (status 3 with tracking), or a top-up is delivered (status 4, CD-key issued). */
    public static void shipOrder(int orderId) {
        synchronized (state) {
            ShopApi.ship(state, state.orders.get(orderId));
        }
    }

    /** Stock of one SKU (e.g. 0 for sold-out tests). */
    public static void setStock(int skuId, int stock) {
        synchronized (state) {
            state.sku(skuId).addProperty("stock", stock);
        }
    }

    /** Makes versionCheck offer a newer version (force = forced-update version or ""), with its download url. */
    public static void setLatestVersion(String version, String force, String url) {
        synchronized (state) {
            JsonObject v = J.obj(state.data, "version");
            v.addProperty("latest", version);
            v.addProperty("force", force);
            if (url != null) v.addProperty("url", url);
        }
    }

    /** The server's feature bits (2 = audit mode, 4 = hide the home lottery). */
    public static void setMallBit(int bits) {
        synchronized (state) {
            J.obj(state.data, "version").addProperty("mallBit", bits);
        }
    }

    /** The next lucky-wheel spin lands on this prize (0-based index of the data's prizes). */
    public static void forceNextPrize(int index) {
        PromoApi.forcedPrize = index;
    }

    /** Ships a won lottery prize that has an address. */
    public static void shipPrize(String phone, int recordId) {
        synchronized (state) {
            PromoApi.shipPrize(state, user(phone), recordId);
        }
    }

    /** The service desk replies in phone's chat. */
    public static void kefuReply(String phone, String text) {
        synchronized (state) {
            ServiceApi.reply(state, user(phone), text);
        }
    }

    /** A staff reply to the newest feedback sent from this install (uuid). */
    public static void replyFeedback(String uuid, String reply) {
        synchronized (state) {
            JsonObject f = state.feedback.get(uuid).get(0);
            f.addProperty("reply", reply);
            f.addProperty("replyTime", State.now());
        }
    }

    /** A message into phone's message centre (type as in the data's messageTypes). */
    public static void addMessage(String phone, int type, String title, String content) {
        synchronized (state) {
            state.message(user(phone), type, title, content, "", 0, "");
        }
    }

    /** The device reports (TokenTrack ids, push token) received from each install uuid. */
    public static JsonObject devices() {
        synchronized (state) {
            JsonObject o = new JsonObject();
            state.devices.forEach(o::add);
            return o.deepCopy();
        }
    }
}
