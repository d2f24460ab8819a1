package com.garvolix.mall;

import com.garvolix.mall.main.base.BaseApplication;

import mallserver.MallServer;

/** The app's own Application, pointed at the stand-in mall server on this machine through its host settings. */
public class TestApp extends BaseApplication {
    @Override
    public void onCreate() {
        try {
            String host = MallServer.baseUrl() != null ? MallServer.baseUrl() : MallServer.start(0);
            getSharedPreferences("goalon", MODE_PRIVATE).edit().putString("API_HOST_KEY", host)
                    .putString("CONFIG_HOST_KEY", host).putString("AD_HOST_KEY", host).commit();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
