/*
 * Prepares the application for every Robolectric test. It restarts the mall server with its seed
 * data on the port used so far and writes that address into the three host preferences before the
 * base onCreate runs. It then repoints the Retrofit services, clears the user and resets two
 * static library flags. onTerminate stops the schedulers and the server so the next test's
 * onCreate starts from nothing.
 */
package com.garvolix.mall;

import com.garvolix.mall.main.base.BaseApplication;
import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.my.model.UserInfoModel;

import mallserver.MallServer;

/** The app's own Application, pointed at the stand-in mall server on this machine through its host settings. */
public class TestApp extends BaseApplication {
    @Override
    public void onCreate() {
        // A fresh process: RxJava's schedulers run again after the last test's onTerminate shut them down.
        io.reactivex.schedulers.Schedulers.start();
        try {
            // Each test gets a server with the seed data, whatever earlier tests changed, on the port that the
            // services the app built before this onCreate still use.
            String last = MallServer.baseUrl();
            // A null baseUrl, as before any server has run, passes port 0. After that, the port is
            // parsed from the last URL, so services built earlier keep reaching the new server.
            String host = MallServer.start(last == null ? 0 : java.net.URI.create(last).getPort());
            // commit writes synchronously, so the three hosts are stored before super.onCreate
            // runs below.
            getSharedPreferences("goalon", MODE_PRIVATE).edit().putString("API_HOST_KEY", host)
                    .putString("CONFIG_HOST_KEY", host).putString("AD_HOST_KEY", host).commit();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
        // Each test starts with new services (and cookie jars) and no user.
        String host = MallServer.baseUrl();
        // The same host goes to the config, ad and API services, since one server answers all
        // three.
        BaseRetrofit.updateConfigHost(host);
        BaseRetrofit.updateAdHost(host);
        BaseRetrofit.updateApiHost(host);
        UserInfoModel.setUserInfoBean(null);
        // ButterKnife's click debounce is a static flag re-armed by a posted runnable that the last test's end may drop.
        try {
            java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            f.setAccessible(true);
            // A null target works because the field is static. Without this, clicks in the new
            // test could be swallowed.
            f.setBoolean(null, true);
            // FileProvider keeps its roots statically, and each test has a new files folder.
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Robolectric ends each test here: its timers, polls and requests stop before the next test is set up. */
    @Override
    public void onTerminate() {
        io.reactivex.schedulers.Schedulers.shutdown();
        MallServer.stop();
        super.onTerminate();
    }
}
