/*
 * Lets the user write feedback text and a phone entry and send both to the server. initView caps
 * the text at CONTENT_LIMIT characters and shows a live count. It also keeps the submit button
 * greyed and disabled until the text is non-empty. A click on the button reads both fields and
 * posts them through putFeedBack. The request runs on the io scheduler and its result is handled
 * on the main thread, where success closes the host activity and an error is shown as a toast.
 */
package com.garvolix.mall.my.ui.fragment;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvolix.mall.R;
import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.ui.fragment.BaseFragment;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * <p>
 * <p>
 * 意见反馈 填写
 * </p>
 */
public class FeedbackFragment extends BaseFragment {
    @BindView(R.id.feedback_content_tip)
    TextView feedbackContentTip;
    @BindView(R.id.feedback_et_content)
    EditText feedbackEtContent;
    @BindView(R.id.feedback_tv_content_limit)
    TextView feedbackTvContentLimit;
    @BindView(R.id.feedback_phone_tip)
    TextView feedbackPhoneTip;
    @BindView(R.id.feedback_et_phone)
    EditText feedbackEtPhone;
    @BindView(R.id.feedback_btn_sumbit)
    TextView feedbackBtnSumbit;
    /**
     * Maximum content length, used both by the input filter and as the right-hand number of the
     * counter, so changing it updates both.
     */
    private final int CONTENT_LIMIT = 300;//描述输入限制

    @Override
    protected void initView() {
        feedbackBtnSumbit.setBackground(ResourceUtils.hcDrawable(R.drawable.shape_cccccc_radius_y30));
        // Starts disabled because the content field is empty when the view is first set up; the
        // listener below changes this only after the text changes.
        feedbackBtnSumbit.setEnabled(false);
        // LengthFilter rejects input past 300 characters, pasted text included, so the counter can
        // never read above 300/300.
        feedbackEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CONTENT_LIMIT)});
        // Before any typing the counter reads 0/300.
        feedbackTvContentLimit.setText(String.format("%s/%s", 0, CONTENT_LIMIT));
        feedbackEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit; typing abc shows 3/300.
                feedbackTvContentLimit.setText(String.format("%s/%s", s.length(), CONTENT_LIMIT));
                // Clearing the field back to empty greys out and disables the button again, and
                // any non-empty text enables it.
                if (s.length() == 0) {
                    feedbackBtnSumbit.setBackground(ResourceUtils.hcDrawable(R.drawable.shape_cccccc_radius_y30));
                    feedbackBtnSumbit.setEnabled(false);
                } else {
                    feedbackBtnSumbit.setBackground(ResourceUtils.hcDrawable(R.drawable.shape_3960e2_radius_y30));
                    feedbackBtnSumbit.setEnabled(true);
                }
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feedback;
    }

    @OnClick(R.id.feedback_btn_sumbit)
    public void onViewClicked() {
        // Both values are trimmed of leading and trailing whitespace before they are sent.
        String content = feedbackEtContent.getText().toString().trim();
        String phone = feedbackEtPhone.getText().toString().trim();
        // The call is subscribed on the io scheduler and observed on the main thread, so the
        // callbacks below can touch views and show toasts.
        BaseRetrofit.getApiService().putFeedBack(content, phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel>(null) {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        // The reply can arrive after the fragment has left its activity; in that
                        // case no toast is shown and nothing is finished.
                        if (getActivity() == null) {
                            return;
                        }
                        ToastUtil.showToastByIOS(getContext(), ResourceUtils.hcString(R.string.commit_success));
                        // Finishing the activity closes the feedback screen after a successful
                        // submit.
                        getActivity().finish();
                    }

                    @Override
                    public void onHttpException(int errorNo, String message) {
                        // The error text is shown as it arrives, and the screen stays open so the
                        // user can try again.
                        ToastUtil.showToastByIOS(getContext(), message);
                    }

                    @Override
                    public void onException(Throwable e) {
                        ToastUtil.showToastByIOS(getContext(), e.getMessage());
                    }
                });
    }
}
