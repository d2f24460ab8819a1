/*
 * Adapter for a RecyclerView of saved addresses, where each row is a swipe menu with set-default,
 * delete and edit actions. Binding fills the row's texts from the entry at that position. Each
 * click handler reads the entry through the holder's current adapter position at click time, so it
 * still matches after earlier rows are removed. Set-default and delete go through the shared
 * presenter with callbacks that reload or trim the list. Edit opens AddAddressActivity with the
 * entry, and taps on the row body go to an optional OnItemClickListener.
 */
package com.garvolix.mall.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvolix.mall.R;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.ui.adapter.BaseRvAdapter;
import com.garvolix.mall.main.ui.dialog.ConfirmDialog;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.StringUtils;
import com.garvolix.mall.main.utils.ToastUtil;
import com.garvolix.mall.my.model.AddressModel;
import com.garvolix.mall.my.presenter.AddressPresenter;
import com.garvolix.mall.my.ui.activity.AddAddressActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.io.Serializable;
import java.util.List;

public class AddressAdapter extends BaseRvAdapter<AddressAdapter.ViewHolder, AddressModel.DataBean> {
    /**
     * One presenter serves every row, both for the set-default and delete requests and for
     * reloading the list.
     */
    AddressPresenter mPresenter;
    private OnItemClickListener mOnItemClickListener;

    public AddressAdapter(Context context, List<AddressModel.DataBean> dataList,
                          AddressPresenter presenter) {
        super(context, dataList);
        mPresenter = presenter;
    }

    @Override
    protected AddressAdapter.ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only a value of 1 shows the default badge; the else branch hides it, so a recycled row
        // does not keep a badge from an earlier entry.
        if (mDataList.get(position).getDefaultX() == 1) {
            holder.mAddressTvDefaultTips.setVisibility(View.VISIBLE);
        } else {
            holder.mAddressTvDefaultTips.setVisibility(View.GONE);
        }
        holder.mAddressTvUser.setText(mDataList.get(position).getContactName());
        // The phone number is passed through shieldPhoneNum before display rather than shown as
        // stored.
        holder.mAddressTvPhone.setText(StringUtils.shieldPhoneNum(mDataList.get(position).getContactPhone()));
        // Province, city, district and town are joined with no separator, e.g. "A"+"B"+"C"+"D"
        // shows "ABCD".
        holder.mAddressTvAddress1.setText(mDataList.get(position).getProvince() +
                mDataList.get(position).getCity() + mDataList.get(position).getDistrict() +
                mDataList.get(position).getTown());
        holder.mAddressTvAddress2.setText(mDataList.get(position).getAddress());

        // On success a toast is shown and the list is reloaded with getAddress(false), so the
        // badge moves to the new default.
        holder.itemIvDefault.setOnClickListener(view -> mPresenter.setAddressDefault(mDataList.get(holder.getAdapterPosition()).getId(), new BaseHttpCallBack() {
            @Override
            public void onGetDataSucceed(BaseModel model) {
                ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.setting_success));
                mPresenter.getAddress(false);
            }
        }));
        holder.itemIvDelete.setOnClickListener(view -> {
            // The empty first argument goes before the title text; the left button is cancel and
            // does nothing, the right is confirm.
            ConfirmDialog dialog = new ConfirmDialog(mContext, "", ResourceUtils.hcString(R.string.address_dialog_del_title),
                    ResourceUtils.hcString(R.string.cancel), ResourceUtils.hcString(R.string.confirm));
            dialog.setListener(new ConfirmDialog.OnClickListener() {
                @Override
                public void onClickLeft() {
                }

                @Override
                public void onClickRight() {
                    // The entry is captured before the request, so the callback can find it with
                    // indexOf even if rows have shifted by the time the reply comes.
                    AddressModel.DataBean item = mDataList.get(holder.getAdapterPosition());
                    mPresenter.delAddress(item.getId(), new BaseHttpCallBack() {
                        @Override
                        public void onGetDataSucceed(BaseModel model) {
                            ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.delete_success));
                            int index = mDataList.indexOf(item);
                            // indexOf gives -1 when the entry is no longer in the list, and then
                            // nothing is removed or animated.
                            if (index != -1) {
                                mDataList.remove(index);
                                notifyItemRemoved(index);
                            }
                            // Deleting the last row calls updateState(0) and then reloads with
                            // getAddress(true).
                            if (mDataList.size() == 0) {
                                mPresenter.updateState(0);
                                mPresenter.getAddress(true);
                            }
                        }
                    });
                    // The event is posted as soon as the delete request is issued, before the
                    // callback runs, and carries the entry at the holder's position at that
                    // moment.
                    LiveEventBus.get("DELETE_ADDRESS").post(mDataList.get(holder.getAdapterPosition()));
                }
            });
            dialog.show();
        });
        holder.mAddressIvEdit.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, AddAddressActivity.class);
            // The entry is cast to Serializable so it fits into the intent under the key
            // "ADDRESS_DATA".
            intent.putExtra("ADDRESS_DATA", (Serializable) mDataList.get(holder.getAdapterPosition()));
            mContext.startActivity(intent);
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.order_detail_address_iv_edit)
        ImageView mAddressIvEdit;
        @BindView(R.id.order_detail_address_tv_default_tips)
        TextView mAddressTvDefaultTips;
        @BindView(R.id.order_detail_address_tv_user)
        TextView mAddressTvUser;
        @BindView(R.id.order_detail_address_tv_phone)
        TextView mAddressTvPhone;
        @BindView(R.id.order_detail_address_tv_address_1)
        TextView mAddressTvAddress1;
        @BindView(R.id.order_detail_address_tv_address_2)
        TextView mAddressTvAddress2;
        @BindView(R.id.order_detail_address_layout)
        RelativeLayout mAddressLayout;
        @BindView(R.id.item_iv_default)
        ImageView itemIvDefault;
        @BindView(R.id.item_iv_delete)
        ImageView itemIvDelete;
        @BindView(R.id.item_address_swipmenu)
        SwipeMenuLayout itemAddressSwipmenu;

        public ViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills the @BindView fields above, so it must run before
            // mAddressLayout is used on the next line.
            ButterKnife.bind(this, view);
            // A tap on the address body passes the current adapter position to the listener; with
            // no listener set the tap is ignored.
            mAddressLayout.setOnClickListener(view1 -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(getAdapterPosition());
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    /**
     * Passing null removes the listener, after which row-body taps do nothing.
     */
    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_address;
    }
}
