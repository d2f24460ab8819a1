/*
 * Shows text supplied by the caller under a fixed title taken from the rules string resource, with
 * a close icon that dismisses the dialog.
 */
package com.garvolix.mall.my.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvolix.mall.R;
import com.garvolix.mall.main.ui.dialog.BaseDialog;
import com.garvolix.mall.main.utils.ResourceUtils;

/**
 * 规则说明弹窗：标题“规则”，内容由调用方传入
 */
public class RulesDialog extends BaseDialog {
    private final String mContent;

    public RulesDialog(Context context, String content) {
        super(context);
        // The text is stored until onCreate and applied only there. The field is final and has no
        // setter, so showing different text needs a new dialog.
        mContent = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rules);
        TextView tvTitle = findViewById(R.id.dialog_tv_title);
        TextView tvContent = findViewById(R.id.dialog_tv_content);
        ImageView ivClose = findViewById(R.id.dialog_iv_close);
        tvTitle.setText(ResourceUtils.hcString(R.string.rules));
        tvContent.setText(mContent);
        ivClose.setImageDrawable(ResourceUtils.hcMipmap(R.mipmap.icon_close));
        ivClose.setOnClickListener(v -> dismiss());
    }
}
