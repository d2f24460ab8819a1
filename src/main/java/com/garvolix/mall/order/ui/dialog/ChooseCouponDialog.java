/*
 * Shows a coupon picker dialog with two tabs: one lists the coupons usable for the order, the
 * other lists coupons that are not usable. Both lists come from the data part of the model given
 * to the constructor. onCreate sets the layout, binds the annotated views, builds one list per tab
 * and opens on the usable tab. Picking a usable coupon, or pressing the no-coupon button, closes
 * the dialog and passes the choice to the subclass through chooseCoupon, where null means no
 * coupon.
 */
package com.garvolix.mall.order.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvolix.mall.R;
import com.garvolix.mall.goods.model.CouponListModel;
import com.garvolix.mall.main.ui.dialog.BaseDialog;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.order.adapter.ChooseCouponRvAdapter;
import com.garvolix.mall.order.model.ChooseCouponModel;

public abstract class ChooseCouponDialog extends BaseDialog {

    @BindView(R.id.dialog_receive_discount_title)
    TextView dialogReceiveDiscountTitle;
    @BindView(R.id.dialog_iv_close)
    ImageView dialogIvClose;
    @BindView(R.id.coupon_tv_tag_available)
    TextView couponTvTagAvailable;
    @BindView(R.id.coupon_line_tag_available)
    TextView couponLineTagAvailable;
    @BindView(R.id.coupon_layout_tag_available)
    LinearLayout couponLayoutTagAvailable;
    @BindView(R.id.coupon_tv_tag_no_available)
    TextView couponTvTagNoAvailable;
    @BindView(R.id.coupon_line_tag_no_available)
    TextView couponLineTagNoAvailable;
    @BindView(R.id.coupon_layout_tag_no_available)
    LinearLayout couponLayoutTagNoAvailable;
    @BindView(R.id.coupon_layout_tag)
    LinearLayout couponLayoutTag;
    @BindView(R.id.coupon_rv_available)
    RecyclerView couponRvAvailable;
    @BindView(R.id.coupon_rv_no_available)
    RecyclerView couponRvNoAvailable;
    @BindView(R.id.include_state_layout)
    RelativeLayout includeStateLayout;
    /**
     * Only the data part of the model is kept, and getData is called in the constructor, so a null
     * model fails there rather than in onCreate.
     */
    private final ChooseCouponModel.DataBean mDataModel;


    public ChooseCouponDialog(Context context, ChooseCouponModel dateModel) {
        super(context);
        this.mDataModel = dateModel.getData();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_discound);
        // Binding has to come after setContentView, because the views are looked up in the
        // window's content.
        ButterKnife.bind(this);

        couponRvAvailable.setLayoutManager(new LinearLayoutManager(mContext));
        couponRvNoAvailable.setLayoutManager(new LinearLayoutManager(mContext));

        // The last argument sets the adapter's mode: 1 for this usable list and 2 for the unusable
        // list below. Only this adapter gets a click listener, so unusable coupons cannot be
        // picked.
        ChooseCouponRvAdapter availableAdapter = new ChooseCouponRvAdapter(mContext, mDataModel.getActive(), 1);

        availableAdapter.setItemClickListener(new ChooseCouponRvAdapter.ItemClickListener() {
            @Override
            public void onClickItem(CouponListModel.DataBean dataBean) {
                // Because dismiss runs first, the dialog is already closed when the subclass
                // reacts to the pick.
                dismiss();
                chooseCoupon(dataBean);
            }
        });

        couponRvAvailable.setAdapter(availableAdapter);
        ChooseCouponRvAdapter noAvailableAdapter = new ChooseCouponRvAdapter(mContext, mDataModel.getUseless(), 2);
        couponRvNoAvailable.setAdapter(noAvailableAdapter);

        // The dialog opens on the usable tab, and the unusable list starts hidden.
        setTag(1);

        // Each tab label is its string resource followed by its total in parentheses, so a total
        // of 3 gives "label (3)".
        couponTvTagAvailable.setText(String.format("%s (%s)", ResourceUtils.hcString(R.string.choose_coupon_tag_available), mDataModel.getActiveTotal()));
        couponTvTagNoAvailable.setText(String.format("%s (%s)", ResourceUtils.hcString(R.string.choose_coupon_tag_no_available), mDataModel.getUselessTotal()));
    }


    /**
     * Switches tabs: 1 highlights the usable tab and shows its list, 2 does the same for the other
     * tab. The inactive underline is set to INVISIBLE so it keeps its space and the tab row does
     * not shift, while the inactive list is set to GONE. Any other value leaves all views
     * unchanged.
     */
    private void setTag(int type) {
        switch (type) {
            case 1:
                couponTvTagAvailable.setTextColor(ResourceUtils.hcColor(R.color.tv_3960e2));
                couponTvTagNoAvailable.setTextColor(ResourceUtils.hcColor(R.color.tv_a1a5b7));
                couponLineTagAvailable.setVisibility(View.VISIBLE);
                couponLineTagNoAvailable.setVisibility(View.INVISIBLE);
                couponRvAvailable.setVisibility(View.VISIBLE);
                couponRvNoAvailable.setVisibility(View.GONE);
                break;
            case 2:
                couponTvTagAvailable.setTextColor(ResourceUtils.hcColor(R.color.tv_a1a5b7));
                couponTvTagNoAvailable.setTextColor(ResourceUtils.hcColor(R.color.tv_3960e2));
                couponLineTagAvailable.setVisibility(View.INVISIBLE);
                couponLineTagNoAvailable.setVisibility(View.VISIBLE);
                couponRvAvailable.setVisibility(View.GONE);
                couponRvNoAvailable.setVisibility(View.VISIBLE);
                break;
            default:
                break;

        }
    }


    /**
     * Receives the chosen coupon, or null when the user chooses to use none.
     */
    public abstract void chooseCoupon(CouponListModel.DataBean mDateBean);


    @OnClick({R.id.dialog_iv_close, R.id.coupon_layout_tag_available, R.id.coupon_layout_tag_no_available, R.id.coupon_btn_no_use})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.coupon_layout_tag_available:
                setTag(1);
                break;
            case R.id.coupon_layout_tag_no_available:
                setTag(2);
                break;
            case R.id.dialog_iv_close:
                dismiss();
                break;
            case R.id.coupon_btn_no_use:
                // On this path the callback runs before dismiss, the reverse of the order used for
                // a list item click.
                chooseCoupon(null);
                dismiss();
                break;
            default:
                break;
        }
    }
}
