/*
 * Shows a paged list of orders, building each row's product lines in code and choosing which
 * action buttons appear from the order's status and type. bindItemView first hides every button,
 * then shows the ones for that row, redraws the product views and attaches click handlers that
 * capture that row's order. Most handlers open a confirm dialog or call the presenter with a
 * callback that hides the loading indicator and, on success, posts an OrderChangeModel on the
 * ORDER_LIST_CHANGE bus channel instead of editing the list here. The list data itself is changed
 * only through updateOrderStatus, remove and updateStatus, each of which notifies the affected
 * rows.
 */
package com.garvolix.mall.order.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvolix.mall.R;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.model.PaymentListModel;
import com.garvolix.mall.main.ui.adapter.BaseLoadMoreRecyclerAdapter;
import com.garvolix.mall.main.ui.dialog.ConfirmDialog;
import com.garvolix.mall.main.ui.dialog.PaymentDialog;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.main.utils.GlideUtil;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.StringUtils;
import com.garvolix.mall.main.utils.ToastUtil;
import com.garvolix.mall.order.dialog.BuyVipCheckKeyDialog;
import com.garvolix.mall.order.dialog.EvaluationDialog;
import com.garvolix.mall.order.dialog.MoreBtnDialog;
import com.garvolix.mall.order.model.EvaluationInfoModel;
import com.garvolix.mall.order.model.OrderChangeModel;
import com.garvolix.mall.order.model.OrderDetailModel;
import com.garvolix.mall.order.model.OrderEvaluationModel;
import com.garvolix.mall.order.model.OrderListModel;
import com.garvolix.mall.order.presenter.MyOrderPresenter;
import com.garvolix.mall.order.ui.activity.CommentOnActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 介绍：我的订单
 */

public class MyOrderAdapter extends BaseLoadMoreRecyclerAdapter<OrderListModel.DataBean, MyOrderAdapter.ViewHolder> {

    /**
     * Status codes compared against each order's getStatus(); bindItemView and getStatus switch on
     * them, and REFUND (7) has no case in either, so an order in that state shows no action
     * buttons and getStatus returns null for it.
     */
    public static final int ORDER_STATUS_NOT_PAY = 1; //待支付
    public static final int ORDER_STATUS_NOT_SEND = 2; //待处理
    public static final int ORDER_STATUS_SEND = 3; //已处理
    public static final int ORDER_STATUS_DONE = 4; //已完成
    public static final int ORDER_STATUS_CANCEL_APPLY = 5; //取消申请中
    public static final int ORDER_STATUS_CANCEL = 6; //已取消
    public static final int ORDER_STATUS_REFUND = 7; //退款中
    public static final int ORDER_STATUS_REFUND_SUCCESS = 8; //已退款

    /**
     * Presenter used for the loading indicator and for the order requests: delete, cancel, revoke
     * cancel, confirm receipt and buy again.
     */
    MyOrderPresenter mPresenter;
    /**
     * Kept separately from the context because the payment dialog is given both the context and
     * this activity.
     */
    final Activity mActivity;
    /**
     * One key dialog shared by all rows: the key button builds a new one only when none exists or
     * the previous one is no longer showing, so repeated taps cannot stack two of them.
     */
    private BuyVipCheckKeyDialog mBuyVipCheckKeyDialog;

    public MyOrderAdapter(Activity mContext, List<OrderListModel.DataBean> mDataBean, MyOrderPresenter presenter) {
        super(mContext, mDataBean, presenter);
        this.mActivity = mContext;
        this.mContext = mContext;
        this.mDataBean = mDataBean;
        mPresenter = presenter;
        setShowLoadMoreEndIndex(10);
    }

