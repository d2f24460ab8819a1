/*
 * Shows a full-screen dialog listing customer orders, with pages loaded through
 * CustomerOrderPresenter. The first response creates the adapter and registers it with the
 * presenter for load-more. Later responses append to it. Row taps are passed on as positions to
 * this dialog's listener. The back button only closes the dialog, while the finish button also
 * finishes the host activity.
 */
package com.garvolix.mall.main.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.garvolix.mall.R;
import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.presenter.CustomerOrderPresenter;
import com.garvolix.mall.main.ui.adapter.CustomerOrderRvAdapter;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.my.model.CustomerOrderModel;

public class CustomerOrderDialog extends BaseDialog implements BaseView {
    private RecyclerView rv;
    private CustomerOrderRvAdapter mAdapter;
    private CustomerOrderPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_customer_order);
        // Makes the dialog's window full screen through the base class helper.
        fullScreen(getWindow(), true);
        ButterKnife.bind(this);
        TextView tvTitle = findViewById(R.id.customer_order_tv_title);
        tvTitle.setText(ResourceUtils.hcString(R.string.customer_service_order_title));
        findViewById(R.id.btn_back).setOnClickListener(v -> dismiss());
        rv = findViewById(R.id.customer_order_rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        RelativeLayout layoutState = findViewById(R.id.include_state_layout);
        // The presenter gets the state layout and the list, so it can show loading, empty or error
        // states itself.
        mPresenter = new CustomerOrderPresenter(this, layoutState, rv);
        // Starts the first load. Its result arrives in updateData.
        mPresenter.getOrderList(0);
        findViewById(R.id.btn_finish).setOnClickListener(v -> {
            dismiss();
            // Finishes the activity given to the constructor as well as closing the dialog.
            mActivity.finish();
        });
    }

    @Override
    public void updateData(BaseModel model) {
        // Assumes every model passed in is a CustomerOrderModel. Any other type throws
        // ClassCastException.
        CustomerOrderModel data = (CustomerOrderModel) model;
        // The adapter is created once. After that, each update appends a page instead of replacing
        // the list.
        if (mAdapter == null) {
            mAdapter = new CustomerOrderRvAdapter(mContext, data.getData(), mPresenter);
            rv.setAdapter(mAdapter);
            mPresenter.setLoadMoreRvAdapter(mAdapter);
        } else  {
            mAdapter.addLoadMoreData(data.getData());
        }
        // Replaces the row listener on every update. A tap is forwarded only if a dialog listener
        // has been set.
        mAdapter.setListener(new CustomerOrderRvAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });
    }

    /**
     * The activity finished by the finish button. It is kept apart from the dialog's own context.
     */
    private Activity mActivity;
    public CustomerOrderDialog(Context context, Activity activity) {
        super(context);
        mActivity = activity;
    }

    private CustomerOrderDialog.OnClickListener listener;

    public void setListener(CustomerOrderDialog.OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        /**
         * The empty default lets callers pass an instance without overriding.
         */
        default void onClick(int position) {

        }
    }

}
