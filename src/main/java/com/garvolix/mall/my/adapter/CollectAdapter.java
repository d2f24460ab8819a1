/*
 * Shows a user's collected goods as swipeable rows and handles the actions on each row: delete,
 * set or cancel a sale reminder, share, add to cart, and open the goods page. bindItemView fills a
 * row from its CollectModel.DataBean and wires click listeners to the private click methods. Each
 * of those methods sends a BaseRetrofit request on an io thread and handles the reply on the main
 * thread. In clickRemind, clickShare and clickAddGoods the presenter acts as a loading gate: a tap
 * is dropped while the presenter reports loading, and each reply callback hides loading again.
 * Successful deletes and reminder changes edit mDataBean in place and notify the adapter.
 */
package com.garvolix.mall.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvolix.mall.R;
import com.garvolix.mall.goods.model.GoodsInfoModel;
import com.garvolix.mall.goods.ui.activity.ShareGoodsDialog;
import com.garvolix.mall.goods.ui.dialog.ChooseGoodsDialog;
import com.garvolix.mall.main.base.BaseApplication;
import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.presenter.BasePresenter;
import com.garvolix.mall.main.presenter.CollectPresenter;
import com.garvolix.mall.main.ui.adapter.BaseLoadMoreRecyclerAdapter;
import com.garvolix.mall.main.ui.dialog.OpenPushDialog;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.main.utils.GlideUtil;
import com.garvolix.mall.main.utils.NotificationSettingUtil;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.StringUtils;
import com.garvolix.mall.main.utils.ToastUtil;
import com.garvolix.mall.my.model.CollectModel;
import com.garvolix.mall.my.model.UserInfoModel;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class CollectAdapter extends BaseLoadMoreRecyclerAdapter<CollectModel.DataBean, CollectAdapter.ViewHolder> {

    /**
     * The same presenter that was handed to the base class, cast once so the click methods can use
     * the collect-specific calls.
     */
    CollectPresenter mPresenter;
    /**
     * Created on the first reminder tap that needs notifications and reused afterwards, so at most
     * one such dialog exists per adapter.
     */
    private OpenPushDialog mOpenPushDialog;

    public CollectAdapter(Context mContext, List<CollectModel.DataBean> mData, BasePresenter mPresenter) {
        super(mContext, mData, mPresenter);
        // The cast throws ClassCastException if any other presenter type is passed. A null
        // presenter passes the cast, and the click methods check for null before their loading
        // gate.
        this.mPresenter = (CollectPresenter) mPresenter;
    }

    @Override
    protected RecyclerView.ViewHolder createItemView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_goods_collect, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindItemView(ViewHolder holder, int position) {

        CollectModel.DataBean model = mDataBean.get(position);
        if (model.getType() == 1) {//活动商品显示提醒我按钮
            // Both branches set visibility, text, colour and background explicitly, because a
            // recycled holder keeps whatever the previous row set.
            holder.mBtnRemind.setVisibility(View.VISIBLE);
            holder.collectIvGoodsAdd.setVisibility(View.GONE);
            // A booking of 1 means a reminder is already set, so the button offers cancelling in
            // the accent colour. Any other value offers setting a reminder in white text.
            if (model.getBooking() == 1) {
                holder.mBtnRemind.setText(ResourceUtils.hcString(R.string.remind_cancel));
                holder.mBtnRemind.setTextColor(Color.parseColor("#ea685a"));
                holder.mBtnRemind.setBackgroundResource(R.drawable.shape_ea685a_width_radius_y24);
            } else {
                holder.mBtnRemind.setText(ResourceUtils.hcString(R.string.remind));
                holder.mBtnRemind.setTextColor(Color.WHITE);
                holder.mBtnRemind.setBackgroundResource(R.drawable.shape_ea685a_radius_y24);
            }
        } else {//普通商品显示+号
            holder.mBtnRemind.setVisibility(View.GONE);
            holder.collectIvGoodsAdd.setVisibility(View.VISIBLE);
        }

        //绘制标签
        if (!StringUtils.isEmpty(model.getTag())) {
            holder.mTvTag.setText(model.getTag());
            holder.mTvTag.setVisibility(View.VISIBLE);
            // Posting defers reading the tag's width until the view has been laid out; read
            // straight after setText on a fresh row, the width can still be 0. The value passed is
            // the measured width plus 5 dp. For example, a 40 px tag at a density of 3 gives 40 +
            // 15 = 55.
            holder.mTvTag.post(() -> {
                holder.collectTvGoodsTitle.setText(StringUtils.getSpannableString(holder.mTvTag.getWidth() + AutoSizeUtils.dp2px(mContext, 5), model.getTitle()));
            });
        } else {
            // This branch must both set the plain title and hide the tag, or a recycled row would
            // keep the previous row's tag.
            holder.collectTvGoodsTitle.setText(model.getTitle());
            holder.mTvTag.setVisibility(View.GONE);
        }

        holder.collectTvGoodsPrice.setText(StringUtils.formatNumPresent(model.getPrice()));
        GlideUtil.setImageWithCenterCropCorners(mContext, holder.collectIvGoods, model.getImage(), AutoSizeUtils.dp2px(mContext, 15), R.mipmap.plh_main_find);
        // Listeners are replaced on every bind so they capture this row's model and position. The
        // delete handler looks its row up again through the holder instead of relying on this
        // position.
        holder.itemIvDelete.setOnClickListener(v -> clickDelete(holder, position));
        holder.mBtnRemind.setOnClickListener(v -> {
            if (!UserInfoModel.isLogined(mContext))
                return;
            // The notification dialog is shown only when notifications are off and the tap would
            // set a reminder. Cancelling an existing reminder (booking 1) goes straight to the
            // request even with notifications off.
            if (!NotificationSettingUtil.isNotificationEnabled(mContext) && model.getBooking() != 1) {
                // The dialog is built lazily on first need. Later taps show it only if it is not
                // already on screen, so taps never stack dialogs.
                if (mOpenPushDialog == null) {
                    mOpenPushDialog = new OpenPushDialog(mContext);
                    mOpenPushDialog.show();
                } else if (!mOpenPushDialog.isShowing()) {
                    mOpenPushDialog.show();
                }
            } else {
                clickRemind(holder, model, position);
            }
        });
        holder.collectGoodsLayout.setOnClickListener(v -> {
            ActivityJumpUtils.jumpGoodsInfo(mContext, model.getProductId());
        });
        holder.collectIvGoodsAdd.setOnClickListener(v -> {
            clickAddGoods(model);
        });
        holder.itemIvShare.setOnClickListener(v -> {
            clickShare(model);
        });
    }

    /**
     * Sends the reminder state the user is asking for. Only on success does it flip the row's
     * booking flag and redraw the row. On failure the flag stays as it was, so the button still
     * matches the server.
     */
    private void clickRemind(ViewHolder holder, CollectModel.DataBean model, int position) {
        if (mPresenter != null) {
            if (mPresenter.isLoading()) {
                return;
            }
            mPresenter.showLoading();
        }
        // The third argument is the requested state: 0 to cancel when booking is 1, otherwise 1 to
        // set a reminder. The push token from BaseApplication travels with the product id.
        BaseRetrofit.getApiService().subscribe(model.getProductId(), BaseApplication.getPushToken(), model.getBooking() == 1 ? 0 : 1, 0, 0L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(new BaseHttpCallBack() {
                    @Override
                    public void onGetDataSucceed(BaseModel model1) {

                        // model still holds the old booking at this point, so the toast describes
                        // the action just performed. The flag is flipped only afterwards.
                        if (model.getBooking() == 1) {
                            ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.pre_setting_cancel_remind));
                        } else {
                            ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.pre_setting_remind_success));
                        }
                        model.setBooking(model.getBooking() == 1 ? 0 : 1);
                        // Rebinding redraws the button from the flipped flag. It uses the position
                        // captured at bind time.
                        notifyItemChanged(position);
                        mPresenter.hideLoading();
                    }

                    @Override
                    public void onHttpException(int code, String message) {
                        mPresenter.hideLoading();
                        ToastUtil.showToastByIOS(mContext, message);
                    }

                    @Override
                    public void onGetDataFailure(String fail) {
                        mPresenter.hideLoading();
                        ToastUtil.showNetworkFailure(mContext);
                    }
                }));
    }

    /**
     * Fetches full SKU details for the product, then opens ShareGoodsDialog as an activity with
     * the merged goods data. The presenter's loading state is hidden on success, failure and HTTP
     * error alike.
     */
    private void clickShare(CollectModel.DataBean model) {
        if (mPresenter != null) {
            if (mPresenter.isLoading()) {
                return;
            }
            mPresenter.showLoading();
        }
        BaseRetrofit.getApiService().getSkuInfo(model.getProductId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(new BaseHttpCallBack() {
                    @Override
                    public void onGetDataSucceed(BaseModel model1) {
                        GoodsInfoModel goodsInfoModel = (GoodsInfoModel) model1;
                        // The fetched data is overlaid with the collect row's QR code, curl,
                        // product id, image and price. Its id is set to the first SKU's id, and
                        // images become a one-element list holding the row image.
                        goodsInfoModel.getData().setQRcode(model.getQRcode());
                        goodsInfoModel.getData().setCurl(model.getCurl());
                        goodsInfoModel.getData().setId(goodsInfoModel.getData().getSku().get(0).getId());
                        goodsInfoModel.getData().setProductId(model.getProductId());
                        goodsInfoModel.getData().setImages(Arrays.asList(model.getImage()));
                        goodsInfoModel.getData().setPrice(model.getPrice());
                        Intent getGoodsInfoIntent = new Intent(mContext, ShareGoodsDialog.class);
                        getGoodsInfoIntent.putExtra("ACTION_GOODS_INFO", goodsInfoModel.getData());
                        mContext.startActivity(getGoodsInfoIntent);
                        mPresenter.hideLoading();
                    }

                    @Override
                    public void onGetDataFailure(String fail) {
                        mPresenter.hideLoading();
                        ToastUtil.showNetworkFailure(mContext);
                    }

                    @Override
                    public void onHttpException(int code, String message) {
                        mPresenter.hideLoading();
                        ToastUtil.showToastByIOS(mContext, message);
                    }
                }));
    }

    /**
     * Asks CollectPresenter to delete the row's collect entry and, on success, removes it locally.
     * The bound position parameter is not what selects the item.
     */
    private void clickDelete(ViewHolder holder, int position) {
        // Uses the holder's current adapter position rather than the position captured at bind,
        // since earlier removals shift later rows.
        CollectModel.DataBean item = mDataBean.get(holder.getAdapterPosition());
        CollectPresenter.deleteGoodsCollect(mContext, item.getProductId(), mPresenter, new BaseHttpCallBack() {
            @Override
            public void onGetDataSucceed(BaseModel model) {
                //删除成功
                ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.delete_success));
                // The row is found again by its item: the list may have changed since the tap.
                int index = mDataBean.indexOf(item);
                if (index != -1) {
                    mDataBean.remove(index);
                    notifyItemRemoved(index);
                    // Rebinding the rows from index to the end refreshes the positions their
                    // listeners captured. For example, removing index 1 from 5 items leaves 4, and
                    // indices 1 to 3 rebind.
                    notifyItemRangeChanged(index, mDataBean.size() - index);
                }
                //检测是否删除完收藏
                if (mDataBean.size() == 0) {
                    // Once the list is empty, paging restarts from page 0 and the presenter's
                    // state is set to 0. A COLLECT_CLEAR event with an empty payload is then
                    // posted for LiveEventBus observers.
                    mPresenter.setPage(0);
                    mPresenter.updateState(0);
                    LiveEventBus.get("COLLECT_CLEAR").post("");
                }
            }

            @Override
            public void onHttpException(int code, String message) {
                ToastUtil.showToastByIOS(mContext, message);
            }

            @Override
            public void onGetDataFailure(String fail) {
                ToastUtil.showNetworkFailure(mContext);
            }
        });
    }

    /**
     * 添加商品到购物车
     *
     * @param model
     */
    private void clickAddGoods(CollectModel.DataBean model) {
        // A tap is dropped while the presenter reports loading, so repeated taps do not start
        // overlapping SKU requests.
        if (mPresenter != null) {
            if (mPresenter.isLoading()) {
                return;
            }
            mPresenter.showLoading();
        }
        //加入购物车
        BaseRetrofit.getApiService().getSkuInfo(model.getProductId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(new BaseHttpCallBack() {
                    @Override
                    public void onGetDataSucceed(BaseModel model1) {
                        GoodsInfoModel goodsInfoModel = (GoodsInfoModel) model1;
                        // The SKU data gets the first SKU's id and the row's product id before
                        // ChooseGoodsDialog opens in mode 2 with the row's skuId.
                        goodsInfoModel.getData().setId(goodsInfoModel.getData().getSku().get(0).getId());
                        goodsInfoModel.getData().setProductId(model.getProductId());

                        ChooseGoodsDialog dialog =
                                new ChooseGoodsDialog(mContext,
                                        goodsInfoModel.getData(),
                                        2,//加入购物车
                                        model.getSkuId());
                        dialog.show();
                        mPresenter.hideLoading();
                    }

                    @Override
                    public void onGetDataFailure(String fail) {
                        // Here the failure text itself is toasted. The HTTP-error path below shows
                        // the generic network-failure toast instead.
                        mPresenter.hideLoading();
                        ToastUtil.showToastByIOS(mContext, fail);
                    }

                    @Override
                    public void onHttpException(int code, String message) {
                        mPresenter.hideLoading();
                        ToastUtil.showNetworkFailure(mContext);
                    }
                }));
    }

    @Override
    protected int getItemType(int position) {
        // A single view type for every position.
        return 0;
    }

    /**
     * Row views for one collected item, filled by ButterKnife through
     * CollectAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_tv_time)
        TextView itemTvTime;
        @BindView(R.id.collect_iv_goods)
        ImageView collectIvGoods;
        @BindView(R.id.collect_tv_goods_title)
        TextView collectTvGoodsTitle;
        @BindView(R.id.collect_tv_goods_price)
        TextView collectTvGoodsPrice;
        @BindView(R.id.collect_iv_goods_add)
        ImageView collectIvGoodsAdd;
        @BindView(R.id.item_iv_share)
        ImageView itemIvShare;
        @BindView(R.id.item_iv_delete)
        ImageView itemIvDelete;
        @BindView(R.id.item_goods_swipemenu)
        SwipeMenuLayout itemGoodsSwipemenu;
        @BindView(R.id.collect_goods_layout)
        RelativeLayout collectGoodsLayout;
        @BindView(R.id.collect_btn_remind)
        TextView mBtnRemind;
        @BindView(R.id.collect_tv_tag)
        TextView mTvTag;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The time label is hidden on every collect row. The tag starts with the pre-sale
            // text, which bindItemView replaces when the row has a tag and hides when it does not.
            itemTvTime.setVisibility(View.GONE);
            mTvTag.setText(ResourceUtils.hcString(R.string.pre_sale_tag));
        }

    }
}
