/*
 * Runs the version check request and caches its result in static fields shared across the process.
 * getVersionCheck returns the cache and, while the cache is empty, starts a throttled request. The
 * response handler, running on the main thread, syncs server time, records the flag bits read by
 * isAudit and isHideHomeLottery, stores the share QR code and posts VERSION_CHECK_SUCCESS. Because
 * the request is asynchronous, callers immediately get null or the previous result, and can read
 * again after that event.
 */
package com.garvolix.mall.main.model;

import com.garvolix.mall.main.base.BaseApplication;
import com.garvolix.mall.main.base.BaseRetrofit;
import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class VersionCheckModel extends BaseModel<VersionCheckModel.DataBean> {

    //最后一次请求时间
    private static long mLastRequestTime;
    /**
     * Cached response. It is null before the first success, after an error, or after
     * clearVersionCheckBean.
     */
    private static VersionCheckModel mVersionCheckBean;
    private static boolean mGoBitAssignmentInfo;//gobit是否被初始化了
    /**
     * Tested by isAudit (bit 0x2) and isHideHomeLottery (bit 0x4); 0 until a response or
     * updateGoBit sets it.
     */
    private static int mGoBit;//服务端返回的标志位

    /**
     * Sends the stored update package version (default "1.0.0"), its md5 (default empty) and, when
     * a supplier exists, the device ids. It returns the cache as it was before this request,
     * because the response is applied later.
     */
    public static VersionCheckModel updateVersionCheck() {

        String version = BaseApplication.getSpUtil().getString("UPDATE_PACKET_VERSION_KEY", "1.0.0");
        String md5 = BaseApplication.getSpUtil().getString("UPDATE_PACKET_MD5_KEY", "");
        // Captured before sending, so the server time is paired with the moment the request left.
        long clientTime = System.currentTimeMillis();

        String oaid = "";
        String vaid = "";
        String aaid = "";
        if (BaseApplication.mIdSupplier != null) {
            oaid = BaseApplication.mIdSupplier.getOAID();
            vaid = BaseApplication.mIdSupplier.getVAID();
            aaid = BaseApplication.mIdSupplier.getAAID();
        }


        BaseRetrofit.getApiService().versionCheck(version, md5, oaid, vaid, aaid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VersionCheckModel>() {
                    @Override
                    public void accept(VersionCheckModel versionCheckModel) throws Exception {
                        mVersionCheckBean = versionCheckModel;
                        if (mVersionCheckBean.getData() != null) {
                            // serverTime is in seconds and is widened to long before scaling, so
                            // 100 becomes 100000 ms without int overflow.
                            BaseApplication.initServiceTime(mVersionCheckBean.getData().getServerTime() * 1000L, clientTime);
                        }

                        //gobit没有被初始化
                        if (!mGoBitAssignmentInfo && versionCheckModel != null && versionCheckModel.getData() != null) {
                            mGoBit = versionCheckModel.getData().getMallBit();
                        }

                        //VERSION_CHECK_SUCCESS服务器数据成功之后把真实数据通知回去
                        LiveEventBus.get("VERSION_CHECK_SUCCESS").post("");

                        // mVersionCheckBean was just set, so this returns it without starting
                        // another request.
                        if (getVersionCheck().getData() != null) {
                            BaseApplication.getSpUtil().putString("SHOT_SHARE_QRCODE", getVersionCheck().getData().getQRcode());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Clearing the cache lets a later getVersionCheck retry once its throttle
                        // allows.
                        mVersionCheckBean = null;
                    }
                });
        return mVersionCheckBean;
    }

    //设置提前获取到的gobit信息，之后不再被版本检查结果覆盖
    public static void updateGoBit(int model) {
        mGoBitAssignmentInfo = true;
        mGoBit = model;
    }

    /**
     * Requests only while the cache is empty and more than 1500 ms have passed since the last
     * request. Called at t, t+1000 and t+1600 with no response yet, it requests at t and at t+1600
     * and returns null each time.
     */
    public static VersionCheckModel getVersionCheck() {
        if (mVersionCheckBean == null) {
            if (mLastRequestTime == 0 || System.currentTimeMillis() - mLastRequestTime > 1500) {
                mLastRequestTime = System.currentTimeMillis();
                updateVersionCheck();
            }
        }
        return mVersionCheckBean;
    }

    public static boolean isAudit() {
        // With mallBit 6 this and isHideHomeLottery both return true; with 2 only this one does.
        return (mGoBit & 0x0002) > 0;
    }

    public static boolean isHideHomeLottery() {
        return (mGoBit & 0x0004) > 0;
    }

    /**
     * The next getVersionCheck then requests again, subject to its 1500 ms throttle.
     */
    public static void clearVersionCheckBean() {
        mVersionCheckBean = null;
    }

    public static class DataBean {

        private long intervalTime;
        private String description;
        private String title;
        private String url;
        private String forceVersion;
        private String version;
        /**
         * Copied into mGoBit unless updateGoBit ran first.
         */
        private int mallBit;
        /**
         * Seconds; converted to milliseconds before it is passed to initServiceTime.
         */
        private int serverTime;
        private int pushTimes;
        //        二维码
        private String QRcode;
        //        差分升级的参数
        private VersionCheckModel.DataBean.DataCheckBean dataCheck;

        public long getIntervalTime() {
            return intervalTime;
        }

        public void setIntervalTime(long intervalTime) {
            this.intervalTime = intervalTime;
        }


        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getForceVersion() {
            return forceVersion;
        }

        public void setForceVersion(String forceVersion) {
            this.forceVersion = forceVersion;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public int getMallBit() {
            return mallBit;
        }

        public void setMallBit(int mallBit) {
            this.mallBit = mallBit;
        }

        public int getServerTime() {
            return serverTime;
        }

        public void setServerTime(int serverTime) {
            this.serverTime = serverTime;
        }

        public int getPushTimes() {
            return pushTimes;
        }

        public void setPushTimes(int pushTimes) {
            this.pushTimes = pushTimes;
        }

        public String getQRcode() {
            return QRcode;
        }

        public void setQRcode(String QRcode) {
            this.QRcode = QRcode;
        }

        public VersionCheckModel.DataBean.DataCheckBean getDataCheck() {
            return dataCheck;
        }

        public void setDataCheck(VersionCheckModel.DataBean.DataCheckBean dataCheck) {
            this.dataCheck = dataCheck;
        }

        public static class DataCheckBean {
            private String url;
            private String fileName;
            private String version;
            private String md5;
            private int timeout;
            private int clear;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getFileName() {
                return fileName;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public String getMd5() {
                return md5;
            }

            public void setMd5(String md5) {
                this.md5 = md5;
            }

            public int getTimeout() {
                return timeout;
            }

            public void setTimeout(int timeout) {
                this.timeout = timeout;
            }

            public int getClear() {
                return clear;
            }

            public void setClear(int clear) {
                this.clear = clear;
            }
        }
    }
}
