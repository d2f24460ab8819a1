/*
 * Shows the user's browsing footprints, which CollectPresenter loads page by page and hands back
 * through updateData; updateData either builds the list adapter or appends to it. When a first or
 * refreshed page is empty, or after a clear, putRecommend hides the list and fills an empty panel
 * with a two-column recommendation grid fed by RecommendGoodsPresenter. Clearing runs a confirm
 * dialog, a remote delete, a paging reset and a COLLECT_CLEAR event that this screen observes
 * itself. adapter, dataBeans and mRecommendGoodsRvAdapter are shared by these callbacks and stay
 * null until their first data arrives.
 */
package com.garvolix.mall.my.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvolix.mall.R;
import com.garvolix.mall.goods.model.GoodsInfoModel;
import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.model.RecommendGoodsModel;
import com.garvolix.mall.main.presenter.CollectPresenter;
import com.garvolix.mall.main.presenter.RecommendGoodsPresenter;
import com.garvolix.mall.main.ui.activity.BaseActivity;
import com.garvolix.mall.main.ui.adapter.RecommendGoodsRvAdapter;
import com.garvolix.mall.main.ui.dialog.ConfirmDialog;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.ScreenUtils;
import com.garvolix.mall.main.utils.ToastUtil;
import com.garvolix.mall.my.adapter.TrackAdapter;
import com.garvolix.mall.my.model.CollectModel;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class TrackActivity extends BaseActivity implements BaseView {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_clean)
    TextView tvClean;
    @BindView(R.id.track_rv)
    RecyclerView trackRv;
    @BindView(R.id.track_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.track_layout)
    RelativeLayout mLayoutMain;
    @BindView(R.id.include_state_layout)
    LinearLayout mLayoutError;
    @BindView(R.id.layout_empty_recommend)
    LinearLayout mLayoutEmptyRecommend;
    @BindView(R.id.include_state_layout2)
    RelativeLayout mLayoutErrorState;

    private CollectPresenter mPresenter;

    private TrackAdapter adapter;

    /**
     * Holds only the most recent page delivered to updateData, not the accumulated list.
     */
    private List<CollectModel.DataBean> dataBeans;

    private RecommendGoodsPresenter mRecommendGoodsPresenter;
    /**
     * Null until a recommendation response with items arrives; both the BOOKING_COUNT_CHANGE
     * observer and the grid's span lookup read it.
     */
    RecommendGoodsRvAdapter mRecommendGoodsRvAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this, true);
        setContentView(R.layout.activity_track);
        ButterKnife.bind(this);

        ScreenUtils.setStatusPadding(mLayoutMain, this);

        // adapter is still null here, so the presenter gets the real list adapter later, through
        // setLoadMoreRvAdapter in updateData.
        mPresenter = new CollectPresenter(this, mLayoutError, trackRv, adapter, 1);
        mPresenter.getFootList(0, false);
        mPresenter.setSmartRefreshLayout(mRefreshLayout);

        //清空性质，直接重置页面调用推荐，避免二次，多次调用接口
        LiveEventBus.get("COLLECT_CLEAR", String.class).observe(this, s -> putRecommend());

        //更新数据源
        LiveEventBus.get("BOOKING_COUNT_CHANGE", Object.class).observe(this, bookBean -> {
            // The event payload is an Object, so only GoodsInfoModel.DataBean values are
            // forwarded, and only once the grid exists; events that arrive earlier are dropped.
            if (mRecommendGoodsRvAdapter != null && bookBean instanceof GoodsInfoModel.DataBean) {
                mRecommendGoodsRvAdapter.updateBookingCount((GoodsInfoModel.DataBean) bookBean);
            }
        });
    }

    @OnClick({R.id.btn_back, R.id.tv_clean})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_clean:
                ConfirmDialog clearTrackDialog = new ConfirmDialog(mContext, ResourceUtils.hcString(R.string.track_dialog_title)
                        , "", ResourceUtils.hcString(R.string.cancel), ResourceUtils.hcString(R.string.determine));
                clearTrackDialog.show();
                // The cancel side does nothing here; only the confirm side starts the delete.
                clearTrackDialog.setListener(new ConfirmDialog.OnClickListener() {
                    @Override
                    public void onClickLeft() {
                    }

                    @Override
                    public void onClickRight() {
                        // The callback empties the local page, restarts paging at page 0 and posts
                        // COLLECT_CLEAR, whose observer in onCreate shows the recommendation panel
                        // without another list request.
                        CollectPresenter.delFoot(mContext, 0, mPresenter, baseModel -> {
                            ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.cleaned_up));
                            // adapter stays null if no non-empty page has been shown, and
                            // dataBeans is null before the first updateData.
                            if (adapter != null && dataBeans != null) {
                                dataBeans.clear();
                                adapter.notifyItemRangeRemoved(0, dataBeans.size() - 1);
                            }
                            mPresenter.setPage(0);
                            mPresenter.updateState(0);

                            //发送全部清空粗发
                            LiveEventBus.get("COLLECT_CLEAR").post("");
                        });
                    }
                });
                break;
        }
    }

    /**
     * A null model or null data is ignored. An empty page is appended when it is a load-more (not
     * a refresh) and the adapter already holds more than one item; any other empty page shows the
     * recommendations. Example: with 10 items, getIsRefresh() false and an empty page, the inner
     * test is true and its negation false, so addLoadMoreData gets the empty list; during a
     * refresh the same page calls putRecommend.
     */
    @Override
    public void updateData(BaseModel baseModel) {
        if (baseModel != null && baseModel.getData() != null) {
            CollectModel trackModel = (CollectModel) baseModel;
            dataBeans = trackModel.getData();

            if (!(adapter != null && adapter.getItemCount() > 1 && !mPresenter.getIsRefresh()) && dataBeans.isEmpty()) {
                putRecommend();
                return;
            }
            mLayoutError.setVisibility(View.GONE);
            trackRv.setVisibility(View.VISIBLE);

            // The first page or any refresh builds a new adapter over the new list; every other
            // page is appended.
            if (adapter == null || mPresenter.getIsRefresh()) {
                adapter = new TrackAdapter(mContext, dataBeans, mPresenter);
                trackRv.setLayoutManager(new LinearLayoutManager(mContext));
                trackRv.setAdapter(adapter);
                //列表在第一次适配器存在时，需要添加适配器到loadmore
                mPresenter.setLoadMoreRvAdapter(adapter);
            } else {
                adapter.addLoadMoreData(dataBeans);

            }
        }
    }

    /**
     * Hides the list on every call but requests recommendations only while the container is empty,
     * so the clear event followed by an empty page builds the grid once. The callback builds the
     * grid on its first useful response and appends later load-more pages.
     */
    private void putRecommend() {
        mLayoutError.setVisibility(View.VISIBLE);
        trackRv.setVisibility(View.GONE);
        if (mLayoutEmptyRecommend.getChildCount() == 0) {
            mRecommendGoodsPresenter = new RecommendGoodsPresenter(model -> {
                RecommendGoodsModel recommendGoodsModel = (RecommendGoodsModel) model;

                // A null or empty list leaves the container empty, so the next call requests
                // again.
                if (recommendGoodsModel == null || recommendGoodsModel.getData().getList().size() == 0) {
                    return;
                }

                if (mLayoutEmptyRecommend.getChildCount() == 0) {
                    mLayoutErrorState.setVisibility(View.GONE);
                    ((LinearLayout.LayoutParams) mLayoutErrorState.getLayoutParams()).height = AutoSizeUtils.dp2px(mContext, 385);
                    RecyclerView mEmptyRecommendRv = new RecyclerView(mContext);
                    //增加分组列表
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
                    // Positions 0, 1 and the last item span both columns and the rest take one
                    // each: with 6 items, positions 0, 1 and 5 are full width and 2 to 4 take one
                    // column each. mRecommendGoodsRvAdapter is read at layout time, after it is
                    // assigned below.
                    gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            if (position == mRecommendGoodsRvAdapter.getItemCount() - 1 || position == 0 || position == 1) {
                                return 2;
                            }
                            return 1;
                        }
                    });
                    mEmptyRecommendRv.setLayoutManager(gridLayoutManager);
                    mRecommendGoodsRvAdapter = new RecommendGoodsRvAdapter(mContext,
                            recommendGoodsModel.getData().getList(), mRecommendGoodsPresenter, ResourceUtils.hcString(R.string.empty_recommend_title_featured));

                    mRecommendGoodsRvAdapter.setEmptyInfo(R.mipmap.empty_foot_img,
                            ResourceUtils.hcString(R.string.load_empty_footprint_title),
                            "", ResourceUtils.hcString(R.string.load_empty_footprint_btn), v -> {
                                ActivityJumpUtils.jump(mContext, ActivityJumpUtils.JUMP_TYPE_HOME_MENU_HOME);
                            });
                    mEmptyRecommendRv.setAdapter(mRecommendGoodsRvAdapter);

                    // -2 is LayoutParams.WRAP_CONTENT; the side margins are 15 dp and the top
                    // margin is 30 dp.
                    LinearLayout.LayoutParams rvParams = new LinearLayout.LayoutParams(-2, -2);
                    rvParams.leftMargin = AutoSizeUtils.dp2px(mContext, 15);
                    rvParams.rightMargin = AutoSizeUtils.dp2px(mContext, 15);
                    rvParams.topMargin = AutoSizeUtils.dp2px(mContext, 30);
                    // Lets the presenter load more pages into this adapter; those pages arrive in
                    // the else branch below.
                    mRecommendGoodsPresenter.setLoadMoreRvAdapter(mRecommendGoodsRvAdapter);
                    mLayoutEmptyRecommend.addView(mEmptyRecommendRv, rvParams);
                } else if (mRecommendGoodsRvAdapter != null) {
                    mRecommendGoodsRvAdapter.addLoadMoreData(recommendGoodsModel.getData().getList());
                }
            });
            mRecommendGoodsPresenter.getRecommendList(0, 5, 0);
        }
    }
}
