// Stand-in mall server area kefu/messages: message centre, per-type lists, read marks, customer-service chat and its order picker.
package mallserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class ServiceApi {
    private ServiceApi() {
    }

    static void register(Router r, State st) {
        r.on("api/common/index/notice", q -> {
            int n = 0;
            if (q.user != null) for (JsonObject m : q.user.messages) if (J.i(m, "isRead") == 0) n++;
            return J.o("count", n + (q.user == null ? 0 : kefuUnread(q.user)));
        });
        r.auth("api/account/getMessageList", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject t : J.list(st.data, "messageTypes")) {
                int type = J.i(t, "type"), red = 0;
                String content = J.s(t, "empty");
                if (type == 5) {
                    red = kefuUnread(q.user);
                    if (!q.user.kefu.isEmpty()) content = J.s(q.user.kefu.get(0), "content");
                } else {
                    for (JsonObject m : q.user.messages) if (J.i(m, "type") == type && J.i(m, "isRead") == 0) red++;
                    for (JsonObject m : q.user.messages)
                        if (J.i(m, "type") == type) {
                            content = J.s(m, "title");
                            break;
                        }
                }
                l.add(J.o("type", type, "red", red, "name", J.s(t, "name"), "content", content, "pic", J.s(t, "pic")));
            }
            return l;
        });
        r.auth("api/account/setRead", q -> {
            int type = q.i("type");
            // type -1: "clear all" of the message centre
            for (JsonObject m : q.user.messages) if (type == -1 || J.i(m, "type") == type) m.addProperty("isRead", 1);
            if ((type == -1 || type == 5) && !q.user.kefu.isEmpty()) q.user.kefuSeen = J.i(q.user.kefu.get(0), "id");
            return null;
        });
        r.auth("api/account/getMesTypeList", q -> {
            List<JsonObject> l = new ArrayList<>();
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            for (JsonObject m : q.user.messages)
                if (J.i(m, "type") == q.i("type") && (q.i("id") == 0 || J.i(m, "id") < q.i("id"))) {
                    JsonObject v = J.pick(m, "id", "title", "content", "image", "isRead", "clickType", "clickValue");
                    v.addProperty("time", f.format(new Date(J.l(m, "time") * 1000)));
                    v.addProperty("isEnd", J.l(m, "endTime") > 0 && J.l(m, "endTime") < State.now() ? 1 : 0);
                    l.add(v);
                }
            return J.slice(l, 0, q.i("limit"));
        });

        // ------------------------------------------------------------ customer service
        r.auth("api/kefu/historyMessageList", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject m : q.user.kefu) if (q.i("id") == 0 || J.i(m, "id") < q.i("id")) l.add(m);
            if (!q.user.kefu.isEmpty()) q.user.kefuSeen = Math.max(q.user.kefuSeen, J.i(q.user.kefu.get(0), "id"));
            return J.slice(l, 0, q.i("limit"));
        });
        r.auth("api/kefu/newMessageCount", q -> {
            int n = 0;
            for (JsonObject m : q.user.kefu) if (J.i(m, "id") > q.i("id") && J.i(m, "reply") == 1) n++;
            return J.o("count", n);
        });
        r.auth("api/kefu/newMessageList", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject m : q.user.kefu) if (J.i(m, "id") > q.i("id")) l.add(m);
            if (!q.user.kefu.isEmpty()) q.user.kefuSeen = J.i(q.user.kefu.get(0), "id");
            return l;
        });
        r.auth("api/kefu/postMessage", q -> {
            int type = q.i("type");
            String content = q.s("content");
            if (type == 3) {
                JsonObject o = ShopApi.order(st, q.user, q.i("content"));
                JsonObject p = J.list(o, "products").get(0);
                String pic = J.s(p, "pic");
                content = J.G.toJson(J.a(J.o("id", J.i(o, "id"), "orderNo", J.s(o, "no"), "price", J.d(o, "price"), "statusText", J.s(o, "statusText"),
                        "pic", pic.startsWith("img/") || pic.startsWith("files/") ? q.base + pic : pic, "title", J.s(p, "title"))));
            } else if (type != 1 || content.isEmpty()) throw new Req.ApiError(400, "Please type a message");
            return J.a(post(st, q.user, type, content));
        });
        r.auth("api/kefu/postImages", q -> {
            if (q.files.isEmpty()) throw new Req.ApiError(400, "No picture received");
            return J.a(post(st, q.user, 2, AccountApi.store(st, q.files.values().iterator().next())));
        });
        r.auth("api/kefu/getOrderList", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : q.user.orders) {
                if (J.i(o, "deleted") == 1) continue;
                JsonObject p = J.list(o, "products").get(0);
                l.add(J.o("id", J.i(o, "id"), "orderNo", J.s(o, "no"), "paidAt", J.l(o, "paidAt"), "price", J.d(o, "price"),
                        "statusText", J.s(o, "statusText"), "products", J.o("pic", J.s(p, "pic"), "title", J.s(p, "title"), "skuName", J.s(p, "skuName"))));
            }
            int limit = q.has("limit") ? q.i("limit") : 20;
            return J.slice(l, q.i("page") * limit, limit);
        });
    }

    private static int kefuUnread(State.User u) {
        int n = 0;
        for (JsonObject m : u.kefu) if (J.i(m, "reply") == 1 && J.i(m, "id") > u.kefuSeen) n++;
        return n;
    }

    /** A user's message; the desk acknowledges the first one of a conversation (greeting from the data). */
    private static JsonObject post(State st, State.User u, int type, String content) {
        boolean first = u.kefu.isEmpty();
        JsonObject m = msg(u, u.avatar, type, content, 0);
        u.kefu.add(0, m);
        if (first) u.kefu.add(0, msg(u, J.s(J.obj(st.data, "kefu"), "avatar"), 1, J.s(J.obj(st.data, "kefu"), "greeting"), 1));
        return m;
    }

    /** A message from the service desk (MallServer.kefuReply). */
    static JsonObject reply(State st, State.User u, String text) {
        JsonObject m = msg(u, J.s(J.obj(st.data, "kefu"), "avatar"), 1, text, 1);
        u.kefu.add(0, m);
        return m;
    }

    /** A chat's messages are numbered on their own, one after another (the app counts on no gaps). */
    private static JsonObject msg(State.User u, String avatar, int type, String content, int reply) {
        return J.o("id", u.kefu.size() + 1, "type", type, "content", content, "img", "", "avatar", avatar, "status", 4, "reply", reply, "time", State.now());
    }
}
