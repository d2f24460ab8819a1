/*
 * Fetches the server host configuration and switches the app's API, ad and config hosts to the
 * returned values. The same values are written to preferences under CONFIG_HOST_KEY, API_HOST_KEY
 * and AD_HOST_KEY, with the ad host taking apiHost. No callback is attached, so callers get no
 * result.
 */
package com.garvolix.mall.main.model;

import com.garvolix.mall.main.base.BaseApplication;
import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HostConfigModel extends BaseModel<HostConfigModel.DataBean> {

    /**
     * Set only when a response arrives. Calls made while a request is in flight, or after a failed
     * one, start another request.
     */
    private static boolean isResponse;

    public static void initHostConfig() {
        if (!isResponse) {
            BaseRetrofit.getConfigService().getConfig()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<HostConfigModel>(null) {
                        @Override
                        public void onNext(HostConfigModel hostConfigModel) {
                            //配置数据成功返回之后 更改http请求的接口
                            try {
                                // Set before the other steps, so if a later step throws, for
                                // example on missing data, the exception is swallowed and the
                                // fetch is still not repeated.
                                isResponse = true;
                                BaseApplication.getSpUtil().putString("CONFIG_HOST_KEY", hostConfigModel.getData().getConfigHost());
                                BaseApplication.getSpUtil().putString("API_HOST_KEY", hostConfigModel.getData().getApiHost());
                                BaseApplication.getSpUtil().putString("AD_HOST_KEY", hostConfigModel.getData().getApiHost());
                                BaseRetrofit.updateApiHost(hostConfigModel.getData().getApiHost());
                                BaseRetrofit.updateAdHost(hostConfigModel.getData().getApiHost());
                                BaseRetrofit.updateConfigHost(hostConfigModel.getData().getConfigHost());
                            } catch (Exception e) {
                            }
                        }
                    });
        }
    }

    public static class DataBean {
        private String apiHost;
        private String configHost;

        public String getApiHost() {
            return apiHost;
        }

        public void setApiHost(String apiHost) {
            this.apiHost = apiHost;
        }

        public String getConfigHost() {
            return configHost;
        }

        public void setConfigHost(String configHost) {
            this.configHost = configHost;
        }

    }
}
