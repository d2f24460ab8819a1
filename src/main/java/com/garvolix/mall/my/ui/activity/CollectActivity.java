/*
 * Lists the user's collected goods page by page through CollectPresenter, which calls updateData
 * with each page and reports whether the load was a refresh. When there is nothing to show, the
 * list is hidden and an empty state appears. That empty state holds a two-column grid of
 * recommended goods, built once from the first non-empty RecommendGoodsPresenter result and
 * extended by later pages. COLLECT_CLEAR switches the screen to the empty state, and
 * BOOKING_COUNT_CHANGE updates booking counts in the recommendation grid.
 */
package com.garvolix.mall.my.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvolix.mall.R;
import com.garvolix.mall.goods.model.GoodsInfoModel;
import com.garvolix.mall.home.model.HomeModel;
import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.model.RecommendGoodsModel;
import com.garvolix.mall.main.presenter.CollectPresenter;
import com.garvolix.mall.main.presenter.RecommendGoodsPresenter;
import com.garvolix.mall.main.ui.activity.BaseActivity;
import com.garvolix.mall.main.ui.adapter.RecommendGoodsRvAdapter;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.ScreenUtils;
import com.garvolix.mall.my.adapter.CollectAdapter;
import com.garvolix.mall.my.model.CollectModel;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class CollectActivity extends BaseActivity implements BaseView {

    @BindView(R.id.collect_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.collect_layout)
    RelativeLayout mLayoutMain;
    @BindView(R.id.include_state_layout2)
     RelativeLayout mLayoutErrorState;
    @BindView(R.id.include_state_layout)
     LinearLayout mLayoutError;//收藏为空时显示
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.collect_rv)
    RecyclerView collectRv;
    @BindView(R.id.layout_empty_recommend)
    LinearLayout mLayoutEmptyRecommend;//收藏为空时推荐商品
    private CollectPresenter mPresenter;
    private CollectAdapter adapter;
    /**
     * Stays null until the first non-empty recommendation result builds the grid; the booking
     * listener and the span lookup both read it.
     */
    RecommendGoodsRvAdapter mRecommendGoodsRvAdapter;
    private RecommendGoodsPresenter mRecommendGoodsPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this, true);
        setContentView(R.layout.activity_collect);
        ButterKnife.bind(this);
        ScreenUtils.setStatusPadding(mLayoutMain, this);
        //初始化
        mPresenter = new CollectPresenter(this, mLayoutError, collectRv, adapter, 2);
        mPresenter.getCollectList(0, false);
        mPresenter.setSmartRefreshLayout(mRefreshLayout);
        //刷新同步 收藏数量清空
        LiveEventBus.get("COLLECT_CLEAR", String.class).observe(this, event -> {
           //空收藏 推荐商品
            putRecommend();
        });
        //预约事件同步
        LiveEventBus.get("BOOKING_COUNT_CHANGE", Object.class).observe(this, event -> {
            // The null check ignores booking events that arrive before any grid exists, and the
            // instanceof check skips payloads of any other type.
            if (mRecommendGoodsRvAdapter != null && event instanceof GoodsInfoModel.DataBean){
                mRecommendGoodsRvAdapter.updateBookingCount((GoodsInfoModel.DataBean) event);
            }
        });
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void updateData(BaseModel baseModel) {
        if (baseModel != null && baseModel.getData() != null) {
            List<CollectModel.DataBean> dataBeans = ((CollectModel) baseModel).getData();
            // The list stays visible if this page has items, or if a load-more (not a refresh)
            // returns nothing while the adapter already holds more than one item. For example,
            // with 11 items shown, an empty load-more page keeps the list, but an empty refresh
            // switches to the empty state.
            if ((adapter != null && adapter.getItemCount() > 1 && !mPresenter.getIsRefresh()) || !dataBeans.isEmpty()) {
                collectRv.setVisibility(View.VISIBLE);
                mLayoutError.setVisibility(View.GONE);
                // A first page or a refresh rebuilds the adapter and registers it with the
                // presenter for paging; any other page is appended to the existing adapter.
                if (adapter == null || mPresenter.getIsRefresh()) {
                    adapter = new CollectAdapter(mContext, dataBeans, mPresenter);
                    collectRv.setLayoutManager(new LinearLayoutManager(mContext));
                    collectRv.setAdapter(adapter);
                    mPresenter.setLoadMoreRvAdapter(adapter);
                } else {
                    adapter.addLoadMoreData(dataBeans);
                }
            } else {
                mLayoutError.setVisibility(View.VISIBLE);
                collectRv.setVisibility(View.GONE);
                //收藏为空时 初始化推荐Rv
                putRecommend();
            }
        }
    }

    /**
     * 空收藏 推荐商品
     */
    private void putRecommend() {
        // These two lines repeat the empty-state switch so that the COLLECT_CLEAR path, which does
        // not go through updateData, also hides the list.
        mLayoutError.setVisibility(View.VISIBLE);
        collectRv.setVisibility(View.GONE);
        // No children means the grid was never added. Later calls, such as from COLLECT_CLEAR,
        // only switch the views and do not request again.
        if (mLayoutEmptyRecommend.getChildCount() == 0) {
            // The callback runs once for each recommendation page the presenter delivers, both the
            // first page and later load-more pages.
            mRecommendGoodsPresenter = new RecommendGoodsPresenter(data -> {
                RecommendGoodsModel model = (RecommendGoodsModel) data;
                // A null or empty result adds nothing; with no grid added, the next putRecommend
                // call sends the request again.
                if (model == null || model.getData().getList().size() == 0) {
                    return;
                }
                // Checked again inside the callback: the first non-empty result builds the grid,
                // and every later page is appended to the adapter.
                if (mLayoutEmptyRecommend.getChildCount() == 0) {
                    //空数据配置
                    mLayoutErrorState.setVisibility(View.GONE);
                    LinearLayout.LayoutParams errorParams = (LinearLayout.LayoutParams) mLayoutErrorState.getLayoutParams();
                    // The height is written into the existing params object, so it takes effect
                    // the next time the view is laid out.
                    errorParams.height = AutoSizeUtils.dp2px(mContext, 385);

                    RecyclerView recommendRv = new RecyclerView(mContext);
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
                    //首两项和末项占满整行
                    gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            // In two columns, positions 0, 1 and the last item span both columns
                            // and the rest take one; with 8 items, positions 0, 1 and 7 are full
                            // width and positions 2 to 6 are half width. The lookup reads
                            // mRecommendGoodsRvAdapter, which is only queried during layout, after
                            // the adapter below is set.
                            if (position == mRecommendGoodsRvAdapter.getItemCount() - 1  || position == 0 || position == 1) {
                                return 2;
                            }
                            return 1;
                        }
                    });
                    recommendRv.setLayoutManager(gridLayoutManager);
                    mRecommendGoodsRvAdapter = new RecommendGoodsRvAdapter(mContext, model.getData().getList(),mRecommendGoodsPresenter, ResourceUtils.hcString(R.string.empty_recommend_title_featured));
                    mRecommendGoodsRvAdapter.setEmptyInfo(R.mipmap.empty_collect_img, ResourceUtils.hcString(R.string.load_empty_collect_title), "", ResourceUtils.hcString(R.string.load_empty_collect_btn), view -> ActivityJumpUtils.jump(mContext, ActivityJumpUtils.JUMP_TYPE_HOME_MENU_HOME));
                    recommendRv.setAdapter(mRecommendGoodsRvAdapter);
                    // Wrap-content size with 15dp side margins and a 30dp top margin, converted to
                    // pixels through AutoSizeUtils.
                    LinearLayout.LayoutParams recommendParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    recommendParams.leftMargin = AutoSizeUtils.dp2px(mContext, 15);
                    recommendParams.rightMargin = AutoSizeUtils.dp2px(mContext, 15);
                    recommendParams.topMargin = AutoSizeUtils.dp2px(mContext, 30);
                    mRecommendGoodsPresenter.setLoadMoreRvAdapter(mRecommendGoodsRvAdapter);
                    // Once this child is added, the childCount checks above stop any further grid
                    // from being built.
                    mLayoutEmptyRecommend.addView(recommendRv, recommendParams);
                } else {
                    if (mRecommendGoodsRvAdapter != null)
                        mRecommendGoodsRvAdapter.addLoadMoreData(model.getData().getList());
                }
            });
            //商品推荐
            mRecommendGoodsPresenter.getRecommendList(0, 6, 0);
        }
    }
}
