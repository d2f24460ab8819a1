/*
 * Turns numeric jump-type codes and their JSON string payloads into navigation across the app:
 * starting activities, showing dialogs, opening the system browser, or posting LiveEventBus events
 * that MainActivity's tabs react to. Most callers go through jump(Context, int, String, boolean),
 * which builds at most one Intent in a switch, applies any side effects of that case, and then
 * either starts the Intent or routes everything through StartActivity as a new task. The shorter
 * jump overloads wrap a single key/value pair into JSON or pass an empty payload. The typed
 * jumpXxx helpers start a few screens directly with the same extra keys the dispatcher uses.
 */
package com.garvolix.mall.main.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.garvolix.mall.R;
import com.garvolix.mall.coupons.ui.CouponsCenterActivity;
import com.garvolix.mall.goods.ui.activity.GoodsInfoActivity;
import com.garvolix.mall.lottery.ui.activity.LottRecordActivity;
import com.garvolix.mall.lottery.ui.activity.LotteryActivity;
import com.garvolix.mall.main.model.VersionCheckModel;
import com.garvolix.mall.main.ui.activity.BaseActivity;
import com.garvolix.mall.main.ui.activity.CustomerServiceActivity;
import com.garvolix.mall.main.ui.activity.LoginActivity;
import com.garvolix.mall.main.ui.activity.MainActivity;
import com.garvolix.mall.main.ui.activity.MsgManagerActivity;
import com.garvolix.mall.main.ui.activity.SearchActivity;
import com.garvolix.mall.main.ui.activity.StartActivity;
import com.garvolix.mall.main.ui.activity.WebViewActivity;
import com.garvolix.mall.main.ui.dialog.ConfirmDialog;
import com.garvolix.mall.my.model.UserInfoModel;
import com.garvolix.mall.my.ui.activity.AboutUsActivity;
import com.garvolix.mall.my.ui.activity.AccountBindingActvity;
import com.garvolix.mall.my.ui.activity.AddAddressActivity;
import com.garvolix.mall.my.ui.activity.AddressActivity;
import com.garvolix.mall.my.ui.activity.CollectActivity;
import com.garvolix.mall.my.ui.activity.FeedBackActivity;
import com.garvolix.mall.my.ui.activity.InviteMainActivity;
import com.garvolix.mall.my.ui.activity.MyCouponActivity;
import com.garvolix.mall.my.ui.activity.MyInviteActivity;
import com.garvolix.mall.my.ui.activity.RecommendActivity;
import com.garvolix.mall.my.ui.activity.SettingActivity;
import com.garvolix.mall.my.ui.activity.TrackActivity;
import com.garvolix.mall.my.ui.activity.UserInfoActivity;
import com.garvolix.mall.my.ui.activity.WithdrawActivity;
import com.garvolix.mall.my.ui.dialog.InputInviteDialog;
import com.garvolix.mall.my.ui.dialog.ProtocolWebDialog;
import com.garvolix.mall.order.ui.activity.CommentSuccessActivity;
import com.garvolix.mall.order.ui.activity.LogisticsActivity;
import com.garvolix.mall.order.ui.activity.MyOrderActivtiy;
import com.garvolix.mall.order.ui.activity.OrderDetailActivity;
import com.garvolix.mall.order.ui.activity.PaymentSuccessActivity;
import com.garvolix.mall.preSale.ui.PreSaleActivity;
import com.garvolix.mall.recharge.ui.activity.RechargeCenterActivity;
import com.garvolix.mall.recharge.ui.activity.RechargeVipActvity;
import com.garvolix.mall.shopping.ui.activity.ShopCartActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless holder of the jump-type codes and static navigation helpers; each int constant below
 * is matched by one case of the main jump switch, and codes with no case do nothing unless a new
 * task is requested.
 */
public class ActivityJumpUtils {
    //-----START----------------register jump type-----------------------------
    public static final int JUMP_TYPE_TANCHUANG = 1;
    public static final int JUMP_TYPE_WEB_VIEW = 2;//普通的webview
    public static final int ACTIVITY_JUMP_TYPE_WEB_SYSTEM = 3; // 跳转到系统浏览器
    public static final int JUMP_TYPE_PRAISE = 4;
    public static final int JUMP_TYPE_PAYMENT_CALLBACK = 5;//支付成功回调

