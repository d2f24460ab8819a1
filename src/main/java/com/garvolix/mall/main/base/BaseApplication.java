/*
 * Sets up process-wide state and third-party services when the app starts, and exposes them
 * through static accessors. onCreate stores the context, preference helper and Gson, then sets the
 * WebView data directory. It then configures Umeng push with the vendor channels, the host config,
 * Weibo sharing and the event bus, and starts foreground tracking. Last, it asks the MDID SDK for
 * device identifiers and reports them, with the IMEI, to the server. Push registration,
 * notification clicks and the identifier callback run asynchronously and send their results
 * through BaseRetrofit. The static helpers cover the cached version name, design-size scaling and
 * a server-corrected clock; the context-based ones need onCreate to have run first.
 */
package com.garvolix.mall.main.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.google.gson.Gson;
import com.garvolix.mall.R;
import com.garvolix.mall.main.model.HostConfigModel;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.SpUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.autosize.utils.ScreenUtils;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;
import org.json.JSONObject;

public class BaseApplication extends Application {
    /**
     * Set in onCreate; getContext and getVersion read it, so they depend on the Application having
     * been created.
     */
    private static Context mContext;
    private static Gson mGson;
    private static SpUtil spUtil;
    /**
     * Number of activities started but not yet stopped; zero means no activity of the app is
     * visible.
     */
    private int mAppCount;
    /**
     * Starts true so that the very first onActivityStarted counts as returning to the app;
     * back2App sets it to false and leaveApp sets it to true.
     */
    private static boolean mIsRunInBackground = true;
    public static int mScreenWidth;
    public static int mScreenHeight;
    /**
     * Stays empty until Umeng registration succeeds; getPushToken returns it as it is.
     */
    private static String mPushToken = "";
    private static boolean mMainExist = false; // 启动页面和main页面是否存在
    private static String mVersion = null;
    /**
     * Taken from the MDID callback and may be null when the SDK supplies no identifier source.
     */
    public static IdSupplier mIdSupplier;

    public static Context getContext() {
        return mContext;
    }

    public static void setContext(Context context) {
        mContext = context;
    }


