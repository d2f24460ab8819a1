/*
 * Keeps the signed-in account as one process-wide cached instance, backed by a JSON string in the
 * app's key-value store, and can refresh it from the server. Reads go through getAccountInfo(),
 * which fills the static cache from storage on first use. Writes go through setAccountInfoBean,
 * which updates the cache and storage together. The network variant fetches on the io scheduler
 * and delivers on the main thread. It then stores the result through the same setter, so the cache
 * and the stored copy stay in step.
 */
package com.garvolix.mall.my.model;

import com.garvolix.mall.main.base.BaseApplication;
import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AccountInfoModel extends BaseModel {

    /**
     * Shared cache for both accessors. Null means storage has not been read yet or holds no
     * account, so storage is read again on each call until an account is found.
     */
    private static AccountInfoModel mAccountInfo;

    public static AccountInfoModel getAccountInfo() {
        if (mAccountInfo == null) {
            // The key string must match the one written in setAccountInfoBean, or stored accounts
            // are never found.
            String json = BaseApplication.getSpUtil().getString("SMALL_ACCOUNT_INFO_KEY", null);
            // The literal "null" is checked because Gson turns a null object into that text, which
            // is what setAccountInfoBean(null) leaves in storage. Both cases mean no account.
            if (StringUtils.isEmpty(json) || json.equals("null")) {
                return null;
            } else {
                mAccountInfo = BaseApplication.getGson().fromJson(json, AccountInfoModel.class);
            }
        }
        return mAccountInfo;
    }

    public static void setAccountInfoBean(AccountInfoModel accountInfo) {
        // The cache is assigned before serializing. If toJson or the store throws, memory holds
        // the new account while storage keeps the previous one.
        try {
            mAccountInfo = accountInfo;
            String json = BaseApplication.getGson().toJson(accountInfo);
            BaseApplication.getSpUtil().putString("SMALL_ACCOUNT_INFO_KEY", json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class DataBean {
        private String name;                //用户名
        private long uid;                //用户UID
        private int userType;                //用户类型
        private String email;                //邮箱
        private int channel;                //渠道标识
        private String platform;            //第三方平台类型
        private String avatar;                //头像(路径)
        private int loginTime;                //登录时间(jwt token时间)
        private int mallBit;                //用户小满数
        private String accessToken;            //令牌(jwt token, 相当于授权码)

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public int getChannel() {
            return channel;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getLoginTime() {
            return loginTime;
        }

        public void setLoginTime(int loginTime) {
            this.loginTime = loginTime;
        }

        public int getMallBit() {
            return mallBit;
        }

        public void setMallBit(int mallBit) {
            this.mallBit = mallBit;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }
    }

    public static void getAccountInfo(BaseHttpCallBack callBack) {
        // Whatever super.onNext does runs before the cache is replaced, so it still sees the
        // previous account through getAccountInfo().
        BaseRetrofit.getApiService().getAccountInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<AccountInfoModel>(callBack) {
            public void onNext(AccountInfoModel entity) {
                super.onNext(entity);
                mAccountInfo = entity;
                AccountInfoModel.setAccountInfoBean(entity);
            }
        });
    }

}
