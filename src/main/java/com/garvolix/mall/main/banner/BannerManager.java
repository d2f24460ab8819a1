/*
 * Singleton that fetches two ad lists from the ad Retrofit service on IO threads when it is
 * constructed: startup ads and home-dialog ads. The startup list is kept in memory, saved as JSON
 * in shared preferences, and prefetched: Glide warms its disk cache for images and a resumable
 * HTTP download handles .mp4 files. initStartupBanner picks the next startup ad in rotation,
 * enforces per-day show caps stored through DBUtils, fills the picture URL, video path, bitmap,
 * model and end time read by the getters, and then calls the callback. It can only pick an ad
 * after the startup fetch has finished; until then it calls the callback at once.
 */
package com.garvolix.mall.main.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.garvolix.mall.main.base.BaseApplication;
import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.constants.BannerType;
import com.garvolix.mall.main.db.DBUtils;
import com.garvolix.mall.main.model.AdAlertViewModel;
import com.garvolix.mall.main.utils.FileUtils;
import com.garvolix.mall.main.utils.ImageCacheUtil;
import com.garvolix.mall.main.utils.VideoCacheManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.List;

/**
 * 首页广告
 */
public class BannerManager {

    /*** 广告记录 */
    public static final String BANNER_KEY_STARTUP_INDEX = "BANNER_KEY_STARTUP_INDEX";
    /**
     * Preference key holding the last startup list, serialized with the application Gson.
     */
    public static final String BANNER_KEY_STARTUP_MODEL = "BANNER_KEY_STARTUP_MODEL";
    public static final String BANNER_KEY_HOMEDIALOG_INDEX = "BANNER_KEY_HOMEDIALOG_INDEX";
    //启动广告
    private List<AdAlertViewModel.DataBean> mStartupBannerList;
    /**
     * Index into mStartupBannerList of the ad being tried. It wraps to 0 past the end and is saved
     * under BANNER_KEY_STARTUP_INDEX once an ad is chosen.
     */
    private int mStartupIndex;
    /**
     * Set in the .mp4 branch to each candidate cache name, even when the file is missing, and by
     * the download thread once a file is complete.
     */
    private String mStartupVideoUri;
    private String mStartupBannerPicUrl;
    private int mStartupEndTime;
    //弹框广告
    private List<AdAlertViewModel.DataBean> mHomeDialogBannerList;

    private String TAG= "BannerManager";
    /**
     * Bitmap read from Glide's cache for plain image ads. It is cleared at the start of every
     * initStartupBanner.
     */
    private Bitmap mStartupBannerImage;
    private AdAlertViewModel.DataBean mStartupBannerModel;
    /**
     * Replaced on every getInstance call and used for Glide requests and the video cache
     * directory.
     */
    private static Context mContext;
    private static BannerManager bannerManager;
    private static DBUtils mDbUtils;
    /**
     * Used when prefetching. Images are decoded without transformation and the decoded resource is
     * written to the disk cache.
     */
    protected static RequestOptions mOptions = new RequestOptions().dontTransform().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    /**
     * Reads only from the cache, so an image that has not been prefetched fails at startup instead
     * of downloading.
     */
    protected RequestOptions mCacheOptions = new RequestOptions().dontTransform().onlyRetrieveFromCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    /**
     * Both requests finish asynchronously, so the lists stay null until their responses arrive on
     * an IO thread.
     */
    private BannerManager() {
        checkStartBanner();
        checkBannerAd();
    }

    /**
     * Drops the singleton so the next getInstance builds a new instance and fetches both lists
     * again.
     */
    public void destroy() {
        bannerManager = null;
    }


    /**
     * Double-checked locking creates the instance and then mDbUtils inside the lock. The context
     * is overwritten on every call, including calls that return the existing instance.
     */
    public static BannerManager getInstance(Context context) {
        mContext = context;
        if (bannerManager == null) {
            synchronized (BannerManager.class) {
                if (bannerManager == null) {
                    bannerManager = new BannerManager();
                    mDbUtils=new DBUtils(mContext);
                }
            }
        }
        return bannerManager;
    }

    public AdAlertViewModel.DataBean getStartupBannerModel() {
        return mStartupBannerModel;
    }



    public String getStartupBannerPicUrl() {
        return mStartupBannerPicUrl;
    }

