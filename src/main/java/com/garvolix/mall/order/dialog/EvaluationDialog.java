/*
 * Shows a list of order evaluation items in a dialog with a close icon. onCreate binds the views
 * and sets the tip text. It then hands the item list, this dialog and the order id to an
 * OrderEvaluationAdapter shown in a vertical RecyclerView. The dialog itself only handles closing.
 */
package com.garvolix.mall.order.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvolix.mall.R;
import com.garvolix.mall.main.ui.dialog.BaseDialog;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.order.adapter.OrderEvaluationAdapter;
import com.garvolix.mall.order.model.OrderEvaluationModel;

import java.util.List;

/**
 * <pre>
 *     @desc   : 评价弹窗。
 * </pre>
 */

public class EvaluationDialog extends BaseDialog {
    @BindView(R.id.dialog_evaluation_tip)
    TextView dialogEvaluationTip;
    @BindView(R.id.dialog_iv_close)
    ImageView dialogIvClose;

    @BindView(R.id.dialog_evaluation_rv)
    RecyclerView mRv;
    private OrderEvaluationAdapter adapter;

    /**
     * The caller's list is stored and passed to the adapter as the same object, not a copy.
     */
    List<OrderEvaluationModel.DataBean> dataBeanList;
    private int mOrderId;


    public EvaluationDialog(Context context, List<OrderEvaluationModel.DataBean> list, int orderId) {
        super(context);
        this.dataBeanList = list;
        this.mOrderId = orderId;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_evaluation);

        ButterKnife.bind(this);

        initView();

        // A layout manager must be set, or the RecyclerView lays out no items.
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter receives the dialog itself along with the order id.
        adapter = new OrderEvaluationAdapter(mContext, dataBeanList, this, mOrderId);
        mRv.setAdapter(adapter);

    }

    private void initView() {

        dialogEvaluationTip.setText(ResourceUtils.hcString(R.string.order_detail_btn_comment));
    }


    @OnClick(R.id.dialog_iv_close)
    public void onViewClicked() {
        dismiss();
    }
}
