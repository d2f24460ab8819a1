/*
 * Shows a goods item's service terms in a dialog. When the dialog is created, each service entry
 * in the supplied list adds a large title line to a vertical container, and a smaller tips line if
 * the entry has non-empty tips. The title text, the button text and the content are set only once,
 * in onCreate. The done button and the close icon both dismiss the dialog.
 */
package com.garvolix.mall.goods.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvolix.mall.R;
import com.garvolix.mall.goods.model.GoodsInfoModel;
import com.garvolix.mall.main.ui.dialog.BaseDialog;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.StringUtils;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class GoodsServiceTipsDialog extends BaseDialog {


    @BindView(R.id.dialog_layout_content)
    LinearLayout dialogLayoutContent;
    @BindView(R.id.dialog_btn_done)
    TextView dialogBtnDone;
    @BindView(R.id.dialog_tv_title)
    TextView dialogTvTitle;
    /**
     * The caller's list is stored as given and read only in onCreate, so it must be non-null by
     * then. Changes made to it after the dialog is created are not shown.
     */
    private final List<GoodsInfoModel.DataBean.ServiceDetailBean> mServiceModel;

    public GoodsServiceTipsDialog(Context context, List<GoodsInfoModel.DataBean.ServiceDetailBean> serviceModel) {
        super(context);
        mServiceModel = serviceModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_goods_service_tips);
        // Binding must come after setContentView, because the lookups search the content just set.
        ButterKnife.bind(this);
        dialogTvTitle.setText(ResourceUtils.hcString(R.string.goods_service_title));
        dialogBtnDone.setText(ResourceUtils.hcString(R.string.determine));
        // The loop adds views in list order. For example, two entries where only the second has
        // tips give title0, then title1 with a 30dp top margin, then tips1 with a 15dp top margin.
        // An empty list leaves the container empty.
        for (int i = 0; i < mServiceModel.size(); i++) {
            TextView title = new TextView(mContext);
            // The one-argument setTextSize reads the value as scaled pixels, so the titles are
            // 21sp and the tips 16sp.
            title.setTextSize(21);
            title.setTextColor(mContext.getResources().getColor(R.color.tv_2d3165));
            title.setText(mServiceModel.get(i).getContent());
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only titles after the first get the 30dp gap, so the first title sits flush with the
            // top of the container.
            if (i != 0) {
                titleParams.topMargin = AutoSizeUtils.dp2px(mContext, 30);
            }
            dialogLayoutContent.addView(title, titleParams);
            // An entry whose tips are empty by StringUtils.isEmpty gets a title line only.
            if (!StringUtils.isEmpty(mServiceModel.get(i).getTips())) {
                TextView content = new TextView(mContext);
                content.setTextSize(16);
                content.setTextColor(mContext.getResources().getColor(R.color.tv_a1a5b7));
                content.setText(mServiceModel.get(i).getTips());
                LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                contentParams.topMargin = AutoSizeUtils.dp2px(mContext, 15);
                dialogLayoutContent.addView(content, contentParams);
            }
        }
    }

    @OnClick({R.id.dialog_btn_done, R.id.dialog_iv_close})
    public void onViewClicked(View view) {
        // Both ids lead to dismiss(); other ids do nothing.
        switch (view.getId()) {
            case R.id.dialog_btn_done:
            case R.id.dialog_iv_close:
                dismiss();
                break;
        }
    }
}
