/*
 * Shows a list of goods entries grouped under day headers. Each row has an image, a title, a
 * price, an optional tag, and either a reminder toggle or an add button. bindItemView fills a row
 * and attaches listeners that call clickDelete, clickRemind or clickAdd. These issue network
 * requests through CollectPresenter or the Retrofit API service, then update the shared mDataBean
 * list and notify the adapter on the main thread. The presenter's loading flag stops reminder and
 * add requests from overlapping.
 */
package com.garvolix.mall.my.adapter;

import android.content.Context;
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
import com.garvolix.mall.main.ui.view.MySwipeMenuLayout;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.main.utils.GlideUtil;
import com.garvolix.mall.main.utils.NotificationSettingUtil;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.StringUtils;
import com.garvolix.mall.main.utils.TimeUtils;
import com.garvolix.mall.main.utils.ToastUtil;
import com.garvolix.mall.my.model.CollectModel;
import com.garvolix.mall.my.model.UserInfoModel;
import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.TimeZone;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class TrackAdapter extends BaseLoadMoreRecyclerAdapter<CollectModel.DataBean, TrackAdapter.ViewHolder> {


    /**
     * The constructor casts the presenter to this type, so callers must pass a CollectPresenter
     * (or null), or construction fails with ClassCastException.
     */
    CollectPresenter mPresenter;
    /**
     * Created lazily on the first reminder tap made with notifications off, then reused by every
     * row, so at most one instance exists per adapter.
     */
    private OpenPushDialog mOpenPushDialog;

    public TrackAdapter(Context context, List<CollectModel.DataBean> dataBean, BasePresenter presenter) {
        super(context, dataBean, presenter);
        mPresenter = (CollectPresenter) presenter;
    }

    @Override
    protected RecyclerView.ViewHolder createItemView(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_goods_collect, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected int getItemType(int position) {
        // Every row uses the same layout, so a single view type is enough.
        return 0;
    }


    @Override
    protected void bindItemView(final ViewHolder viewHolder, final int position) {
        final CollectModel.DataBean dataBean = mDataBean.get(position);

        // Type 1 rows show the reminder button in place of the add icon. Any other type hides the
        // reminder button and shows the add icon instead.
        if (dataBean.getType() == 1) {
            viewHolder.mBtnRemind.setVisibility(View.VISIBLE);
            viewHolder.collectIvGoodsAdd.setVisibility(View.GONE);

            // Booking 1 means a reminder is already set, so the button offers cancelling in
            // outlined style. Otherwise it offers setting a reminder in filled style with white
            // text.
            if (dataBean.getBooking() == 1) {
                viewHolder.mBtnRemind.setText(ResourceUtils.hcString(R.string.remind_cancel));
                viewHolder.mBtnRemind.setTextColor(Color.parseColor("#ea685a"));
                viewHolder.mBtnRemind.setBackgroundResource(R.drawable.shape_ea685a_width_radius_y24);
            } else {
                viewHolder.mBtnRemind.setText(ResourceUtils.hcString(R.string.remind));
                viewHolder.mBtnRemind.setTextColor(Color.WHITE);
                viewHolder.mBtnRemind.setBackgroundResource(R.drawable.shape_ea685a_radius_y24);
            }


        } else {
            viewHolder.mBtnRemind.setVisibility(View.GONE);
            viewHolder.collectIvGoodsAdd.setVisibility(View.VISIBLE);
        }



        if (!StringUtils.isEmpty(dataBean.getTag())) {
            viewHolder.mTvTag.setText(dataBean.getTag());
            viewHolder.mTvTag.setVisibility(View.VISIBLE);
            // Indent the title by the tag's measured width once it has been laid out
            viewHolder.mTvTag.post(new Runnable() {
                @Override
                public void run() {
                    viewHolder.collectTvGoodsTitle.setText(StringUtils.getSpannableString(viewHolder.mTvTag.getWidth()+ AutoSizeUtils.dp2px(mContext,5) , dataBean.getTitle()));
                }
            });

        } else {
            // Without a tag the title is set directly with no indent, and the tag view is hidden
            // so the title is not offset.
            viewHolder.collectTvGoodsTitle.setText(dataBean.getTitle());
            viewHolder.mTvTag.setVisibility(View.GONE);
        }

        viewHolder.mBtnRemind.setOnClickListener(view -> {
            if (UserInfoModel.isLogined(mContext)) {
                // The notification prompt blocks only setting a reminder. Cancelling an existing
                // one (booking 1) goes straight to clickRemind even when notifications are
                // disabled. Taps from users who are not logged in do nothing.
                if (!NotificationSettingUtil.isNotificationEnabled(mContext) && dataBean.getBooking() != 1) {
                    if (mOpenPushDialog == null) {
                        mOpenPushDialog = new OpenPushDialog(mContext);
                        mOpenPushDialog.show();
                    } else {
                        // Checking isShowing stops repeated taps from calling show on a dialog
                        // that is already visible.
                        if (!mOpenPushDialog.isShowing()) {
                            mOpenPushDialog.show();
                        }
                    }
                } else {
                    clickRemind(viewHolder, dataBean, position);
                }
            }
        });


        viewHolder.collectTvGoodsPrice.setText(StringUtils.formatNumPresent(dataBean.getPrice()));
        GlideUtil.setImageWithCenterCropCorners(mContext, viewHolder.collectIvGoods, dataBean.getImage(), AutoSizeUtils.dp2px(mContext, 15), R.mipmap.plh_main_find);
        // Times are in seconds and are scaled to milliseconds. The long literal keeps the product
        // in long arithmetic. The day header is hidden when this item falls on the same local day
        // as the one above it, so position 0 always shows a header. For example, if positions 3
        // and 4 share a day, only position 3 shows the date. This assumes the list is ordered so
        // that same-day items are adjacent.
        if (position > 0 && TimeUtils.isSameDay(dataBean.getTime() * 1000L, mDataBean.get(position - 1).getTime() * 1000L, TimeZone.getDefault())) {
            viewHolder.itemTvTime.setVisibility(View.GONE);
        } else {
            viewHolder.itemTvTime.setVisibility(View.VISIBLE);
            viewHolder.itemTvTime.setText(TimeUtils.getTime(dataBean.getTime() * 1000L, "MM-dd"));
            // The MM-dd text is set first and then replaced with the localized "today" string when
            // the item's day is the current day.
            if (TimeUtils.isSameDay(dataBean.getTime() * 1000L, TimeUtils.getCurrentTime() * 1000L, TimeZone.getDefault())) {
                viewHolder.itemTvTime.setText(ResourceUtils.hcString(R.string.today));
            }
        }

        // The position captured here can go stale after other rows are removed. clickDelete
        // therefore finds the item again by identity instead of relying on this position.
        viewHolder.itemIvDelete.setOnClickListener(view -> {
            clickDelete(viewHolder, dataBean, position);
        });

        viewHolder.collectGoodsLayout.setOnClickListener(view -> {
            ActivityJumpUtils.jumpGoodsInfo(mContext, dataBean.getProductId());
        });


        viewHolder.collectIvGoodsAdd.setOnClickListener(view -> {
            clickAdd(dataBean);
        });


    }


    /**
     * Deletes the entry on the server via CollectPresenter.delFoot. Only on success is the item
     * removed locally, so a failed request leaves the list unchanged and only shows a toast.
     */
    private void clickDelete(ViewHolder viewHolder, CollectModel.DataBean dataBean, int position) {
        int productId = dataBean.getProductId();
        CollectPresenter.delFoot(mContext, productId, mPresenter, new BaseHttpCallBack() {
            @Override
            public void onGetDataSucceed(BaseModel result) {
                ToastUtil.showToastByIOS(mContext,ResourceUtils.hcString(R.string.delete_success));
                // indexOf locates the current index, since earlier deletions may have shifted it.
                // A result of -1 (item already gone) skips the removal.
                int index = mDataBean.indexOf(dataBean);
                if (index >= 0) {
                    mDataBean.remove(index);
                    notifyItemRemoved(index);
                    // Rows from the removed index to the end are rebound. This refreshes their
                    // click listeners' captured positions and their day headers, since a row's
                    // header depends on the row now above it.
                    notifyItemRangeChanged(index, mDataBean.size() - index);
                }
                // Once the list is empty, the presenter's page is reset to 0, updateState(0) is
                // called, and a COLLECT_CLEAR event with an empty payload is posted.
                if (mDataBean.size() == 0) {
                    mPresenter.setPage(0);
                    mPresenter.updateState(0);
                    LiveEventBus.get("COLLECT_CLEAR").post("");
                }
            }

            @Override
            public void onHttpException(int errorCode, String errorMsg) {
                ToastUtil.showToastByIOS(mContext, errorMsg);
            }

            @Override
            public void onGetDataFailure(String msg) {
                ToastUtil.showToastByIOS(mContext, msg);
            }
        });
    }


    /**
     * Toggles the reminder for one product. If the presenter is already loading, the call returns
     * at once, so double taps send a single request.
     */
    private void clickRemind(ViewHolder viewHolder, CollectModel.DataBean model, int position) {
        if (mPresenter != null) {
            if (mPresenter.isLoading()) {
                return;
            }
            mPresenter.showLoading();
        }

        int type;
        // The request type is the inverse of the current state. A booked item (1) sends 0 to
        // cancel, and any other value sends 1 to book.
        type = model.getBooking() == 1 ? 0 : 1;

        BaseRetrofit.getApiService()
                .subscribe(model.getProductId(), BaseApplication.getPushToken(), type, 0, 0L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<>(new BaseHttpCallBack() {
                    @Override
                    public void onGetDataSucceed(BaseModel result) {
                        if (model.getBooking() == 1) {
                            ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.pre_setting_cancel_remind));
                        } else {
                            ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.pre_setting_remind_success));
                        }
                        // Local state is flipped only after the server confirms. notifyItemChanged
                        // then rebinds the row so the button text and style follow the new booking
                        // value.
                        model.setBooking(model.getBooking() == 1 ? 0 : 1);
                        notifyItemChanged(position);
                        mPresenter.hideLoading();
                    }

                    @Override
                    public void onHttpException(int errorCode, String errorMsg) {
                        mPresenter.hideLoading();
                        ToastUtil.showToastByIOS(mContext, errorMsg);
                    }

                    @Override
                    public void onGetDataFailure(String msg) {
                        mPresenter.hideLoading();
                        // A failure shows the generic network message, while an HTTP exception
                        // shows the server's error text.
                        ToastUtil.showNetworkFailure(mContext);
                    }
                }));
    }


    /**
     * Fetches SKU data for the product and opens the choose-goods dialog. The loading guard
     * prevents overlapping requests.
     */
    private void clickAdd(CollectModel.DataBean model) {
        //打开规格
        if (mPresenter != null) {
            if (mPresenter.isLoading()) {
                return;
            }
            mPresenter.showLoading();
        }

        BaseRetrofit.getApiService().getSkuInfo(model.getProductId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<>(new BaseHttpCallBack() {
                    @Override
                    public void onGetDataSucceed(BaseModel result) {
                        GoodsInfoModel model1 = (GoodsInfoModel) result;
                        // The dialog data takes its id from the first SKU, so the response must
                        // contain at least one SKU. Its product id is set from the list item.
                        model1.getData().setId(model1.getData().getSku().get(0).getId());
                        model1.getData().setProductId(model.getProductId());
                        // The dialog receives the fetched data, the value 2 and the list item's
                        // skuId.
                        new ChooseGoodsDialog(mContext, model1.getData(), 2, model.getSkuId()).show();
                        mPresenter.hideLoading();
                    }

                    // The error handling here is the reverse of clickRemind: a failure shows the
                    // message text, and an HTTP exception shows the generic network message.
                    @Override
                    public void onGetDataFailure(String msg) {
                        mPresenter.hideLoading();
                        ToastUtil.showToastByIOS(mContext, msg);
                    }

                    @Override
                    public void onHttpException(int errorCode, String errorMsg) {
                        mPresenter.hideLoading();
                        ToastUtil.showNetworkFailure(mContext);
                    }
                }));
    }

    /**
     * Holds one row's views, bound by ButterKnife through the generated
     * TrackAdapter$ViewHolder_ViewBinding.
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
        MySwipeMenuLayout itemGoodsSwipemenu;
        @BindView(R.id.collect_goods_layout)
        RelativeLayout collectGoodsLayout;

        @BindView(R.id.collect_btn_remind)
        TextView mBtnRemind;
        @BindView(R.id.collect_tv_tag)
        TextView mTvTag;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(ViewHolder.this, view);
            // The share icon is hidden once at creation and never shown by bindItemView, so it
            // stays hidden in every row.
            itemIvShare.setVisibility(View.GONE);

            // This default tag text is replaced by the item's tag when it has one; otherwise the
            // tag view is hidden during binding.
            mTvTag.setText(ResourceUtils.hcString(R.string.pre_sale_tag));
        }
    }


}
