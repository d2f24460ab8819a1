/*
 * Shows a web page inside a dialog. The address given to the constructor is trimmed and loaded
 * into the WebView when the dialog is created, and the close icon dismisses the dialog.
 */
package com.garvolix.mall.my.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.garvolix.mall.R;
import com.garvolix.mall.main.ui.dialog.BaseDialog;
import com.garvolix.mall.main.utils.ResourceUtils;

/**
 * 协议弹窗：在网页控件中打开隐私协议或服务协议的地址
 */
public class ProtocolWebDialog extends BaseDialog {
    private final String mUrl;

    public ProtocolWebDialog(Context context, String url) {
        super(context);
        mUrl = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_protocol_web);
        WebView webView = findViewById(R.id.dialog_protocol_web);
        // 链接在弹窗内打开，不跳到浏览器
        webView.setWebViewClient(new WebViewClient());
        // url must be non-null, since it is trimmed here. Trimming removes leading and trailing
        // whitespace before the address is loaded.
        webView.loadUrl(mUrl.trim());
        ImageView ivClose = findViewById(R.id.dialog_iv_close);
        ivClose.setImageDrawable(ResourceUtils.hcMipmap(R.mipmap.icon_close));
        ivClose.setOnClickListener(v -> dismiss());
    }
}