    /**
     * Finds the row whose order id equals the update's id by a linear scan, copies only the status
     * and status text onto it and redraws that row; e.g. with ids [11, 12, 13] and an update for
     * 12, index 1 is changed and notifyItemChanged(1) is called. Only the first match is updated,
     * a missing id changes nothing, and a null list or null update returns at once.
     */
    public void updateOrderStatus(OrderDetailModel.DataBean dataBean) {
        if (mDataBean == null || dataBean == null) return;
        for (int i = 0; i < mDataBean.size(); i++) {
            OrderListModel.DataBean data = mDataBean.get(i);
            if (dataBean.getId() == data.getId()) {
                data.setStatus(dataBean.getStatus());
                data.setStatusText(dataBean.getStatusText());
                notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemView(ViewGroup parent, int viewType) {
        // Every row uses the same item_order_list layout, whatever viewType is passed.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_order_list, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    protected void bindItemView(final ViewHolder holder, int position) {
        final OrderListModel.DataBean bean = mDataBean.get(position);
        // Holders are recycled, so every button is reset to GONE before the status decides what to
        // show; without this a pay or delete button from the previously bound order would stay
        // visible on this one.
        setAllBtnHide(holder);
        // The buy-again label depends on type: type 2 gets the recharge-again text and any other
        // type the buy-again text, which also overwrites whatever label a recycled holder carried.
        if (bean.getType() == 2) {
            holder.orderBtnBuyAgain.setText(ResourceUtils.hcString(R.string.order_btn_recharge_again));
        } else {
            holder.orderBtnBuyAgain.setText(ResourceUtils.hcString(R.string.order_btn_buy_again));
        }

        switch (bean.getStatus()) {
            //待支付
            case ORDER_STATUS_NOT_PAY:
                holder.orderBtnCancel.setVisibility(View.VISIBLE);
                holder.orderBtnPay.setVisibility(View.VISIBLE);
                break;

            //待处理/未发货
            case ORDER_STATUS_NOT_SEND:
                // Both branches show buy again; only type 1 also gets cancel, which is the case
                // the cancel handler below treats as an order that is not unpaid.
                if (bean.getType() != 1) {
                    holder.orderBtnBuyAgain.setVisibility(View.VISIBLE);
                } else {
                    holder.orderBtnBuyAgain.setVisibility(View.VISIBLE);
                    holder.orderBtnCancel.setVisibility(View.VISIBLE);
                }
                break;

            case ORDER_STATUS_SEND: //已处理
                if (bean.getType() == 1) {
                    holder.orderBtnCheck.setVisibility(View.VISIBLE);
                    holder.orderBtnReceipt.setVisibility(View.VISIBLE);
                } else {
                    holder.orderBtnBuyAgain.setVisibility(View.VISIBLE);
                    holder.orderBtnDelete.setVisibility(View.VISIBLE);
                }
                break;

            case ORDER_STATUS_DONE: //已完成
                // Completed orders always show buy again; recharge (type 2) adds delete, while
                // membership and physical goods are decided from their products.
                holder.orderBtnBuyAgain.setVisibility(View.VISIBLE);

                //已完成界面按钮显示
                if (bean.getType() == 2) { //充值
                    holder.orderBtnDelete.setVisibility(View.VISIBLE);
                } else if (bean.getType() == 3) { //会员
                    // For membership orders only the first product decides: buyType 2 shows the
                    // view-key button and any other buyType shows delete. get(0) is called without
                    // a size check, so a membership order reaching this point must carry at least
                    // one product.
                    List<OrderListModel.DataBean.ProductsBean> beans = bean.getProducts();
                    OrderListModel.DataBean.ProductsBean productsBean = beans.get(0);
                    if (productsBean != null) {
                        int buyType = productsBean.getBuyType();
                        if (buyType == 2) { //自己账号续费
                            holder.mBtnCheckKey.setVisibility(View.VISIBLE);
                        } else {
                            holder.orderBtnDelete.setVisibility(View.VISIBLE);
                        }
                    }
                } else { //实物
                    // Physical goods: comment is shown first, then kept or swapped for delete
                    // according to the products' review flags.
                    holder.orderBtnComment.setVisibility(View.VISIBLE);

                    //如果一个订单中有多个商品时
                    if (bean.getProducts().size() > 1) {
                        int reviewOne = 1;

                        // 遍历数组中的所有商品是否已评论
                        for (OrderListModel.DataBean.ProductsBean productsBean : bean.getProducts()) {
                            if (productsBean.getReview() == 1) {
                                reviewOne = 0;
                            }
                        }
                        if (reviewOne == 0) {
                            holder.orderBtnComment.setVisibility(View.VISIBLE);
                            holder.orderBtnDelete.setVisibility(View.GONE);
                            // The more button appears only in this multi-product case, and the
                            // total price then loses its CENTER_VERTICAL rule.
                            holder.orderBtnMore.setVisibility(View.VISIBLE);
                            ((RelativeLayout.LayoutParams) holder.orderTvTotalPrize.getLayoutParams()).removeRule(RelativeLayout.CENTER_VERTICAL);
                        } else {
                            holder.orderBtnComment.setVisibility(View.GONE);
                            holder.orderBtnDelete.setVisibility(View.VISIBLE);
                            holder.orderBtnMore.setVisibility(View.GONE);
                        }
                    } else if (bean.getProducts().size() == 1) {
                        // A single product follows the same flag rule without the more button:
                        // review 1 shows comment, any other value shows delete. With an empty
                        // product list neither branch runs and comment stays visible from above.
                        if (bean.getProducts().get(0).getReview() == 1) {
                            holder.orderBtnComment.setVisibility(View.VISIBLE);
                            holder.orderBtnDelete.setVisibility(View.GONE);
                        } else {
                            holder.orderBtnComment.setVisibility(View.GONE);
                            holder.orderBtnDelete.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;

            case ORDER_STATUS_CANCEL_APPLY: //取消申请中
                holder.orderBtnCancelRefund.setVisibility(View.VISIBLE);
                holder.orderBtnBuyAgain.setVisibility(View.VISIBLE);
                break;

            case ORDER_STATUS_CANCEL: //已取消
            // Cancelled and refunded orders fall through to the same pair of buttons.
            case ORDER_STATUS_REFUND_SUCCESS: //已退款
                holder.orderBtnBuyAgain.setVisibility(View.VISIBLE);
                holder.orderBtnDelete.setVisibility(View.VISIBLE);
                break;
        }

        // The total is the order price passed through formatNumPresent and inserted into the
        // order_total_price template.
        holder.orderTvTotalPrize.setText(String.format(ResourceUtils.hcString(R.string.order_total_price), StringUtils.formatNumPresent(bean.getPrice())));
        // Product views are created in code on every bind, so those from the holder's previous
        // order are removed first; without this each rebind would append another set of product
        // lines.
        holder.itemProducts.removeAllViews();
        List<OrderListModel.DataBean.ProductsBean> productsBeans = bean.getProducts();
        // Each product becomes a RelativeLayout with fixed offsets: a 130dp image on the left,
        // text starting 145dp from the left (130dp image plus a 15dp gap), status at top right,
        // the title, two optional detail lines at 55dp and 87dp, price and SKU name at 70dp and
        // quantity at 104dp. A null or empty product list adds nothing.
        if (productsBeans != null && productsBeans.size() != 0) {
            for (int i = 0; i < productsBeans.size(); i++) {
                final OrderListModel.DataBean.ProductsBean product = productsBeans.get(i);
                RelativeLayout productLayout = new RelativeLayout(mContext);
                LinearLayout.LayoutParams productLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Lines after the first get a 15dp gap above them.
                if (i != 0) {
                    productLayoutParams.topMargin = AutoSizeUtils.dp2px(mContext, 15);
                }
                holder.itemProducts.addView(productLayout, productLayoutParams);
                ImageView proImg = new ImageView(mContext);
                RelativeLayout.LayoutParams picParams = new RelativeLayout.LayoutParams(AutoSizeUtils.dp2px(mContext, 130), AutoSizeUtils.dp2px(mContext, 130));
                // The image is centre-cropped with 12dp rounded corners, and the placeholder
                // resource shows while it loads or when there is no picture.
                GlideUtil.setImageWithCenterCropCorners(mContext, proImg, product.getPic(), AutoSizeUtils.dp2px(mContext, 12), R.mipmap.plh_product_img);
                productLayout.addView(proImg, picParams);
                TextView proStatus = new TextView(mContext);
                RelativeLayout.LayoutParams statusParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // The status text belongs to the order, not the product, so it would read the same
                // on every line; lines after the first hide it but still add the view, because the
                // title's START_OF rule refers to its id.
                proStatus.setText(bean.getStatusText());
                proStatus.setTypeface(Typeface.DEFAULT_BOLD);
                proStatus.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, 16));
                proStatus.setTextColor(Color.parseColor("#3960e2"));
                // Each product layout has its own view with this id, and a RelativeLayout resolves
                // its rules only among its own children, so the repeated id does not mix up lines.
                proStatus.setId(R.id.order_list_tv_status);
                statusParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                statusParams.topMargin = AutoSizeUtils.dp2px(mContext, 15);
                if (i != 0) {
                    proStatus.setVisibility(View.GONE);
                }
                productLayout.addView(proStatus, statusParams);
                TextView proTitle = new TextView(mContext);
                RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // The title fills the space between the parent's start and the status text,
                // wrapping to at most two lines and ending in an ellipsis.
                titleParams.addRule(RelativeLayout.START_OF, proStatus.getId());
                titleParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                proTitle.setText(product.getTitle());
                proTitle.setTypeface(Typeface.DEFAULT_BOLD);
                proTitle.setTextColor(Color.parseColor("#2d3165"));
                proTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, 21));
                proTitle.setMaxLines(2);
                proTitle.setEllipsize(TextUtils.TruncateAt.END);
                // The title's top margin is 13dp for type 1 orders and 20dp otherwise;
                // mDataBean.get(position) is the same order as bean.
                titleParams.topMargin = AutoSizeUtils.dp2px(mContext, mDataBean.get(position).getType() == 1 ? 13 : 20);
                titleParams.leftMargin = AutoSizeUtils.dp2px(mContext, 145);
                titleParams.rightMargin = AutoSizeUtils.dp2px(mContext, 15);
                productLayout.addView(proTitle, titleParams);
                // Recharge (2) and membership (3) orders get two extra grey lines under the title;
                // other orders skip straight to price, name and quantity.
                if (bean.getType() == 2 || bean.getType() == 3) {
                    //第一行分类
                    TextView proPrizeAmountTxt = new TextView(mContext);
                    proPrizeAmountTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, 17));
                    proPrizeAmountTxt.setTextColor(Color.parseColor("#a1a5b7"));
                    RelativeLayout.LayoutParams RDproPrizeAmountTxt = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    RDproPrizeAmountTxt.topMargin = AutoSizeUtils.dp2px(mContext, 55);
                    RDproPrizeAmountTxt.leftMargin = AutoSizeUtils.dp2px(mContext, 145);
                    RDproPrizeAmountTxt.rightMargin = AutoSizeUtils.dp2px(mContext, 15);
                    productLayout.addView(proPrizeAmountTxt, RDproPrizeAmountTxt);
                    // First line: recharge shows the account; membership shows the account when
                    // buyType is 1 and otherwise the type text.
                    if (bean.getType() == 2) {
                        proPrizeAmountTxt.setText(String.format(ResourceUtils.hcString(R.string.recharge_num), product.getAccount()));
                    } else if (bean.getType() == 3) {
                        if (product.getBuyType() == 1) {
                            proPrizeAmountTxt.setText(String.format(ResourceUtils.hcString(R.string.vip_create_account), product.getAccount()));
                        } else {
                            proPrizeAmountTxt.setText(String.format(ResourceUtils.hcString(R.string.vip_type), product.getTypeText()));
                        }
                    }
                    //第二行
                    TextView proPrizeAmountText = new TextView(mContext);
                    proPrizeAmountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, 17));
                    proPrizeAmountText.setTextColor(Color.parseColor("#a1a5b7"));
                    RelativeLayout.LayoutParams RDproPrizeAmountText = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    RDproPrizeAmountText.topMargin = AutoSizeUtils.dp2px(mContext, 87);
                    RDproPrizeAmountText.leftMargin = AutoSizeUtils.dp2px(mContext, 145);
                    RDproPrizeAmountText.rightMargin = AutoSizeUtils.dp2px(mContext, 15);
                    productLayout.addView(proPrizeAmountText, RDproPrizeAmountText);
                    // Second line: recharge shows the original price passed through
                    // doubleRemoveDecimal; membership shows the purchased duration.
                    if (bean.getType() == 2) {
                        proPrizeAmountText.setText(String.format(ResourceUtils.hcString(R.string.recharge_price), StringUtils.doubleRemoveDecimal(product.getOriginalPrice())));
                    } else {
                        //会员展示购买时长
                        proPrizeAmountText.setText(String.format(ResourceUtils.hcString(R.string.vip_duration), product.getDuration()));
                    }
                }
                TextView proPrize = new TextView(mContext);
                RelativeLayout.LayoutParams product_1ParamsProPrize = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // The product's own price, formatted with formatNumPresent like the total; its id
                // is set so the SKU name can be laid out to its start and wrap before reaching it.
                proPrize.setText(String.format(ResourceUtils.hcString(R.string.price), StringUtils.formatNumPresent(product.getPrice())));
                proPrize.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, 24));
                proPrize.setTextColor(Color.parseColor("#2d3165"));
                proPrize.setId(R.id.order_list_tv_price);
                product_1ParamsProPrize.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                product_1ParamsProPrize.topMargin = AutoSizeUtils.dp2px(mContext, 70);
                productLayout.addView(proPrize, product_1ParamsProPrize);
                TextView proName = new TextView(mContext);
                RelativeLayout.LayoutParams proNameParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                proName.setText(product.getSkuName());
                proName.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, 18));
                proName.setTextColor(Color.parseColor("#a1a5b7"));
                proName.setMaxLines(2);
                proName.setEllipsize(TextUtils.TruncateAt.END);
                // Like the title, the SKU name fills the space from the parent's start up to the
                // price and is cut to two lines.
                proNameParams.addRule(RelativeLayout.START_OF, R.id.order_list_tv_price);
                proNameParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                proNameParams.topMargin = AutoSizeUtils.dp2px(mContext, 70);
                proNameParams.leftMargin = AutoSizeUtils.dp2px(mContext, 145);
                proNameParams.rightMargin = AutoSizeUtils.dp2px(mContext, 15);
                productLayout.addView(proName, proNameParams);
                TextView proPrizeAmount = new TextView(mContext);
                RelativeLayout.LayoutParams product_1ParamsAmount = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Quantity, right-aligned under the price.
                proPrizeAmount.setText(String.format(ResourceUtils.hcString(R.string.amount), product.getAmount()));
                proPrizeAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, 16));
                proPrizeAmount.setTextColor(Color.parseColor("#a1a5b7"));
                product_1ParamsAmount.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                product_1ParamsAmount.topMargin = AutoSizeUtils.dp2px(mContext, 104);
                productLayout.addView(proPrizeAmount, product_1ParamsAmount);
            }
        }
        //待支付
        holder.orderBtnPay.setOnClickListener((View.OnClickListener) v -> {
            // Listeners are replaced on every bind and capture this row's bean, so a tap always
            // acts on the order currently shown. Pay shows the loading indicator, fetches the
            // payment methods and opens the payment dialog for this order id; each callback hides
            // the indicator and failures appear as a toast.
            mPresenter.showLoading();
            PaymentListModel.getPaymentList(new BaseHttpCallBack() {
                @Override
                public void onGetDataSucceed(BaseModel model) {
                    mPresenter.hideLoading();
                    // model.getData() is passed on as a raw List, so its element type is not
                    // checked here.
                    new PaymentDialog(mContext, (List) model.getData(), mActivity, bean.getId()).show();
                }

                @Override
                public void onHttpException(int errorCode, String errorMsg) {
                    mPresenter.hideLoading();
                    ToastUtil.showToastByIOS(mContext, errorMsg);
                }

                @Override
                public void onGetDataFailure(String errorMsg) {
                    mPresenter.hideLoading();
                    ToastUtil.showToastByIOS(mContext, errorMsg);
                }
            });
        });
        //删除
        holder.orderBtnDelete.setOnClickListener((View.OnClickListener) v -> {
            // Delete asks for confirmation; only the right (determine) button calls delOrder, and
            // the left handler is empty. On success a TYPE_DELETE change for this order id is
            // posted, and removing the row is left to whoever receives it.
            final ConfirmDialog dialog = new ConfirmDialog(mContext, ResourceUtils.hcString(R.string.dialog_order_delete_title), ResourceUtils.hcString(R.string.dialog_order_delete_content), ResourceUtils.hcString(R.string.cancel), ResourceUtils.hcString(R.string.determine));
            dialog.show();
            dialog.setListener(new ConfirmDialog.OnClickListener() {
                @Override
                public void onClickRight() {
                    mPresenter.delOrder(bean.getId(), new BaseHttpCallBack() {
                        @Override
                        public void onGetDataSucceed(BaseModel model) {
                            mPresenter.hideLoading();
                            ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.delete_success));
                            final OrderChangeModel orderChangeModel = new OrderChangeModel();
                            orderChangeModel.orderId = bean.getId();
                            orderChangeModel.type = OrderChangeModel.TYPE_DELETE;
                            LiveEventBus.get("ORDER_LIST_CHANGE").post(orderChangeModel);
                        }

                        @Override
                        public void onHttpException(int errorCode, String errorMsg) {
                            mPresenter.hideLoading();
                            ToastUtil.showToastByIOS(mContext, errorMsg);
                        }

                        @Override
                        public void onGetDataFailure(String errorMsg) {
                            mPresenter.hideLoading();
                            ToastUtil.showToastByIOS(mContext, errorMsg);
                        }
                    });

                }

                @Override
                public void onClickLeft() {
                }
            });

            // Text sizes, top margins and the content's BELOW rule are adjusted through the
            // dialog's getters after show().
            dialog.getDialogTvTitle().setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, 24));
            dialog.getDialogTvContent().setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, 18));

            ((RelativeLayout.LayoutParams) dialog.getDialogTvTitle().getLayoutParams()).topMargin = AutoSizeUtils.dp2px(mContext, 100);
            ((RelativeLayout.LayoutParams) dialog.getDialogTvContent().getLayoutParams()).topMargin = AutoSizeUtils.dp2px(mContext, 20);

            ((RelativeLayout.LayoutParams) dialog.getDialogTvContent().getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.dialog_tv_title);
        });
        //取消订单
        holder.orderBtnCancel.setOnClickListener((View.OnClickListener) v -> {

            // The cancel dialog has no content text, and here it is the left button that calls
            // cancelOrder; the right handler is empty.
            final ConfirmDialog dialog = new ConfirmDialog(mContext, ResourceUtils.hcString(R.string.dialog_cancel_title), "", ResourceUtils.hcString(R.string.dialog_cancel_left), ResourceUtils.hcString(R.string.dialog_cancel_right));
            dialog.setListener(new ConfirmDialog.OnClickListener() {
                @Override
                public void onClickLeft() {
                    mPresenter.cancelOrder(bean.getId(), new BaseHttpCallBack() {

                        @Override
                        public void onGetDataSucceed(BaseModel model) {
                            mPresenter.hideLoading();
                            // The status is read when the response arrives: status 1 (unpaid) gets
                            // a toast and a TYPE_CANCEL change; any other status, which from the
                            // button rules means a pending type 1 order, gets a one-button success
                            // dialog, a TYPE_REFUND change and a redraw of all rows.
                            if (bean.getStatus() == 1) {
                                ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.order_status_4));
                                final OrderChangeModel orderChangeModel = new OrderChangeModel();
                                orderChangeModel.orderId = bean.getId();
                                orderChangeModel.type = OrderChangeModel.TYPE_CANCEL;
                                LiveEventBus.get("ORDER_LIST_CHANGE").post(orderChangeModel);
                            } else {
                                final ConfirmDialog dialog = new ConfirmDialog(mContext,
                                        ResourceUtils.hcString(R.string.dialog_cancel_success_title),
                                        ResourceUtils.hcString(R.string.dialog_cancel_success_content), "",
                                        ResourceUtils.hcString(R.string.determine));
                                dialog.show();
                                dialog.getDialogTvTitle().setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, 24));
                                dialog.getDialogTvContent().setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, 16));

                                OrderChangeModel orderChangeModel = new OrderChangeModel();
                                orderChangeModel.type = OrderChangeModel.TYPE_REFUND;
                                orderChangeModel.orderId = bean.getId();
                                LiveEventBus.get("ORDER_LIST_CHANGE").post(orderChangeModel);
                                // Redraws every row, though no data in the list was changed here.
                                notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onHttpException(int errorCode, String errorMsg) {
                            ToastUtil.showToastByIOS(mContext, errorMsg);
                            mPresenter.hideLoading();
                        }

                        @Override
                        public void onGetDataFailure(String errorMsg) {
                            ToastUtil.showToastByIOS(mContext, errorMsg);
                            mPresenter.hideLoading();
                        }
                    });
                }

                @Override
                public void onClickRight() {

                }
            });
            // Shown after the listener is set; the sizes and layout rules below are then applied
            // the same way as in the delete dialog.
            dialog.show();
            dialog.getDialogTvTitle().setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, 24));
            dialog.getDialogTvContent().setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, 16));
            ((RelativeLayout.LayoutParams) dialog.getDialogTvTitle().getLayoutParams()).topMargin = AutoSizeUtils.dp2px(mContext, 100);
            ((RelativeLayout.LayoutParams) dialog.getDialogTvContent().getLayoutParams()).topMargin = AutoSizeUtils.dp2px(mContext, 20);
            ((RelativeLayout.LayoutParams) dialog.getDialogTvContent().getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.dialog_tv_title);
        });
        //撤销取消申请
        holder.orderBtnCancelRefund.setOnClickListener((View.OnClickListener) v -> {
            // Revoking a cancel request posts TYPE_CANCEL_REFUND on success and then shows a
            // one-button notice with an empty title; every branch hides the loading indicator.
            mPresenter.revokeCancelApply(bean.getId(), new BaseHttpCallBack() {

                @Override
                public void onGetDataSucceed(BaseModel model) {
                    OrderChangeModel orderChangeModel = new OrderChangeModel();
                    orderChangeModel.type = OrderChangeModel.TYPE_CANCEL_REFUND;
                    orderChangeModel.orderId = bean.getId();
                    LiveEventBus.get("ORDER_LIST_CHANGE").post(orderChangeModel);
                    ConfirmDialog dialog = new ConfirmDialog(mContext, "", ResourceUtils.hcString(R.string.order_detail_cancel_apply_success), "", ResourceUtils.hcString(R.string.confirm));
                    dialog.show();
                    mPresenter.hideLoading();
                }

                @Override
                public void onHttpException(int errorCode, String errorMsg) {
                    ToastUtil.showToastByIOS(mContext, errorMsg);
                    mPresenter.hideLoading();
                }

                @Override
                public void onGetDataFailure(String errorMsg) {
                    ToastUtil.showToastByIOS(mContext, errorMsg);
                    mPresenter.hideLoading();
                }
            });

        });
        //评价
        holder.orderBtnComment.setOnClickListener((View.OnClickListener) v -> {
            mPresenter.showLoading();
            // Evaluation items are fetched by order number, not id. Exactly one item loads its
            // evaluation info and opens CommentOnActivity with that info and the order, item,
            // product and SKU ids; several items open a picker dialog instead; a null or empty
            // list only hides the indicator.
            OrderEvaluationModel.getOrderEvaluation(bean.getNo(), model -> {
                mPresenter.hideLoading();
                List<OrderEvaluationModel.DataBean> list = (List<OrderEvaluationModel.DataBean>) model.getData();
                if (list != null && list.size() == 1) {
                    // The indicator was hidden when the list arrived, so it is shown again for the
                    // second request.
                    mPresenter.showLoading();
                    EvaluationInfoModel.getEvaluationInfo(list.get(0).getItemId(), list.get(0).getProductId(), list.get(0).getProductSkuId(), new BaseHttpCallBack() {
                        @Override
                        public void onGetDataSucceed(BaseModel model) {
                            mPresenter.hideLoading();
                            EvaluationInfoModel.DataBean infoBean = (EvaluationInfoModel.DataBean) model.getData();
                            Intent intent = new Intent(mContext, CommentOnActivity.class);
                            intent.putExtra("evaluationInfo", infoBean);
                            intent.putExtra("orderId", bean.getId());
                            intent.putExtra("itemId", list.get(0).getItemId());
                            intent.putExtra("productId", list.get(0).getProductId());
                            intent.putExtra("productSkuId", list.get(0).getProductSkuId());
                            mContext.startActivity(intent);
                        }

                        @Override
                        public void onHttpException(int errorCode, String errorMsg) {
                            mPresenter.hideLoading();
                            ToastUtil.showToastByIOS(mContext, errorMsg);
                        }

                        @Override
                        public void onGetDataFailure(String errorMsg) {
                            mPresenter.hideLoading();
                            ToastUtil.showToastByIOS(mContext, errorMsg);
                        }
                    });

                } else if (list != null && list.size() > 1) {
                    new EvaluationDialog(mContext, list, bean.getId()).show();
                }
            });

        });
        //查看物流
        holder.orderBtnCheck.setOnClickListener((View.OnClickListener) v -> {
            // Opens the logistics screen with the order id passed under the LOGISTICS_ORDERID key.
            ActivityJumpUtils.jumpLogistics(mContext, "LOGISTICS_ORDERID", bean.getId());
        });
        //确认收货
        holder.orderBtnReceipt.setOnClickListener((View.OnClickListener) v -> {
            // Receipt confirmation: the right button calls confirmReceive; success posts
            // TYPE_RECEIPT and shows a 90dp image toast, while failures show the error text.
            final ConfirmDialog dialog = new ConfirmDialog(mContext, "", ResourceUtils.hcString(R.string.dialog_receipt_content), ResourceUtils.hcString(R.string.cancel), ResourceUtils.hcString(R.string.confirm));
            dialog.setListener(new ConfirmDialog.OnClickListener() {

                @Override
                public void onClickLeft() {

                }

                @Override
                public void onClickRight() {
                    mPresenter.confirmReceive(bean.getId(), new BaseHttpCallBack() {
                        @Override
                        public void onGetDataSucceed(BaseModel model) {
                            mPresenter.hideLoading();
                            OrderChangeModel orderChangeModel = new OrderChangeModel();
                            orderChangeModel.type = OrderChangeModel.TYPE_RECEIPT;
                            orderChangeModel.orderId = bean.getId();
                            LiveEventBus.get("ORDER_LIST_CHANGE").post(orderChangeModel);
                            ToastUtil.showImageToast(mContext, AutoSizeUtils.dp2px(mContext, 90), R.mipmap.icon_mask, ResourceUtils.hcString(R.string.dialog_receipt_success));
                        }

                        @Override
                        public void onHttpException(int errorCode, String errorMsg) {
                            mPresenter.hideLoading();
                            ToastUtil.showToastByIOS(mContext, errorMsg);
                        }

                        @Override
                        public void onGetDataFailure(String errorMsg) {
                            mPresenter.hideLoading();
                            ToastUtil.showToastByIOS(mContext, errorMsg);
                        }
                    });
                }
            });
            dialog.show();
            dialog.getDialogTvContent().setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, 24));
            dialog.getDialogTvContent().setTypeface(Typeface.DEFAULT_BOLD);

        });
        //再次购买
        holder.orderBtnBuyAgain.setOnClickListener((View.OnClickListener) v -> {
            // Buy again by type: 2 opens the recharge centre; 3 opens the membership purchase with
            // the first product's keyType as FIRST_ID, so a type 3 order needs at least one
            // product; anything else asks the server to re-add the order and opens the cart on
            // success.
            if (bean.getType() == 2) {
                ActivityJumpUtils.jump(mContext, ActivityJumpUtils.JUMP_TYPE_RECHARGE_CENTER);
            } else if (bean.getType() == 3) {
                ActivityJumpUtils.jump(mContext, ActivityJumpUtils.JUMP_TYPE_BUY_VIP, "FIRST_ID", bean.getProducts().get(0).getKeyType());
            } else {
                mPresenter.buyAgain(bean.getId(), new BaseHttpCallBack() {

                    @Override
                    public void onGetDataSucceed(BaseModel model) {
                        mPresenter.hideLoading();
                        ActivityJumpUtils.jump(mContext, ActivityJumpUtils.JUMP_TYPE_SHOP_CART);
                    }

                    @Override
                    public void onHttpException(int errorCode, String errorMsg) {
                        mPresenter.hideLoading();
                        ToastUtil.showToastByIOS(mContext, errorMsg);
                    }

                    @Override
                    public void onGetDataFailure(String errorMsg) {
                        mPresenter.hideLoading();
                        ToastUtil.showToastByIOS(mContext, errorMsg);
                    }
                });
            }
        });
        holder.itemProducts.setOnClickListener((View.OnClickListener) v -> {
            // A tap on the product area opens this order's detail screen.
            ActivityJumpUtils.jumpOrderDetail(mContext, bean.getId());
        });
        //更多
        holder.orderBtnMore.setOnClickListener((View.OnClickListener) v -> {
            // The more menu offers delete, which repeats the confirm-and-delOrder flow of the
            // delete button, and a link to customer service.
            MoreBtnDialog dialog = new MoreBtnDialog(mContext);
            dialog.setListener(new MoreBtnDialog.OnClickListener() {
                @Override
                public void onClickDel() {
                    final ConfirmDialog dialog = new ConfirmDialog(mContext, ResourceUtils.hcString(R.string.dialog_order_delete_title), ResourceUtils.hcString(R.string.dialog_order_delete_content), ResourceUtils.hcString(R.string.cancel), ResourceUtils.hcString(R.string.determine));
                    dialog.setListener(new ConfirmDialog.OnClickListener() {
                        @Override
                        public void onClickLeft() {

                        }

                        @Override
                        public void onClickRight() {
                            mPresenter.delOrder(bean.getId(), new BaseHttpCallBack() {
                                @Override
                                public void onGetDataSucceed(BaseModel model) {
                                    mPresenter.hideLoading();
                                    ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.delete_success));
                                    OrderChangeModel orderChangeModel = new OrderChangeModel();
                                    orderChangeModel.orderId = bean.getId();
                                    orderChangeModel.type = OrderChangeModel.TYPE_DELETE;
                                    LiveEventBus.get("ORDER_LIST_CHANGE").post(orderChangeModel);
                                }

                                @Override
                                public void onHttpException(int errorCode, String errorMsg) {
                                    ToastUtil.showToastByIOS(mContext, errorMsg);
                                    mPresenter.hideLoading();
                                }

                                @Override
                                public void onGetDataFailure(String errorMsg) {
                                    ToastUtil.showToastByIOS(mContext, errorMsg);
                                    mPresenter.hideLoading();
                                }
                            });
                        }
                    });
                    dialog.show();
                    dialog.getDialogTvTitle().setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, 24));
                    dialog.getDialogTvContent().setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, 18));

                }

                @Override
                public void onClickCustomer() {
                    ActivityJumpUtils.jump(mContext, ActivityJumpUtils.JUMP_TYPE_CUSTOMER_SERVICE);
                }
            });
            dialog.show();
        });
        //查看密钥
        holder.mBtnCheckKey.setOnClickListener((View.OnClickListener) v -> {
            // Uses the product list captured at bind time; a null or empty list makes the tap do
            // nothing, and the key details come from the first product only.
            if (productsBeans == null || productsBeans.isEmpty()) return;
            if (mBuyVipCheckKeyDialog == null || !mBuyVipCheckKeyDialog.isShowing()) {
                OrderListModel.DataBean.ProductsBean productsBean = productsBeans.get(0);
                mBuyVipCheckKeyDialog = new BuyVipCheckKeyDialog(mContext, productsBean.getKeyAccount(), productsBean.getKey(), productsBean.getExpireTip(), productsBean.getUrl());
                mBuyVipCheckKeyDialog.show();
            }
        });
    }

    /**
     * Maps a status code to display text, returning null for codes without a case, including 7.
     * The resource names do not follow the numbers: DONE (4) uses order_status_5, while CANCEL (6)
     * and REFUND_SUCCESS (8) both use order_status_4.
     */
    private String getStatus(int status) {
        String txt = null;
        switch (status) {
            case ORDER_STATUS_NOT_PAY:
                txt = ResourceUtils.hcString(R.string.order_status_1);
                break;

            case ORDER_STATUS_NOT_SEND:
                txt = ResourceUtils.hcString(R.string.order_status_2);
                break;

            case ORDER_STATUS_SEND:
                txt = ResourceUtils.hcString(R.string.order_status_3);
                break;

            case ORDER_STATUS_DONE:
                txt = ResourceUtils.hcString(R.string.order_status_5);
                break;

            case ORDER_STATUS_CANCEL_APPLY:
                txt = ResourceUtils.hcString(R.string.order_status_6);
                break;

            case ORDER_STATUS_CANCEL:
            case ORDER_STATUS_REFUND_SUCCESS:
                txt = ResourceUtils.hcString(R.string.order_status_4);
                break;
        }
        return txt;
    }

    /**
     * Removes the order and animates its removal, then rebinds the rows from position onward. E.g.
     * with 5 orders, remove(1) leaves 4 and calls notifyItemRemoved(1) and
     * notifyItemRangeChanged(1, 4). A position outside the list makes List.remove throw.
     */
    public void remove(int position) {
        mDataBean.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, mDataBean.size());
    }

    /**
     * Changes the status locally, with no server call, and takes the text from getStatus; e.g.
     * updateStatus(2, 6) gives row 2 status 6 and the order_status_4 text, then redraws that row.
     */
    public void updateStatus(int position, int status) {
        OrderListModel.DataBean dataBean = mDataBean.get(position);
        dataBean.setStatus(status);
        dataBean.setStatusText(getStatus(status));
        notifyItemChanged(position);
    }

    /**
     * Hides all ten action controls; bindItemView calls it first on every bind so each row starts
     * from a blank set of buttons.
     */
    public void setAllBtnHide(final ViewHolder holder) {
        holder.orderBtnCancel.setVisibility(View.GONE);
        holder.orderBtnCancelRefund.setVisibility(View.GONE);
        holder.orderBtnDelete.setVisibility(View.GONE);
        holder.orderBtnCheck.setVisibility(View.GONE);
        holder.orderBtnComment.setVisibility(View.GONE);
        holder.orderBtnBuyAgain.setVisibility(View.GONE);
        holder.orderBtnPay.setVisibility(View.GONE);
        holder.orderBtnReceipt.setVisibility(View.GONE);
        holder.orderBtnMore.setVisibility(View.GONE);
        holder.mBtnCheckKey.setVisibility(View.GONE);
    }

    @Override
    protected int getItemType(int position) {
        return position;
    }

    /**
     * Holds one row's views; the fields are filled by the ViewBinding class from the BindView ids.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_order_main)
        RelativeLayout itemOrderMain;
        @BindView(R.id.item_products)
        LinearLayout itemProducts;
        @BindView(R.id.order_tv_total_prize)
        TextView orderTvTotalPrize;
        @BindView(R.id.order_btn_cancel)
        TextView orderBtnCancel;
        @BindView(R.id.order_btn_cancel_refund)
        TextView orderBtnCancelRefund; //撤销取消申请
        @BindView(R.id.order_btn_delete)
        TextView orderBtnDelete;
        @BindView(R.id.order_btn_check)
        TextView orderBtnCheck;
        @BindView(R.id.order_btn_comment)
        TextView orderBtnComment;
        @BindView(R.id.order_btn_buy_again)
        TextView orderBtnBuyAgain;
        @BindView(R.id.order_btn_pay)
        TextView orderBtnPay;
        @BindView(R.id.order_btn_receipt)
        TextView orderBtnReceipt;
        @BindView(R.id.order_btn_more)
        ImageView orderBtnMore;
        @BindView(R.id.order_btn_check_key)
        TextView mBtnCheckKey;

        public ViewHolder(View view) {
            super(view);
            // Must run before the setText calls, because it fills these fields. The labels are set
            // once per holder, and bindItemView later overwrites only the buy-again label.
            ButterKnife.bind(this, view);
            orderBtnCancel.setText(ResourceUtils.hcString(R.string.order_btn_cancel));
            orderBtnDelete.setText(ResourceUtils.hcString(R.string.order_detail_btn_delete));
            orderBtnCancelRefund.setText(ResourceUtils.hcString(R.string.order_detail_btn_cancel_apply));
            orderBtnDelete.setText(ResourceUtils.hcString(R.string.order_detail_btn_delete));
            orderBtnCheck.setText(ResourceUtils.hcString(R.string.order_btn_check_logistics));
            orderBtnComment.setText(ResourceUtils.hcString(R.string.order_btn_comment));
            orderBtnBuyAgain.setText(ResourceUtils.hcString(R.string.order_btn_buy_again));
            orderBtnPay.setText(ResourceUtils.hcString(R.string.order_btn_pay));
            orderBtnReceipt.setText(ResourceUtils.hcString(R.string.order_btn_receipt));
            mBtnCheckKey.setText(ResourceUtils.hcString(R.string.order_btn_check_key));

        }
    }
}
