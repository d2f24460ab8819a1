/*
 * Shows short messages in three styles: the platform toast, a centred dark custom toast, and an
 * image-plus-text toast inflated from a layout. The first two keep one Toast in static fields and
 * reuse it, changing only its text, so a new call replaces the previous message instead of
 * stacking. The image toast is built fresh on every call and returned so the caller can cancel it.
 * The showLoadFailure and showNetworkFailure variants pass showImageToast a fixed icon and a 90dp
 * height.
 */
package com.garvolix.mall.main.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garvolix.mall.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ToastUtil {
    private static Toast toast;
    private static Toast toast1Ios;
    private static TextView tvIos;
    private static Disposable mToastObservable;

    public static void showToast(Context context, String msg) {
        // The toast is created with the first context passed and kept for later calls, which only
        // change its text.
        if (toast == null) {
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    //显示IOS样式的Toast,黑色界面,位于正中
    public static void showToastByIOS(Context context, String msg) {
        if (msg == null) return;

        // The first call builds the view: a TextView with 25dp padding and 24dp white text on a
        // rounded black drawable, centred on screen. tvIos is kept so later calls can swap the
        // text.
        if (toast1Ios == null) {
            toast1Ios = new Toast(context);
            RelativeLayout toastLayout = new RelativeLayout(context);
            int rowLength = 5;
            int maxLength = 10;
            int length = msg.length();
            if (length > maxLength) {
                rowLength = length / rowLength;
            }
            RelativeLayout.LayoutParams toastParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            tvIos = new TextView(context);
            int padding = AutoSizeUtils.dp2px(context, 25);
            tvIos.setPadding(padding, padding, padding, padding);
            tvIos.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(context, 24));
            tvIos.setTextColor(Color.WHITE);
            tvIos.setText(msg);
            tvIos.setBackgroundResource(R.drawable.shape_black_toast_radius_y15);
            tvIos.setGravity(Gravity.CENTER);
            toastLayout.addView(tvIos, toastParams);
            toast1Ios.setView(toastLayout);
            toast1Ios.setGravity(Gravity.CENTER, 0, 0);
        } else {
            // Hides any instance already on screen before its text is replaced.
            toast1Ios.cancel();
            tvIos.setText(msg);
        }
        // The toast is shown 300 ms later on the main thread. Disposing any pending timer first
        // means rapid successive calls show only the last message.
        if (mToastObservable != null) {
            mToastObservable.dispose();
        }
        mToastObservable = Observable.timer(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> toast1Ios.show());
    }

    public static Toast showImageToast(Context context, int toastHeight, int imageId, String msg) {
        // The layout is inflated with no parent, so the layout params are set explicitly. The
        // toast is shown 100 px above centre.
        View view = LayoutInflater.from(context).inflate(R.layout.toast_view, null);
        LinearLayout toastLinear = (LinearLayout) view.findViewById(R.id.toast_linear);
        toastLinear.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, toastHeight));
        toastLinear.setGravity(Gravity.CENTER);
        TextView toastTv = (TextView) view.findViewById(R.id.toast_tv);
        toastTv.setText(msg);
        ImageView toastIv = (ImageView) view.findViewById(R.id.toast_iv);
        toastIv.setImageResource(imageId);
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, -100);
        toast.setView(view);
        toast.show();
        return toast;
    }

    public static void showLoadFailure(Context context) {
        showImageToast(context, AutoSizeUtils.dp2px(context, 90), R.mipmap.toast_load_failure_img, ResourceUtils.hcString(R.string.error_tips_load_error));
    }

    public static void showLoadFailure(Context context, String msg) {
        showImageToast(context, AutoSizeUtils.dp2px(context, 90), R.mipmap.toast_load_failure_img, msg);
    }

    public static void showNetworkFailure(Context context) {
        showImageToast(context, AutoSizeUtils.dp2px(context, 90), R.mipmap.toast_network_error_img, ResourceUtils.hcString(R.string.error_tips_network_error));
    }
}