    public String getStartupVideoUri() {
        return mStartupVideoUri;
    }

    public Bitmap getStartupBannerImage() {
        return mStartupBannerImage;
    }

    public int getStartupEndTime() {
        return mStartupEndTime;
    }

    public List<AdAlertViewModel.DataBean> getHomeDialogBannerList(){
        return mHomeDialogBannerList;
    }



    /**
     * The dialog list is replaced only when a response carries data; otherwise the earlier list
     * stays.
     */
    private void checkBannerAd(){
        BaseRetrofit.getAdRetrofit()
                .getBanner(BannerType.AD_LOCATION_DIALOG)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<AdAlertViewModel>(null) {
                    @Override
                    public void onNext(AdAlertViewModel adAlertViewModel) {
                        if(adAlertViewModel!=null&& adAlertViewModel.getData()!=null){
                            mHomeDialogBannerList=adAlertViewModel.getData();
                        }
                    }
                });

    }

    /**
     * The result is also observed on an IO thread, so setStartupBanner and the prefetch started
     * from it run off the main thread.
     */
    private void checkStartBanner() {
        BaseRetrofit.getAdRetrofit()
                .getBanner(BannerType.AD_LOCATION_STARTUP)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<AdAlertViewModel>(null) {
                    @Override
                    public void onNext(AdAlertViewModel adModel) {
                        if (adModel == null || adModel.getData() == null) {
                            return;
                        }
                        setStartupBanner(adModel.getData());
                    }
                });
    }

    /**
     * Precondition: setStartupBanner must already have stored a non-empty list. Otherwise the
     * callback runs immediately and no ad is chosen.
     */
    public void initStartupBanner(InitCompleteCallback completeCallback) {
        if(mStartupBannerList==null||mStartupBannerList.isEmpty()){
            if(completeCallback!=null){
                completeCallback.onInitComplete();
            }
            return;
        }
        // Clears the bitmap from an earlier call so a stale image is not shown for a different ad.
        mStartupBannerImage = null;
        //判断显示的广告是否是循环使用过的
        int currentIndex=BaseApplication.getSpUtil().getInt(
                BANNER_KEY_STARTUP_INDEX
                , -1);
        // Rotation resumes after the last saved index, and the default -1 gives 0. For example, a
        // saved 2 with 3 ads gives 3, which wraps to 0.
        mStartupIndex = currentIndex+1;
        if (mStartupIndex < 0 || mStartupIndex >= mStartupBannerList.size()) {
            mStartupIndex = 0;
        }

        AdAlertViewModel.DataBean cacheBean=mStartupBannerList.get(mStartupIndex);
        boolean isShow=false;

        //如果无展示次数 直接展示
        for(int i=0;i<=mStartupBannerList.size();i++){
            // A showSum below 1 means no daily cap, so the ad is accepted without touching the
            // database.
            if(cacheBean.getShowSum()<1){
                isShow=true;
                break;
            }

            //判断展示次数
            int getReslut[]=mDbUtils.queryAdShowNum(cacheBean.getId());
            Calendar calendar = Calendar.getInstance();
            int day=calendar.get(Calendar.DAY_OF_MONTH);
            // Only the day of month is compared, so the same date in another month counts as the
            // same day. A new day starts the count again at one.
            if(getReslut[1]==0||getReslut[1]!=day){
                mDbUtils.insertAdShowNum(cacheBean.getId(),cacheBean.getAdUrl(), 1, day);
                isShow=true;
                break;
            }else{
                //超过展示次数 取下标+1的值
                if(getReslut[0]>=cacheBean.getShowSum()){
                    mStartupIndex++;
                    if (mStartupIndex < 0 || mStartupIndex >= mStartupBannerList.size()) {
                        mStartupIndex = 0;
                    }
                    cacheBean=mStartupBannerList.get(mStartupIndex);
                    continue;
                }else {
                    // Under the cap the show is counted now. For example, a stored count of 1
                    // becomes 2 for today.
                    mDbUtils.insertAdShowNum(cacheBean.getId(),cacheBean.getAdUrl(),getReslut[0]+1,day);
                    isShow=true;
                    break;
                }
            }
        }

        // When every ad is capped, the saved index stays unchanged and only the callback runs.
        if(!isShow){
            if (completeCallback != null) {
                completeCallback.onInitComplete();
            }
            return;
        }

        //展示广告
        if(mStartupBannerList.get(mStartupIndex).getType()==3 || mStartupBannerList.get(mStartupIndex).getType()==4 || mStartupBannerList.get(mStartupIndex).getType()==7){
            mStartupBannerModel = mStartupBannerList.get(mStartupIndex);
            mStartupBannerPicUrl = mStartupBannerModel.getAdUrl();
            mStartupEndTime=mStartupBannerModel.getEndTime();
            BaseApplication.getSpUtil().putInt(BANNER_KEY_STARTUP_INDEX, mStartupIndex);
            if (completeCallback != null) {
                completeCallback.onInitComplete();
            }
        }else if(mStartupBannerList.get(mStartupIndex).getAdUrl()!=null&&mStartupBannerList.get(mStartupIndex).getAdUrl().endsWith(".gif")){
            mStartupBannerModel = mStartupBannerList.get(mStartupIndex);
            mStartupBannerPicUrl =mStartupBannerModel.getAdUrl();
            mStartupEndTime=mStartupBannerModel.getEndTime();
            BaseApplication.getSpUtil().putInt( BANNER_KEY_STARTUP_INDEX,mStartupIndex);
            if (completeCallback != null) {
                completeCallback.onInitComplete();
            }
        }else if (mStartupBannerList.get(mStartupIndex).getAdUrl()!=null&&mStartupBannerList.get(mStartupIndex).getAdUrl().endsWith(".mp4")) {
            // Walks the list as a ring from the current index, whatever each ad's type, until an
            // ad's cache file exists, stopping after one full lap. If no file is found, the index
            // is not saved, and mStartupVideoUri keeps the last name that was tried.
            int now = mStartupIndex;
            do {
                String fileName =VideoCacheManager.getUrlCacheName(mStartupBannerList.get(mStartupIndex).getAdUrl(),mStartupBannerList.get(mStartupIndex).getEndTime());
                mStartupVideoUri = fileName;
                boolean isCache=FileUtils.isFileExists(fileName);
                if (fileName != null&&isCache) {
                    mStartupBannerModel = mStartupBannerList.get(mStartupIndex);
                    mStartupEndTime=mStartupBannerModel.getEndTime();
                    BaseApplication.getSpUtil().putInt(BANNER_KEY_STARTUP_INDEX,mStartupIndex);
                    break;
                }else{
                    mStartupIndex++;
                    if (mStartupIndex < 0 || mStartupIndex >= mStartupBannerList.size()) {
                        mStartupIndex = 0;
                    }
                }
            } while (now != mStartupIndex);
            if (completeCallback != null) {
                completeCallback.onInitComplete();
            }
        }else{
            // Glide's FutureTarget.get blocks, so the lookup runs on an IO thread and the callback
            // is delivered on the main thread.
            Observable.create(new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                    int now = mStartupIndex;
                    do {
                        // The load uses mCacheOptions, so only images already prefetched can
                        // succeed. A miss leaves the bitmap null and moves to the next ad.
                        FutureTarget<Bitmap> target = Glide.with(mContext).asBitmap().load(mStartupBannerList.get(mStartupIndex).getAdUrl())
                                .apply(mCacheOptions).into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                        try {
                            mStartupBannerImage = target.get();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (mStartupBannerImage != null) {
                            mStartupBannerImage.setDensity(2);
                            mStartupBannerModel = mStartupBannerList.get(mStartupIndex);
                            mStartupEndTime=mStartupBannerModel.getEndTime();
                            BaseApplication.getSpUtil().putInt(BANNER_KEY_STARTUP_INDEX,mStartupIndex);
                            break;
                        }
                        mStartupIndex++;
                        if (mStartupIndex < 0 || mStartupIndex >= mStartupBannerList.size()) {
                            mStartupIndex = 0;
                        }
                    } while (now != mStartupIndex);
                    // The value is emitted whether or not a bitmap was found. The subscriber uses
                    // it only to fire the callback.
                    emitter.onNext(1);
                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                @Override
                public void accept(Integer integer) throws Exception {
                    if (completeCallback != null) {
                        completeCallback.onInitComplete();
                    }
                }

            }, new Consumer<Throwable>() {
                // The error path also calls the callback, so the caller is not left waiting when
                // the lookup fails.
                @Override
                public void accept(Throwable throwable) throws Exception {
                    if (completeCallback != null) {
                        completeCallback.onInitComplete();
                    }
                }
            });
        }
    }


    /**
     * An empty or null list clears both preference keys and the memory list, so the next
     * initStartupBanner returns at once.
     */
    private void setStartupBanner(List<AdAlertViewModel.DataBean> bannerList) {
        Log.e("mytest","setStartupBanner "+bannerList);
        if (bannerList == null || bannerList.isEmpty()) {
            BaseApplication.getSpUtil().remove(BANNER_KEY_STARTUP_MODEL);
            BaseApplication.getSpUtil().remove(BANNER_KEY_STARTUP_INDEX);
            mStartupBannerList = null;
            return;
        }
        mStartupBannerList = bannerList;
        BaseApplication.getSpUtil().putString(BANNER_KEY_STARTUP_MODEL,BaseApplication.getGson().toJson(bannerList));
        checkAdvertImageLoadState();
    }


    /**
     * Runs through every startup ad that has a non-null URL. .mp4 files are downloaded; anything
     * else goes through Glide with an empty target, so the bitmap is discarded and only the
     * disk-cache entry written under mOptions is kept.
     */
    private void checkAdvertImageLoadState() {
        for (AdAlertViewModel.DataBean banner : mStartupBannerList) {
            if(null!=banner.getAdUrl()){
                if (banner.getAdUrl().endsWith(".mp4")) {
                    playVideoCache(banner.getAdUrl());
                }else{
                    try {
                        Glide.with(mContext).asBitmap().load(banner.getAdUrl()).apply(mOptions).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

        }
    }

    /**
     * Downloads to a .tmp file in the video cache directory, named from characters 10 onward of
     * the MD5Encoder result for the URL, and renames it to .mp4 when the download is complete.
     */
    private void playVideoCache(String url) {
        if (!url.endsWith(".mp4"))
            return;
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        HttpURLConnection conn = null;
                        InputStream is = null;
                        FileOutputStream fos = null;
                        try {
                            URL mUrl = new URL(url);
                            conn = (HttpURLConnection) mUrl.openConnection();
                            String fileName = ImageCacheUtil.MD5Encoder.encode(url).substring(10);
                            String filePath = VideoCacheManager .getDiskCacheDir(mContext)+"/"+fileName+".mp4";
                            File file=new File(filePath+".tmp");
                            // On the first attempt an empty .tmp file is created, so its length is
                            // 0 and the range sent is "bytes=0-". A 1000-byte partial file gives
                            // "bytes=1000-".
                            if(!file.exists()){
                                file.getParentFile().mkdirs();
                                file.createNewFile();
                            }
                            long downloadLength = file.length();
                            conn.setRequestProperty("User-Agent", "NetFox");
                            String range = "bytes=" + downloadLength + "-";
                            conn.setRequestProperty("RANGE", range);
                            is = conn.getInputStream();
                            // When the length is unknown (-1), nothing is written or renamed, and
                            // the .tmp file stays for a later attempt.
                            if (conn.getContentLength() != -1) {
                                // A 200 reply ignored the range and carries the whole file: overwrite.
                                fos = new FileOutputStream(file,conn.getResponseCode()==HttpURLConnection.HTTP_PARTIAL);
                                byte[] bytes = new byte[1024*4];
                                int len = 0;
                                while ((len = is.read(bytes)) != -1) {
                                    try {
                                        fos.write(bytes, 0, len);
                                    }catch (Exception ex){
                                        ex.printStackTrace();
                                        if(file.exists()){
                                            FileUtils.deleteFile(file.getPath());
                                        }
                                    }


                                }
                                // Set from this background thread only after the stream has been
                                // read to its end; only then does the file take the cached name.
                                fos.close();
                                file.renameTo(new File(filePath));
                                mStartupVideoUri = filePath;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Runs on every exit, including failures before the copy starts, so
                            // any opened stream is closed.
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (is != null) {
                                try {
                                    is.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
        ).start();
    }

    /**
     * initStartupBanner calls this on the caller's thread in its synchronous branches and on the
     * main thread in the image branch.
     */
    public interface InitCompleteCallback {
        void onInitComplete();
    }

}
