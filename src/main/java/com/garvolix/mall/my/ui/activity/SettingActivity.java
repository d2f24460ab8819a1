/*
 * Shows the settings screen and routes taps on its entries. Back closes the screen, and the push
 * entry opens the system notification settings through NotificationSettingUtil. The about, privacy
 * and service entries each open a page through ActivityJumpUtils, each with its own jump type.
 * onCreate fills in the texts and registers this activity as the listener for all five views, and
 * onClick tells them apart by view id.
 */
package com.garvolix.mall.my.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.garvolix.mall.R;
import com.garvolix.mall.main.ui.activity.BaseActivity;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.main.utils.NotificationSettingUtil;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.ScreenUtils;

/**
 * 设置：通知设置、关于我们、隐私协议、服务协议
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this, true);
        setContentView(R.layout.activity_setting);
        // Runs after setContentView because findViewById finds nothing until the layout is
        // inflated.
        ScreenUtils.setStatusPadding(findViewById(R.id.setting_layout), this);
        // The two arrays are written in matching order, each view id beside its string id. Keep
        // them the same length and in the same order when adding an entry.
        ResourceUtils.batchSetString(this, new int[]{R.id.tv_title, R.id.setting_tv_push, R.id.setting_tv_about, R.id.setting_tv_provacy, R.id.setting_tv_service},
                new int[]{R.string.setting_title, R.string.push_title, R.string.setting_about, R.string.protocol_provacy, R.string.protocol_service});
        // Every id registered here needs a case in onClick. The switch has no default, so an
        // unmatched id would be clickable but do nothing.
        for (int id : new int[]{R.id.btn_back, R.id.setting_tv_push, R.id.setting_tv_about, R.id.setting_tv_provacy, R.id.setting_tv_service}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.setting_tv_push:
                NotificationSettingUtil.jumpNotificationSetting(mContext);
                break;
            case R.id.setting_tv_about:
                ActivityJumpUtils.jump(mContext, ActivityJumpUtils.JUMP_TYPE_ABOUT_US);
                break;
            case R.id.setting_tv_provacy:
                ActivityJumpUtils.jump(mContext, ActivityJumpUtils.JUMP_TYPE_PROVACY_PROTOCOL);
                break;
            case R.id.setting_tv_service:
                ActivityJumpUtils.jump(mContext, ActivityJumpUtils.JUMP_TYPE_SERVICE_PROTOCOL);
                break;
        }
    }
}
