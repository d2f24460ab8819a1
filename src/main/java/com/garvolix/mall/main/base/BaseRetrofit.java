/*
 * Builds and caches three Retrofit ApiService clients on OkHttp, each aimed at a host read from
 * preferences or passed to an update method. Every client runs HttpInterceptor, which adds
 * identity, platform, version, uuid and idfa to each request and replaces its User-Agent with an
 * ASCII-escaped agent string. createService keeps its cookie jar in a static field, and
 * setParameter and setCookie copy that jar's persisted cookies into the WebView CookieManager. For
 * that reason a service getter or update method must run before either helper.
 */
package com.garvolix.mall.main.base;

import android.content.Context;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.garvolix.mall.R;
import com.garvolix.mall.main.impl.ApiService;
import com.garvolix.mall.main.utils.CustomGsonConverterFactory;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.jeremyliao.liveeventbus.utils.AppUtils;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 网络基类
 */

public class BaseRetrofit<T> {

    /*超时时间*/
    private static final long DEFAULT_TIMEOUT = 10;

    /**
     * Null until getApiService or updateApiHost runs; the getter builds it only while null, so
     * later host changes must go through updateApiHost.
     */
    private static ApiService mApiService = null;

    private static ApiService mAdService = null;
    private static ApiService mConfigService = null;

    /**
     * Read by the second createLinkString overload to look up the value for each key.
     */
    private static Map<String, String> mParams = new HashMap<>();

    /**
     * Overwritten by every createService call, so it holds the jar of whichever client was built
     * last; each jar is backed by a SharedPrefsCookiePersistor on the application context.
     */
    private static PersistentCookieJar mPersistentCookieJar;

    private static String mUserAgent;
    private static String mKey;

    public static PersistentCookieJar getPersistentCookieJar() {
        return mPersistentCookieJar;
    }

    public static ApiService getApiService() {
        if (mApiService == null) {
            // Uses the saved host if that preference exists, else the formal host resource; the
            // client is cached, so a later change to the preference has no effect here.
            String host = BaseApplication.getSpUtil().getString("API_HOST_KEY", ResourceUtils.hcString(R.string.host_formal));
            updateApiHost(host);
        }
        return mApiService;
    }

    public static ApiService getConfigService() {
        if (mConfigService == null) {
            String host = BaseApplication.getSpUtil().getString("CONFIG_HOST_KEY", ResourceUtils.hcString(R.string.host_formal));
            updateConfigHost(host);
        }
        return mConfigService;
    }

    public static ApiService getAdRetrofit() {
        if (mAdService == null) {
            String host = BaseApplication.getSpUtil().getString("AD_HOST_KEY", ResourceUtils.hcString(R.string.ad_host_formal));
            updateAdHost(host);
        }
        return mAdService;
    }

    /**
     * All three update methods build a fresh client with a 60-second connect, read and write
     * timeout and replace the cached one; callers holding the old instance keep using it.
     */
    public static void updateAdHost(String baseUrl) {
        mAdService = createService(baseUrl,60);
    }

    public static void updateConfigHost(String baseUrl) {
        mConfigService = createService(baseUrl,60);
    }

    public static void updateApiHost(String baseUrl) {
        mApiService = createService(baseUrl,60);
    }

