// Stand-in mall server area account/my: captchas, login, user info, profile, addresses, regions, favourites, footprints, feedback, invitations, withdrawals.
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

final class AccountApi {
    private AccountApi() {
    }

    static void register(Router r, State st) {
        // ------------------------------------------------------------ captchas and login
        r.on("api/account/getImageCode", q -> {
            String code = String.format("%04d", st.rnd.nextInt(10000)), token = Long.toHexString(st.rnd.nextLong() & Long.MAX_VALUE);
            st.imageCodes.put(token, code);
            byte[] png = Img.captcha(code, q.has("width") ? q.i("width") : 620, q.has("height") ? q.i("height") : 200);
            return J.o("image", "data:image/png;base64," + Base64.getEncoder().encodeToString(png), "token", token);
        });
        r.on("api/account/loginSend", q -> {
            String phone = q.s("mobile");
            if (!phone.matches("1\\d{10}")) throw new Req.ApiError(400, "Please enter a valid mobile number");
            String want = st.imageCodes.get(q.s("captchaToken"));
            if (want == null) throw new Req.ApiError(400, "The picture code has expired, please get a new one");
            if (!want.equals(q.s("imageCode"))) throw new Req.ApiError(400, "The picture code is wrong");
            String code = String.format("%06d", st.rnd.nextInt(1000000));
            st.smsCodes.put(phone, code);
            // No SMS can be sent here: the console shows the SMS that would reach the phone (MallServer.smsCode keeps it).
            System.out.println("SMS to " + phone + ": your login code is " + code);
            return J.o("length", code.length(), "timeLeft", 60);
        });
        r.on("api/oauth", q -> {
            int type = q.i("userType");
            String key;
            if (type == 100) {
                String phone = q.s("account");
                String want = st.smsCodes.get(phone);
                if (want == null || !want.equals(q.s("accessKey"))) throw new Req.ApiError(400, "The SMS code is wrong or has expired");
                st.smsCodes.remove(phone);
                key = phone;
            } else if (type == 101 || type == 102) {
                if (!q.has("accessKey")) throw new Req.ApiError(400, "Authorisation failed");
                key = type + ":" + q.s("accessKey");
            } else throw new Req.ApiError(400, "Unknown login type");
            State.User u = st.user(key);
            if (type == 100) u.phone = key;
            u.loginType = type;
            q.setCookie = st.login(u);
            return new Req.Ok("Logged in", userInfo(st, u));
        });
        r.on("api/oauth/logout", q -> {
            if (q.user != null) q.setCookie = st.logout(q.user);
            return null;
        });

        // ------------------------------------------------------------ user and profile
        r.on("api/account/userInfo", q -> userInfo(st, q.user));
        r.auth("api/account/info", q -> J.o("name", q.user.name, "uid", q.user.id, "userType", q.user.loginType, "email", "",
                "channel", 0, "platform", q.user.loginType == 100 ? "phone" : q.user.loginType == 101 ? "qq" : "wechat",
                "avatar", q.user.avatar, "loginTime", State.now(), "mallBit", J.i(J.obj(st.data, "version"), "mallBit"), "accessToken", ""));
        r.auth("api/account/editName", q -> {
            String name = q.s("name");
            if (name.isEmpty() || name.length() > 16) throw new Req.ApiError(400, "Names are 1 to 16 characters");
            q.user.name = name;
            return null;
        });
        r.auth("api/account/uploadAvatar", q -> {
            if (q.files.isEmpty()) throw new Req.ApiError(400, "No picture received");
            q.user.avatar = store(st, q.files.values().iterator().next());
            return J.o("avatar", q.user.avatar);
        });

        // ------------------------------------------------------------ addresses and regions
        r.auth("api/account/getAddress", q -> q.user.addresses);
        r.auth("api/account/setAddressDefault", q -> {
            JsonObject a = address(q.user, q.i("id"));
            for (JsonObject x : q.user.addresses) x.addProperty("default", x == a ? 1 : 0);
            return null;
        });
        r.auth("api/account/editAddress", q -> J.pick(address(q.user, q.i("id")), "provinceId", "cityId", "districtId", "townId"));
        r.auth("api/account/delAddress", q -> {
            JsonObject a = address(q.user, q.i("id"));
            q.user.addresses.remove(a);
            if (J.i(a, "default") == 1 && !q.user.addresses.isEmpty()) q.user.addresses.get(0).addProperty("default", 1);
            return null;
        });
        r.auth("api/account/addAddress", q -> saveAddress(st, q));
        r.on("api/account/getSpecificAddress", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject g : J.list(st.data, "regions"))
                if (J.i(g, "level") == q.i("type") && J.s(g, "parent").equals(q.s("id"))) l.add(J.pick(g, "id", "name", "letter"));
            return l;
        });
        r.on("api/account/getAddressToName", q -> {
            String parent = q.has("id") ? null : "";
            for (JsonObject g : J.list(st.data, "regions")) if (J.s(g, "id").equals(q.s("id"))) parent = J.s(g, "parent");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject g : J.list(st.data, "regions"))
                if (J.i(g, "level") == q.i("type") && J.s(g, "parent").equals(parent)) l.add(J.pick(g, "id", "name", "letter"));
            return l;
        });

        // ------------------------------------------------------------ favourites and footprints
        r.auth("api/account/addCollect", q -> {
            JsonObject g = st.goods(q.i("productId"));
            favourite(st, q.user, J.i(g, "id"), q.i("skuId") > 0 ? q.i("skuId") : J.i(st.defaultSku(g), "id"));
            return null;
        });
        r.auth("api/account/delCollect", q -> {
            if (q.user.favourites.remove(q.i("productId")) == null) throw new Req.ApiError(404, "Not in your favourites");
            return null;
        });
        r.auth("api/account/getCollectList", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject f : newestFirst(q.user.favourites)) if (q.i("id") == 0 || J.i(f, "id") < q.i("id")) l.add(collectView(st, q.user, f));
            return J.slice(l, 0, q.i("limit"));
        });
        r.auth("api/account/addFoot", q -> {
            st.goods(q.i("productId"));
            foot(st, q.user, q.i("productId"));
            return null;
        });
        r.auth("api/account/delFoot", q -> {
            if (q.i("productId") == 0) q.user.footprints.clear();
            else if (q.user.footprints.remove(q.i("productId")) == null) throw new Req.ApiError(404, "Not in your footprints");
            return null;
        });
        r.auth("api/account/getFootList", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject f : newestFirst(q.user.footprints)) l.add(collectView(st, q.user, f));
            return J.slice(l, q.i("offset"), q.i("limit"));
        });

        // ------------------------------------------------------------ feedback
        r.on("api/account/putFeedBack", q -> {
            String text = q.s("content");
            if (text.isEmpty() || text.length() > 300) throw new Req.ApiError(400, "Feedback is 1 to 300 characters");
            st.feedback.computeIfAbsent(q.s("uuid"), k -> new ArrayList<>()).add(0,
                    J.o("time", State.now(), "content", text, "phone", q.s("phone"), "reply", "", "replyTime", 0, "userId", q.user == null ? 0 : q.user.id));
            return new Req.Ok("Thank you for your feedback", null);
        });
        r.on("api/account/getFeedBack", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject f : st.feedback.getOrDefault(q.s("uuid"), new ArrayList<>())) {
                f.addProperty("read", 1);
                l.add(J.pick(f, "time", "content", "reply", "replyTime"));
            }
            return l;
        });

        // ------------------------------------------------------------ invitations and withdrawals
        r.on("api/account/withdrawList", q -> {
            List<JsonObject> l = new ArrayList<>();
            // Newest first; showTime is how many seconds the ticker keeps a line.
            for (State.User u : st.users.values())
                for (JsonObject i : u.incomes)
                    if (J.i(i, "tradeType") == -1) l.add(J.o("title", u.name + " withdrew ¥" + fmt(J.d(i, "price")), "money", fmt(J.d(i, "price")), "time", J.l(i, "time"), "showTime", 3));
            for (JsonObject t : J.list(J.obj(st.data, "invite"), "ticker"))
                l.add(J.o("title", J.s(t, "title"), "money", J.s(t, "money"), "time", st.started - J.l(t, "ago"), "showTime", 3));
            l.sort((a, b) -> Long.compare(J.l(b, "time"), J.l(a, "time")));
            return l;
        });
        r.auth("api/account/inviteInfo", q -> {
            State.User u = q.user;
            double all = 0, coupons = 0;
            List<JsonObject> cash = new ArrayList<>(), got = new ArrayList<>();
            for (JsonObject i : u.incomes) {
                if (J.i(i, "tradeType") == 1) all += J.d(i, "price");
                cash.add(i);
            }
            for (JsonObject i : u.invites) {
                coupons += J.d(i, "price");
                got.add(i);
            }
            return J.o("allMoney", J.money(all), "allCouponMoney", J.money(coupons), "cashMoney", J.money(u.cash), "data", q.i("type") == 1 ? cash : got);
        });
        r.auth("api/account/inviteFriend", q -> {
            State.User u = q.user, by = st.userByInviteCode(q.s("inviteNumber"));
            if (by == null) throw new Req.ApiError(400, "No one has this invite code");
            if (by == u) throw new Req.ApiError(400, "You cannot enter your own code");
            if (u.invitedBy != 0) throw new Req.ApiError(400, "You have already entered an invite code");
            JsonObject inv = J.obj(st.data, "invite");
            u.invitedBy = by.id;
            double reward = J.d(inv, "reward"), gift = J.d(inv, "inviteeCash");
            by.cash += reward;
            by.incomes.add(0, J.o("name", "Invited " + u.name, "time", State.now(), "status", "Credited", "tradeType", 1, "price", reward));
            u.cash += gift;
            u.incomes.add(0, J.o("name", "Joined with a code", "time", State.now(), "status", "Credited", "tradeType", 1, "price", gift));
            JsonObject c = st.coupons.get(J.i(inv, "inviteeCoupon"));
            if (c != null && st.giveCoupon(u, c) != null)
                by.invites.add(0, J.o("name", u.name, "time", State.now(), "status", "Coupon sent", "tradeType", 0, "price", J.d(c, "value")));
            return J.o("sendCash", gift);
        });
        r.auth("api/account/withdrawInfo", q -> {
            JsonObject w = J.obj(st.data, "withdraw");
            JsonArray types = new JsonArray();
            for (JsonObject t : J.list(w, "types")) {
                JsonObject a = account(q.user, J.i(t, "type"));
                types.add(J.o("name", J.s(t, "name"), "type", J.i(t, "type"), "account", a == null ? "" : J.s(a, "account")));
            }
            JsonArray amounts = new JsonArray();
            for (String m : J.strings(w, "amounts")) amounts.add(J.o("money", m, "unit", J.s(w, "unit")));
            return J.o("withdrawType", types, "withdraws", amounts, "cashMoney", J.money(q.user.cash), "rules", J.s(w, "rules"));
        });
        r.auth("api/account/bindAccount", q -> {
            if (!q.has("account") || !q.has("realName")) throw new Req.ApiError(400, "Enter the account and the real name");
            int type = q.has("type") ? q.i("type") : J.i(J.list(J.obj(st.data, "withdraw"), "types").get(0), "type");
            JsonObject a = account(q.user, type);
            if (a == null) q.user.accounts.add(a = J.o("type", type));
            a.addProperty("account", q.s("account"));
            a.addProperty("realName", q.s("realName"));
            return null;
        });
        r.auth("api/account/applyWithdraw", q -> {
            double money = q.d("money");
            if (q.user.accounts.isEmpty()) throw new Req.ApiError(400, "Bind a withdrawal account first");
            if (!J.strings(J.obj(st.data, "withdraw"), "amounts").contains(fmt(money))) throw new Req.ApiError(400, "Choose one of the amounts offered");
            if (money > q.user.cash + 0.001) throw new Req.ApiError(400, "Your balance is not enough");
            q.user.cash = J.money(q.user.cash - money);
            q.user.incomes.add(0, J.o("name", "Withdrawal", "time", State.now(), "status", "Processing", "tradeType", -1, "price", money));
            return J.o("remainMoney", q.user.cash);
        });
    }

    static String fmt(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(J.money(v));
    }

    /** The "Me" page data; guests get the menu with userInfo left out. */
    static JsonObject userInfo(State st, State.User u) {
        JsonArray menu = new JsonArray();
        for (JsonObject group : J.list(st.data, "myMenu")) {
            JsonArray rows = new JsonArray();
            for (JsonObject m : J.list(group, "rows")) if (!(J.i(m, "clickType") == 18 && u != null && u.invitedBy != 0)) rows.add(m);
            menu.add(rows);
        }
        JsonObject o = J.o("footList", menu);
        if (u == null) return o;
        int[] byStatus = new int[9];
        for (JsonObject x : u.orders) {
            ShopApi.expire(st, x);
            if (J.i(x, "deleted") == 0) byStatus[J.i(x, "status")]++;
        }
        int coupons = 0;
        for (JsonObject h : u.coupons) if (st.couponUsable(h)) coupons++;
        int unread = 0;
        for (List<JsonObject> l : st.feedback.values())
            for (JsonObject f : l) if (J.i(f, "userId") == u.id && J.has(f, "replyTime") && J.l(f, "replyTime") > 0 && J.i(f, "read") == 0) unread++;
        u.feedBackRead = unread;
        o.add("userInfo", J.o("name", u.name, "avatar", u.avatar, "collect", u.favourites.size(), "footprint", u.footprints.size(),
                "point", u.point, "coupon", coupons, "noPay", byStatus[1], "sendGoods", byStatus[2], "takeGoods", byStatus[3],
                "addressCount", u.addresses.size(), "curl", "page/invite?code=" + u.inviteCode, "inviteCode", u.inviteCode));
        o.addProperty("feedBackRead", unread);
        return o;
    }

    /** Keeps an uploaded file and returns its server path. */
    static String store(State st, Req.Part f) {
        String name = f.fileName == null || f.fileName.isEmpty() ? "upload" : f.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "files/up/" + st.nextId() + "-" + name;
        st.uploads.put(path, f.body);
        return path;
    }

    /** Records that u viewed goods productId (the newest footprint). */
    static void foot(State st, State.User u, int productId) {
        u.footprints.remove(productId);
        u.footprints.put(productId, J.o("id", st.nextId(), "productId", productId, "time", State.now()));
    }

    static void favourite(State st, State.User u, int productId, int skuId) {
        if (u.favourites.containsKey(productId)) return;
        u.favourites.put(productId, J.o("id", st.nextId(), "productId", productId, "skuId", skuId, "time", State.now()));
    }

    private static List<JsonObject> newestFirst(Map<Integer, JsonObject> m) {
        List<JsonObject> l = new ArrayList<>(m.values());
        l.sort((a, b) -> Long.compare(J.l(b, "time"), J.l(a, "time")) != 0 ? Long.compare(J.l(b, "time"), J.l(a, "time")) : J.i(b, "id") - J.i(a, "id"));
        return l;
    }

    private static JsonObject collectView(State st, State.User u, JsonObject f) {
        JsonObject g = st.goods(J.i(f, "productId"));
        JsonObject sku = J.i(f, "skuId") > 0 && st.skus.containsKey(J.i(f, "skuId")) ? st.sku(J.i(f, "skuId")) : st.defaultSku(g);
        int id = J.i(g, "id");
        return J.o("id", J.i(f, "id"), "productId", id, "skuId", J.i(sku, "id"), "type", J.i(g, "type"),
                "booking", u.reminders.contains("presale:" + id) ? 1 : 0, "tag", J.s(g, "tag"), "title", J.s(g, "title"),
                "image", J.strings(g, "images").get(0), "price", J.d(sku, "price"), "time", J.l(f, "time"),
                "QRcode", "img/qr-goods-" + id + ".png?invite=" + u.inviteCode, "curl", "page/goods/" + id + "?invite=" + u.inviteCode);
    }

    static JsonObject address(State.User u, int id) {
        for (JsonObject a : u.addresses) if (J.i(a, "id") == id) return a;
        throw new Req.ApiError(404, "Please choose a delivery address");
    }

    static JsonObject defaultAddress(State.User u) {
        for (JsonObject a : u.addresses) if (J.i(a, "default") == 1) return a;
        return u.addresses.isEmpty() ? null : u.addresses.get(0);
    }

    private static JsonObject account(State.User u, int type) {
        for (JsonObject a : u.accounts) if (J.i(a, "type") == type) return a;
        return null;
    }

    private static String region(State st, String id) {
        for (JsonObject g : J.list(st.data, "regions")) if (J.s(g, "id").equals(id)) return J.s(g, "name");
        return "";
    }

    private static Object saveAddress(State st, Req q) {
        State.User u = q.user;
        if (!q.has("name")) throw new Req.ApiError(400, "Please enter the receiver's name");
        if (!q.s("phone").matches("\\d{7,15}")) throw new Req.ApiError(400, "Please enter a valid phone number");
        if (region(st, q.s("province")).isEmpty()) throw new Req.ApiError(400, "Please choose the region");
        if (!q.has("address")) throw new Req.ApiError(400, "Please enter the street address");
        JsonObject a = q.i("id") > 0 ? address(u, q.i("id")) : J.o("id", st.nextId());
        a.addProperty("contactName", q.s("name"));
        a.addProperty("contactPhone", q.s("phone"));
        String[] keys = {"province", "city", "district", "town"};
        for (String k : keys) {
            String id = q.s(k).equals("0") ? "" : q.s(k);
            a.addProperty(k + "Id", id);
            a.addProperty(k, region(st, id));
        }
        a.addProperty("address", q.s("address"));
        boolean isNew = !u.addresses.contains(a);
        if (isNew) u.addresses.add(0, a);
        boolean def = q.i("default") == 1 || u.addresses.size() == 1;
        if (def) for (JsonObject x : u.addresses) x.addProperty("default", x == a ? 1 : 0);
        else if (isNew) a.addProperty("default", 0);
        return new Req.Ok(isNew ? "Address added" : "Address saved", null);
    }
}
