/*
 * Offers close, delete and customer-service actions and reports the chosen one to a listener
 * supplied by the caller. onCreate inflates the layout and binds the views. onViewClicked calls
 * the matching listener method when a listener is set and then dismisses, so every action closes
 * the dialog.
 */
package com.garvolix.mall.order.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvolix.mall.R;
import com.garvolix.mall.main.ui.dialog.BaseDialog;

public class MoreBtnDialog extends BaseDialog {
    @BindView(R.id.dialog_more_tip)
    TextView dialogMoreTip;
    @BindView(R.id.dialog_iv_close)
    ImageView dialogIvClose;
    @BindView(R.id.dialog_more_tv_del)
    TextView dialogMoreTvDel;
    @BindView(R.id.dialog_more_tv_customer)
    TextView dialogMoreTvCustomer;

    /**
     * Optional and read only at click time, so it can be set before or after show; with none set,
     * the actions just close the dialog.
     */
    private OnClickListener listener;

    public MoreBtnDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_more_btn);
        // Must follow setContentView so the bound ids are present.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.dialog_iv_close, R.id.dialog_more_tv_del, R.id.dialog_more_tv_customer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_iv_close:
                this.dismiss();
                break;
            case R.id.dialog_more_tv_del:
                if (listener != null) {
                    listener.onClickDel();
                }
                this.dismiss();
                break;
            case R.id.dialog_more_tv_customer:
                if (listener != null) {
                    listener.onClickCustomer();
                }
                this.dismiss();
                break;
        }
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void onClickDel();

        void onClickCustomer();
    }
}
