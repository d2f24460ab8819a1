/*
 * Runs the invitation screen. initView applies the static rule texts and artwork, initInviteCode
 * shows either the user's invite code or a login prompt, and a scrolling message ticker is filled
 * from InviteInfoModel. initInviteCode runs at creation and again whenever LOGIN_SUCCESS is posted
 * on LiveEventBus, so the screen switches from the logged-out layout to the logged-in one without
 * reopening. All button clicks arrive in onViewClicked, which dispatches on the clicked view's id
 * to finish, open the invite list, copy the code, open the share screen or show the rules.
 */
package com.garvolix.mall.my.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvolix.mall.R;
import com.garvolix.mall.goods.ui.activity.ShareGoodsDialog;
import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.ui.activity.BaseActivity;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.StringUtils;
import com.garvolix.mall.my.model.InviteInfoModel;
import com.garvolix.mall.my.model.UserInfoModel;
import com.garvolix.mall.my.ui.dialog.RulesDialog;
import com.garvolix.mall.my.ui.view.InviteVerticalTextView;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

public class InviteMainActivity extends BaseActivity implements BaseView {

    @BindView(R.id.invite_btn_invite)
    TextView mBtnInvite;
    @BindView(R.id.invite_tv_code)
    TextView mTvCode;
    @BindView(R.id.invite_btn_copy)
    TextView mBtnCopy;
    @BindView(R.id.invite_rules_tv_content_2)
    TextView mTvRulesContent2;
    @BindView(R.id.invite_tv_message)
    InviteVerticalTextView mTvMessage;
    /**
     * Last code read from UserInfoModel. It stays null until a logged-in user with a non-empty
     * code is seen, and it is the value the copy button copies.
     */
    private String mInviteCode;
    @BindView(R.id.include_state_layout)
    RelativeLayout includeStateLayout;
    @BindView(R.id.invite_layout_success)
    RelativeLayout mLayoutSuccess;
    @BindView(R.id.invite_layout_message)
    LinearLayout mLayoutMessage;
    @BindView(R.id.invite_layout_code)
    RelativeLayout mLayoutCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this, false);
        setContentView(R.layout.invite_main);
        ButterKnife.bind(this);
        // initView runs before initInviteCode because both set the invite button's text, and the
        // login-dependent text must be the one that remains.
        initView();

        initInviteCode();

        // The observer is tied to this activity's lifecycle, so it stops receiving events once the
        // activity is destroyed; each post refreshes the code section.
        LiveEventBus.get("LOGIN_SUCCESS", String.class).observe(InviteMainActivity.this, s -> {
            initInviteCode();
        });

        // The callback's model is cast to InviteInfoModel. Any code other than 200 leaves the
        // message row at its layout visibility and the ticker idle.
        InviteInfoModel.getInviteInfo(model -> {
            InviteInfoModel infoModel = (InviteInfoModel) model;
            if (infoModel.getCode() == 200) {
                mLayoutMessage.setVisibility(View.VISIBLE);
                // The data is handed to the ticker as a raw List, with no element type check.
                mTvMessage.setTextList((List) infoModel.getData());
                mTvMessage.setText(20, 0, Color.WHITE);//字号，显示几行，字的颜色
                mTvMessage.setTextStillTime(3000);//停留时长ms
                mTvMessage.setAnimTime(500);//动画时长ms
                //开始滚动
                mTvMessage.startAutoScroll();
            }
        });

        LiveEventBus.get("LOGIN_SUCCESS", String.class).observe(InviteMainActivity.this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                initInviteCode();
            }
        });
    }

    private void initInviteCode() {
        // There are two layouts. Logged in shows the spaced code and the copy button and drops
        // horizontal centering of the code block. Logged out shows the prompt, hides the copy
        // button and centers the block.
        if (UserInfoModel.isLogined()) {
            mInviteCode = UserInfoModel.getInviteCode();
            // An empty code returns early, leaving the code row showing whatever it showed before.
            if (StringUtils.isEmpty(mInviteCode)) {
                return;
            }
            String spacedCode = "";
            // Each character is appended after a space, then the leading space is trimmed. For
            // "AB12" the string grows " A", " A B", " A B 1", " A B 1 2" and ends as "A B 1 2".
            for (char ch : mInviteCode.toCharArray()) {
                spacedCode = String.format("%s %s", spacedCode, ch);
            }
            spacedCode = spacedCode.trim();
            mTvCode.setText(spacedCode);
            mBtnCopy.setVisibility(View.VISIBLE);
            mBtnInvite.setText(ResourceUtils.hcString(R.string.invite_btn_invite));
            ((RelativeLayout.LayoutParams) mLayoutCode.getLayoutParams()).removeRule(RelativeLayout.CENTER_HORIZONTAL);
        } else {
            mTvCode.setText(ResourceUtils.hcString(R.string.invite_code_no_login));
            ((RelativeLayout.LayoutParams) mLayoutCode.getLayoutParams()).addRule(RelativeLayout.CENTER_HORIZONTAL);
            mBtnInvite.setText(ResourceUtils.hcString(R.string.invite_code_no_login_btn));
            mBtnCopy.setVisibility(View.GONE);
        }
    }

    private void initView() {
        // The rule text is a format string filled with the app name.
        mTvRulesContent2.setText(String.format(ResourceUtils.hcString(R.string.invite_rules_2), ResourceUtils.hcString(R.string.app_name)));

        // Each pair of arrays is written in matching order, one resource per view id: 14 views to
        // 14 backgrounds here, 11 to 11 strings and 6 to 6 images below. Adding a view means
        // adding its resource at the same position.
        ResourceUtils.batchSetBackground(this, new int[]{
                        R.id.invite_i_top_bg, R.id.invite_rules_h_step_1, R.id.invite_rules_i_icon_1,
                        R.id.invite_rules_tv_content_1, R.id.invite_rules_h_step_2, R.id.invite_rules_i_icon_2,
                        R.id.invite_rules_tv_content_2, R.id.invite_rules_h_step_3, R.id.invite_rules_i_icon_3,
                        R.id.invite_rules_layout_content_3, R.id.invite_rules_h_step_4, R.id.invite_rules_i_icon_4,
                        R.id.invite_rules_layout_content_4, R.id.invite_btn_invite},
                new int[]{R.mipmap.invite_top_bg, R.mipmap.invite_rules_step_blue_bg, R.mipmap.invite_rules_step2_blue_bg,
                        R.mipmap.invite_rules_text_bg, R.mipmap.invite_rules_step_blue_bg, R.mipmap.invite_rules_step2_blue_bg,
                        R.mipmap.invite_rules_text_bg, R.mipmap.invite_rules_step_blue_bg, R.mipmap.invite_rules_step2_blue_bg,
                        R.mipmap.invite_rules_text_bg, R.mipmap.invite_rules_step_yellow_bg, R.mipmap.invite_rules_step2_yellow_bg,
                        R.mipmap.invite_rules_text_bg, R.mipmap.invite_btn_bg});

        // invite_btn_invite gets its default text here, and initInviteCode later overwrites it
        // according to the login state.
        ResourceUtils.batchSetString(this, new int[]{
                        R.id.invite_btn_rules, R.id.invite_h_my_code, R.id.invite_btn_copy, R.id.invite_btn_check_invite,
                        R.id.invite_rules_h_title, R.id.invite_rules_tv_content_1, R.id.invite_rules_tv_content_3,
                        R.id.invite_rules_tv_tips_3, R.id.invite_rules_tv_title_4, R.id.invite_rules_tv_content_4, R.id.invite_btn_invite},
                new int[]{
                        R.string.rules, R.string.invite_code_title, R.string.copy, R.string.invite_btn_check_invite,
                        R.string.invite_rules_title, R.string.invite_rules_1, R.string.invite_rules_3, R.string.invite_rules_3_tips,
                        R.string.invite_rules_4_title, R.string.invite_rules_4, R.string.invite_btn_invite});

        ResourceUtils.batchSetImage(this, new int[]{
                R.id.invite_i_message, R.id.invite_rules_i_icon_1, R.id.invite_rules_i_icon_2,
                R.id.invite_rules_i_icon_3, R.id.invite_rules_h_step_4, R.id.invite_rules_i_icon_4},
                new int[]{
                        R.mipmap.invite_message_img, R.mipmap.invite_rules_share, R.mipmap.invite_rules_download,
                        R.mipmap.invite_rules_code, R.mipmap.invite_rules_step_4, R.mipmap.invite_rules_money});
    }

    @OnClick({R.id.invite_btn_check_invite, R.id.invite_btn_copy, R.id.invite_btn_rules, R.id.invite_btn_invite, R.id.btn_back})
    public void onViewClicked(View view) {
        // The binding passes in the clicked view, and each case ends with break so only one action
        // runs per click.
        switch (view.getId()) {
            case R.id.btn_back: {
                finish();
            }
            break;
            case R.id.invite_btn_check_invite: {
                ActivityJumpUtils.jump(mContext, ActivityJumpUtils.JUMP_TYPE_MY_INVITE);
            }
            break;
            case R.id.invite_btn_copy: {
                // Copies mInviteCode, which holds a value only after initInviteCode has seen a
                // logged-in user; otherwise the copy button is hidden.
                StringUtils.copyCode(mContext, mInviteCode, ResourceUtils.hcString(R.string.copy_success));
            }
            break;
            case R.id.invite_btn_invite: {
                // The context overload of isLogined gates the share screen; when it returns false,
                // nothing is started here.
                if (UserInfoModel.isLogined(mContext)) {
                    Intent intent = new Intent(mContext, ShareGoodsDialog.class);//分享弹窗
                    startActivity(intent);
                }
            }
            break;
            case R.id.invite_btn_rules: {
                // A new RulesDialog is built on every click, filled with the invite rules string.
                new RulesDialog(mContext, ResourceUtils.hcString(R.string.invite_rules)).show();
            }
            break;
        }
    }


    @Override
    public void updateData(BaseModel model) {

    }
}
