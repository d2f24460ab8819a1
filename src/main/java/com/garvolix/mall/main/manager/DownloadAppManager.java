/*
 * Downloads APK files by numeric id into the cache directory, keeps each download's state in a
 * shared map, and opens the system installer when a download finishes. loadApk starts a Retrofit
 * request and streams the body to disk on a new thread inside an Rx Observable. Progress, errors
 * and completion arrive on the main thread, where they update the bean and fan out to registered
 * observers through notifyObserver. getDownloadInfo and getDownloadInfoForPackName check a
 * recorded success against the file actually on disk. The singleton uses the Activity passed to
 * the most recent getInstance call for file paths and installs, so getInstance must run before any
 * other method.
 */
package com.garvolix.mall.main.manager;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.impl.EventType;
import com.garvolix.mall.my.model.RecommendedModel;
import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownloadAppManager {
    /**
     * Created lazily by getInstance and then shared by every caller.
     */
    public static DownloadAppManager mDownloadAppManager;
    /**
     * 记录当前应用的下载信息
     */
    private SparseArray<DownloadInfoBean> mDownloadInfoMap = new SparseArray<>();

    /**
     * Download listeners; because this is a set, registering the same observer twice has no
     * effect. They are called from the download callbacks below.
     */
    Set<DownloadInfoObserver> mObserver = new HashSet<>();
    /**
     * Replaced on every getInstance call; used for the cache directory, the FileProvider authority
     * and startActivity, including for downloads that began under an earlier Activity.
     */
    private static Activity mContext;


    /**
     * Holds whatever bean was last passed to setCurrentDetailAppBean; this class only stores and
     * returns it.
     */
    private RecommendedModel.DataBean mCurrentDetailAppBean;

    /**
     * mContext is assigned before the null check, so even calls that reuse the existing instance
     * switch it to the new Activity. The second check inside the lock stops two threads from both
     * creating an instance.
     */
    public static DownloadAppManager getInstance(Activity context) {
        mContext = context;
        if (mDownloadAppManager == null) {
            synchronized (DownloadAppManager.class) {
                if (mDownloadAppManager == null) {
                    mDownloadAppManager = new DownloadAppManager();
                }
            }
        }
        return mDownloadAppManager;
    }

    /**
     * A null observer or one that is already registered is ignored.
     */
    public void addDownloadInfoObserver(DownloadInfoObserver observer) {
        if (observer != null && !mObserver.contains(observer)) {
            mObserver.add(observer);
        }
    }

    /**
     * Iterates the HashSet directly, so an observer that adds or removes observers from inside
     * updateDownloadInfo would make the iteration throw ConcurrentModificationException.
     */
    public void notifyObserver(DownloadInfoBean downloadInfoBean) {
        for (DownloadInfoObserver observer : mObserver) {
            observer.updateDownloadInfo(downloadInfoBean);
        }
    }

    public void removeDownloadObserver(DownloadInfoObserver observer) {
        if (mObserver.contains(observer)) {
            mObserver.remove(observer);
        }
    }

    /**
     * Builds <cacheDir>/DownloadApk/<apkName>.apk and creates the folder if needed; the file
     * itself is not created.
     */
    private File getApkFile(String apkName) {
        File apkFile = new File(mContext.getCacheDir() + "/DownloadApk/" + apkName + ".apk");
        if (!apkFile.getParentFile().exists()) {
            apkFile.getParentFile().mkdirs();
        }
        return apkFile;
    }

    /**
     * Id-based path used by every lookup in this class; for example, id 42 maps to
     * <cacheDir>/DownloadApk/42.apk, so the id alone decides which file a bean refers to.
     */
    private File getApkFile(int id) {
        File apkFile = new File(mContext.getCacheDir() + "/DownloadApk/" + id + ".apk");
        if (!apkFile.getParentFile().exists()) {
            apkFile.getParentFile().mkdirs();
        }
        return apkFile;
    }

    /**
     * Returns the recorded bean for the id, or a new bean in state NOTLOAD that is not stored. The
     * file is attached only if it already exists.
     */
    public DownloadInfoBean getDownloadInfo(int id) {
        DownloadInfoBean downloadInfoBean = null;
        if (mDownloadInfoMap.get(id) != null) {
            downloadInfoBean = mDownloadInfoMap.get(id);
        } else {
            downloadInfoBean = new DownloadInfoBean();
        }
        File apkFile = getApkFile(id);
        downloadInfoBean.id = id;
        if (apkFile != null && apkFile.exists()) {
            downloadInfoBean.file = apkFile;
        }
        // Checks a recorded success against the disk. If the file is gone, or size is known and
        // differs from the file length, the state drops back to NOTLOAD. For example, size
        // 5,000,000 with a 3,000,000-byte file gives NOTLOAD. A size of 0 is treated as unknown,
        // so only the file's existence is checked.
        if (downloadInfoBean.state == DownloadInfoBean.STATE_LOADSUCCEED) {
            if (!apkFile.exists() || (downloadInfoBean.size != 0 && downloadInfoBean.size != apkFile.length())) {
                downloadInfoBean.state = DownloadInfoBean.STATE_NOTLOAD;
                mDownloadInfoMap.put(id, downloadInfoBean);
            }
        }
        return downloadInfoBean;
    }

    /**
     * 通过包名 拿到状态值
     *
     * @param packname
     * @return
     */
    public DownloadInfoBean getDownloadInfoForPackName(String packname) {
        DownloadInfoBean bean = null;
        // Linear scan over all entries; if several share the package name, the one with the
        // highest id wins because SparseArray values are ordered by key.
        for (int i = 0; i < mDownloadInfoMap.size(); i++) {
            DownloadInfoBean temp = mDownloadInfoMap.valueAt(i);
            if (temp.packName.equals(packname)) {
                bean = temp;
            }
        }
        // With no match, the new bean has state NOTLOAD, so the disk check below leaves it
        // unchanged. Unlike getDownloadInfo, this method never attaches the file.
        if (bean == null) {
            bean = new DownloadInfoBean();
        }
        File apkFile = getApkFile(bean.id);
        if (bean.state == DownloadInfoBean.STATE_LOADSUCCEED) {
            if (!apkFile.exists() || (bean.size != 0 && bean.size != apkFile.length())) {
                bean.state = DownloadInfoBean.STATE_NOTLOAD;
            }
        }
        return bean;
    }

    /**
     * Only replaces a bean whose id is already recorded; beans with unknown ids are ignored, so
     * this method cannot register a new download.
     */
    public void updateDownloadInfoBean(DownloadInfoBean downloadInfoBean) {
        if (mDownloadInfoMap.get(downloadInfoBean.id) != null) {
            mDownloadInfoMap.put(downloadInfoBean.id, downloadInfoBean);
        }
    }

    /**
     * Returns the existing bean without any request when it is loaded, installed or loading.
     * Otherwise it records a new bean and starts the download. The returned bean is the same
     * object the callbacks later change, so callers can keep reading it.
     */
    public DownloadInfoBean loadApk(int id, String downloadUrl) {
        File apkFile = getApkFile(id);
        if (mDownloadInfoMap.get(id) != null) {
            DownloadInfoBean downloadInfoBean = mDownloadInfoMap.get(id);

            // An earlier download whose file length matches its recorded size counts as finished
            // even if its state says otherwise, so no request is made.
            if (downloadInfoBean.size != 0 && apkFile.exists() && downloadInfoBean.size == apkFile.length()) {
                downloadInfoBean.state = DownloadInfoBean.STATE_LOADSUCCEED;
            }

            // Repeated calls during these states do not start a second request; NOTLOAD, LOADPAUSE
            // and LOADERROR fall through and start the download again.
            if (downloadInfoBean.state == DownloadInfoBean.STATE_LOADSUCCEED
                    || downloadInfoBean.state == DownloadInfoBean.STATE_ISINSTALL
                    || downloadInfoBean.state == DownloadInfoBean.STATE_LOADING) {
                return downloadInfoBean;
            }
        }
        // Replaces any earlier bean for this id, so an earlier object held by a caller stops
        // receiving updates.
        DownloadInfoBean downloadInfoBean = new DownloadInfoBean();
        downloadInfoBean.file = apkFile;
        downloadInfoBean.id = id;
        mDownloadInfoMap.put(id, downloadInfoBean);

        // 下载中
        Call<ResponseBody> info = BaseRetrofit.getApiService().downloadFile(downloadUrl);

        // Retrofit runs the request asynchronously; on Android its callbacks are delivered on the
        // main thread, which is why the file writing below is moved to a new thread.
        info.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A non-2xx status skips writing entirely and goes straight to LOADERROR.
                if (response.isSuccessful()) {
                    Observable.create(new ObservableOnSubscribe<Long>() {
                        @Override
                        public void subscribe(ObservableEmitter<Long> emitter) throws Exception {
                            // The state becomes LOADING only here, after the response has arrived,
                            // on the worker thread.
                            downloadInfoBean.state = DownloadInfoBean.STATE_LOADING;
                            InputStream is = null;
                            byte[] buf = new byte[1024];
                            int len = 0;
                            FileOutputStream fos = null;
                            try {
                                ResponseBody responseBody = response.body();
                                if (responseBody != null) {
                                    // The declared length is stored as size, and the disk checks
                                    // in getDownloadInfo, getDownloadInfoForPackName and loadApk
                                    // compare the file length against it.
                                    long all = responseBody.contentLength();
                                    downloadInfoBean.size = all;
                                    // If a file of exactly this length already exists, it is kept,
                                    // progress is set to 100 and the download completes without
                                    // reading the body.
                                    if (apkFile.exists() && apkFile.length() == all) {
                                        downloadInfoBean.progress = 100;
                                        downloadInfoBean.state = DownloadInfoBean.STATE_LOADSUCCEED;
                                        emitter.onComplete();
                                    } else {
                                        // Otherwise any partial file is deleted and the body is
                                        // written again from the start; there is no resume.
                                        if (apkFile.exists()) {
                                            apkFile.delete();
                                        }
                                        // 进度值
                                        long sum = 0;
                                        is = responseBody.byteStream();
                                        fos = new FileOutputStream(apkFile);
                                        // Reads 1 KB at a time and emits an integer percentage
                                        // after each chunk. For example, 512,000 of 2,048,000
                                        // bytes gives (0.25 × 100) = 25. Many consecutive chunks
                                        // repeat the same value, so observers see duplicates.
                                        while ((len = is.read(buf)) != -1) {
                                            fos.write(buf, 0, len);
                                            sum += len;
                                            // 进度值
                                            emitter.onNext((long) ((sum / (float) all) * 100));
                                        }
                                        fos.flush();
                                        emitter.onComplete();
                                    }
                                } else {
                                    // A missing body is reported as an error, which marks the bean
                                    // LOADERROR.
                                    emitter.onError(new NullPointerException());
                                }
                            } catch (IOException e) {
                                // 下载失败
                                emitter.onError(e);
                            } finally {
                                // Streams are closed whether writing succeeded or failed.
                                try {
                                    if (is != null)
                                        is.close();
                                    if (fos != null)
                                        fos.close();
                                } catch (IOException e) {
                                    emitter.onError(e);
                                }
                            }
                        }
                    }).subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Long>() {
                                // Keeping the Disposable on the bean lets a holder of the bean
                                // cancel the stream.
                                @Override
                                public void onSubscribe(Disposable d) {
                                    downloadInfoBean.disposable = d;
                                }

                                @Override
                                public void onNext(Long value) {
                                    downloadInfoBean.progress = value;
                                    notifyObserver(downloadInfoBean);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    downloadInfoBean.state = DownloadInfoBean.STATE_LOADERROR;
                                    notifyObserver(downloadInfoBean);
                                }

                                @Override
                                public void onComplete() {
                                    downloadInfoBean.state = DownloadInfoBean.STATE_LOADSUCCEED;
                                    notifyObserver(downloadInfoBean);
                                    checkIsAndroidO(mContext, downloadInfoBean);
                                }
                            });
                } else {
                    // Non-success HTTP response.
                    downloadInfoBean.state = DownloadInfoBean.STATE_LOADERROR;
                    notifyObserver(downloadInfoBean);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network-level failure before any response arrived.
                downloadInfoBean.state = DownloadInfoBean.STATE_LOADERROR;
                notifyObserver(downloadInfoBean);
            }
        });
        // Returned immediately, still in state NOTLOAD until the response arrives.
        return downloadInfoBean;
    }

    /**
     * On API 26 and above the install runs only if REQUEST_INSTALL_PACKAGES is granted. Otherwise
     * the bean is posted on APP_DOWNLOAD_INFO so a subscriber can handle it. Below 26 the install
     * starts directly.
     */
    public void checkIsAndroidO(Context context, DownloadInfoBean downloadInfoBean) {
        if (Build.VERSION.SDK_INT >= 26) {//Android N = 24 Android O = 26
            boolean haspermission = ActivityCompat.checkSelfPermission(context, Manifest.permission.REQUEST_INSTALL_PACKAGES) == PackageManager.PERMISSION_GRANTED;
            if (haspermission) {
                installApk(downloadInfoBean);
            } else {
                LiveEventBus.get(EventType.APP_DOWNLOAD_INFO).post(downloadInfoBean);
            }
        } else {
            installApk(downloadInfoBean);
        }
    }

    /**
     * If the Activity is destroyed, the bean is posted on APP_DOWNLOAD_INFO instead of starting
     * the installer.
     */
    private void installApk(DownloadInfoBean downloadInfoBean) {
        if (mContext.isDestroyed()) {
            LiveEventBus.get(EventType.APP_DOWNLOAD_INFO).post(downloadInfoBean);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API 24 a content URI from FileProvider is used, with authority packageName +
        // ".fileprovider". If that throws, a plain file URI is tried; any failure there is only
        // printed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//Android N = 24 Android O = 26
            try {
                // setFlags overwrites rather than adds, so on this path the NEW_TASK flag set
                // above is replaced by 1.
                intent.setFlags(1);
                Uri contentUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", downloadInfoBean.file);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                mContext.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    Uri uri = Uri.fromFile(downloadInfoBean.file);
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    mContext.startActivity(intent);
                } catch (Exception e1) {
                    e.printStackTrace();
                }
            }
        } else {
            // Before API 24 a file URI is used directly, and exceptions from startActivity
            // propagate to the caller.
            Uri uri = Uri.fromFile(downloadInfoBean.file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            mContext.startActivity(intent);
        }
    }

    public RecommendedModel.DataBean getCurrentDetailAppBean() {
        return mCurrentDetailAppBean;
    }

    public void setCurrentDetailAppBean(RecommendedModel.DataBean currentDetailAppBean) {
        this.mCurrentDetailAppBean = currentDetailAppBean;
    }


    /**
     * Mutable download record shared by the map, observers and event posts. It is written from the
     * worker thread (state, size) and from the main thread (progress, state). It is an inner
     * class, so each instance holds a reference to the manager.
     */
    public class DownloadInfoBean implements Serializable {
        /**
         * 不存在
         */
        public final static int STATE_NOTLOAD = 0;
        /**
         * 加载中
         */
        public final static int STATE_LOADING = 1;
        /**
         * 加载成功
         */
        public final static int STATE_LOADSUCCEED = 2;
        /**
         * 加载成功并安装
         */
        public final static int STATE_ISINSTALL = 3;
        public final static int STATE_LOADPAUSE = 4;
        /**
         * Set on any HTTP, network, I/O or missing-body failure; loadApk starts again from this
         * state.
         */
        public final static int STATE_LOADERROR = 5;

        /**
         * id
         */
        public int id;
        /**
         * 包名
         */
        public String packName;

        /**
         * 文件
         */
        public File file;
        /**
         * 进度
         */
        public long progress;
        /**
         * 下载的总大小
         */
        public long size;
        /**
         * 下载状态
         */
        public int state;
        /**
         * rx disposable
         */
        public Disposable disposable;
    }


    /**
     * Called with the changed bean from the main-thread Rx callbacks and from the Retrofit
     * callbacks.
     */
    public interface DownloadInfoObserver {
        void updateDownloadInfo(DownloadInfoBean downloadInfoBean);
    }
}
