/*
 * Lists the withdraw account types. A type that already has an account shows that account and does
 * nothing when tapped. A type without one shows a hint built from its name, and tapping it opens
 * the binding-account screen. The type value is passed as a string.
 */
package com.garvolix.mall.my.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvolix.mall.R;
import com.garvolix.mall.main.ui.adapter.BaseRvAdapter;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.StringUtils;
import com.garvolix.mall.my.model.WithdrawInfoModel;

import java.util.List;

public class WithdrawAccountAdapter extends BaseRvAdapter<WithdrawAccountAdapter.ViewHolder, WithdrawInfoModel.DataBean.WithdrawTypeBean> {
    public WithdrawAccountAdapter(Context context, List<WithdrawInfoModel.DataBean.WithdrawTypeBean> dataList) {
        super(context, dataList);
    }

    @Override

    protected int getLayoutId() {
        return R.layout.item_withdraw_account;
    }

    @Override
    protected ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.mTvAccountType.setText(mDataList.get(position).getName());
        if (!StringUtils.isEmpty(mDataList.get(position).getAccount())) {
            holder.mTvAccountNum.setText(mDataList.get(position).getAccount());
            // The listener is removed explicitly because holders are recycled. Otherwise a row
            // reused from an unbound type would keep its jump listener.
            holder.itemView.setOnClickListener(null);
        } else {
            // The text is cleared so that the hint is visible and no account number is left over
            // from a recycled row.
            holder.mTvAccountNum.setText("");
            holder.mTvAccountNum.setHint(ResourceUtils.hcString(R.string.withdraw_account_num_hint, mDataList.get(position).getName()));
            // 47: page code of the add-withdraw-account screen
            holder.itemView.setOnClickListener(v ->
                    ActivityJumpUtils.jump(mContext, ActivityJumpUtils.JUMP_TYPE_BINDING_ACCOUNT, String.valueOf(mDataList.get(position).getType()), false)
            );
        }

    }

    /**
     * The fields are filled by the generated WithdrawAccountAdapter$ViewHolder_ViewBinding when
     * ButterKnife.bind runs in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.withdraw_item_account_type)
        TextView mTvAccountType;
        @BindView(R.id.withdraw_item_account_num)
        TextView mTvAccountNum;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }
}
