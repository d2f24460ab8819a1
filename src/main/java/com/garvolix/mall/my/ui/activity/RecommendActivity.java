/*
 * Shows the recommended-app list and turns a tap on an item into launch, install or download,
 * depending on that item's download state. The activity registers as a DownloadAppManager observer
 * in onCreate and removes itself in onDestroy. Every update callback redraws the whole list.
 */
package com.garvolix.mall.my.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvolix.mall.R;
import com.garvolix.mall.main.manager.DownloadAppManager;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.ui.activity.BaseActivity;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.ScreenUtils;
import com.garvolix.mall.my.adapter.RecommendedListRvAdapter;
import com.garvolix.mall.my.model.RecommendedModel;

import java.util.List;

/**
 * 推荐应用列表：下载、安装、打开
 */
public class RecommendActivity extends BaseActivity implements DownloadAppManager.DownloadInfoObserver {
    private RecyclerView mRv;
    private RecommendedListRvAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this, true);
        setContentView(R.layout.activity_recommend);
        ScreenUtils.setStatusPadding(findViewById(R.id.recommend_layout), this);
        ResourceUtils.batchSetString(this, new int[]{R.id.tv_title}, new int[]{R.string.empty_recommend_title_recommend});
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        mRv = findViewById(R.id.recommend_rv);
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        // Registered before the list loads; updates arriving before mAdapter exists are skipped by
        // its null check.
        DownloadAppManager.getInstance(this).addDownloadInfoObserver(this);
        RecommendedModel.getAppAdlist(this::initList);
    }

    private void initList(BaseModel model) {
        List<RecommendedModel.DataBean> list = ((RecommendedModel) model).getData();
        // A reply without data leaves no adapter, so download updates stay no-ops.
        if (list == null) return;
        mAdapter = new RecommendedListRvAdapter(this, list) {
            @Override
            public void onClickDownload(RecommendedModel.DataBean dataBean) {
                DownloadAppManager manager = DownloadAppManager.getInstance(RecommendActivity.this);
                DownloadAppManager.DownloadInfoBean info = dataBean.getDownloadInfoBean();
                // Installed opens the app, but only when the package manager has a launch intent;
                // a tap during STATE_LOADING matches no branch and is ignored.
                if (info.state == DownloadAppManager.DownloadInfoBean.STATE_ISINSTALL) {
                    Intent intent = getPackageManager().getLaunchIntentForPackage(dataBean.getAppPackage());
                    if (intent != null) startActivity(intent);
                } else if (info.state == DownloadAppManager.DownloadInfoBean.STATE_LOADSUCCEED) {
                    // A finished download is handed to the manager's checkIsAndroidO with its
                    // record.
                    manager.checkIsAndroidO(mContext, info);
                } else if (info.state != DownloadAppManager.DownloadInfoBean.STATE_LOADING) {
                    // 以下载地址区分每个应用的下载记录
                    DownloadAppManager.DownloadInfoBean newInfo = manager.loadApk(dataBean.getUrl().hashCode(), dataBean.getUrl());
                    newInfo.packName = dataBean.getAppPackage();
                    // A complete earlier download comes back as it is (no new download): install it.
                    if (newInfo.state == DownloadAppManager.DownloadInfoBean.STATE_LOADSUCCEED) manager.checkIsAndroidO(mContext, newInfo);
                    else newInfo.state = DownloadAppManager.DownloadInfoBean.STATE_LOADING;
                    dataBean.setDownloadInfoBean(newInfo);
                    // Redraws at once so the row shows its new state before any manager update
                    // arrives.
                    notifyDataSetChanged();
                }
            }
        };
        mRv.setAdapter(mAdapter);
    }

    @Override
    public void updateDownloadInfo(DownloadAppManager.DownloadInfoBean downloadInfoBean) {
        if (mAdapter != null) {
            // Any record's change redraws every row; the changed record itself is not looked up.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the manager stops calling back into this destroyed activity.
        DownloadAppManager.getInstance(this).removeDownloadObserver(this);
    }
}
