/*
 * Shows the coupons that can be received for one goods id. When the dialog is created, it sets up
 * a vertical list and hands it and a loading-state layout to a presenter, then asks that presenter
 * for the coupon list. The presenter reports back through updateData, which fills the list with an
 * adapter. The adapter also holds the presenter, so actions taken in the list go back through it.
 */
package com.garvolix.mall.goods.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvolix.mall.R;
import com.garvolix.mall.goods.adapter.CouponListRvAdapter;
import com.garvolix.mall.goods.model.CouponListModel;
import com.garvolix.mall.goods.presenter.CouponReceivePresenter;
import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.ui.dialog.BaseDialog;
import com.garvolix.mall.main.utils.ResourceUtils;

public class ReceiveCouponDialog extends BaseDialog implements BaseView {

    @BindView(R.id.dialog_receive_discount_title)
    TextView dialogReceiveDiscountTitle;
    @BindView(R.id.dialog_receive_discount_rv)
    RecyclerView dialogReceiveDiscountRv;

    /**
     * Fixed at construction and read only when onCreate requests the coupons.
     */
    private final int mGoodsId;
    /**
     * Created in onCreate and so null before it; the adapter built in updateData receives this
     * same instance.
     */
    private CouponReceivePresenter mPresenter;
    @BindView(R.id.include_state_layout)
    RelativeLayout includeStateLayout;

    public ReceiveCouponDialog(Context context, int goodsId) {
        super(context);
        mGoodsId = goodsId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_receive_discound);
        ButterKnife.bind(this);
        dialogReceiveDiscountTitle.setText(ResourceUtils.hcString(R.string.receive_discount_title));
        // The layout manager is set before the request is made, so the list can lay out items as
        // soon as an adapter arrives.
        dialogReceiveDiscountRv.setLayoutManager(new LinearLayoutManager(mContext));
        mPresenter = new CouponReceivePresenter(this, includeStateLayout, dialogReceiveDiscountRv);
        mPresenter.getCouponList(mGoodsId);
    }

    @OnClick(R.id.dialog_iv_close)
    public void onViewClicked() {
        dismiss();
    }

    @Override
    public void updateData(BaseModel model) {
        // The cast assumes the presenter reports a CouponListModel; any other BaseModel throws
        // ClassCastException. Each call replaces the adapter and so the whole list.
        CouponListModel model1 = (CouponListModel) model;
        CouponListRvAdapter adapter = new CouponListRvAdapter(mContext, model1.getData(), mPresenter);
        dialogReceiveDiscountRv.setAdapter(adapter);
    }
}
