/*
 * Shows a cached startup ad full screen, as either an image or a video, with a countdown skip
 * button. It then leaves for the main screen and for any page that the ad or the launch intent
 * points to. initBannerLayout builds the views from the banner manager's model and starts a
 * once-per-second handler tick. The skip button, the countdown reaching zero, a tap on the ad and
 * a video error all end in jumpBtnClick, which stops the tick and calls finish. finish starts
 * MainActivity, follows any targets from the intent's extras and data URI, then the clicked ad's
 * target, and closes. While the screen is paused, the video position is saved, and on resume it is
 * advanced by the time spent away.
 */
package com.garvolix.mall.main.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvolix.mall.R;
import com.garvolix.mall.main.banner.BannerManager;
import com.garvolix.mall.main.constants.BannerType;
import com.garvolix.mall.main.model.AdAlertViewModel;
import com.garvolix.mall.main.ui.view.FullScreenView;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.ScreenListener;
import com.garvolix.mall.main.utils.StringUtils;

import java.util.Set;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class FullScreenAdActivity extends BaseActivity {
    FullScreenView ad_video;
    protected TextView mAdJumpBtn;
    protected RelativeLayout mBannerLayout;
    final Handler mHandler = new Handler();
    BannerManager advert_manage;
    /**
     * Video position in milliseconds, saved on pause and pushed forward on resume by the length of
     * the pause.
     */
    private int mCurrentPosition;
    /**
     * Set only when the ad itself is tapped; finish uses it to open the ad's target.
     */
    private AdAlertViewModel.DataBean mIsClickJumpModel;
    /**
     * Seconds left on the countdown, starting at the model's show time.
     */
    private long mShowTime;
    private ScreenListener mScreenListener;
    long mNowTime;
    long mStopTime;
    Runnable mRunnable;
    /**
     * Music-stream volume read when a video ad starts; it is restored when the user unlocks the
     * device.
     */
    int mCurrentVoice;
    private AudioManager mAudioManager;

    /**
     * True until the first pause; while it is true, resume plays the video from the start.
     */
    boolean isFirst = true;
    AdAlertViewModel.DataBean model;

    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private String TAG="FullScreenAd";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    protected void onResume() {

        super.onResume();
        mNowTime=System.currentTimeMillis();
        // Adds the time spent paused. For example, paused at position 3000 and resumed 2000 ms
        // later gives 5000, so playback skips ahead as if it had kept running. Before any pause
        // mStopTime is 0 and the sum means nothing, and isFirst keeps it from being used.
        int time=new Long(mNowTime-mStopTime).intValue();
        mCurrentPosition=mCurrentPosition+time;


        if (ad_video != null) {
            if (isFirst){
                ad_video.seekTo(0);
            }else {
                ad_video.seekTo(mCurrentPosition);
            }
            ad_video.start();
        }
    }


    @Override
    protected void onPause() {

        super.onPause();
        // Cleared even when there is no video, so every later resume seeks to the saved position.
        isFirst=false;
        if (ad_video != null) {
            mCurrentPosition = ad_video.getCurrentPosition();
            mStopTime=System.currentTimeMillis();
            ad_video.pause();
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        releasePlayer();

        if (mScreenListener != null) {
            mScreenListener.unregisterListener();
        }
    }

    private void releasePlayer() {
        // Only drops the reference, so the null checks in onResume and onPause then skip the
        // video.
        if (ad_video != null ){
            ad_video = null;
        }
    }

    /**
     * Expects mBannerLayout to be assigned before the call. It clears the layout, adds the ad
     * view, and adds the skip button last so it draws on top.
     */
    protected void initBannerLayout() {

        mBannerLayout.removeAllViews();
        mBannerLayout.setVisibility(View.VISIBLE);

        advert_manage = BannerManager.getInstance(this.mContext);
        model = advert_manage.getStartupBannerModel();
        //如果从缓存中获取不到广告，直接关闭
        if (model == null) {
            finish();
            return;
        }
        Log.e(TAG, "闪屏广告，type = " + model.getType());

        // The button sits 40dp below the top and 10dp in from the right edge of the layout.
        int margin_20dp = AutoSizeUtils.dp2px(mContext, 40);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = margin_20dp;
        layoutParams.rightMargin = AutoSizeUtils.dp2px(mContext, 10);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mAdJumpBtn = new TextView(this);
        mAdJumpBtn.setPadding(AutoSizeUtils.dp2px(mContext,16),AutoSizeUtils.dp2px(mContext,8),AutoSizeUtils.dp2px(mContext,16),AutoSizeUtils.dp2px(mContext,8));
        mAdJumpBtn.setLayoutParams(layoutParams);
        mAdJumpBtn.setBackgroundResource(R.drawable.shape_black_toast_radius_y15);
        mAdJumpBtn.setTextColor(0xFFFFFFFF);
        // The label starts at the full show time; the first tick comes one second later.
        mAdJumpBtn.setText(String.format(ResourceUtils.hcString(R.string.ad_jump_time), model.getShowTime()));
        mAdJumpBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, 18));
        mAdJumpBtn.setOnClickListener(view -> FullScreenAdActivity.this.jumpBtnClick(null));
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RelativeLayout.LayoutParams adLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
        imageView.setLayoutParams(adLayoutParams);
        imageView.setVisibility(View.GONE);
        // Only one of the image and the video is added, chosen by the model's type; a model of any
        // other type shows just the skip button.
        if (model.getType() == BannerType.AD_TYPE_PIC) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageBitmap(advert_manage.getStartupBannerImage());
            imageView.setBackgroundColor(Color.WHITE);
            // Tapping the image passes the model, so finish also opens the ad's click target.
            imageView.setOnClickListener(view -> FullScreenAdActivity.this.jumpBtnClick(model));
            mBannerLayout.addView(imageView);
        }

        ad_video = new FullScreenView(this);
        RelativeLayout.LayoutParams videoLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
        ad_video.setLayoutParams(videoLayoutParams);
        ad_video.setVisibility(View.GONE);
        if (model.getType() == BannerType.AD_TYPE_VIDEO) {
            ad_video.setVisibility(View.VISIBLE);
            playVideo();
            mBannerLayout.addView(ad_video);
            //获取音量记录下静音
            mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            mCurrentVoice = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            mScreenListener = new ScreenListener(this);
            mScreenListener.begin(new ScreenListener.ScreenStateListener() {
                @Override
                public void onScreenOn() {

                }

                @Override
                public void onScreenOff() {
                    // Screen off mutes the music stream. The recorded level comes back in
                    // onUserPresent rather than on screen-on, so the sound stays off until the
                    // device is unlocked.
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                }

                @Override
                public void onUserPresent() {
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mCurrentVoice, 0);
                }
            });
        }
        mBannerLayout.addView(mAdJumpBtn);
        mShowTime = model.getShowTime();
        // Each tick lowers the count by one and reschedules itself. With a show time of 5 the
        // label reads 5, 4, 3, 2, 1, and the fifth tick, about five seconds in, closes the screen.
        // A show time of 1 or less closes on the first tick.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                mShowTime--;
                if (mShowTime <= 0){
                    FullScreenAdActivity.this.jumpBtnClick(null);
                } else {
                    FullScreenAdActivity.this.mAdJumpBtn.setText(String.format(ResourceUtils.hcString(R.string.ad_jump_time), mShowTime));
                    FullScreenAdActivity.this.mHandler.postDelayed(this, 1000);
                }
            }
        };
        mHandler.postDelayed(mRunnable, 1000);
    }

    private void playVideo() {
        ad_video.setVideoPath(advert_manage.getStartupVideoUri());
        ad_video.start();
        ad_video.requestFocus();
        // Completion takes no action; only the countdown, a tap or the skip button closes the
        // screen.
        ad_video.setOnCompletionListener(mediaPlayer -> {

        });

        ad_video.setOnErrorListener((mediaPlayer, i, i1) -> {
            // On a playback error the file is removed after two seconds and the screen is closed
            // as a skip; returning true marks the error as handled.
            new Handler().postDelayed(new DeleteAdVideoRunnable(FullScreenAdActivity.this), 2 * 1000);
            return true;
        });

        // A touch that ends on the video counts as an ad click. Returning false lets the event still
        // reach the view.
        ad_video.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) jumpBtnClick(model);
            return false;
        });


    }





    /*只有跳广告模块，传onclick为null,点击图片传当前闪屏model*/
    protected void jumpBtnClick(AdAlertViewModel.DataBean onClick) {
        // Stopping the tick first keeps a pending countdown from calling back after the screen has
        // begun closing.
        mHandler.removeCallbacks(mRunnable);
        if (onClick == null) {
            finish();
        } else {
            // Stored before finish so that finish can open the clicked ad's target.
            mIsClickJumpModel = onClick;
            finish();
        }

    }

    @Override
    public void finish() {
        // A second tap, or the video error's delayed close, finds the screen already finishing.
        if (isFinishing()) return;
        // Targets are started in order: MainActivity, then the extras target, the URI target and
        // finally the ad's target, each stacked over the previous one before the ad screen closes.
        initJump();
        if (mIsClickJumpModel!=null){
            ActivityJumpUtils.jump(mContext, mIsClickJumpModel.getClickType(), mIsClickJumpModel.getClickValue(), false);
        }
        super.finish();
    }

    private void initJump() {
        // 先跳到首页
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);

        // 跳转到指定的页面
        if (getIntent().getExtras() != null) {
            try {
                // These defaults mean no jump unless a clickType above 0 is found.
                int clickType = 0;
                String value = "";

                Set<String> keys = getIntent().getExtras().keySet();

                for (String key : keys) {
                    Object obj = getIntent().getExtras().get(key);

                    // clickType may arrive as a String or an Integer; a non-numeric String throws,
                    // and the catch then skips the extras jump. clickValue is taken only when it
                    // is a String.
                    if (key.equals("clickType")) {
                        if (obj instanceof String) {
                            clickType = Integer.parseInt((String) obj);
                        } else if (obj instanceof Integer) {
                            clickType = (Integer) obj;
                        }
                    }
                    if (key.equals("clickValue")) {
                        if (obj instanceof String) {
                            value = (String) obj;
                        }
                    }
                }
                Log.i("mytest", "click noti , clickType = " + clickType + " ， value = " + value);
                if (clickType > 0) {
                    ActivityJumpUtils.jump(this, clickType, value, false);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 按链接参数跳转
        try {
            // Second source: query parameters of the intent's data URI, with or without
            // extras. With no data uri is null, so the catch skips it. Both this and the
            // extras jump can fire.
            Uri uri = getIntent().getData();
            String clickType = uri.getQueryParameter("clickType");
            String value = uri.getQueryParameter("clickValue");
            // Both query values are optional: an empty or non-positive clickType skips the jump,
            // and a non-numeric one is caught below.
            if (!StringUtils.isEmpty(clickType) && Integer.parseInt(clickType) > 0) {
                ActivityJumpUtils.jump(this, Integer.parseInt(clickType), value, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 音频服务取自应用级Context
    @Override
    protected void attachBaseContext(Context newBase) {
        // Every service name other than audio is resolved through the wrapped base context
        // unchanged.
        super.attachBaseContext(new ContextWrapper(newBase) {
            @Override
            public Object getSystemService(String name) {
                if (Context.AUDIO_SERVICE.equals(name)) {
                    return getApplicationContext().getSystemService(name);
                }
                return super.getSystemService(name);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home are consumed, so the screen can be left only through the skip button, the
        // countdown, a tap on the ad or a video error.
        if (keyCode==KeyEvent.KEYCODE_BACK||keyCode==KeyEvent.KEYCODE_HOME){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
