/*
 * Holds the list of promoted apps returned by the server. Each entry has an icon, name,
 * description, download URL and two package names, plus an optional
 * DownloadAppManager.DownloadInfoBean slot. getAppAdlist requests the list on the io scheduler and
 * delivers it on the main thread through BaseSubscriber to the caller's callback.
 */
package com.garvolix.mall.my.model;

import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.manager.DownloadAppManager;
import com.garvolix.mall.main.model.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RecommendedModel extends BaseModel<List<RecommendedModel.DataBean>> {
    public static class DataBean {
        private String appAvatar;               //app图标
        private String appName;                 //app名称
        private String appExplain;              //app介绍
        private String url;                     //app下载地址
        private String appPackage;              //app包名
        private String packageName;             //app内部包名
        /**
         * This field has no key comment. It stays null after parsing unless the response has a
         * matching key; otherwise only setDownloadInfoBean fills it.
         */
        private DownloadAppManager.DownloadInfoBean downloadInfoBean;

        public DownloadAppManager.DownloadInfoBean getDownloadInfoBean() {
            return downloadInfoBean;
        }

        public void setDownloadInfoBean(DownloadAppManager.DownloadInfoBean downloadInfoBean) {
            this.downloadInfoBean = downloadInfoBean;
        }

        public String getAppAvatar() {
            return appAvatar;
        }

        public void setAppAvatar(String appAvatar) {
            this.appAvatar = appAvatar;
        }

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getAppExplain() {
            return appExplain;
        }

        public void setAppExplain(String appExplain) {
            this.appExplain = appExplain;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getAppPackage() {
            return appPackage;
        }

        public void setAppPackage(String appPackage) {
            this.appPackage = appPackage;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }
    }

    /**
     * 获取应用APP广告列表数据
     *
     * @param callBack 返回
     */
    public static void getAppAdlist(BaseHttpCallBack callBack) {
        // The wrapper is named getAppAdlist while the endpoint method is appadList. No loading
        // view or guard is involved, so repeated calls each send a request, and each result
        // reaches the callback separately.
        BaseRetrofit.getApiService().appadList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<RecommendedModel>(callBack));
    }
}
