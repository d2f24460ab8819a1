/*
 * Drives the launch screen: it waits briefly for version-check data, then decides between a forced
 * or optional app update dialog, a resource-pack download, or going straight on. Downloads go
 * through resourceUpdate, which streams a Retrofit response to a file on a new thread and reports
 * percent progress, errors and completion back on the main thread through an UpdateCallback. Every
 * path ends in jumpMain, which shows a startup banner if one is currently valid, or else finishes
 * the activity. All timers and streams are held in mDisposables and disposed in onDestroy, and the
 * download callbacks check that so they stop once the screen is gone.
 */
package com.garvolix.mall.main.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.garvolix.mall.R;
import com.garvolix.mall.main.banner.BannerManager;
import com.garvolix.mall.main.base.BaseApplication;
import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.impl.UpdateCallback;
import com.garvolix.mall.main.model.VersionCheckModel;
import com.garvolix.mall.main.ui.dialog.UpdateDialog;
import com.garvolix.mall.main.ui.view.UpdateProgressView;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.StringUtils;
import com.garvolix.mall.main.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.utils.ScreenUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @Description: 启动页
 */
public class StartActivity extends FullScreenAdActivity {
    /**
     * Receives 0–100 progress values from the download callbacks and lives inside
     * mLayoutVersionUpdate, which only becomes visible once a download starts.
     */
    private UpdateProgressView mProgressView; // 更新进度
    private TextView mTvProgressView;
    private BannerManager mBannerManager;
    /**
     * Cached version-check result; it is re-read from VersionCheckModel at several points, so it
     * may change between the polling step and the dialog.
     */
    private VersionCheckModel versionCheckBean;
    private View mLayoutVersionUpdate;
    /**
     * Shared stop flag read by the download loop before every read; the timeout timer, jumpMain
     * and onDestroy set it to true, which ends any running copy with an error.
     */
    private boolean mIsUpdateVersionTimeOut;
    /**
     * Target of the app-update download, kept as a field because installApk is reached later
     * through the permission flow and needs the same file.
     */
    private File mUpdataDownloadFile;
    /**
     * Kept separately from mDisposables so the polling lambda can dispose itself once it has
     * started the update check.
     */
    private Disposable checkVersionOutSubscriber; // 定时器，超时直接进入
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Both request codes are routed back into checkIsAndroidO from onActivityResult.
     */
    private final int INSTALL_PACKAGES_REQUESTCODE = 100;
    private final int GET_UNKNOWN_APP_SOURCES = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this, false);
        setContentView(R.layout.activity_start);
        mBannerManager = BannerManager.getInstance(mContext);
        // Raw screen size is written into static fields on BaseApplication for other screens to
        // read.
        BaseApplication.mScreenWidth = ScreenUtils.getRawScreenSize(mContext)[0];
        BaseApplication.mScreenHeight = ScreenUtils.getRawScreenSize(mContext)[1];
        mProgressView = findViewById(R.id.update_progress_view);
        mTvProgressView = findViewById(R.id.update_progress_tv_tips);
        mBannerLayout = findViewById(R.id.start_banner_layout);
        mLayoutVersionUpdate = findViewById(R.id.update_version_layout);
        mLayoutVersionUpdate.setVisibility(View.GONE);
        versionCheckBean = VersionCheckModel.getVersionCheck();
        // 判断App是不是首次进入
        if (BaseApplication.getSpUtil().getBoolean("FIRST_ACTIVE_APP", true)) {
            // 首次访问
            BaseApplication.getSpUtil().putBoolean("FIRST_ACTIVE_APP", false);
        }
        // Polls every 100 ms for version-check data; the first tick carrying data starts the
        // check. Ticks count from 0, so if no data has arrived by tick 21 (about 2.2 s) the check
        // runs anyway and simply falls through to the no-data path.
        checkVersionOutSubscriber = Observable.interval(100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    try {
                        if (versionCheckBean != null) {
                            // 开始加载版本更新数据
                            initVersionUpdate(false);
                            // Disposing here stops later ticks from starting a second update
                            // check.
                            if (checkVersionOutSubscriber != null) {
                                checkVersionOutSubscriber.dispose();
                                checkVersionOutSubscriber = null;
                            }
                            return;
                        }
                        if (aLong > 20) {
                            if (checkVersionOutSubscriber != null) {
                                checkVersionOutSubscriber.dispose();
                                checkVersionOutSubscriber = null;
                            }
                            // 开始加载版本更新数据
                            initVersionUpdate(false);
                        }
                        // Refreshed after the checks, so data that arrives is only seen on the
                        // next tick.
                        versionCheckBean = VersionCheckModel.getVersionCheck();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
        // Also added to the composite so onDestroy cancels it if the screen closes before it
        // disposes itself.
        mDisposables.add(checkVersionOutSubscriber);
    }

    /**
     * 初始化数据检查
     */
    private void initVersionUpdate(boolean isFirstStart) throws Exception {
        // Re-reads the model so the decision uses the newest data rather than the copy the poll
        // saw.
        versionCheckBean = VersionCheckModel.getVersionCheck();
        if (versionCheckBean != null && versionCheckBean.getData() != null) {
            String forceVersion = versionCheckBean.getData().getForceVersion();//强制更新版本号
            String versionName = versionCheckBean.getData().getVersion(); //更新版本号
            String description = versionCheckBean.getData().getDescription(); // 更新描述
            String updatePath = versionCheckBean.getData().getUrl(); // 更新url
            // The forced branch wins whenever the forced version is higher than the installed
            // version name, regardless of the optional version or the hint interval.
            if (!StringUtils.isEmpty(forceVersion) && StringUtils.compareVersion(forceVersion, StringUtils.getAppVersionName(mContext)) > 0) {
                // 强制更新
                showUpdateDialog(forceVersion, versionCheckBean, true, isFirstStart);
            } else if (!StringUtils.isEmpty(versionName)
                    && StringUtils.compareVersion(versionName, StringUtils.getAppVersionName(mContext)) > 0) {
                // Stored and compared in seconds. Example: last hint at 1000, now 5000, interval
                // 3600 gives 4000 > 3600, so the dialog shows and 5000 is saved; at now 4000 it
                // gives 3000, so the resource check runs instead.
                long lastHintTime = BaseApplication.getSpUtil().getLong("SAVE_LAST_HINT_UPDATE_TIME", 0);
                // 非强制更新
                if (BaseApplication.getCurrentTime() / 1000 - lastHintTime > versionCheckBean.getData().getIntervalTime()) {
                    // 弹窗更新
                    showUpdateDialog(versionName, versionCheckBean, false, isFirstStart);
                    BaseApplication.getSpUtil().putLong("SAVE_LAST_HINT_UPDATE_TIME", BaseApplication.getCurrentTime() / 1000);
                } else {
                    // 初始化更新
                    initResourceUpdate(isFirstStart);
                }
            } else {
                // 初始化更新
                initResourceUpdate(isFirstStart);
            }
        } else {
            // 跳转首页
            jumpMain(isFirstStart, false);
        }
    }

    /**
     * 数据更新
     */
    private void initResourceUpdate(boolean isFirstStart) {
        // 数据更新
        if (versionCheckBean != null && versionCheckBean.getData() != null && versionCheckBean.getData().getDataCheck() != null
        && !StringUtils.isEmpty(versionCheckBean.getData().getDataCheck().getUrl()) && !StringUtils.isEmpty(versionCheckBean.getData().getDataCheck().getVersion())
                && StringUtils.compareVersion(versionCheckBean.getData().getDataCheck().getVersion(), BaseApplication.getSpUtil().getString("UPDATE_PACKET_VERSION_KEY", "1.0.0")) > 0) {
            // The pack is downloaded only when the server's data-pack version is newer than the
            // stored one, which defaults to 1.0.0 when none has been saved.
            File file = new File(ResourceUtils.getInstance().getResourcePath() + "resource.apk");
            if (!file.getParentFile().exists()) {
                file.mkdirs();
            }
            if (file.exists()) {
                file.delete();
            }
            // Success and failure both continue to jumpMain with isUpdated true, so a failed pack
            // never blocks entry.
            resourceUpdate(isFirstStart, file, VersionCheckModel.getVersionCheck().getData().getDataCheck().getUrl(), new UpdateCallback() {
                @Override
                public void onNext(Long aLong) {
                    mProgressView.setProgress(aLong.intValue());
                }

                @Override
                public void onError(Throwable e) {
                    if (file.exists()) {
                        file.delete();
                    }
                    jumpMain(isFirstStart, true);
                }

                @Override
                public void onComplete() {
                    // A pack whose hash does not match is deleted and never loaded, and the stored
                    // pack version stays unchanged so the next launch tries again.
                    if (!matchesMd5(file, VersionCheckModel.getVersionCheck().getData().getDataCheck().getMd5())) {
                        if (file.exists()) {
                            file.delete();
                        }
                        jumpMain(isFirstStart, true);
                        return;
                    }
                    // The version and hash are saved only after loadResource returns without
                    // throwing; if it throws, the old version stays stored.
                    try {
                        // 更新数据包版本
                        ResourceUtils.getInstance().loadResource();
                        BaseApplication.getSpUtil().putString("UPDATE_PACKET_VERSION_KEY"
                                , VersionCheckModel.getVersionCheck().getData().getDataCheck().getVersion());
                        BaseApplication.getSpUtil().putString("UPDATE_PACKET_MD5_KEY"
                                , VersionCheckModel.getVersionCheck().getData().getDataCheck().getMd5());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Called outside the try so it runs even when loading the pack failed.
                    VersionCheckModel.updateVersionCheck();
                    jumpMain(isFirstStart, true);
                }
            });
        } else {
            // 跳转首页
            jumpMain(isFirstStart, false);
        }

    }

    /**
     * 校验文件 MD5
     */
    private static boolean matchesMd5(File file, String expectedMd5) {
        // An empty expected hash counts as a match, so files without a published hash go through
        // unchecked.
        if (StringUtils.isEmpty(expectedMd5)) {
            return true;
        }
        // Hashes in 8 KB chunks so large files are never read whole into memory; any read or
        // algorithm error returns false.
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // Each byte becomes two lowercase hex digits, giving a 32-character string
                // compared case-insensitively against the trimmed expected value.
                sb.append(String.format("%02x", b));
            }
            return sb.toString().equalsIgnoreCase(expectedMd5.trim());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 显示更新对话框
     *
     * @param versionName
     * @param model
     * @param force
     */
    private void showUpdateDialog(String versionName, VersionCheckModel model, boolean force, boolean isFirstStart) {
        // The force flag is passed to the dialog and also decides what happens after a successful
        // download.
        UpdateDialog dialog = new UpdateDialog(mContext, versionName, model, force);
        /*
         * 设置更新监听事件
         */
        dialog.setOnUpdateListener(new UpdateDialog.OnUpdateListener() {
            @Override
            public void update() {
                // 更新逻辑
                if (!model.getData().getUrl().contains(".apk")) {
                    // 直接跳转浏览器
                    Uri uri = Uri.parse(model.getData().getUrl());
                    // URLs without .apk are opened in an external viewer and nothing further
                    // happens on this screen.
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } else {
                    // 下载更新
                    mUpdataDownloadFile = new File(ResourceUtils.getInstance().getApkPath() + "tt.apk");
                    if (!mUpdataDownloadFile.getParentFile().exists()) {
                        mUpdataDownloadFile.mkdirs();
                    }
                    if (mUpdataDownloadFile.exists()) {
                        mUpdataDownloadFile.delete();
                    }
                    // The timeout timer in resourceUpdate reads the data-pack settings, so the app
                    // download shares that timeout.
                    resourceUpdate(isFirstStart, mUpdataDownloadFile, model.getData().getUrl(), new UpdateCallback() {
                        @Override
                        public void onNext(Long aLong) {
                            mProgressView.setProgress(aLong.intValue());
                        }

                        @Override
                        public void onError(Throwable e) {
                            // 通知下载更新失败
                            ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.resource_updating_error));
                            // On failure the dialog is shown again so the user can retry or
                            // dismiss.
                            showUpdateDialog(versionName, model, force, isFirstStart);
                        }

                        @Override
                        public void onComplete() {
                            // Install is attempted before leaving; with force set the dialog
                            // reopens so the user cannot go past it without updating.
                            checkIsAndroidO();
                            if (force) {
                                showUpdateDialog(versionName, model, force, isFirstStart);
                            } else {
                                // 进入首页
                                jumpMain(isFirstStart, true);
                            }
                        }
                    });
                }
            }

            // Declining an update still runs the resource-pack check, so a pack update can follow
            // a skipped app update.
            @Override
            public void dismiss() {
                // 不更新逻辑,验证初始化数据包更新
                initResourceUpdate(isFirstStart);
            }
        });
        dialog.show();
    }

    /**
     * 资源更新
     */
    private void resourceUpdate(boolean isFirstStart, File file, String url, UpdateCallback callback) {
        /**
         * 更新进度获取
         */
        mLayoutVersionUpdate.setVisibility(View.VISIBLE);
        // Cleared so a flag left over from an earlier timeout or jumpMain does not stop this new
        // download at once.
        mIsUpdateVersionTimeOut = false;
        // Timeout in seconds: 300 unless the data-pack settings give a positive value, in which
        // case that value is used.
        int time = 300;
        if (VersionCheckModel.getVersionCheck() != null && VersionCheckModel.getVersionCheck().getData() != null
                && VersionCheckModel.getVersionCheck().getData().getDataCheck() != null
                && VersionCheckModel.getVersionCheck().getData().getDataCheck().getTimeout() > 0) {
            time = VersionCheckModel.getVersionCheck().getData().getDataCheck().getTimeout();
        }
        // The timer only sets the flag; the copy loop notices it before its next read and ends
        // with an error.
        mDisposables.add(Observable.timer(time, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (!mIsUpdateVersionTimeOut) {
                        mIsUpdateVersionTimeOut = true;
                    }
                }));
        BaseRetrofit.getApiService()
                .downloadFile(url)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // A disposed composite means onDestroy has run, so callbacks are dropped
                        // rather than touching a finished activity.
                        if (mDisposables.isDisposed()) {
                            return;
                        }
                        if (response.isSuccessful()) {
                            // The copy runs on a new thread; emissions come back on the main
                            // thread so callbacks can update views.
                            Observable.create((ObservableOnSubscribe<Long>) emitter -> {
                                try {
                                    final byte[] bytes = new byte[1024];
                                    long total = 0;
                                    ResponseBody body = response.body();
                                    if (body == null) {
                                        emitter.tryOnError(new NullPointerException());
                                        return;
                                    }
                                    // contentLength gives the total bytes used as the divisor for
                                    // the percent values.
                                    final long fileSizeDownloaded = body.contentLength() ; // 总大小;
                                    InputStream is = null;
                                    OutputStream outputStream = null;
                                    try {
                                        is = body.byteStream();
                                        outputStream = new FileOutputStream(file);
                                        while (true) {
                                            // Checked before each 1 KB read, so a timeout or a
                                            // jump away stops the copy within one read.
                                            if (mIsUpdateVersionTimeOut) {
                                                emitter.tryOnError(new NullPointerException());
                                                break;
                                            }
                                            int read = is.read(bytes);
                                            // End of stream: the file is flushed before completion
                                            // is signalled, so onComplete handlers see the whole
                                            // file.
                                            if (read == -1) {
                                                outputStream.flush();
                                                emitter.onComplete();
                                                break;
                                            }
                                            // Progress is the percent of bytes read so far; for
                                            // example 512 of 2048 bytes gives 25.
                                            total += read;
                                            // progress 用来在进度条中显示，通知用户需要等待的时间
                                            emitter.onNext((long) ((total / (float) fileSizeDownloaded) * 100));
                                            // The chunk is written after its progress value is
                                            // sent.
                                            outputStream.write(bytes, 0, read);
                                        }
                                    } catch (IOException e) {
                                        emitter.tryOnError(e);
                                    } finally {
                                        if (is != null) {
                                            is.close();
                                        }
                                        if (outputStream != null) {
                                            outputStream.close();
                                        }
                                    }
                                } catch (IOException e) {
                                    emitter.tryOnError(e);
                                }
                            }).subscribeOn(Schedulers.newThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Observer<Long>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {
                                            // Adding this subscription lets onDestroy cancel the
                                            // copy stream too.
                                            mDisposables.add(d);
                                        }

                                        @Override
                                        public void onNext(Long value) {
                                            callback.onNext(value);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            callback.onError(e);
                                        }

                                        @Override
                                        public void onComplete() {
                                            callback.onComplete();
                                        }
                                    });
                        } else {
                            // Non-2xx responses and network failures both reach the callback's
                            // onError.
                            callback.onError(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        if (mDisposables.isDisposed()) {
                            return;
                        }
                        callback.onError(null);
                    }
                });
    }

    private void jumpMain(boolean isFirstStart, boolean isUpdated) {
        // Setting the flag first stops any download that is still copying.
        mIsUpdateVersionTimeOut = true;
        if (isUpdated) {
            jumpMainDelay(1);
        } else {
            jumpMainDelay(1);
        }
    }

    private void jumpMainDelay(int delay) {
        // Waits the given seconds before checking for a startup banner, which is loaded through
        // BannerManager before the decision.
        mDisposables.add(Observable.timer(delay, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    mBannerManager.initStartupBanner(() -> {
                        // The banner shows only outside audit mode, with a positive show time,
                        // inside its start/end window in seconds, and with an image, video,
                        // picture URL, or type 3, 4 or 7; otherwise the screen just closes.
                        if (!VersionCheckModel.isAudit() && mBannerManager.getStartupBannerModel() != null
                                && mBannerManager.getStartupBannerModel().getShowTime() > 0
                                && mBannerManager.getStartupBannerModel().getEndTime() > BaseApplication.getCurrentTime() / 1000
                                && mBannerManager.getStartupBannerModel().getStartTime() <= BaseApplication.getCurrentTime() / 1000
                                && (mBannerManager.getStartupBannerImage() != null || mBannerManager.getStartupVideoUri()!= null || mBannerManager.getStartupBannerPicUrl() != null
                                || mBannerManager.getStartupBannerModel().getType() == 4 || mBannerManager.getStartupBannerModel().getType() == 7 || mBannerManager.getStartupBannerModel().getType() == 3)) {
                            // 跳转广告
                            initBannerLayout();
                        } else {
                            jump();
                        }
                    });
                }));
        }


    /**
     * 判断手机是否是 Android8.0
     */
    private void checkIsAndroidO() {
        // From API 26 the install-packages permission is checked first; once it is requested,
        // onActivityResult with a matching code calls back here.
        if (Build.VERSION.SDK_INT >= 26) {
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

    @Override
    protected void onDestroy() {
        // Stops any running download copy before the composite cancels all timers and streams.
        mIsUpdateVersionTimeOut = true;
        mDisposables.dispose();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either request code reruns the permission check, which installs if it is now granted.
        if (requestCode == INSTALL_PACKAGES_REQUESTCODE || requestCode == GET_UNKNOWN_APP_SOURCES) {
            checkIsAndroidO();
        }
    }

    /**
     * 安装 apk
     */
    private void installApk() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uriForFile;
        // From API 24 the APK is shared through the app's FileProvider with the package name plus
        // .fileprovider as the authority.
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Fails if the file's directory is not covered by that provider's configured
                // paths, which leads to the file-Uri retry below.
                uriForFile = FileProvider.getUriForFile(StartActivity.this, getPackageName() + ".fileprovider", mUpdataDownloadFile);
                intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                // FileProvider 失败时改用文件 Uri 再试一次
                try {
                    // Retries with a plain file Uri on the same intent.
                    intent.setDataAndType(Uri.fromFile(mUpdataDownloadFile), "application/vnd.android.package-archive");
                    startActivity(intent);
                } catch (Exception e1) {
                    e.printStackTrace();
                }
            }
        } else {
            // Below API 24 a file Uri is used directly.
            intent.setDataAndType(Uri.fromFile(mUpdataDownloadFile), "application/vnd.android.package-archive");
            startActivity(intent);
        }
    }

    /**
     * Leaving this screen is just finish().
     */
    private void jump() {
        finish();
    }

}
