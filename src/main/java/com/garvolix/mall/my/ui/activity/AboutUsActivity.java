/*
 * Shows a static about screen with the app icon, the app name, the version read from
 * BaseApplication and a back button that finishes the activity.
 */
package com.garvolix.mall.my.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvolix.mall.R;
import com.garvolix.mall.main.base.BaseApplication;
import com.garvolix.mall.main.ui.activity.BaseActivity;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.ScreenUtils;

/**
 * 关于我们：应用图标、名称和版本号
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen mode is set before the layout, and the status bar padding is then applied to
        // the root view, so the header is not drawn under the status bar.
        fullScreen(this, true);
        setContentView(R.layout.activity_about_us);
        ScreenUtils.setStatusPadding(findViewById(R.id.about_layout), this);
        ResourceUtils.batchSetString(this, new int[]{R.id.tv_title, R.id.about_tv_name}, new int[]{R.string.setting_about, R.string.app_name});
        ((ImageView) findViewById(R.id.about_iv_icon)).setImageResource(R.mipmap.ic_launcher);
        ((TextView) findViewById(R.id.about_tv_version)).setText(String.format("V%s", BaseApplication.getVersion()));
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
    }
}