    static {
        // Runs once when the class loads, before any SmartRefreshLayout is inflated, so layouts
        // without their own header get the app's RefreshHeader.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new com.garvolix.mall.main.ui.view.RefreshHeader(context);
            }
        });
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the other initialisers, because they, the later callbacks and getVersion
        // all read mContext.
        mContext = this;
        spUtil = new SpUtil(this);
        mGson = new Gson();


        //解决webView 问题
        fixWebViewDataDirectoryBug();

        initUnmeng();
        //初始化配置环境
        HostConfigModel.initHostConfig();
        //初始化微博分享
        WbSdk.install(mContext, new AuthInfo(mContext, ResourceUtils.hcString(R.string.weibo_appid), ResourceUtils.hcString(R.string.weibo_redirect_url), ResourceUtils.hcString(R.string.wweibo_scope)));

        initServiceTime();
        LiveEventBus.config();

        initBackgroundCallBack();

        // The identifiers arrive asynchronously in OnSupport, which sends whatever it obtained to
        // the server in a single report.
        MdidSdkHelper.InitSdk(mContext, true, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean b, IdSupplier idSupplier) {
                Log.i("MdidSdkHelper", "idSupplier = " + idSupplier);
                // These stay empty strings when idSupplier is null, so the report is still sent,
                // with blank IDs.
                String oaid = "";
                String vaid = "";
                String aaid = "";
                mIdSupplier = idSupplier;
                if (idSupplier != null) {
                    aaid = idSupplier.getAAID();
                    vaid = idSupplier.getVAID();
                    oaid = idSupplier.getOAID();
                    String idstext = "support: " + (b ? "true" : "false") + "\n";
                    idstext += "OAID: " + oaid + "\n";
                    idstext += "VAID: " + vaid + "\n";
                    idstext += "AAID: " + aaid + "\n";

                    Log.i("MdidSdkHelper", "idstext = " + idstext);
                }

                String imei = "";
                try {
                    TelephonyManager tm = (TelephonyManager) getSystemService(
                            Context.TELEPHONY_SERVICE);
                    // Android O added getImei, while older releases only offer getDeviceId; a
                    // missing permission or service throws, which leaves imei empty.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        imei = tm.getImei();
                    } else {
                        imei = tm.getDeviceId();
                    }
                } catch (Exception e) {
                    // 无权限或不可用时上报空值
                }


                // Fire-and-forget report: the request runs on the io scheduler, and its result is
                // delivered on the main thread to BaseSubscriber(null).
                BaseRetrofit.getApiService().accessDeviceInfo(oaid, vaid, aaid, imei)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseSubscriber(null));

            }
        });
    }


    /**
     * From Android P, WebView data directories cannot be shared between processes, so each process
     * other than the main one (whose name equals the package name) gets its own suffix; earlier
     * versions are left unchanged.
     */
    public void fixWebViewDataDirectoryBug() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName();
            String packageName = getPackageName();
            if (!packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    /**
     * 初始化友盟  ====== start
     */
    private void initUnmeng() {

        // Umeng is initialised before the PushAgent below is obtained and registered.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", IdentityConstants.getIdentity(), UMConfigure.DEVICE_TYPE_PHONE,
                "YOUR_UMENG_MESSAGE_SECRET");


        Log.i("mytest", "initUnmeng  =========");

        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.setResourcePackageName(getPackageName());

        //注册推送服务 每次调用register方法都会回调该接口
        mPushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                // Cached before the report is sent, so getPushToken returns the token even if the
                // report fails.
                mPushToken = deviceToken;
                //注册成功会返回device token
                BaseRetrofit.getApiService().reportToken(deviceToken)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseSubscriber(null));

                Log.i("mytest", "注册成功：deviceToken：-------->  " + deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                Log.e("mytest", "注册失败：-------->  " + "s:" + s + ",s1:" + s1);
            }
        });


        mPushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                Log.i("mytest", "dealWithCustomAction = " + msg.custom);
                try {
                    // A missing or non-numeric clickType makes Integer.parseInt throw, which sends
                    // the click to the JSON in msg.custom instead.
                    String clickType = msg.extra.get("clickType");
                    String clickValue = msg.extra.get("clickValue");
                    ActivityJumpUtils.jump(mContext, Integer.parseInt(clickType), clickValue, false);
                } catch (Exception e) {
                    // extra 解析失败时改用 custom 中的 JSON
                    BaseApplication.this.jump(context, msg.custom);
                }
            }
        });
        MiPushRegistar.register(this, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");
        HuaWeiRegister.register(this);
        OppoRegister.register(this, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
        MeizuRegister.register(this, "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY");
        VivoRegister.register(this);
    }

    /**
     * 初始化友盟  ====== end
     */

    public static String getPushToken() {
        return mPushToken;
    }

    /**
     * Parses custom as JSON holding clickType (an int) and clickValue, and opens the target page.
     * If starting the activity fails with a message naming FLAG_ACTIVITY_NEW_TASK, which Android
     * requires when an activity is started from a non-Activity context, it parses again and
     * retries with the last argument true. Other failures, including malformed JSON, are only
     * logged.
     */
    private void jump(Context context, String custom) {

        try {
            JSONObject jsonObject = new JSONObject(custom);
            ActivityJumpUtils.jump(context, jsonObject.getInt("clickType"), jsonObject.getString("clickValue"), false);
        } catch (Exception e) {
            e.printStackTrace();
            if (e.getLocalizedMessage() != null && e.getLocalizedMessage().contains("FLAG_ACTIVITY_NEW_TASK")) {
                try {
                    JSONObject jsonObject = new JSONObject(custom);
                    ActivityJumpUtils.jump(context, jsonObject.getInt("clickType"), jsonObject.getString("clickValue"), true);
                } catch (Exception ex) {
                    Log.e("mytest", "dealWithCustomAction ， 222 ex = " + e.getLocalizedMessage());
                }
            }
            Log.e("mytest", "dealWithCustomAction ， ex = " + e.getLocalizedMessage());
        }
    }

    private void initBackgroundCallBack() {
        // Counts started minus stopped activities to tell foreground from background. Example: A
        // starts (count 1, leaves the background), B starts (2), A stops (1), B stops (0, so
        // leaveApp runs).
        this.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityStarted(Activity activity) {
                mAppCount++;
                if (mIsRunInBackground) {
                    back2App(activity);
                }

            }

            @Override
            public void onActivityStopped(Activity activity) {
                mAppCount--;
                if (mAppCount == 0) {
                    leaveApp(activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {


            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }
        });
    }


    /**
     * 返回到app
     *
     * @param activity
     */
    private void back2App(Activity activity) {
        mIsRunInBackground = false;
    }

    /**
     * 离开app
     *
     * @param activity
     */
    private void leaveApp(Activity activity) {
        Log.i("mytest", "leaveApp");
        mIsRunInBackground = true;

    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so the secondary dex files are loaded before onCreate
        // runs or any class they hold is used.
        MultiDex.install(base);
    }

    public static Gson getGson() {
        return mGson;
    }

    public static SpUtil getSpUtil() {
        return spUtil;
    }

    public static void setmSpUtil(SpUtil util) {

    }

    // 获取app的vesionName
    public static String getVersion() {
        // Read once and then cached, with whitespace around versionName trimmed; if the package is
        // not found it falls back to "1.0.0".
        if (mVersion == null) {
            try {
                PackageManager manager = mContext.getPackageManager();
                PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
                mVersion = info.versionName.trim();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                mVersion = "1.0.0";
            }
        }
        return mVersion;
    }

    public static void setMainExist(boolean isExist) {
        mMainExist = isExist;
    }

    public static boolean getMainExist() {
        return mMainExist;
    }


    /**
     * Scales a size from a 1334-pixel-tall design to the raw screen height; a 2668 px screen turns
     * 100 into 200. If the height reads as 0, the value is returned unscaled.
     */
    public static int pxScreenToHeight(Context context, int height) {
        if (ScreenUtils.getRawScreenSize(context)[1] > 0) {
            return (int) (ScreenUtils.getRawScreenSize(context)[1] * 1.0f / 1334 * height);
        } else {
            return height;
        }
    }

    /**
     * The same scaling for width, against a 750-pixel design and mScreenWidth; a width of 1080
     * turns 100 into 144. An unset or zero width returns the input unchanged.
     */
    public static int pxScreenToWidth(int width) {
        if (mScreenWidth > 0) {
            return (int) (mScreenWidth * 1.0f / 750 * width);
        } else
            return width;
    }


    ///////////////////////////////////////////////////
    //  时间差问题处理，始终以服务器时间为准
    ///////////////////////////////////////////////////
    private static long mTimeDifference = 0;
    private long sRelativeTime;

    private void initServiceTime() {
        System.currentTimeMillis();
    }

    /**
     * Records the offset between the server and local clocks, where time is a local timestamp
     * taken earlier and serviceTime is the server's time. If the server time lies between time and
     * now, the clocks count as agreeing and the offset is 0; otherwise offset = serviceTime - now.
     * Example: with time 1000 and now 1500, a server time of 1200 gives 0, and 5000 gives 3500.
     */
    public static void initServiceTime(long serviceTime, long time) {
        long timeDiff = System.currentTimeMillis();
        if (serviceTime - time >= 0 && serviceTime - time <= timeDiff - time) {
            mTimeDifference = 0;
        } else {
            mTimeDifference = serviceTime - timeDiff;

        }

    }

    public static long getCurrentTime() {
        long loaclTime = System.currentTimeMillis();

        // Local clock plus the stored offset, which stays 0 until initServiceTime(long, long) sees
        // a mismatch.
        return loaclTime + mTimeDifference;
    }

    public static long getCurrentTimeSecond() {
        // Integer division drops the milliseconds.
        return getCurrentTime() / 1000;
    }

}
