/*
 * Keeps the logged-in user for the whole process and wraps the account endpoints. One static
 * UserInfoModel is cached in memory and mirrored as Gson JSON in SpUtil. getUserInfo() restores it
 * lazily, and setUserInfoBean writes both copies. login, getUserInfo(callBack) and logout store
 * their result on code 200 before calling super.onNext, so the caller's callback already sees the
 * new state through isLogined and getInviteCode.
 */
package com.garvolix.mall.my.model;

import android.content.Context;

import com.garvolix.mall.main.base.BaseApplication;
import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.main.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class UserInfoModel extends BaseModel<UserInfoModel.DataBean> {
    /** 当前登录用户, 进程内缓存并以 JSON 存于 SpUtil "SMALL_USER_INFO_KEY" */
    private static UserInfoModel mUserInfo;

    /**
     * Returns the cached user, reading SpUtil only while the cache is empty. For example, after
     * logout setUserInfoBean(null) stores the text "null", so the next call here returns null and
     * leaves the cache empty. A stored JSON object is parsed once and then kept for later calls.
     */
    public static UserInfoModel getUserInfo() {
        if (mUserInfo == null) {
            String json = BaseApplication.getSpUtil().getString("SMALL_USER_INFO_KEY", null);
            // This check covers both a key that was never written and one written with null,
            // because Gson serializes null as the literal text "null".
            if (StringUtils.isEmpty(json) || json.equals("null")) return null;
            mUserInfo = BaseApplication.getGson().fromJson(json, UserInfoModel.class);
        }
        return mUserInfo;
    }

    /** null 清除登录用户 */
    public static void setUserInfoBean(UserInfoModel userInfo) {
        mUserInfo = userInfo;
        // Writes the same value to storage so a new process can restore it. Changing the cached
        // object in place later does not reach storage unless this method is called again.
        BaseApplication.getSpUtil().putString("SMALL_USER_INFO_KEY", BaseApplication.getGson().toJson(userInfo));
    }

    public static boolean isLogined() {
        UserInfoModel model = getUserInfo();
        // Being logged in needs all three levels to be non-null. A guest response saved with code
        // 200 still has a model and data but a null userInfo, so it counts as logged out.
        return model != null && model.getData() != null && model.getData().getUserInfo() != null;
    }

    /** 未登录时打开登录页 */
    public static boolean isLogined(Context context) {
        // If the user is logged out, this opens the login screen and returns false, so a caller
        // can stop its action with this single check.
        if (isLogined()) return true;
        ActivityJumpUtils.jump(context, ActivityJumpUtils.JUMP_TYPE_LOGIN);
        return false;
    }

    public static String getInviteCode() {
        // Returns an empty string instead of null when logged out, so callers can append or
        // compare it without a null check.
        return isLogined() ? getUserInfo().getData().getUserInfo().getInviteCode() : "";
    }

    /**
     * @param type      登录类型 100 手机号, 101 QQ, 102 微信 (LoginType)
     * @param pushToken 推送 token
     * @param account   手机号, 第三方登录为空
     * @param accessKey 验证码或第三方授权码
     */
    public static void login(Context context, int type, String pushToken, String account, String accessKey, BaseHttpCallBack callBack) {
        // The three ids stay empty strings when mIdSupplier is null, so the request always sends
        // all three parameters.
        String oaid = "", vaid = "", aaid = "";
        if (BaseApplication.mIdSupplier != null) {
            oaid = BaseApplication.mIdSupplier.getOAID();
            vaid = BaseApplication.mIdSupplier.getVAID();
            aaid = BaseApplication.mIdSupplier.getAAID();
        }
        BaseRetrofit.getApiService().login(type, pushToken, account, accessKey, oaid, vaid, aaid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<UserInfoModel>(callBack) {
                    @Override
                    public void onNext(UserInfoModel model) {
                        // 先保存用户, 回调里发出的 LOGIN_SUCCESS 即可读到登录状态
                        if (model.getCode() == 200) {
                            setUserInfoBean(model);
                            // The login type is recorded only on success. For example, a failed QQ
                            // (101) attempt after a phone (100) login leaves 100 stored.
                            BaseApplication.getSpUtil().putInt("LAST_LOGIN_TYPE", type);
                        }
                        // The response is forwarded on every code, so the callback also sees
                        // failures; in that case the user is simply not stored.
                        super.onNext(model);
                    }
                });
    }

    /** api/account/userInfo, 成功时替换当前用户 (游客时 userInfo 为空) */
    public static void getUserInfo(BaseHttpCallBack callBack) {
        BaseRetrofit.getApiService().getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<UserInfoModel>(callBack) {
                    @Override
                    public void onNext(UserInfoModel model) {
                        // The stored user is replaced only on code 200. A guest response still
                        // replaces it, which makes isLogined false from then on.
                        if (model.getCode() == 200) setUserInfoBean(model);
                        super.onNext(model);
                    }
                });
    }

    public static void logout(BaseHttpCallBack callBack) {
        BaseRetrofit.getApiService().logout(BaseApplication.getPushToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel>(callBack) {
                    @Override
                    public void onNext(BaseModel model) {
                        // Both the cache and the stored copy are cleared only on code 200; if
                        // logout fails, the user stays logged in locally.
                        if (model.getCode() == 200) setUserInfoBean(null);
                        super.onNext(model);
                    }
                });
    }

    public static class DataBean {
        private UserInfoBean userInfo;
        /**
         * This is an outer list of groups, each group an inner list of FootListBean entries.
         */
        private List<List<FootListBean>> footList;
        private int feedBackRead;
        public UserInfoBean getUserInfo() { return userInfo; }
        public List<List<FootListBean>> getFootList() { return footList; }
        public int getFeedBackRead() { return feedBackRead; }
        /**
         * This is the only setter, so the feedback-read count can be changed on the cached model.
         * The change reaches SpUtil only through another setUserInfoBean call.
         */
        public void setFeedBackRead(int feedBackRead) { this.feedBackRead = feedBackRead; }
        /** 客服页用的用户头像 */
        public String getAvatar() { return userInfo == null ? null : userInfo.getAvatar(); }

        public static class UserInfoBean {
            private String name;
            private String avatar;
            private int collect;
            private int footprint;
            private int point;
            private int coupon;
            private int noPay;
            private int sendGoods;
            private int takeGoods;
            private int addressCount;
            private String curl;
            private String inviteCode;
            public String getName() { return name; }
            public String getAvatar() { return avatar; }
            public int getCollect() { return collect; }
            public int getFootprint() { return footprint; }
            public int getPoint() { return point; }
            public int getCoupon() { return coupon; }
            public int getNoPay() { return noPay; }
            public int getSendGoods() { return sendGoods; }
            public int getTakeGoods() { return takeGoods; }
            public int getAddressCount() { return addressCount; }
            public String getCurl() { return curl; }
            public String getInviteCode() { return inviteCode; }
        }

        public static class FootListBean {
            private int clickType;
            private String clickValue;
            private String pic;
            private String name;
            private String tag;
            public int getClickType() { return clickType; }
            public String getClickValue() { return clickValue; }
            public String getPic() { return pic; }
            public String getName() { return name; }
            public String getTag() { return tag; }
        }
    }
}