    //-----END----------------register jump type-----------------------------

    //-----START----------------home jump type-----------------------------
    public static final int JUMP_TYPE_HOME_MENU_HOME = 7; //首页
    public static final int JUMP_TYPE_HOME_MENU_SORT = 8; //分类
    public static final int JUMP_TYPE_HOME_MENU_PARTY = 9; //推广
    public static final int JUMP_TYPE_HOME_MENU_SHOP_CART = 10;//购物车

    public static final int JUMP_TYPE_HOME_MENU_MY = 11;//我的

    //-----END----------------home jump type-----------------------------

    //-----START----------------goods jump type-----------------------------
    public static final int JUMP_TYPE_GOODS_INFO = 12; //商品详情
    public static final int JUMP_TYPE_ORDER_LIST = 13; //订单列表
    public static final int JUMP_TYPE_ORDER_DETAIL = 14; //订单详情
    public static final int JUMP_TYPE_SEARCH = 15; //搜索

    //-----END----------------goods jump type-----------------------------

    //-----START----------------my jump type-----------------------------
    public static final int JUMP_TYPE_MSG_MANAGER = 16;//消息
    public static final int JUMP_TYPE_ACTIVITY_RECORD = 17;//抽奖记录
    public static final int JUMP_TYPE_FILL_INVITE_CODE = 18;//填写邀请码
    public static final int JUMP_TYPE_INVITE_REWARD = 19;//邀请奖励
    public static final int JUMP_TYPE_FEEDBACK = 20;//意见反馈
    public static final int JUMP_TYPE_SETTING = 21;//设置
    public static final int JUMP_TYPE_MY_INVITE = 23;//我的邀请
    public static final int JUMP_TYPE_WITHDRAW = 24;//余额提现
    public static final int JUMP_TYPE_ADDRESS = 25;//地址管理
    public static final int JUMP_TYPE_USER_INFO = 26;//用户信息
    public static final int JUMP_TYPE_RECOMMEND = 27;//商品推荐
    public static final int JUMP_TYPE_ABOUT_US = 28; //关于我们
    public static final int JUMP_TYPE_PROVACY_PROTOCOL = 29; //隐私协议
    public static final int JUMP_TYPE_SERVICE_PROTOCOL = 30; //服务协议
    public static final int JUMP_TYPE_LOGISTICS = 31; //物流信息
    public static final int JUMP_TYPE_COLLECT = 32; //我的收藏
    public static final int JUMP_TYPE_TRACK = 33; //足迹
    public static final int JUMP_TYPE_LOGIN = 34; //登录
    public static final int JUMP_TYPE_MY_COUPON_AVAILABLE = 35; //可用优惠券列表
    public static final int JUMP_TYPE_MY_COUPON_UNAVAILABLE = 36; //不可用优惠券列表
    public static final int JUMP_TYPE_LOTTERY = 37; //抽奖
    public static final int JUMP_TYPE_COUPONS_CENTER = 38; //优惠券中心
    public static final int JUMP_TYPE_RECHARGE_CENTER = 39; //充值中心
    public static final int JUMP_TYPE_BUY_VIP = 40; //购买VIP
    public static final int JUMP_TYPE_PRE_SALE = 41; //新品预售
    public static final int JUMP_TYPE_CUSTOMER_SERVICE = 42; //在线客服
    public static final int JUMP_TYPE_ADD_ADDRESS = 43; //添加地址
    public static final int JUMP_TYPE_PAYMENT_SUCCESS = 44; //支付成功
    public static final int JUMP_TYPE_SHOP_CART = 45; //购物车
    public static final int JUMP_TYPE_COMMENT_SUCCESS = 46; //评论成功
    public static final int JUMP_TYPE_BINDING_ACCOUNT = 47; //填写第三方绑定信息
    //-----END----------------my jump type-----------------------------

    //-------------------------intent bundle---------------------------------
    public static final String ACTION_BUNDLE = "ACTION_BUNDLE";
    public static final String DATA = "data";
    public static final String IS_NEW_TASK = "is_new_task";
    //-------------------------intent bundle---------------------------------