    private static ApiService createService(String baseUrl,int timeOut) {
        mPersistentCookieJar = new PersistentCookieJar(new SetCookieCache(),
                new SharedPrefsCookiePersistor(BaseApplication.getContext()));
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(timeOut, TimeUnit.SECONDS);
        builder.readTimeout(timeOut, TimeUnit.SECONDS);
        builder.writeTimeout(timeOut, TimeUnit.SECONDS);
        builder.cookieJar(mPersistentCookieJar);
        builder.addInterceptor(new HttpInterceptor());
        OkHttpClient mOkHttpClient = builder.build();
        Log.i("mytest","host = "+baseUrl);
        // Retrofit asks converter factories in the order added, so the custom Gson converter gets
        // first pick of each type and the scalars converter handles what it declines.
        Retrofit mRetrofit = new Retrofit.Builder().baseUrl(baseUrl).client(mOkHttpClient).addConverterFactory(CustomGsonConverterFactory.create()).addConverterFactory(ScalarsConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        return mRetrofit.create(ApiService.class);
    }

    /**
     * Form POSTs get five extra body fields, multipart POSTs get five extra parts, and every other
     * request gets them as query parameters; in each branch the User-Agent header is replaced.
     */
    public static class HttpInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // FormBody cannot be changed, so a new one is built; existing fields are copied with
            // their encoded names and values so they are not encoded twice.
            if (request.method().equals("POST") && request.body() instanceof FormBody) {
                FormBody.Builder builder = new FormBody.Builder();
                FormBody body = (FormBody) request.body();
                for (int i = 0; i < body.size(); i++) {
                    builder.addEncoded(body.encodedName(i), body.encodedValue(i));
                }
                // identity, version and uuid are URL-decoded and then added as already-encoded
                // text; platform is always the literal 2 and idfa is added as is.
                builder.addEncoded("identity", URLDecoder.decode(IdentityConstants.getIdentity(), "UTF-8"));
                builder.addEncoded("platform", "2");
                builder.addEncoded("version", URLDecoder.decode(BaseApplication.getVersion(), "UTF-8"));
                builder.addEncoded("uuid", URLDecoder.decode(Installation.id(AppUtils.getApp()), "UTF-8"));
                builder.addEncoded("idfa", Installation.idfa(BaseApplication.getContext()));
                return chain.proceed(request.newBuilder()
                        .removeHeader("User-Agent").addHeader("User-Agent", getUserAgent())
                        .post(builder.build())
                        .build());
            } else if (request.method().equals("POST") && request.body() instanceof MultipartBody) {
                MultipartBody body = (MultipartBody) request.body();
                MultipartBody.Builder builder = new MultipartBody.Builder();
                // The copy is always multipart/form-data, whatever subtype the original had, with
                // the extra fields after the original parts.
                builder.setType(MultipartBody.FORM);
                for (int i = 0; i < body.size(); i++) {
                    builder.addPart(body.part(i));
                }
                builder.addFormDataPart("identity", URLDecoder.decode(IdentityConstants.getIdentity(), "UTF-8"));
                builder.addFormDataPart("platform", "2");
                builder.addFormDataPart("version", URLDecoder.decode(BaseApplication.getVersion(), "UTF-8"));
                builder.addFormDataPart("uuid", URLDecoder.decode(Installation.id(AppUtils.getApp()), "UTF-8"));
                builder.addFormDataPart("idfa", Installation.idfa(BaseApplication.getContext()));
                return chain.proceed(request.newBuilder()
                        .removeHeader("User-Agent").addHeader("User-Agent", getUserAgent())
                        .post(builder.build())
                        .build());
            } else {
                // Reached by any non-POST request and by a POST whose body is neither form nor
                // multipart; the body is kept and same-named query parameters already present are
                // not replaced.
                HttpUrl httpUrl = request.url().newBuilder().addEncodedQueryParameter("identity", IdentityConstants.getIdentity())
                        .addEncodedQueryParameter("platform", "2")
                        .addEncodedQueryParameter("version", BaseApplication.getVersion())
                        .addEncodedQueryParameter("uuid", Installation.id(AppUtils.getApp()))
                        .addEncodedQueryParameter("idfa", Installation.idfa(BaseApplication.getContext()))
                        .build();
                return chain.proceed(request.newBuilder().url(httpUrl)
                        .removeHeader("User-Agent").addHeader("User-Agent", getUserAgent())
                        .build());
            }
        }
    }

    /**
     * Appends the identity fields plus a t timestamp to a page URL, then loads the persisted
     * cookies into the WebView for it and returns the URL. The url must be absolute http or https,
     * because HttpUrl.parse returns null otherwise. Example: a URL with query a=1 comes back as
     * a=1 followed by identity, t, platform, version, uuid and idfa, each percent-encoded.
     */
    public static String setParameter(Context context, String url) {
        HttpUrl oldHttpUrl = HttpUrl.parse(url);
        HttpUrl.Builder builder = oldHttpUrl.newBuilder();
        builder.addQueryParameter("identity", IdentityConstants.getIdentity());
        builder.addQueryParameter("t", String.format("%s", BaseApplication.getCurrentTime()));
        builder.addQueryParameter("platform", "2");
        builder.addQueryParameter("version", BaseApplication.getVersion());
        builder.addQueryParameter("uuid", Installation.id(BaseApplication.getContext()));
        builder.addQueryParameter("idfa", Installation.idfa(BaseApplication.getContext()));
        builder.build();
        HttpUrl httpUrl = builder.build();
        String urls = httpUrl.url().toString();
        CookieManager manager = CookieManager.getInstance();
        CookieSyncManager.createInstance(context);
        // Clearing first leaves the WebView with only the cookies OkHttp persisted.
        manager.removeAllCookie();
        manager.setAcceptCookie(true);
        // loadAll reads the SharedPreferences store, and each cookie is set against the final URL
        // string.
        List<Cookie> cookieList = mPersistentCookieJar.getPersistor().loadAll();
        for (Cookie cookie : cookieList) {
            manager.setCookie(urls, cookie.toString());//如果在Cookie中有验证登录状态的Cookie，那么此时webview已经处于登录状态
        }
        CookieSyncManager.getInstance().sync();
        return urls;
    }

    /**
     * Same cookie copy as setParameter with no added parameters; the URL only passes through
     * HttpUrl, which normalizes it, for example lowercasing the host.
     */
    public static String setCookie(Context context, String url) {
        HttpUrl oldHttpUrl = HttpUrl.parse(url);
        HttpUrl.Builder builder = oldHttpUrl.newBuilder();
        HttpUrl httpUrl = builder.build();
        String urls = httpUrl.url().toString();
        CookieManager manager = CookieManager.getInstance();
        CookieSyncManager.createInstance(context);
        manager.removeAllCookie();
        manager.setAcceptCookie(true);
        List<Cookie> cookieList = mPersistentCookieJar.getPersistor().loadAll();
        for (Cookie cookie : cookieList) {
            manager.setCookie(urls, cookie.toString());//如果在Cookie中有验证登录状态的Cookie，那么此时webview已经处于登录状态
        }
        CookieSyncManager.getInstance().sync();
        return urls;
    }

    /**
     * Built once: the WebView default agent, or the http.agent property if WebSettings throws. Any
     * character at or below 0x1f or at or above 0x7f becomes a backslash, a u and four hex digits,
     * because OkHttp rejects header values holding such characters; an é (0xe9) becomes backslash,
     * u, 0, 0, e, 9.
     */
    public static String getUserAgent() {
        if (mUserAgent == null) {
            try {
                mUserAgent = WebSettings.getDefaultUserAgent(BaseApplication.getContext());
            } catch (Exception e) {
                mUserAgent = System.getProperty("http.agent");
            }
            StringBuffer sb = new StringBuffer();
            int length = mUserAgent.length();
            for (int i = 0; i < length; i++) {
                char c = mUserAgent.charAt(i);
                if (c <= '\u001f' || c >= '\u007f') {
                    sb.append(String.format("\\u%04x", (int) c));
                } else {
                    sb.append(c);
                }
            }
            mUserAgent = sb.toString();
        }
        return mUserAgent;
    }

    /**
     * 把数组所有元素排序，并按照“参数=参数值”的模式用“&”字符拼接成字符串
     * @param params 参数
     * @return 拼接后字符串
     */
    public static String createLinkString(Map<String, String> params) {

        // Keys sort in natural String order, so uppercase comes before lowercase; values are not
        // encoded, a null value is written as the text null, and an empty map gives an empty
        // string. Example: {b=2, a=1} gives a=1&b=2.
        List<String> keys = new ArrayList<String>(params.keySet());
        Collections.sort(keys);

        String prestr = "";

        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            String value = params.get(key);

            if (i == keys.size() - 1) {//拼接时，不包括最后一个&字符
                prestr = prestr + key + "=" + value;
            } else {
                prestr = prestr + key + "=" + value + "&";
            }
        }

        return prestr;
    }

    /**
     * Sorts the caller's keys list in place and takes values from mParams, not list1; a key absent
     * from mParams is written as key=null.
     */
    public static String createLinkString(List<String> keys,List<String> list1) {

        Collections.sort(keys);

        String prestr = "";

        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            String value = mParams.get(key);

            if (i == keys.size() - 1) {//拼接时，不包括最后一个&字符
                prestr = prestr + key + "=" + value;
            } else {
                prestr = prestr + key + "=" + value + "&";
            }
        }

        return prestr;
    }

}
