/*
 * Shows recommended apps, each with a button whose text follows a numeric download state, and
 * leaves the click action to subclasses through onClickDownload. The constructor walks the list
 * once. For each app it fetches download info from DownloadAppManager, takes the package name from
 * a downloaded apk when one exists, and marks the info installed (state 3) or resets a stale 3 to
 * 0. It then stores that info on the item. Binding reads only the info stored on each item and
 * never asks the manager again.
 */
package com.garvolix.mall.my.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garvolix.mall.R;
import com.garvolix.mall.main.manager.DownloadAppManager;
import com.garvolix.mall.main.ui.view.DownloadProgressView;
import com.garvolix.mall.main.utils.AppUtil;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.StringUtils;
import com.garvolix.mall.my.model.RecommendedModel;

import java.util.List;

/**
 * 推荐列表
 */
public abstract class RecommendedListRvAdapter extends RecyclerView.Adapter<RecommendedListRvAdapter.ViewHolder> {


    private final Context mContext;
    private final List<RecommendedModel.DataBean> mDataList;

    /**
     * The list must be non-null here because the loop walks it, even though getItemCount would
     * accept null.
     */
    public RecommendedListRvAdapter(Activity context, List<RecommendedModel.DataBean> dataBeanList) {
        this.mContext = context;
        this.mDataList = dataBeanList;
        //判断每个app的下载状态
        for (RecommendedModel.DataBean dataBean : dataBeanList) {
            // info is dereferenced with no null check, so the manager must return an entry for
            // every package name it is given.
            DownloadAppManager.DownloadInfoBean info = DownloadAppManager.getInstance(context).getDownloadInfoForPackName(dataBean.getAppPackage());
            // When a downloaded apk file exists, the package name read from the file replaces the
            // listed one, so the install check below uses the name the apk really installs under.
            if (info.file != null && info.file.exists()) {
                String packageName = AppUtil.getApkPackageName(mContext, info.file.getAbsolutePath());
                if (packageName != null) {
                    dataBean.setAppPackage(packageName);
                }
            }
            // Apps with no package name keep whatever state the manager reported.
            if (!StringUtils.isEmpty(dataBean.getAppPackage())) {
                info.packName = dataBean.getAppPackage();
                if (AppUtil.isInstalled(context, dataBean.getAppPackage())) {
                    info.state = 3;
                } else {
                    // A state of 3 left over for an app that is no longer installed drops to 0, so
                    // the row falls back to the layout's button text.
                    if (info.state == 3) {
                        info.state = 0;
                    }
                }
            }
            dataBean.setDownloadInfoBean(info);
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recommend_app, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final RecommendedModel.DataBean dataBean = mDataList.get(position);
        DownloadAppManager.DownloadInfoBean downloadInfoBean = dataBean.getDownloadInfoBean();
        // State 1 swaps the button for the progress view, other states swap it back. States
        // other than 1, 2, 3 and 5 show the button text from the layout.
        holder.recommendAppBtn.setVisibility(downloadInfoBean.state == 1 ? View.GONE : View.VISIBLE);
        holder.recommendProgress.setVisibility(downloadInfoBean.state == 1 ? View.VISIBLE : View.GONE);
        if (downloadInfoBean.state == 1) {
            // One is added to the truncated progress, so a download at 0 is drawn as 1.
            holder.recommendProgress.setProgress((int) downloadInfoBean.progress + 1);
        } else if (downloadInfoBean.state == 2) {
            holder.recommendAppBtn.setText(ResourceUtils.hcString(R.string.recommend_download_installation));
        } else if (downloadInfoBean.state == 5) {
            holder.recommendAppBtn.setText(ResourceUtils.hcString(R.string.recommend_download_retry));
        } else if (downloadInfoBean.state == 3) {
            holder.recommendAppBtn.setText(ResourceUtils.hcString(R.string.recommend_download_open));
        } else {
            holder.recommendAppBtn.setText(holder.defaultBtnText);
        }

        // The listener is rebound on each bind so it captures this position's bean and not one
        // from a recycled row.
        holder.recommendAppBtn.setOnClickListener(v -> {
            onClickDownload(dataBean);
        });

        holder.recommendAppName.setText(dataBean.getAppName());
        holder.recommendAppContent.setText(dataBean.getAppExplain());
        // Glide ties the load to the target ImageView, so a recycled row's earlier image request
        // is replaced.
        Glide.with(mContext).load(dataBean.getAppAvatar())
                .into(holder.recommendAppImg);
    }

    /**
     * Called for every state, so subclasses must decide from the bean's download info whether to
     * download, install, retry or open.
     */
    public abstract void onClickDownload(RecommendedModel.DataBean dataBean);

    @Override
    public int getItemCount() {
        if (mDataList != null)
            return mDataList.size();
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recommend_app_img)
        ImageView recommendAppImg;
        @BindView(R.id.recommend_app_name)
        TextView recommendAppName;
        @BindView(R.id.recommend_app_content)
        TextView recommendAppContent;
        @BindView(R.id.recommend_app_btn)
        TextView recommendAppBtn;
        @BindView(R.id.recommend_progress)
        DownloadProgressView recommendProgress;
        CharSequence defaultBtnText;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Captured once, before any bind changes the text, so the else branch in binding can
            // restore the layout's original label.
            defaultBtnText = recommendAppBtn.getText();
        }
    }

    /**
     * Returns the adapter's own list, not a copy, so callers that change it must notify the
     * adapter themselves.
     */
    public List<RecommendedModel.DataBean> getDataList() {
        return mDataList;
    }
}
