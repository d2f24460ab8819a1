/*
 * Version-update prompt that shows a title and a scrollable description from a VersionCheckModel,
 * with an update button and a close icon. User choices are reported through OnUpdateListener. When
 * the update is forced, the close icon is hidden and back presses do nothing.
 */
package com.garvolix.mall.main.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvolix.mall.R;
import com.garvolix.mall.main.model.VersionCheckModel;
import com.garvolix.mall.main.utils.ResourceUtils;

/**
 * 版本提醒
 */
public class UpdateDialog extends BaseDialog {

    @BindView(R.id.dialog_update_iv_top_bg)
    ImageView mIvTopBg;
    @BindView(R.id.dialog_update_tv_title)
    TextView mTvTitle;
    @BindView(R.id.dialog_update_tv_content)
    TextView mTvContent;
    @BindView(R.id.dialog_update_btn)
    TextView mBtn;
    @BindView(R.id.dialog_update_btn_close)
    ImageView mBtnCLose;


    private final VersionCheckModel mCheckModel;
    private final boolean mIsForce;
    private final String mVersion;
    private OnUpdateListener listener;

    public UpdateDialog(Context context, String version, VersionCheckModel checkModel, boolean isForce) {
        super(context);
        mCheckModel = checkModel;
        mIsForce = isForce;
        mVersion = version;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        ButterKnife.bind(this);

        // Lets the description scroll inside the TextView when it is longer than the space it is
        // given.
        mTvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        mIvTopBg.setImageDrawable(ResourceUtils.hcMipmap(R.mipmap.dialog_update_bg));
        mBtn.setText(ResourceUtils.hcString(R.string.update_btn));
        // Title and description come from checkModel's data object, so a model whose getData()
        // returns null fails here.
        mTvTitle.setText(mCheckModel.getData().getTitle());
        mTvContent.setText(mCheckModel.getData().getDescription());

        if (mIsForce) {
            mBtnCLose.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // In forced mode the back press is ignored entirely, so neither the listener nor the
        // default back handling runs.
        if (!mIsForce) {
            if (listener != null) {
                listener.dismiss();
            }
            super.onBackPressed();
        }
    }

    @OnClick({R.id.dialog_update_btn, R.id.dialog_update_btn_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_update_btn:
                // The update button leaves the dialog open; closing it, if wanted, is up to the
                // listener.
                if (listener != null) {
                    listener.update();
                }
                break;
            case R.id.dialog_update_btn_close:
                if (listener != null) {
                    listener.dismiss();
                }
                dismiss();
                break;
            default:

                break;
        }
    }

    /**
     * update fires from the update button. dismiss fires from the close icon, or from a back press
     * in non-forced mode, before the dialog closes.
     */
    public interface OnUpdateListener {
        void update();

        void dismiss();
    }

    public void setOnUpdateListener(OnUpdateListener listener) {
        this.listener = listener;
    }
}
