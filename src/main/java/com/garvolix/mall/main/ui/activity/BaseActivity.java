/*
 * Shared base for the app's screens, built on a swipe-back activity. Each instance adds a weak
 * reference to itself to a static list, which the static close helpers walk to finish screens by
 * exact class. On creation every screen subscribes to two event-bus channels, screenshot paths and
 * winning notices, and both observers act only while mPause is false. Camera and gallery flows
 * send runtime permission requests whose codes come back through onRequestPermissionsResult to
 * openCamera or openGallery. Share helpers depend on SDK objects that only exist once a subclass
 * has called initShareSdK. APK installation keeps the file in a field so onActivityResult can
 * retry after the permission round-trip.
 */
package com.garvolix.mall.main.ui.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.garvolix.mall.R;
import com.garvolix.mall.main.model.NoticeWinningModel;
import com.garvolix.mall.main.model.VersionCheckModel;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.ScreenShotr.ScreenShotManager;
import com.garvolix.mall.main.utils.ToastUtil;
import com.garvolix.mall.wxapi.WeChatSDKUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.message.PushAgent;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;
import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * base activity类 用于公共功能的实现
 * Base activity class for implementing shared features
 */
public class BaseActivity extends SwipeBackActivity {
    /**
     * Static registry shared by all instances. Each onCreate appends one weak reference, so a
     * finished screen can still be garbage collected. Both close helpers skip entries whose get()
     * returns null.
     */
    private static final List<WeakReference<BaseActivity>> activityList=new ArrayList<>();
    /**
     * Assigned to this in onCreate and used for toasts, intents, inflation and SDK setup, so it is
     * null before onCreate runs.
     */
    public Context mContext;//the global context/ 全局上下文
    /**
     * The same reference object that onCreate adds to activityList.
     */
    private WeakReference<BaseActivity> weakReference;
    /**
     * False only between onResume and onPause, and set true again in onDestroy. Both event-bus
     * observers read it, so pop-ups and navigation come only from the visible screen.
     */
    public boolean mPause;//if activity pause 活动暂停
    private WbShareHandler mWbShareHandler;//weibo sdk 微博sdk
    private Tencent mTencent;//Qq sdk QQ sdk
    private WeChatSDKUtils mWeChatSDKUtils;//wechat sdk 微信sdk
    /**
     * Cleared at the start of every openCamera call, then set to the file URI or MediaStore URI
     * passed as EXTRA_OUTPUT. Subclasses read it after a REQUEST_CAPTURE result. It stays null
     * when storage is not mounted.
     */
    public Uri mShootImageUri;//the shot photo`s uri 拍摄照片uri
    /**
     * Disposed and set to null in onDestroy when present.
     */
    private Disposable mScreenShotObserver;//截屏监听的订阅
    /**
     * Request code used by gotoClipActivity; the cropped result arrives in a subclass's
     * onActivityResult.
     */
    public final int CROP_PHOTO = 20;//crop photo  裁剪照片
    /**
     * Request code used by openCamera when starting the capture intent.
     */
    public final int REQUEST_CAPTURE = 10;//拍照请求码
    /**
     * Request code used by openGallery; this class's onActivityResult does not handle it, so
     * subclasses must.
     */
    public final int REQUEST_PICK = 11;//相册选图请求码
    /**
     * Used by call() through checkReadPermission, and matched as a case in
     * onRequestPermissionsResult.
     */
    public final int REQUEST_CALL_PERMISSION = 10111;//拨打电话权限请求码
    /**
     * Serves both as the permission request code in checkIsAndroidO and as an activity-result code
     * that makes onActivityResult re-run checkIsAndroidO.
     */
    private final int INSTALL_PACKAGES_REQUESTCODE = 100;//安装权限
    /**
     * onActivityResult treats a result with this code the same as INSTALL_PACKAGES_REQUESTCODE and
     * re-runs checkIsAndroidO with the stored file.
     */
    private final int GET_UNKNOWN_APP_SOURCES = 200;//前往设置安装未知应用
    /**
     * Built in initShareSdK with empty callbacks. It is passed both to shareToQQ and to
     * Tencent.onActivityResultData, so QQ results are delivered to it and then dropped.
     */
    private IUiListener mQQShareUiListener;//qq 分享回调监听
    /**
     * Set by checkIsAndroidO so that installApk and the retry in onActivityResult can still reach
     * the file after leaving the screen for a permission prompt.
     */
    private File mUpdataDownloadFile;//在线更新下载文件地址
    /**
     * Stopped in onDestroy when it is non-null.
     */
    private ScreenShotManager mScreenShotManager;
    /**
     * Registration in activityList happens right after super.onCreate. Portrait is locked on every
     * API level except 26. mContext is assigned before the two subscriptions because both
     * observers use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        weakReference = new WeakReference<>(this);
        activityList.add(weakReference);
        PushAgent.getInstance(this).onAppStart();
        //android O 上不设置竖屏方向
        if(Build.VERSION.SDK_INT != Build.VERSION_CODES.O){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mContext=this;
        initNoticeAward();
        initScreenShotShare();
    }
//初始化 sdk
    protected void initShareSdK(){
        // Subclasses must call this before any share method; onCreate does not call it. Until then
        // mWeChatSDKUtils, mTencent, the QQ listener and mWbShareHandler stay null. It reads
        // mContext, so it must run after onCreate. The QQ app id is taken from the qq_appid string
        // resource.
        mWeChatSDKUtils=WeChatSDKUtils.getWeChatSdkInstance(mContext);
        mTencent =  Tencent.createInstance(getResources().getString(R.string.qq_appid), this.getApplicationContext());
        mQQShareUiListener=new IUiListener() {
            @Override
            public void onComplete(Object o) {
            }
            @Override
            public void onError(UiError uiError) {

            }

            @Override
            public void onCancel() {

            }
        };
        // registerApp runs right after construction so that the handler can share messages and
        // later parse results in onNewIntent.
        mWbShareHandler = new WbShareHandler(this);
        mWbShareHandler.registerApp();
    }
    //处理微博分享回调
    protected void onNewIntent(Intent intent) {
        // Weibo share results come back as a new intent. They are parsed only once initShareSdK
        // has created the handler, and all three callbacks are empty, so the outcome is consumed
        // without feedback.
        super.onNewIntent(intent);
        if (mWbShareHandler != null)
            mWbShareHandler.doResultIntent(intent, new WbShareCallback() {
                @Override
                public void onWbShareSuccess() {
                }

                @Override
                public void onWbShareCancel() {

                }

                @Override
                public void onWbShareFail() {

                }
            });
    }

    /**
     * 沉浸式隐藏状态栏和导航栏
     */
    public void initWindow(){
        // If the decor view already carries exactly this flag value, nothing changes. Otherwise,
        // on API 19 and up, it replaces the current flags with sticky immersive mode, hiding both
        // the status bar and the navigation bar.
        int status_visible = getWindow().getDecorView().getSystemUiVisibility();
        if (status_visible ==4102) {
            //do nothing
        } else if (Build.VERSION.SDK_INT >= 19) {
            //auto hide navigatebar ui
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }
    //设置全屏
    public static void fullScreen(Activity activity, boolean enable) {
        // Both API 21+ branches lay content out behind a transparent status bar; enable only adds
        // the light-status-bar flag, which gives dark icons. On API 19 and 20 only the
        // translucent-status window flag is added. Below 19 nothing happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                int flags;
                if (enable) {
                    flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                }
                window.getDecorView().setSystemUiVisibility(flags);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                // The flag is ORed in so the window's existing flags are kept.
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }
    /**
     * The steps must stay in this order. The dialog is made non-focusable before show(), the
     * activity's current visibility flags are copied once the dialog window exists, and focus is
     * restored last. Only the flags present at call time are copied. The dialog must already have
     * a window.
     */
    public static void showDialog(Activity activity , Dialog dialog) {
        //先设置窗口不能获取焦点
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        //显示弹窗
        dialog.show();
        //显示后立即和activity的systemUiVisibility同步状态
        dialog.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow()
                .getDecorView().getSystemUiVisibility());
        //弹窗和activity状态同步完成后，恢复窗口可获取焦点状态
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
    /**
     * On API 23 and up, the window draws its own bar background in the given color. Dark icons are
     * chosen when luminance is at least 0.5. Because setSystemUiVisibility replaces all flags,
     * earlier fullscreen or immersive flags are lost. Both vendor hooks then run with dark=true
     * regardless of color or API level, and each returns false quietly where its fields are
     * absent.
     */
    protected void setStatusBar(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(color);

            if (isLightColor(color)) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(0);
            }
        }
        MIUISetStatusBarLightMode(getWindow(), true);
        FlymeSetStatusBarLightMode(getWindow(), true);
    }
    /**
     * 设置小米MIUI状态栏图标为深色
     *
     * @param window 需要设置的窗口
     * @param dark   是否把状态栏文字及图标颜色设置为深色
     * @return boolean 成功执行返回true
     *
     */
    public static boolean MIUISetStatusBarLightMode(Window window, boolean dark) {
        // Any reflective failure, such as a missing class, field or method, is caught and the
        // method returns false. So the result is true only when setExtraFlags was actually
        // invoked. As the two calls show, the second argument selects the bit and the first gives
        // its new value.
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The field is static, so the object passed to getInt is ignored.
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }
    /**
     * 设置状态栏图标为深色和魅族特定的文字风格
     * 可以用来判断是否为Flyme用户
     *
     * @param window 需要设置的窗口
     * @param dark   是否把状态栏文字及图标颜色设置为深色
     * @return boolean 成功执行返回true
     */
    public static boolean FlymeSetStatusBarLightMode(Window window, boolean dark) {
        // Reads a private static bit and the per-params meizuFlags integer by reflection, sets or
        // clears that bit, then writes the params back. A missing field throws, is caught, and
        // yields false, which is why the result can tell whether the device has these fields.
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The field is static, so null is passed as the receiver.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // Changes made to lp take effect only once the params are applied to the window
                // again.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * 判断颜色是不是亮色
     */
    private boolean isLightColor(int color) {
        // calculateLuminance returns relative luminance from 0 to 1. For example, mid grey
        // 0xFF808080 gives about 0.22 and counts as dark, while white gives 1.0 and counts as
        // light.
        return ColorUtils.calculateLuminance(color) >= 0.5;
    }
//隐藏碎片
    public static void hideFragment(FragmentTransaction trasaction, Fragment fragment) {
        // The fragment is hidden only if it is already added; exceptions are logged and swallowed.
        // The caller still has to commit the transaction.
        try {
            if (fragment.isAdded()) {
                trasaction.hide(fragment);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
//显示碎片
    public static void showFragment(FragmentTransaction trasaction, int id, Fragment fragment, String tag) {
        // An added fragment is shown again rather than re-added, and a new one is added to
        // container id under tag. Paired with hideFragment, this lets a caller switch fragments
        // without recreating them. The commit is left to the caller.
        try {
            if (fragment.isAdded()) {
                trasaction.show(fragment);
            } else {
                trasaction.add(id, fragment, tag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Setting mPause here makes any late event delivered to this screen a no-op before the
     * screenshot listener is stopped and the subscription disposed.
     */
    protected void onDestroy() {
        super.onDestroy();
        mPause = true;
        if (mScreenShotManager != null) {
            mScreenShotManager.stopListen();
        }
        if (mScreenShotObserver != null) {
            mScreenShotObserver.dispose();
            mScreenShotObserver = null;
        }
    }

    /**
     * Raising mPause here stops both event-bus observers from acting on this screen while another
     * screen is in front.
     */
    protected void onPause() {
        super.onPause();
        mPause = true;
    }

    /**
     * Clearing mPause makes this screen the one that reacts to screenshot and winning-notice
     * events.
     */
    protected void onResume() {
        super.onResume();
        mPause = false;
    }
    //监听截屏分享
    protected  void initScreenShotShare(){
        // Every live BaseActivity subscribes to the same channel, with the observer tied to this
        // screen's lifecycle. Only the resumed screen opens ScreenShotShareActivity, passing the
        // image path as the ACTION_PATH extra, and nothing opens while VersionCheckModel.isAudit()
        // is true.
        ScreenShotManager.newInstance(getApplication());
        LiveEventBus
                .get("SCREEN_SHOT_EVENT", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String imagePath) {
                        //最新截屏图片路径：返回一个地址
                        //跳转第二个页面
                        if(!mPause && !VersionCheckModel.isAudit()) {
                            Intent intent = new Intent(mContext, ScreenShotShareActivity.class);
                            intent.putExtra("ACTION_PATH",imagePath);
                            startActivity(intent);
                        }

                    }
                });

    }

    //关闭除指定界面和启动页以外所有Activity
    public static void closeAllActivitiesExcept(Class<? extends BaseActivity> clz) {
        // Finishes every live registered screen whose exact class is neither clz nor
        // StartActivity. Because getClass().equals compares exact classes, a subclass of clz is
        // still finished.
        for (WeakReference<BaseActivity> activityWeakReference : activityList) {
            BaseActivity mActivity = activityWeakReference.get();
            if (mActivity != null && !mActivity.getClass().equals(clz) && !mActivity.getClass().equals(StartActivity.class)){
                mActivity.finish();
            }
        }
    }
    //关闭某一个Activity
    public static void closeActivity(Class<? extends BaseActivity> clz){
        // Stops after the first live match in registration order, so only the oldest instance of
        // clz is finished and any later instances stay open.
        for (WeakReference<BaseActivity> activityWeakReference : activityList) {
            BaseActivity mActivity = activityWeakReference.get();
            if (mActivity != null && mActivity.getClass().equals(clz)) {
                mActivity.finish();
                break;
            }
        }
    }


    /**
     * 隐藏虚拟键盘
     */
    public static void hideSoftKeyboard(Activity activity) {
        // The focused view's window token is needed to hide the keyboard; when nothing has focus,
        // the method does nothing.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager manager = ((InputMethodManager) activity
                    .getSystemService(Activity.INPUT_METHOD_SERVICE));
            manager.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    //从相册中选取照片
    public  void openAlbum() {
        //如果安卓版本不低于M，进行运行时权限处理
        if (android.os.Build.VERSION.SDK_INT >= 23
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //未授予权限，进行权限申请
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    333);
        } else {
            // Reached directly below API 23 or when storage write is already granted. Otherwise
            // the request with code 333 returns through onRequestPermissionsResult, which opens
            // the gallery only on a grant and shows nothing on denial.
            openGallery();
        }
    }

    //摄像头拍照 申请动态权限
    public  void openShoot() {
        // Camera and storage are checked separately, and one request is sent for each missing
        // permission, with codes 222 and 111. The camera opens at once only when both are already
        // granted. Below API 23 it opens with no checks.
        if (Build.VERSION.SDK_INT >= 23) {
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            int checkCallPhonePermission2 = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 222);
            }
            if (checkCallPhonePermission2 != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 111);

            }
            if (checkCallPhonePermission == PackageManager.PERMISSION_GRANTED && checkCallPhonePermission2 == PackageManager.PERMISSION_GRANTED) {
                openCamera(this);
            }

        } else {
            openCamera(this);
        }
    }

    //打开相册
    protected void openGallery(){
        // Image-only pick intent. The selected item returns under REQUEST_PICK to a subclass's
        // onActivityResult.
        Intent i = new Intent(Intent.ACTION_PICK);
        i.setType("image/*");
        startActivityForResult(i, REQUEST_PICK);
    }

    //打开相机
    public void openCamera(Activity activity) {
        // The photo goes to a file in a tt folder of external storage, named from the capture time
        // to the second plus .jpg. The URI form depends on the API level. The intent is launched
        // on the activity argument, so that activity receives the REQUEST_CAPTURE result.
        Intent imageCaptureIntent = null;
        mShootImageUri = null;//每次打开相机即初始化摄像头照片
        //7.0以下和以上情况处理不一样
        int currentapiVersion = Build.VERSION.SDK_INT;
        imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String timeStamp = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());

            File mediaFile;
            File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + "/tt");
            if (!mediaStorageDir.exists()) {
                // The return value of mkdirs is ignored.
                mediaStorageDir.mkdirs();
            }
            String filename = timeStamp + ".jpg";
            mediaFile = new File(mediaStorageDir, filename);
            // Below API 24 a plain file URI is passed. From 24 on, file URIs cannot be handed to
            // other apps, so a MediaStore row whose DATA column is the chosen path supplies a
            // content URI instead.
            if (currentapiVersion < 24) {
                // 从文件中创建uri
                mShootImageUri = Uri.fromFile(mediaFile);
                imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mShootImageUri);

            } else {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, mediaFile.getAbsolutePath());
                //检查是否有存储权限，以免崩溃
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    //无写的权限，提示后返回
                    ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.permission_save_lack_tip));
                    // Returns without launching the camera, leaving mShootImageUri null.
                    return;
                }else{
                    mShootImageUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);//兼容android7.0 使用共享文件的形式
                    imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mShootImageUri);
                }
            }
        }
        // When storage is not mounted, the intent goes out without EXTRA_OUTPUT and mShootImageUri
        // stays null, so the result arrives with no file URI.
        activity.startActivityForResult(imageCaptureIntent, REQUEST_CAPTURE);
    }
    //请求多权限回调
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Routes the codes used by openShoot (111, 222), openAlbum (333) and call
        // (REQUEST_CALL_PERMISSION). Any other code goes to super. Each request asks for a single
        // permission, so only the first grant result is read.
        switch (requestCode) {
            case 111://存储权限
                // A storage grant alone is not enough here: the camera permission is checked again
                // because openShoot may have requested it separately.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    openCamera(this);
                } else {
                    ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.permission_camera_lack_tip));
                }
                break;
            case  222://相机权限

                // Only the camera grant is checked here. On API 24 and up, openCamera itself stops
                // with a toast if storage is still missing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera(this);
                } else {
                    ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.permission_camera_lack_tip));
                }
                break;
            case  333://相册存储权限
                // A denial here shows no message.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                }
                break;
            case REQUEST_CALL_PERMISSION:
                // A grant does not retry the call; the user must trigger it again. Only a denial
                // shows the message.
                if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "请允许拨号权限后再试", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * 获取运行时权限
     */
    public boolean checkReadPermission(String permission, int reqcode) {
        // Returns true only when the permission is already held. Otherwise it sends a request with
        // reqcode and returns false, so callers act only on true and handle the grant in
        // onRequestPermissionsResult.
        boolean have=true;
        int selfPermissionState = ContextCompat.checkSelfPermission(this, permission);
        if (selfPermissionState != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, reqcode);
            have=false;
        }
        return  have;
    }


    //拨打电话
    public void call(String phone) {
        // On a first call without permission, a request is sent and nothing is dialed; a later
        // call after the grant dials. ACTION_CALL places the call directly, and the phone string
        // is appended raw to tel:.
        if(checkReadPermission(Manifest.permission.CALL_PHONE,REQUEST_CALL_PERMISSION))
        {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
        }
    }

    protected void shareQQPic(File share){
        // Returns quietly until initShareSdK has run. The local path is added only when the file
        // exists; otherwise the request is sent without it.
        if (mTencent == null||mQQShareUiListener==null) {
            return;
        }
        Bundle params = new Bundle();
        params.putInt("req_type", 5);
        if  (share.exists()) {
            params.putString("imageLocalUrl",share.getAbsolutePath());
        }
        params.putString("appName", getResources().getString(R.string.app_name));
        mTencent.shareToQQ(this, params, mQQShareUiListener);
    }

    public void shareMore(String message,String shareTitle){
        // The text is built as message, a space, then # and the title. For example, "Hi" with
        // title "Sale" becomes "Hi #Sale".
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT,message+" #"+shareTitle);
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(sendIntent);
    }

    public void weiBoShare(String actionUrl ,String title){
        //调用分享...
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        TextObject textObject = new TextObject();
        textObject.text = title+"  # "+actionUrl;
        textObject.title = title;
        textObject.actionUrl =actionUrl;
        weiboMessage.textObject = textObject;
        mWbShareHandler.shareMessage(weiboMessage, false);
    }

    public void shareQQRouse(String summary,String title,String shareUrl,String imageUrl) {
        // Link share that adds the image URL only when it is non-null. mTencent is not
        // null-checked here, so initShareSdK must have run first.
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary",  summary);
        params.putString("targetUrl", shareUrl);
        params.putString("appName", getResources().getString(R.string.app_name));
        if(imageUrl!=null){
            params.putString("imageUrl", imageUrl);
        }
        mTencent.shareToQQ(this, params, mQQShareUiListener);
    }

    public void shareQQRouse(String summary,String title,String shareUrl) {
        // Same share without an image, by passing null to the four-argument version.
        shareQQRouse(summary,title,shareUrl,null);
    }
    public void weiboShareToImage(Bitmap bitmap){
        // An empty text object is attached alongside the image.
        if (mWbShareHandler == null) {
            return;
        }
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        TextObject textObject = new TextObject();
        weiboMessage.textObject = textObject;
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(bitmap);
        weiboMessage.imageObject = imageObject;
        mWbShareHandler.shareMessage(weiboMessage, false);
    }
    //微信图片分享    类型：  0聊天界面 1朋友圈
    protected void shareWechat(Bitmap bitmap,Context context){
        // Scene 0 per the comment above. If the SDK is not set up, it returns with no message. If
        // the app is missing, a plain toast is shown. Otherwise a non-null bitmap is shared as an
        // image, null falls back to shareWeChat(0), and a false result gives the iOS-style toast.
        if (mWeChatSDKUtils == null)
            return;
        if (mWeChatSDKUtils.isInstalledWX() ) {
            boolean result= true;
            if(bitmap!=null) {
                result = mWeChatSDKUtils.shareWeChatToBitmap(0,bitmap);
            }else {
                result = mWeChatSDKUtils.shareWeChat(0);
            }
            if (!result) {
                ToastUtil.showToastByIOS(context, ResourceUtils.hcString(R.string.share_fail));
            }
        } else {
            ToastUtil.showToast(context, ResourceUtils.hcString(R.string.share_fail));
        }
    }

    //微信分享
    protected void shareWechat(Context context,String title, String message, String shareUrl) {
        // Same guard and toast pattern as the bitmap variant, sharing a titled link to the chat
        // scene 0.
        if (mWeChatSDKUtils == null)
            return;
        if (mWeChatSDKUtils.isInstalledWX() )
        {
            boolean result=  mWeChatSDKUtils.shareWeChat(0, title, message, shareUrl);
            if(!result){
                ToastUtil.showToastByIOS(context, ResourceUtils.hcString(R.string.share_fail));
            }
        }
        else {
            ToastUtil.showToast(context, ResourceUtils.hcString(R.string.share_fail));
        }

    }

    //微信分享
    protected void shareWechat(Context context,String title, String message, String shareUrl,Bitmap bitmap) {
        // Like the link share above, with the bitmap passed along for the same scene 0.
        if (mWeChatSDKUtils == null)
            return;
        if (mWeChatSDKUtils.isInstalledWX() )
        {
            boolean result=  mWeChatSDKUtils.shareWeChat(0, title, message, shareUrl,bitmap);
            if(!result){
                ToastUtil.showToastByIOS(context, ResourceUtils.hcString(R.string.share_fail));
            }
        }
        else {
            ToastUtil.showToast(context, ResourceUtils.hcString(R.string.share_fail));
        }

    }

    //微信朋友圈分享
    protected void shareWechatTimeLine(Context context,String title, String message, String shareUrl) {
        // Same pattern as the chat link share, but with scene 1, the timeline per the comment
        // above.
        if (mWeChatSDKUtils == null)
            return;
        if (mWeChatSDKUtils.isInstalledWX() )
        {
            boolean result=  mWeChatSDKUtils.shareWeChat(1, title, message, shareUrl);
            if(!result){
                ToastUtil.showToastByIOS(context, ResourceUtils.hcString(R.string.share_fail));
            }
        }
        else {
            ToastUtil.showToast(context, ResourceUtils.hcString(R.string.share_fail));
        }

    }

    //微信朋友圈分享
    protected void shareWechatTimeLine(Context context,String title, String message, String shareUrl,Bitmap bitmap) {
        // Timeline link share with a bitmap, using scene 1.
        if (mWeChatSDKUtils == null)
            return;
        if (mWeChatSDKUtils.isInstalledWX() )
        {
            boolean result=  mWeChatSDKUtils.shareWeChat(1, title, message, shareUrl,bitmap);
            if(!result){
                ToastUtil.showToastByIOS(context, ResourceUtils.hcString(R.string.share_fail));
            }
        }
        else {
            ToastUtil.showToast(context, ResourceUtils.hcString(R.string.share_fail));
        }

    }

    //微信朋友圈图片分享
    protected void shareWechatTimeLine(Bitmap bitmap,Context context){
        // Mirrors the bitmap chat share with scene 1; a null bitmap falls back to shareWeChat(1).
        if (mWeChatSDKUtils == null)
            return;
        if (mWeChatSDKUtils.isInstalledWX() ) {
            boolean result= true;
            if(bitmap!=null) {
                result = mWeChatSDKUtils.shareWeChatToBitmap(1,bitmap);
            }else {
                result = mWeChatSDKUtils.shareWeChat(1);
            }
            if (!result) {
                ToastUtil.showToastByIOS(context, ResourceUtils.hcString(R.string.share_fail));
            }
        } else {
            ToastUtil.showToast(context, ResourceUtils.hcString(R.string.share_fail));
        }
    }

    //app 更新 check version  检测当前Android版本
    public void checkIsAndroidO(File file) {
        // A null file is ignored. The file is stored before any prompt so that the retry in
        // onActivityResult can reuse it. On API 26 and up, installation waits for
        // REQUEST_INSTALL_PACKAGES; older versions install at once.
        if(file==null) return;
        mUpdataDownloadFile=file;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean canInstall = ActivityCompat.checkSelfPermission(this, Manifest.permission.REQUEST_INSTALL_PACKAGES) == PackageManager.PERMISSION_GRANTED;
            if (canInstall) {
                installApk();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, INSTALL_PACKAGES_REQUESTCODE);
            }
        } else {
            installApk();
        }
    }


    //activity result listener 页面回调 结果
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded to the QQ SDK once it exists, so share results reach
        // mQQShareUiListener. Subclasses that override this must call super to keep that path and
        // the install retry. The retry asks for permission again if it is still not granted.
        super.onActivityResult(requestCode, resultCode, data);
        if(mTencent != null) {
            Tencent.onActivityResultData(requestCode,resultCode,data,mQQShareUiListener);
        }
        if(requestCode== INSTALL_PACKAGES_REQUESTCODE ||requestCode== GET_UNKNOWN_APP_SOURCES){
            checkIsAndroidO(mUpdataDownloadFile);
        }
    }

    /**
     * 安装更新的APK
     */
    private void installApk() {
        // The data URI is chosen by API level: FileProvider content URI on N and up, plain file
        // URI below.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            try {
                //参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致 参数3  共享的文件
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The authority is the package name plus .fileprovider and must match the provider
                // declared in the manifest. A file outside the provider's configured paths makes
                // getUriForFile throw, which leads to the fallback below.
                intent.setDataAndType(FileProvider.getUriForFile(BaseActivity.this,
                        getPackageName()+".fileprovider",
                        mUpdataDownloadFile), "application/vnd.android.package-archive");
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                try{
                    // Fallback to a plain file URI. If this also fails, the exception is only
                    // logged.
                    intent.setDataAndType(Uri.fromFile(mUpdataDownloadFile),
                            "application/vnd.android.package-archive");
                    startActivity(intent);
                }catch (Exception e1){
                    e.printStackTrace();

                }

            }
        }else{

            intent.setDataAndType(Uri.fromFile(mUpdataDownloadFile),
                    "application/vnd.android.package-archive");
            startActivity(intent);
        }
    }

    public void gotoClipActivity(Uri uri) {
        // A null URI is ignored. ClipImageActivity receives the source as intent data and type 1
        // as an extra, and its result returns under CROP_PHOTO to a subclass.
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, ClipImageActivity.class);
        intent.putExtra("type", 1);
        intent.setData(uri);
        startActivityForResult(intent , CROP_PHOTO);
    }

    private void initNoticeAward(){
        // Every live screen observes this channel, but only one that is resumed and not destroyed
        // shows the banner. The bean's title, content, click type and click value are passed on
        // unchanged.
        LiveEventBus.get("NOTICE_WINNING_EVENT", NoticeWinningModel.DataBean.class)
                .observe(this, new Observer<NoticeWinningModel.DataBean>() {
                    @Override
                    public void onChanged(NoticeWinningModel.DataBean bean) {
                        if(!isDestroyed() &&!mPause){
                            showWinNotice(bean.getTitle(),bean.getContent(),bean.getClickType(),bean.getClickValue());
                        }
                    }
        });
    }
    public void showWinNotice(String title,String content,int clickType,String clickValue){
        // The banner is inflated into the window's decor view so it sits above the screen's
        // content. It is inflated without attaching and then added, so the decor view's layout
        // params apply. Tapping it forwards clickType and clickValue to ActivityJumpUtils.jump.
        FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View v = inflater.inflate(R.layout.include_win_notice, decorView, false);
        v.setOnClickListener(v1 -> {
            ActivityJumpUtils.jump(mContext,clickType,clickValue,false);
        });
        decorView.addView(v);
        TextView tvTitle = v.findViewById(R.id.win_notice_tv_title);
        tvTitle.setText(title);
        TextView tvContent = v.findViewById(R.id.win_notice_tv_content);
        tvContent.setText(content);
        tvContent.setFocusable(true);
        // Focus and selection are set so that a marquee-ellipsized content line can scroll.
        tvContent.setSelected(true);
        // Slides in from 210 dp above its resting position to 0 over 1000 ms.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(v, "translationY", -AutoSizeUtils.dp2px(mContext,210), 0).setDuration(1000);
        AnimatorSet animator = new AnimatorSet();
        animator.play(objectAnimator);
        animator.start();
        // The delay counts from when the banner appears, so it rests for about 5000 ms after the
        // slide-in, slides up over 1000 ms, and is removed at about 7000 ms. Each call adds its
        // own view and timer, so overlapping notices stack.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(v, "translationY", 0, -AutoSizeUtils.dp2px(mContext,210)).setDuration(1000);
                AnimatorSet animator1 = new AnimatorSet();
                animator1.play(objectAnimator1);
                animator1.start();
                // The listener is added after start() but still fires, because the animation ends
                // on a later frame; removing the view on end keeps the decor view from collecting
                // finished banners.
                animator1.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        decorView.removeView(v);
                    }
                });
            }
        },6000);

    }
}