    public static void jumpGoodsInfo(Context context, int goodsId) {
        // The extra key "ACTION_GOODS_ID" is the same one the JUMP_TYPE_GOODS_INFO case fills from
        // the payload's "id" field, so both routes give GoodsInfoActivity the same input.
        Intent intent = new Intent(context, GoodsInfoActivity.class);
        intent.putExtra("ACTION_GOODS_ID", goodsId);
        context.startActivity(intent);
    }

    /**
     * The caller chooses the extra key, so it must match the key LogisticsActivity reads; the
     * dispatcher's JUMP_TYPE_LOGISTICS case uses "LOGISTICS_ORDERID".
     */
    public static void jumpLogistics(Context context,String key, int orderId) {
        // Only when UserInfoModel.isLogined returns true is anything started here; otherwise this
        // method returns without starting anything.
        if (UserInfoModel.isLogined(context)) {
            Intent intent = new Intent(context, LogisticsActivity.class);
            intent.putExtra(key, orderId);
            context.startActivity(intent);
        }
    }

    public static void jumpOrderList(Context context, int index) {
        if (UserInfoModel.isLogined(context)) {
            Intent intent = new Intent(context, MyOrderActivtiy.class);
            // index selects the order-list tab and goes under the same "FRAGMENT_INDEX" key that
            // JUMP_TYPE_ORDER_LIST fills from the payload's "type" field.
            intent.putExtra("FRAGMENT_INDEX", index);
            context.startActivity(intent);
        }
    }

    public static void jumpOrderDetail(Context context, int orderId) {
        // Same login gate as jumpOrderList; when it fails, no activity starts.
        if (UserInfoModel.isLogined(context)) {
            Intent intent = new Intent(context, OrderDetailActivity.class);
            intent.putExtra("ACTION_ORDER_ID", orderId);
            context.startActivity(intent);
        }

    }

