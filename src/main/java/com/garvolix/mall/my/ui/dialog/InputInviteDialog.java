/*
 * Collects an invite code and submits it through InviteFriendModel.inviteFriend. onCreate inflates
 * the layout, binds the views, and ties the submit button's enabled state and background to
 * whether the input is empty. onViewClicked closes the dialog, clears the input, or submits the
 * trimmed code. On success it posts FILL_INVITE_SUCCESS on LiveEventBus, shows a restyled
 * ConfirmDialog with the returned cash amount, and dismisses itself; either failure callback only
 * shows the message as a toast.
 */
package com.garvolix.mall.my.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvolix.mall.R;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.ui.dialog.BaseDialog;
import com.garvolix.mall.main.ui.dialog.ConfirmDialog;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.StringUtils;
import com.garvolix.mall.main.utils.ToastUtil;
import com.garvolix.mall.my.model.InviteFriendModel;
import com.jeremyliao.liveeventbus.LiveEventBus;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class InputInviteDialog extends BaseDialog {
    @BindView(R.id.invite_code_dialog_iv_close)
    ImageView inviteCodeDialogIvClose;
    @BindView(R.id.invite_code_dialog_tv_title)
    TextView inviteCodeDialogTvTitle;
    @BindView(R.id.invite_code_dialog_tv_tip)
    TextView inviteCodeDialogTvTip;
    @BindView(R.id.invite_code_dialog_et_content)
    EditText inviteCodeDialogEtContent;
    @BindView(R.id.invite_code_dialog_iv_clear)
    ImageView inviteCodeDialogIvClear;
    @BindView(R.id.invite_code_dialog_tv_limit)
    TextView inviteCodeDialogTvLimit;
    @BindView(R.id.invite_code_dialog_btn_get)
    TextView inviteCodeDialogBtnGet;

    public InputInviteDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_invite);
        // bind has to follow setContentView because the fields are looked up in that layout, and
        // the watcher below needs inviteCodeDialogEtContent to be bound first.
        ButterKnife.bind(this);
        inviteCodeDialogEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit: empty text disables submit and sets the cccccc shape,
                // while any character, even a space, enables it with the ea685a shape. Until the
                // first edit the button keeps the state given in the layout.
                if (s.length() == 0) {
                    inviteCodeDialogBtnGet.setEnabled(false);
                    inviteCodeDialogBtnGet.setBackground(ResourceUtils.hcDrawable(R.drawable.shape_cccccc_radius_y24));
                } else {
                    inviteCodeDialogBtnGet.setEnabled(true);
                    inviteCodeDialogBtnGet.setBackground(ResourceUtils.hcDrawable(R.drawable.shape_ea685a_radius_y24));
                }
            }
        });

    }

    @OnClick({R.id.invite_code_dialog_iv_close, R.id.invite_code_dialog_iv_clear, R.id.invite_code_dialog_btn_get})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.invite_code_dialog_iv_close:
                dismiss();
                break;
            case R.id.invite_code_dialog_iv_clear:
                // Setting empty text triggers afterTextChanged, so clearing also disables the
                // submit button.
                inviteCodeDialogEtContent.setText("");
                break;
            case R.id.invite_code_dialog_btn_get:
                // This check is given the untrimmed text, while the value sent below is trimmed.
                if (StringUtils.isEmpty(inviteCodeDialogEtContent.getText().toString())) {
                    ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.invite_code_dialog_error_tip));
                } else {
                    InviteFriendModel.inviteFriend(
                            inviteCodeDialogEtContent.getText().toString().trim(), new BaseHttpCallBack() {
                                @Override
                                public void onGetDataSucceed(BaseModel baseBean) {
                                    // The payload is cast to InviteFriendModel.DataBean. A
                                    // sendCash of 0 or below picks the plain invite_success title;
                                    // a positive one, such as 5.0, is passed as the argument for
                                    // invite_code_dialog_success_title.
                                    double sendCash = ((InviteFriendModel.DataBean) baseBean.getData()).getSendCash();
                                    // Subscribers to this key learn that a code was accepted,
                                    // before the confirm dialog opens.
                                    LiveEventBus.get("FILL_INVITE_SUCCESS").post("");
                                    ConfirmDialog dialog = new ConfirmDialog(mContext, sendCash <= 0 ? ResourceUtils.hcString(R.string.invite_success) : ResourceUtils.hcString(R.string.invite_code_dialog_success_title, sendCash), ResourceUtils.hcString(R.string.invite_code_dialog_success_tip), ResourceUtils.hcString(R.string.check), ResourceUtils.hcString(R.string.invite_code_dialog_success_invite));
                                    dialog.setListener(new ConfirmDialog.OnClickListener() {
                                        @Override
                                        public void onClickLeft() {
                                            // The left button opens JUMP_TYPE_MY_INVITE, passing
                                            // FRAGMENT_TAG_INDEX and FRAGMENT_TAG_CASH as extra
                                            // arguments; the right button opens
                                            // JUMP_TYPE_INVITE_REWARD.
                                            ActivityJumpUtils.jump(mContext, ActivityJumpUtils.JUMP_TYPE_MY_INVITE, "FRAGMENT_TAG_INDEX", "FRAGMENT_TAG_CASH");
                                        }

                                        @Override
                                        public void onClickRight() {
                                            ActivityJumpUtils.jump(mContext, ActivityJumpUtils.JUMP_TYPE_INVITE_REWARD);
                                        }
                                    });
                                    // show() comes before the styling because Android's Dialog
                                    // runs onCreate on its first show, and the views are adjusted
                                    // only after that.
                                    dialog.show();
                                    dialog.getDialogTvTitle().setTextColor(ResourceUtils.hcColor(R.color.tv_2d3165));
                                    // dp2px returns pixels, so the size unit is COMPLEX_UNIT_PX;
                                    // the title uses 24 dp and the content 16 dp.
                                    dialog.getDialogTvTitle().setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, 24));
                                    // These casts require the title and content to sit in a
                                    // RelativeLayout, or a ClassCastException is thrown; top
                                    // margins of 100 and 148 dp are written into the existing
                                    // params.
                                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) dialog.getDialogTvTitle().getLayoutParams();
                                    layoutParams.topMargin = AutoSizeUtils.dp2px(mContext, 100);
                                    dialog.getDialogTvContent().setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, 16));
                                    RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) dialog.getDialogTvContent().getLayoutParams();
                                    layoutParams2.topMargin = AutoSizeUtils.dp2px(mContext, 148);
                                    dialog.getDialogBtnLeft().setBackground(ResourceUtils.hcDrawable(R.drawable.shape_3960e2_radius_y24));
                                    dialog.getDialogBtnRight().setBackground(ResourceUtils.hcDrawable(R.drawable.shape_ea685a_radius_y24));
                                    // The input dialog closes only on success; on failure it stays
                                    // open so the code can be corrected.
                                    InputInviteDialog.this.dismiss();
                                }

                                @Override
                                public void onHttpException(int exceptionCode, String message) {
                                    // Both failure paths toast the given message and keep the
                                    // dialog open.
                                    ToastUtil.showToastByIOS(mContext, message);
                                }

                                @Override
                                public void onGetDataFailure(String message) {
                                    ToastUtil.showToastByIOS(mContext, message);
                                }
                            });
                }
                break;
        }
    }
}
