package com.garvolix.mall.main.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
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
import com.garvolix.mall.main.model.MsgListModel;
import com.garvolix.mall.main.presenter.MsgManagerPresenter;
import com.garvolix.mall.main.ui.adapter.MsgManagerAdapter;
import com.garvolix.mall.main.utils.NotificationSettingUtil;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.ScreenUtils;
import com.garvolix.mall.main.utils.ToastUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 消息管理页
 */
public class MsgManagerActivity extends BaseActivity implements BaseView {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_right)
    TextView btnRight;
    @BindView(R.id.message_iv_notice_close)
    ImageView messageIvNoticeClose;
    @BindView(R.id.message_tv_notice_tip)
    TextView messageTvNoticeTip;
    @BindView(R.id.message_tv_notice_btn)
    TextView messageTvNoticeBtn;
    @BindView(R.id.message_notice_layout)
    RelativeLayout messageNoticeLayout;
    @BindView(R.id.message_manager_rv)
    RecyclerView messageManagerRv;
    @BindView(R.id.message_manager_main)
    RelativeLayout mLayoutMain;
    @BindView(R.id.message_refresh_layout)
    SmartRefreshLayout messageRefreshLayout;
    @BindView(R.id.include_state_layout)
    RelativeLayout includeStateLayout;

    private MsgManagerPresenter mPresenter;

    private MsgManagerAdapter adapter;
    private List<MsgListModel.DataBean> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this, true);
        setContentView(R.layout.activity_msg_manager);
        // Binding must come after setContentView, because the ids are looked up in the layout that
        // call inflates.
        ButterKnife.bind(this);
        ScreenUtils.setStatusPadding(mLayoutMain, this);

        messageManagerRv.setLayoutManager(new LinearLayoutManager(mContext));
        // The presenter is handed views bound just above, so it has to be created after
        // ButterKnife.bind.
        mPresenter = new MsgManagerPresenter(this, includeStateLayout, messageRefreshLayout);
        mPresenter.setSmartRefreshLayout(messageRefreshLayout);

        // Gets the message type that was just read, and only while this activity's lifecycle is
        // active. It expects mList and adapter to have been set by updateData.
        LiveEventBus.get("MSG_LIST_READ", Integer.class).observe(this, type -> {
            int red = 0;
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getType() == type) {
                    mList.get(i).setRed(0);
                    adapter.notifyItemChanged(i);
                }
                // The total is added after this row is cleared, so the type that was read counts
                // as 0. For example, with reds 0, 3, 0 and the 3 being read, the total is 0 and
                // the button is greyed out and disabled.
                red = red + mList.get(i).getRed();
            }
            if (red == 0) {
                btnRight.setTextColor(Color.parseColor("#CCCCCC"));
                btnRight.setEnabled(false);
            } else {
                btnRight.setTextColor(ResourceUtils.hcColor(R.color.tv_2d3165));
                btnRight.setEnabled(true);
            }
        });
    }

    /**
     * Runs again each time the page comes back to the front. After the user turns notifications on
     * in system settings, the banner hides on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 监听推送权限开启
        if (NotificationSettingUtil.isNotificationEnabled(mContext)) {
            messageNoticeLayout.setVisibility(View.GONE);
        } else {
            messageNoticeLayout.setVisibility(View.VISIBLE);
        }

        // Reloads the list on every resume, so unread counts changed on other screens show up
        // here.
        mPresenter.getMsgList();
    }

    @OnClick({R.id.btn_back, R.id.btn_right, R.id.message_iv_notice_close, R.id.message_tv_notice_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_right:
                // 清除全部消息
                mPresenter.setRead(mContext, -1, mPresenter, model -> {
                    ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.message_clean_all_success));
                    for (MsgListModel.DataBean bean : mList) {
                        bean.setRed(0);
                    }
                    // Posts an unread total of 0 so that observers of MSG_NOREAD_NUM elsewhere
                    // update too.
                    LiveEventBus.get("MSG_NOREAD_NUM").post(0);
                    btnRight.setTextColor(Color.parseColor("#CCCCCC"));
                    btnRight.setEnabled(false);
                    adapter.notifyDataSetChanged();
                });
                break;
            case R.id.message_iv_notice_close:
                messageNoticeLayout.setVisibility(View.GONE);
                break;
            case R.id.message_tv_notice_btn:
                // 一键前往设置
                NotificationSettingUtil.jumpNotificationSetting(mContext);
                break;
        }
    }

    /**
     * The refresh is always finished first, so the spinner stops even when the result is null. A
     * null model or null data keeps the list already shown. Otherwise the list and adapter are
     * replaced as a whole.
     */
    @Override
    public void updateData(BaseModel model) {
        messageRefreshLayout.finishRefresh();
        if (model != null && model.getData() != null) {
            mList = ((MsgListModel) model).getData();
            adapter = new MsgManagerAdapter(mContext, mList);
            messageManagerRv.setAdapter(adapter);

            // The clear-all button is enabled only while the summed red across all rows is
            // non-zero.
            int red = 0;
            for (MsgListModel.DataBean bean : mList) {
                red = red + bean.getRed();
            }
            if (red == 0) {
                btnRight.setTextColor(Color.parseColor("#CCCCCC"));
                btnRight.setEnabled(false);
            } else {
                btnRight.setTextColor(ResourceUtils.hcColor(R.color.tv_2d3165));
                btnRight.setEnabled(true);
            }
        }
    }
}
