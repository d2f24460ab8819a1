/*
 * Shows a full-screen ad pop-up that plays either a looping video or an image, depending on
 * whether the ad URL ends in ".mp4". A video plays only if a local copy already exists. If it
 * doesn't, the dialog closes and starts saving the video, so a later showing can play it. Tapping
 * the close icon or the background just closes the dialog. Tapping the image or the video closes
 * it and opens the ad's click target through ActivityJumpUtils.
 */
package com.garvolix.mall.main.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.garvolix.mall.R;
import com.garvolix.mall.main.banner.BannerUtils;
import com.garvolix.mall.main.model.AdAlertViewModel;
import com.garvolix.mall.main.ui.view.FullScreenView;
import com.garvolix.mall.main.utils.ActivityJumpUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class BannerDialog extends BaseDialog {
    private final AdAlertViewModel.DataBean mAlertModel;
    private final Context mContext;

    public BannerDialog(Context context, AdAlertViewModel.DataBean alertModel) {
        super(context);
        mAlertModel = alertModel;
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_banner);
        RelativeLayout layout = findViewById(R.id.dialog_banner_layout);
        ImageView ivPic = findViewById(R.id.dialog_banner_pic);
        ImageView ivClose = findViewById(R.id.dialog_banner_close);
        ivPic.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        FullScreenView videoView = findViewById(R.id.dialog_banner_video);
        Log.e("mytest", "wit");
        RelativeLayout.LayoutParams ivCloseParam = ((RelativeLayout.LayoutParams) ivClose.getLayoutParams());
        // A null URL falls through to the image branch.
        if (mAlertModel.getAdUrl() != null && mAlertModel.getAdUrl().endsWith(".mp4")) {
            ivPic.setVisibility(View.GONE);
            // Turns the remote URL into a local file path, and the next line checks whether that
            // file is already present.
            String videoPath = BannerUtils.getBannerVideoUrl(mContext, mAlertModel.getAdUrl());
            boolean exists = BannerUtils.bannerVideoFileExists(videoPath);
            if (exists) {
                videoView.setVideoPath(videoPath);
                videoView.start();
                videoView.setZOrderOnTop(true);
                videoView.requestFocus();
                // Starts playback again once the media is prepared and sets it to loop.
                videoView.setOnPreparedListener(mediaPlayer -> {
                    mediaPlayer.start();
                    mediaPlayer.setLooping(true);
                });
            } else {
                // Schedules the dismissal and then starts saving the video. This showing plays
                // nothing.
                onDismiss();
                BannerUtils.saveBannerVideo(getContext(), mAlertModel.getAdUrl());
            }
            // Pins the close icon to the top end corner of whichever view is visible: the video
            // here, the image in the other branch.
            ivCloseParam.addRule(RelativeLayout.ALIGN_END, R.id.dialog_banner_video);
            ivCloseParam.addRule(RelativeLayout.ALIGN_TOP, R.id.dialog_banner_video);
            ivClose.setLayoutParams(ivCloseParam);
        } else {
            // Glide loads the image asynchronously, and the video view is hidden.
            Glide.with(mContext).load(mAlertModel.getAdUrl()).into(ivPic);
            videoView.setVisibility(View.GONE);
            ivCloseParam.addRule(RelativeLayout.ALIGN_END, R.id.dialog_banner_pic);
            ivCloseParam.addRule(RelativeLayout.ALIGN_TOP, R.id.dialog_banner_pic);
            ivClose.setLayoutParams(ivCloseParam);
        }

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDismiss();
            }
        });
        // A tap on the surrounding layout closes the dialog without a jump.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDismiss();
            }
        });
        ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDismiss();
                ActivityJumpUtils.jump(mContext, mAlertModel.getClickType(), mAlertModel.getClickValue(), false);
            }
        });
        // Only the touch that ends on the video jumps. It is consumed, so the click listener below
        // does not jump a second time.
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() != MotionEvent.ACTION_UP) return false;
                onDismiss();
                ActivityJumpUtils.jump(mContext, mAlertModel.getClickType(), mAlertModel.getClickValue(), false);
                return true;
            }
        });
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDismiss();
                ActivityJumpUtils.jump(mContext, mAlertModel.getClickType(), mAlertModel.getClickValue(), false);
            }
        });
    }

    /**
     * Dismisses after a 10 ms timer and always on the main thread, whichever thread calls it.
     */
    private void onDismiss() {
        Observable.timer(10, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                dismiss();
            }
        });
    }
}