    public static void jumpSearch(Context context, int state, String keywords, int category) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("STATE_KEY", state);
        intent.putExtra("KEYWORDS_KEY", keywords);
        intent.putExtra("ACTION_HIDE_SHOPPING",false);
        // The category is sent as a String, not an int, matching the JUMP_TYPE_SEARCH case, which
        // also converts it with String.valueOf before putting it.
        intent.putExtra("CATEGORY_KEY",String.valueOf(category));
        context.startActivity(intent);
    }

    /**
     * Reuses the same type and value arguments for two different extra pairs, chosen by state; for
     * example, state equal to SearchActivity.STATE_COUPON with type 1 and value 50 sets
     * C_TYPE_KEY=1 and C_VALUE_KEY=50, while any other state puts those numbers under L_TYPE_KEY
     * and L_VALUE_KEY instead.
     */
    public static void jumpSearchCoupon(Context context,int type,int value, int state, boolean hideTotal) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("STATE_KEY", state);
        if(state==SearchActivity.STATE_COUPON){
            intent.putExtra("C_TYPE_KEY", type);
            intent.putExtra("C_VALUE_KEY", value);
        }else {
            intent.putExtra("L_TYPE_KEY", type);
            intent.putExtra("L_VALUE_KEY", value);
        }
        // Set whichever branch ran, so SearchActivity always receives an explicit
        // ACTION_HIDE_TOTAL value from this helper.
        intent.putExtra("ACTION_HIDE_TOTAL", hideTotal);
        context.startActivity(intent);
    }

    public static void jumpAddAddress(Context context, int addressNum) {
        Intent intent = new Intent(context, AddAddressActivity.class);
        intent.putExtra("ADDRESS_NUM", addressNum);
        context.startActivity(intent);
    }

    /**
     * Hands the URL to whatever app handles ACTION_VIEW for it; startActivity is not wrapped here,
     * so an ActivityNotFoundException from a URL no app can open reaches the caller, including the
     * browser cases of jump, which catch only JSONException.
     */
    public static void jumpWebSystem(Context context, String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }

    /**
     * Same login gate as the order helpers; index goes under "LOTTERY_RECORD_INDEX", the key the
     * JUMP_TYPE_ACTIVITY_RECORD case fills from the payload's "type" field.
     */
    public static void jumpLottRecord(Context context, int index) {
        if (UserInfoModel.isLogined(context)) {
            Intent intent = new Intent(context, LottRecordActivity.class);
            intent.putExtra("LOTTERY_RECORD_INDEX", index);
            context.startActivity(intent);
        }
    }

    /**
     * Builds a one-field JSON payload and dispatches it without a new task; for example, jump(ctx,
     * JUMP_TYPE_GOODS_INFO, "id", 42) produces {"id":42}, which the goods case reads back as
     * ACTION_GOODS_ID 42.
     */
    public static void jump(Context context, int type, String key, Object value) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
            // A failed put is only logged; the dispatch below still runs with whatever the object
            // holds, possibly {}.
            e.printStackTrace();
        }
        jump(context, type, jsonObject.toString(),false);
    }

    /**
     * data is expected to be a JSON object string; cases that need fields parse it themselves, and
     * a parse or lookup failure only loses the extras of that case, since the Intent is usually
     * created before parsing and is still started afterwards.
     */
    public static void jump(Context context, int type, String data, boolean isNewTask) {
        // Stays null for cases that act directly (dialogs, bus posts, browser) or whose login or
        // audit check fails, which makes the start step at the end a no-op.
        Intent intent = null;
        switch (type) {
            case JUMP_TYPE_TANCHUANG:
                String title = "";
                String content = "";
                try {
                    final JSONObject jsonObject = new JSONObject(data);
                    // contains checks the raw text, not the parsed keys, so a value mentioning the
                    // word also passes; for example, {"content":"see title"} passes this test,
                    // getString("title") throws, and the catch skips the content read too, leaving
                    // both strings empty.
                    if (data.contains("title")) {
                        title = jsonObject.getString("title");
                    }
                    if(data.contains("content")){
                        content=jsonObject.getString("content");
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                }
                // The left button text is null and the right one is the confirm string; the dialog
                // is shown even when parsing failed, just with empty title and content.
                ConfirmDialog confirmDialog=new ConfirmDialog(context, title, content, null, ResourceUtils.hcString(R.string.confirm));
                confirmDialog.setListener(new ConfirmDialog.OnClickListener() {
                    @Override
                    public void onClickRight() {
                        // confirmDialog is captured by the anonymous listener, so pressing the
                        // right button closes the same instance that was shown.
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();
                break;
            case JUMP_TYPE_WEB_VIEW:
                intent = new Intent(context, WebViewActivity.class);
                try {
                    // Each WebView option is copied only when its name appears in the raw text;
                    // the int-typed ones must hold numbers, because a getInt failure jumps to the
                    // catch and drops every option after it.
                    final JSONObject jsonObject = new JSONObject(data);
                    if(data.contains("url")){
                        intent.putExtra("url", jsonObject.getString("url"));
                    }
                    if(data.contains(WebViewActivity.ACTION_FULL_SCREEN)){
                        intent.putExtra(WebViewActivity.ACTION_FULL_SCREEN, jsonObject.getInt(WebViewActivity.ACTION_FULL_SCREEN));
                    }
                    if(data.contains(WebViewActivity.ACTION_LANDS_SCAPE)){
                        intent.putExtra(WebViewActivity.ACTION_LANDS_SCAPE, jsonObject.getInt(WebViewActivity.ACTION_LANDS_SCAPE));
                    }
                    if(data.contains(WebViewActivity.ACTION_POST)){
                        intent.putExtra(WebViewActivity.ACTION_POST, jsonObject.getString(WebViewActivity.ACTION_POST));
                    }
                    if(data.contains(WebViewActivity.ACTION_LIGHT_BAR)){
                        intent.putExtra(WebViewActivity.ACTION_LIGHT_BAR, jsonObject.getInt(WebViewActivity.ACTION_LIGHT_BAR));
                    }
                    if(data.contains(WebViewActivity.ACTION_SHARE_ABLE)){
                        intent.putExtra(WebViewActivity.ACTION_SHARE_ABLE, jsonObject.getInt(WebViewActivity.ACTION_SHARE_ABLE));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Both codes share this body and need a "url" field; without it, or with unparsable
            // data, the JSONException is logged and no browser opens.
            case ACTIVITY_JUMP_TYPE_WEB_SYSTEM://跳转到系统浏览器
            case JUMP_TYPE_PRAISE:
                try {
                    final JSONObject jsonObject = new JSONObject(data);
                    jumpWebSystem(context,jsonObject.getString("url"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case JUMP_TYPE_PAYMENT_CALLBACK:
                // The raw payload string is posted unchanged; no Intent is built, so only bus
                // observers of this channel react.
                LiveEventBus.get("PAYTM_RECHARGE_EVENT").post(data);
                break;
            case JUMP_TYPE_HOME_MENU_HOME:
                // The tab switch and the closing of other activities happen before the payload is
                // parsed, so the home tab is shown even when data is empty or lacks "section";
                // only the section event is then skipped.
                LiveEventBus.get("HOME_MENU").post("FRAGMENT_TAG_HOME");
                // Finishing every activity except MainActivity brings the main screen, with the
                // tab chosen by the event above, back to the front.
                BaseActivity.closeAllActivitiesExcept(MainActivity.class);
                try {
                    final JSONObject jsonObject = new JSONObject(data);
                    final int section = jsonObject.getInt("section");
                    LiveEventBus.get("HOME_MENU_MAIN_SECTION").post(section);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case JUMP_TYPE_HOME_MENU_SORT:
                LiveEventBus.get("HOME_MENU").post("FRAGMENT_TAG_SORT");
                BaseActivity.closeAllActivitiesExcept(MainActivity.class);
                break;
            case JUMP_TYPE_HOME_MENU_PARTY:
                break;
            case JUMP_TYPE_HOME_MENU_SHOP_CART:
                // Unlike the other tab cases, the cart tab is selected only for a logged-in user;
                // otherwise neither the event nor the activity closing happens.
                if (com.garvolix.mall.my.model.UserInfoModel.isLogined(context)) {
                    LiveEventBus.get("HOME_MENU").post("FRAGMENT_TAG_SHOPPING");
                    BaseActivity.closeAllActivitiesExcept(MainActivity.class);
                }
                break;
            case JUMP_TYPE_HOME_MENU_MY:
                LiveEventBus.get("HOME_MENU").post("FRAGMENT_TAG_MY");
                BaseActivity.closeAllActivitiesExcept(MainActivity.class);
                break;
            case JUMP_TYPE_GOODS_INFO:
                intent = new Intent(context, GoodsInfoActivity.class);
                try {
                    final JSONObject jsonObject = new JSONObject(data);
                    intent.putExtra("ACTION_GOODS_ID", jsonObject.getInt("id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case JUMP_TYPE_ORDER_LIST:
                if (UserInfoModel.isLogined(context)) {
                    intent = new Intent(context, MyOrderActivtiy.class);
                    try {
                        final JSONObject jsonObject = new JSONObject(data);
                        intent.putExtra("FRAGMENT_INDEX", jsonObject.getInt("type"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case JUMP_TYPE_ORDER_DETAIL:
                if (UserInfoModel.isLogined(context)) {
                    intent = new Intent(context, OrderDetailActivity.class);
                    try {
                        final JSONObject jsonObject = new JSONObject(data);
                        intent.putExtra("ACTION_ORDER_ID", jsonObject.getInt("id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case JUMP_TYPE_SEARCH:
                intent = new Intent(context, SearchActivity.class);
                // The search state is fixed at 2 here, whereas jumpSearch and jumpSearchCoupon
                // take it from the caller.
                intent.putExtra("STATE_KEY", 2);
                try {
                    final JSONObject jsonObject = new JSONObject(data);
                    if (data.contains("keywords")) {
                        String keywords = jsonObject.getString("keywords");
                        if (keywords != null) {
                            intent.putExtra("KEYWORDS_KEY", keywords);
                        }
                    }
                    // Same substring test as elsewhere; the category number is converted to a
                    // String to match jumpSearch, while the coupon and limit fields stay ints.
                    if (data.contains("category")) {
                        intent.putExtra("CATEGORY_KEY", String.valueOf(jsonObject.getInt("category")));
                    }
                    if(data.contains("cType")){
                        intent.putExtra("C_TYPE_KEY", jsonObject.getInt("cType"));
                    }
                    if(data.contains("cValue")){
                        intent.putExtra("C_VALUE_KEY", jsonObject.getInt("cValue"));
                    }
                    if(data.contains("lType")){
                        intent.putExtra("L_TYPE_KEY", jsonObject.getInt("lType"));
                    }
                    if(data.contains("lValue")){
                        intent.putExtra("L_VALUE_KEY", jsonObject.getInt("lValue"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case JUMP_TYPE_MSG_MANAGER:
                if (UserInfoModel.isLogined(context)) {
                    intent = new Intent(context, MsgManagerActivity.class);
                }
                break;
            case JUMP_TYPE_ACTIVITY_RECORD:
                if (UserInfoModel.isLogined(context)) {
                    intent = new Intent(context, LottRecordActivity.class);
                    try {
                        final JSONObject jsonObject = new JSONObject(data);
                        intent.putExtra("LOTTERY_RECORD_INDEX", jsonObject.getInt("type"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case JUMP_TYPE_FILL_INVITE_CODE:
                // The invite-code dialog is shown at once and needs no payload or login check
                // here.
                InputInviteDialog inviteDialog = new InputInviteDialog(context);
                inviteDialog.show();
                break;
            case JUMP_TYPE_INVITE_REWARD:
                intent = new Intent(context, InviteMainActivity.class);
                break;
            case JUMP_TYPE_FEEDBACK:
                intent = new Intent(context, FeedBackActivity.class);
                break;
            case JUMP_TYPE_SETTING:
                intent = new Intent(context, SettingActivity.class);
                break;
            case JUMP_TYPE_MY_INVITE:
                if (UserInfoModel.isLogined(context)) {
                    intent = new Intent(context, MyInviteActivity.class);
                    try {
                        // The fragment index is read as a String, not an int, and under the same
                        // constant name used for the payload field and the extra key; if it is
                        // missing, the screen still opens without it.
                        intent.putExtra(MyInviteActivity.FRAGMENT_TAG_INDEX, new JSONObject(data).getString(MyInviteActivity.FRAGMENT_TAG_INDEX));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case JUMP_TYPE_WITHDRAW:
                if (UserInfoModel.isLogined(context)) {
                    intent = new Intent(context, WithdrawActivity.class);
                }
                break;
            case JUMP_TYPE_ADDRESS:
                if (UserInfoModel.isLogined(context)) {
                    intent = new Intent(context, AddressActivity.class);
                }
                break;
            case JUMP_TYPE_USER_INFO:
                if (UserInfoModel.isLogined(context)) {
                    intent = new Intent(context, UserInfoActivity.class);
                }
                break;
            case JUMP_TYPE_RECOMMEND: // 商品推荐
                intent = new Intent(context, RecommendActivity.class);
                break;
            case JUMP_TYPE_ABOUT_US:
                intent = new Intent(context, AboutUsActivity.class);
                break;
            case JUMP_TYPE_PROVACY_PROTOCOL: // 隐私协议
                // Both protocol cases show a web dialog for a fixed page and leave intent null, so
                // nothing else is started.
                ProtocolWebDialog policyDialog = new ProtocolWebDialog(context, "http://static.shop.example/storage/app/public/html/Shop_Policy.html ");
                policyDialog.show();
                break;
            case JUMP_TYPE_SERVICE_PROTOCOL: // 服务协议
                ProtocolWebDialog serviceDialog = new ProtocolWebDialog(context, "http://static.shop.example/storage/app/public/html/Shop_Service.html");
                serviceDialog.show();
                break;
            case JUMP_TYPE_LOGISTICS:
                // No login check here, unlike jumpLogistics; the order id comes from the payload's
                // "id" field and is stored under "LOGISTICS_ORDERID".
                intent = new Intent(context, LogisticsActivity.class);
                try {
                    final JSONObject jsonObject = new JSONObject(data);
                    intent.putExtra("LOGISTICS_ORDERID", jsonObject.getInt("id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case JUMP_TYPE_COLLECT: //收藏
                if (UserInfoModel.isLogined(context)) {
                    intent = new Intent(context, CollectActivity.class);
                }
                break;
            case JUMP_TYPE_TRACK: //足迹
                if (UserInfoModel.isLogined(context)) {
                    intent = new Intent(context, TrackActivity.class);
                }
                break;
            case JUMP_TYPE_LOGIN:
                intent = new Intent(context, LoginActivity.class);
                break;
            case JUMP_TYPE_MY_COUPON_AVAILABLE:
                if (UserInfoModel.isLogined(context)) {
                    intent = new Intent(context, MyCouponActivity.class);
                    // Both coupon codes open the same screen and differ only in ACTION_TYPE: 1 for
                    // the available list and 0 for the unavailable one.
                    intent.putExtra("ACTION_TYPE", 1);
                }
                break;
            case JUMP_TYPE_MY_COUPON_UNAVAILABLE:
                if (UserInfoModel.isLogined(context)) {
                    intent = new Intent(context, MyCouponActivity.class);
                    intent.putExtra("ACTION_TYPE", 0);
                }
                break;
            case JUMP_TYPE_LOTTERY: // 抽奖
                // The lottery screen opens only when VersionCheckModel.isAudit() returns false;
                // otherwise intent stays null and nothing happens.
                if (!VersionCheckModel.isAudit()) {
                    intent = new Intent(context, LotteryActivity.class);
                }
                break;
            case JUMP_TYPE_COUPONS_CENTER: // 优惠券中心
                intent = new Intent(context, CouponsCenterActivity.class);
                break;
            case JUMP_TYPE_RECHARGE_CENTER: // 充值中心
                intent = new Intent(context, RechargeCenterActivity.class);
                break;
            case JUMP_TYPE_BUY_VIP: // 购买VIP
                intent = new Intent(context, RechargeVipActvity.class);
                try {
                    final JSONObject jsonObject = new JSONObject(data);
                    // FIRST_ID must be a number in the payload; if it is missing, the VIP screen
                    // still opens, just without the extra.
                    intent.putExtra("FIRST_ID", jsonObject.getInt("FIRST_ID"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case JUMP_TYPE_PRE_SALE: // 新品预售
                intent = new Intent(context, PreSaleActivity.class);
                break;
            case JUMP_TYPE_CUSTOMER_SERVICE: // 在线客服
                if (UserInfoModel.isLogined(context)) {
                    intent = new Intent(context, CustomerServiceActivity.class);
                }
                break;
            case JUMP_TYPE_ADD_ADDRESS: // 添加地址
                if (com.garvolix.mall.my.model.UserInfoModel.isLogined(context)) {
                    intent = new Intent(context, AddAddressActivity.class);
                }
                break;
            case JUMP_TYPE_PAYMENT_SUCCESS: // 支付成功
                intent = new Intent(context, PaymentSuccessActivity.class);
                break;
            case JUMP_TYPE_SHOP_CART: // 购物车
                if (UserInfoModel.isLogined(context)) {
                    intent = new Intent(context, ShopCartActivity.class);
                }
                break;
            case JUMP_TYPE_COMMENT_SUCCESS:
                intent = new Intent(context, CommentSuccessActivity.class);
                break;
            case JUMP_TYPE_BINDING_ACCOUNT:
                intent = new Intent(context, AccountBindingActvity.class);
                try {
                    final JSONObject jsonObject = new JSONObject(data);
                    // ACCOUNT_TYPE is read from a payload field of the same name; a missing field
                    // leaves the binding screen without it.
                    intent.putExtra("ACCOUNT_TYPE", jsonObject.getInt("ACCOUNT_TYPE"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        // When a new task is asked for, the Intent built above is discarded and StartActivity
        // receives the original type and data as clickType and clickValue; side effects already
        // done in the switch, such as dialogs, bus posts or closed activities, are not undone.
        if (isNewTask) { // 自启动，冷启动
            Intent intent1 = new Intent(context, StartActivity.class);
            // FLAG_ACTIVITY_NEW_TASK lets this start succeed from a non-Activity Context, such as
            // an Application or service context.
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent1.putExtra("clickType", type);
            intent1.putExtra("clickValue", data);
            context.startActivity(intent1);
        } else if (intent != null) {
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                // Android rejects startActivity from a non-Activity Context without
                // FLAG_ACTIVITY_NEW_TASK, and its message names that flag; in that case the same
                // Intent is retried through the static MainActivity.mContext, and any other
                // failure is only logged.
                if (e.getLocalizedMessage() != null && e.getLocalizedMessage().contains("FLAG_ACTIVITY_NEW_TASK")) {
                    // If no MainActivity context is held, the retry is skipped and the jump
                    // silently does nothing.
                    if (MainActivity.mContext != null) {
                        MainActivity.mContext.startActivity(intent);
                    }
                }

            }
        }
    }

    /**
     * Passes an empty payload, so only codes that need no fields work fully; for codes that parse
     * data, new JSONObject("") throws, the catch drops their extras, and the screen still opens
     * without them.
     */
    public static void jump(Context context, int type) {
        jump(context, type, "", false);
    }
}
