/*
 * Shows the lottery result in a single dialog layout, choosing the message by mCode and showing
 * the tips line only for a win. The close and buy buttons both dismiss the dialog, but share
 * leaves it open. The share and buy actions are empty hooks, so callers subclass the dialog and
 * override them.
 */
package com.garvolix.mall.lottery.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvolix.mall.R;
import com.garvolix.mall.main.ui.dialog.BaseDialog;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.StringUtils;

/**
 * 抽奖结果弹窗。code: 1 无抽奖次数, 2 未中奖, 3 中奖(显示中奖内容和提示)。
 * 分享和去购买的处理由调用方覆写。
 */
public class LotteryResultDialog extends BaseDialog {
    private final int mCode;
    private final String mTipsContent;
    private final String mTips;

    public LotteryResultDialog(Context context, int code, String tipsContent, String tips) {
        super(context);
        mCode = code;
        mTipsContent = tipsContent;
        mTips = tips;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_lottery_result);
        TextView tvContent = findViewById(R.id.dialog_tv_content);
        TextView tvTips = findViewById(R.id.lottery_result_tv_tips);
        TextView btnShare = findViewById(R.id.dialog_btn_left);
        TextView btnBuy = findViewById(R.id.dialog_btn_right);
        ImageView ivClose = findViewById(R.id.dialog_iv_close);
        // Any code other than 1 or 2 falls into the else branch, so an unknown code such as 0
        // shows mTipsContent, just as a win does.
        if (mCode == 1) {
            tvContent.setText(ResourceUtils.hcString(R.string.lottery_result_no_chance));
        } else if (mCode == 2) {
            tvContent.setText(ResourceUtils.hcString(R.string.lottery_result_no_win));
        } else {
            tvContent.setText(mTipsContent);
        }
        // Tips show only when the code is 3 and the text is not empty. Otherwise the view is set
        // to GONE, so it takes up no space.
        if (mCode == 3 && !StringUtils.isEmpty(mTips)) {
            tvTips.setText(mTips);
        } else {
            tvTips.setVisibility(View.GONE);
        }
        btnShare.setText(ResourceUtils.hcString(R.string.lottery_result_share));
        btnBuy.setText(ResourceUtils.hcString(R.string.lottery_buy_title));
        ivClose.setImageDrawable(ResourceUtils.hcMipmap(R.mipmap.icon_close));
        ivClose.setOnClickListener(v -> dismiss());
        btnShare.setOnClickListener(v -> onClickShare());
        btnBuy.setOnClickListener(v -> {
            // Dismissal runs before the hook, so an override that opens another screen does so
            // while this dialog is already closing.
            dismiss();
            onClickBuy();
        });
    }

    //分享
    protected void onClickShare() {
    }

    //去购买
    public void onClickBuy() {
    }
}
