/*
 * Wraps one shared WeChat SDK handle for the app and sends install checks, web page and image
 * shares, payment and login requests through it. getWeChatSdkInstance lazily builds the single
 * instance, whose constructor creates the handle and registers the app id from resources before
 * any other method can use it. Send methods report at most the SDK's boolean send result; payment
 * and login outcomes arrive later in the wxapi entry activities, which post them on LiveEventBus.
 * compressBitmapToData and bmpToByteArray turn bitmaps into JPEG bytes for message payloads and
 * can recycle the bitmap passed in.
 */
package com.garvolix.mall.wxapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.garvolix.mall.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class WeChatSDKUtils {
    private IWXAPI iwxapi;
    private Context mContext;
    /**
     * Process-wide instance; the Context from the first call is kept for its lifetime and contexts
     * passed later are ignored.
     */
    private static WeChatSDKUtils mWeChatSdkUtils;

    /**
     * The outer null test skips the class lock once the instance exists; the inner test stops two
     * threads that both saw null from building two handles.
     */
    public static WeChatSDKUtils getWeChatSdkInstance(Context context) {
        if (mWeChatSdkUtils == null) {
            synchronized (WeChatSDKUtils.class) {
                if (mWeChatSdkUtils == null) {
                    mWeChatSdkUtils = new WeChatSDKUtils(context);
                }
            }
        }
        return mWeChatSdkUtils;
    }

    private WeChatSDKUtils(Context context) {
        mContext = context;
        // The true argument asks the SDK to check WeChat's signature; the same resource id is then
        // registered so WeChat accepts requests from this app.
        iwxapi = WXAPIFactory.createWXAPI(context, mContext.getResources().getString(R.string.wechat_appid), true);
        iwxapi.registerApp(mContext.getResources().getString(R.string.wechat_appid));
    }

    public boolean isInstalledWX() {
        if (iwxapi.isWXAppInstalled()) {
            return true;
        }
        return false;
    }

    /**
     * Sends nothing and always returns false.
     */
    public boolean shareWeChat(int scene) {
        return false;
    }

    /**
     * Uses the launcher icon as the thumbnail; that decoded bitmap is recycled inside
     * compressBitmapToData.
     */
    public boolean shareWeChat(int scene, String url, String title, String content) {
        Bitmap bigBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);
        return shareWeChat(scene, url, title, content, bigBitmap);
    }

    /**
     * The thumb bitmap is recycled while the thumbnail is built, so callers must not draw it
     * afterwards. Returns true only when sendReq accepts the request; an exception from the SDK is
     * logged and yields false.
     */
    public boolean shareWeChat(int scene, String url, String title, String content, Bitmap thumb) {
        boolean isSendOK = false;
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;  // 这里创建一个分享实体类，实体中包含链接
        WXMediaMessage wxMediaMessage = new WXMediaMessage(webpage);
        wxMediaMessage.title = title;
        wxMediaMessage.description = content; // 相当于正文的内容
        Bitmap bitmapDefault = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);

        // Aims for thumbnail bytes under 32 KB; compressBitmapToData explains how quality steps
        // down.
        wxMediaMessage.thumbData = compressBitmapToData(thumb, 32);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "mall";
        req.message = wxMediaMessage;
        // scene picks the WeChat destination, such as a chat or the timeline, and is passed
        // through unchanged.
        req.scene = scene;
        try {
            isSendOK = iwxapi.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSendOK;
    }

    public boolean shareWeChatToBitmap(int scene, Bitmap bitmap) {
        boolean isSendOK = false;
        // The image object is built from the bitmap before bmpToByteArray recycles it; imageData
        // is then set to a quality-50 JPEG of the same image.
        WXImageObject wxImageObject = new WXImageObject(bitmap);
        wxImageObject.imageData = bmpToByteArray(bitmap, true);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = wxImageObject;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "designhelper";
        req.message = msg;
        req.scene = scene;

        try {
            isSendOK = iwxapi.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isSendOK;
    }

    /**
     * The request is built and sent on an io thread and both subscribers are empty, so nothing
     * reports back here; the payment outcome reaches an entry activity's onResp and is posted on
     * WX_PAY_SUCCESS.
     */
    public void pay(final String appId, final String partnerId, final String packageValue, final String prepayId, final String nonceStr, final String timeStamp, final String sign) {
        Observable.create(new ObservableOnSubscribe<Object>() {

            @Override
            public void subscribe(ObservableEmitter<Object> e) throws Exception {
                PayReq payData = new PayReq();
                payData.appId = appId;
                payData.partnerId = partnerId;
                payData.prepayId = prepayId;
                payData.packageValue = packageValue;
                payData.nonceStr = nonceStr;
                payData.timeStamp = timeStamp;
                payData.sign = sign;
                iwxapi.sendReq(payData);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    /**
     * Requests user-info authorization; WeChat answers with a SendAuth.Resp that an entry activity
     * posts on WX_LOGIN_CALLBACK.
     */
    public void login() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_daydaynews";
        try {
            iwxapi.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws the bitmap onto an RGB_565 copy, which drops any alpha, encodes that copy as JPEG at
     * quality 50 and recycles it.
     */
    private byte[] bmpToByteArray(final Bitmap bitmap, final boolean needRecycle) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Bitmap clearBitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(clearBitmap);

        while (true) {
            canvas.drawBitmap(bitmap, new Rect(0, 0, width, height),
                    new Rect(0, 0, width, height), null);
            // The source is recycled only after drawBitmap, because its pixels must still be valid
            // while they are copied.
            if (needRecycle) {
                bitmap.recycle();
            }

            ByteArrayOutputStream output = new ByteArrayOutputStream();
            clearBitmap.compress(Bitmap.CompressFormat.JPEG, 50, output);
            clearBitmap.recycle();
            byte[] result = output.toByteArray();
            try {
                output.close();
                return result;
            } catch (Exception e) {
                width = bitmap.getHeight();
                height = bitmap.getHeight();
            }
        }
    }

    /**
     * 把一个Bitmap压缩成JPEG数据，大小尽量小于maxKB，并回收原Bitmap
     *
     * @param bitmap 原Bitmap
     * @param maxKB  目标大小(KB)
     */
    public static byte[] compressBitmapToData(Bitmap bitmap, float maxKB) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            int quality = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
            // Sizes are compared in whole kilobytes by integer division, so with maxKB 32 an
            // output of 32767 bytes (31 KB) ends the loop while 32768 bytes (32 KB) continues it.
            while (output.toByteArray().length / 1024 >= maxKB) {

                output.reset();
                // Each pass encodes at the current quality before lowering it, so the qualities
                // written are 100, 100, 90 down to 10, then 1; after the pass at 1 the loop ends
                // even if the data is still too large.
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
                if (quality == 1) {
                    break;
                }
                quality -= 10;
                if (quality <= 0) {
                    quality = 1;
                }
            }
            // The source bitmap is recycled only on this success path; if compress throws, it is
            // left intact and null is returned.
            bitmap.recycle();
            return output.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                output.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
