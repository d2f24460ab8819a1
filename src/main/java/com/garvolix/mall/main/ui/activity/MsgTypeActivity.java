package com.garvolix.mall.main.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvolix.mall.R;
import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.model.MsgTypeListModel;
import com.garvolix.mall.main.presenter.MsgTypeListPresenter;
import com.garvolix.mall.main.ui.adapter.MsgTypeListAdapter;
import com.garvolix.mall.main.utils.ScreenUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 消息列表
 */
public class MsgTypeActivity extends BaseActivity implements BaseView {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.message_list_rv)
    RecyclerView messageListRv;
    @BindView(R.id.message_manager_main)
    RelativeLayout mLayoutMain;
    @BindView(R.id.message_refresh_layout)
    SmartRefreshLayout messageRefreshLayout;
    @BindView(R.id.include_state_layout)
    RelativeLayout includeStateLayout;

    private int mType, mRed;
    private String mTitle;
    private MsgTypeListPresenter mPresenter;
    private MsgTypeListAdapter adapter;
    private List<MsgTypeListModel.DataBean> mList;

    /**
     * Reads the extras with defaults: type and red fall back to 0, and name may be null, which
     * leaves the title text empty.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this, true);
        setContentView(R.layout.activity_msg_list);
        ButterKnife.bind(this);
        ScreenUtils.setStatusPadding(mLayoutMain, this);

        mType = getIntent().getIntExtra("type", 0);
        mTitle = getIntent().getStringExtra("name");
        mRed = getIntent().getIntExtra("red", 0);
        tvTitle.setText(mTitle);

        messageListRv.setLayoutManager(new LinearLayoutManager(mContext));
        // adapter is still null at this point. The presenter receives the real adapter through
        // setLoadMoreRvAdapter once the first result arrives.
        mPresenter = new MsgTypeListPresenter(this, includeStateLayout, messageRefreshLayout, adapter, mType);
        mPresenter.setSmartRefreshLayout(messageRefreshLayout);
        mPresenter.getMsgList(0, false);
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * The first result always builds the adapter. After that, results append while the presenter
     * reports no refresh, and a refresh rebuilds the adapter and passes the new one back to the
     * presenter.
     */
    @Override
    public void updateData(BaseModel model) {
        messageRefreshLayout.finishRefresh();
        mList = ((MsgTypeListModel) model).getData();

        if (adapter != null && !mPresenter.getIsRefresh()) {
            adapter.addLoadMoreData(mList);
        } else {
            adapter = new MsgTypeListAdapter(mContext, mList, mPresenter, mType);
            messageListRv.setAdapter(adapter);
            mPresenter.setLoadMoreRvAdapter(adapter);
        }

        // 有未读消息时将该类型标记为已读
        if (mRed >= 1) {
            mPresenter.setRead(mContext, mType, mRed, model1 -> {

            });
        }
    }
}
