/*
 * Shows the user's saved addresses through AddressPresenter, which loads the list and hands the
 * result back through updateData. Intent extras pick one of two modes: plain management, or
 * choosing an address for an order or a lottery record. In choosing mode a tap on a row posts the
 * choice over LiveEventBus and closes the screen. Edits made on other screens come back as an
 * ADDRESS_EDIT event, which asks the presenter to load the list again.
 */
package com.garvolix.mall.my.ui.activity;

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
import com.garvolix.mall.lottery.model.LottRecordAddressModel;
import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.ui.activity.BaseActivity;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.main.utils.ScreenUtils;
import com.garvolix.mall.main.utils.StringUtils;
import com.garvolix.mall.my.adapter.AddressAdapter;
import com.garvolix.mall.my.model.AddressModel;
import com.garvolix.mall.my.presenter.AddressPresenter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class AddressActivity extends BaseActivity implements BaseView {

    /**
     * Intent extra keys; CHANGE_ADDRESS is also the value that turns on choosing mode and the
     * event name used to post the chosen address.
     */
    public static final String ADDRESS_ACTION = "ADDRESS_ACTION";
    public static final String CHANGE_ADDRESS = "CHANGE_ADDRESS";
    public static final String LOTTERY_RECORD_ID = "LOTTERY_RECORD_ID";

    private boolean isFromOrder = false;
    /**
     * Zero means no lottery record; it is also the default when the extra is missing, which sends
     * the choice down the plain change-address path.
     */
    private int mLottRecordId = 0;

    @BindView(R.id.address_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.address_layout)
    RelativeLayout mLayoutMain;
    @BindView(R.id.address_layout_success)
    LinearLayout mLayoutSuccess;
    @BindView(R.id.include_state_layout)
    RelativeLayout mLayoutState;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.address_rv)
    RecyclerView addressRv;
    @BindView(R.id.address_btn_add)
    TextView addressBtnAdd;

    AddressPresenter mPresenter;
    AddressAdapter adapter;
    List<AddressModel.DataBean> dataBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this, true);
        setContentView(R.layout.activity_address);
        // Binding must follow setContentView, because the views are looked up in the decor view;
        // the statusbar padding and the presenter below both need the bound fields.
        ButterKnife.bind(this);
        ScreenUtils.setStatusPadding(mLayoutMain, this);
        //初始化
        mPresenter = new AddressPresenter(this, mLayoutState, mLayoutSuccess);
        //加载地址列表
        mPresenter.getAddress(false);
        //设置刷新控件
        mPresenter.setSmartRefreshLayout(mRefreshLayout);
        // If there is no intent, both mode fields keep their defaults, so the screen acts as a
        // plain address manager.
        if (getIntent() != null) {
            String action = getIntent().getStringExtra(ADDRESS_ACTION);
            // The emptiness check guards the equals call against a missing extra; any other action
            // string also leaves choosing mode off.
            if (!StringUtils.isEmpty(action) && action.equals(CHANGE_ADDRESS)) {
                isFromOrder = true;
            } else {
                isFromOrder = false;
            }
            mLottRecordId = getIntent().getIntExtra(LOTTERY_RECORD_ID, 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //新增或编辑返回，刷新地址列表
        LiveEventBus.get("ADDRESS_EDIT", String.class).observe(this, event -> mPresenter.getAddress(true));
    }

    @OnClick({R.id.btn_back, R.id.address_btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.address_btn_add:
                // dataBeans is assigned only in updateData, so this branch relies on a list having
                // loaded; the current address count is handed on to the add screen.
                ActivityJumpUtils.jumpAddAddress(mContext, dataBeans.size());
                break;
        }
    }

    @Override
    public void updateData(BaseModel baseModel) {
        // A null model or null data leaves the existing list, adapter and button untouched.
        if (baseModel != null && baseModel.getData() != null) {
            dataBeans = ((AddressModel) baseModel).getData();
            // Every load builds a fresh adapter and layout manager, so a refresh replaces the
            // whole list rather than merging it.
            adapter = new AddressAdapter(mContext, dataBeans, mPresenter);
            addressRv.setLayoutManager(new LinearLayoutManager(mContext));
            addressRv.setAdapter(adapter);
            // With 0 addresses the add button is hidden (GONE); with 1 or more it is shown.
            addressBtnAdd.setVisibility(dataBeans.size() == 0 ? View.GONE : View.VISIBLE);
            if (isFromOrder) {
                //订单修改地址
                adapter.setItemClickListener(position -> {
                    // A nonzero record id posts the address id together with that record id on
                    // LOTTERY_RECORD_ADDRESS; otherwise the whole DataBean is posted on
                    // CHANGE_ADDRESS.
                    if (mLottRecordId != 0) {
                        LottRecordAddressModel addressModel = new LottRecordAddressModel();
                        addressModel.setAddressId(dataBeans.get(position).getId());
                        addressModel.setLottRecordId(mLottRecordId);
                        LiveEventBus.get("LOTTERY_RECORD_ADDRESS").post(addressModel);
                    } else {
                        //切换地址
                        LiveEventBus.get(CHANGE_ADDRESS).post(dataBeans.get(position));
                    }
                    // Both branches close the screen right after posting, so one tap makes one
                    // choice.
                    finish();
                });
            }
        }
    }

}
