/*
 * Shows all comments of a product, with a row of type labels that filter them. On create it reads
 * productId from the intent, builds GoodEvalutionPresenter, and loads type 0 from the first page.
 * Each result comes back through updateData, which resets the labels. On the first load or a
 * refresh it builds a new CommentAdapter; otherwise it appends the page to the existing one.
 * Choosing a label reloads that label's type from cursor 0 as a refresh, and pull-to-refresh does
 * the same for the selected label. Labels taking more than two lines are capped at two, with a
 * button that toggles showing them all.
 */
package com.garvolix.mall.goods.ui.activity;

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
import com.garvolix.mall.goods.model.GoodEvalutionModel;
import com.garvolix.mall.goods.presenter.GoodEvalutionPresenter;
import com.garvolix.mall.goods.ui.adapter.CommentAdapter;
import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.ui.activity.BaseActivity;
import com.garvolix.mall.main.ui.view.LabelsView;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.ScreenUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 商品详情页 - 更多评论 对应的 activity
 */
public class CommentActivity extends BaseActivity implements BaseView {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.comment_labels)
    LabelsView commentLabels;
    @BindView(R.id.comment_main)
    RelativeLayout mLayoutMain;
    @BindView(R.id.comment_tv_show_label)
    TextView commentTvShowLabel;
    @BindView(R.id.comment_iv_show_label)
    ImageView commentIvShowLabel;
    @BindView(R.id.comment_btn_show_label)
    LinearLayout commentBtnShowLabel;
    @BindView(R.id.comment_rv)
    RecyclerView commentRv;
    @BindView(R.id.comment_refresh_layout)
    SmartRefreshLayout commentRefreshLayout;
    @BindView(R.id.include_state_layout)
    RelativeLayout includeStateLayout;

    /*标签是否全部显示*/
    private boolean mLabelShowAll;
    /* 初始标签被选中的位置*/
    private int mLabelPosition;
    /* 商品 id */
    private int mProductId;
    /* 评论列表对应的 presenter */
    private GoodEvalutionPresenter mPresenter;

    /**
     * The last page received. Its titles map a label position to the comment type sent to the
     * server.
     */
    private GoodEvalutionModel.DataBean mDataBean;

    /**
     * Null until the first updateData, which creates it.
     */
    CommentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this, true);
        setContentView(R.layout.activity_comment);
        // Binding must follow setContentView so the views exist; initView and everything after it
        // use the bound fields.
        ButterKnife.bind(this);

        // 为状态栏留出顶部间距
        ScreenUtils.setStatusPadding(mLayoutMain, this);
        initView();

        // If the extra is missing, the product id is 0.
        mProductId = getIntent().getIntExtra("productId", 0);
        // The adapter is still null here; updateData hands the real one to the presenter through
        // setLoadMoreRvAdapter once it exists.
        mPresenter = new GoodEvalutionPresenter(this, includeStateLayout, commentRefreshLayout, adapter);

        // First request: type 0, cursor 0, not a refresh, passive position 0.
        mPresenter.getEvaluationList(mProductId, 0, 0, false, 0);
        // Pull-to-refresh reloads the selected label's type (type 0 before any data) from the first page.
        commentRefreshLayout.setOnRefreshListener(layout -> mPresenter.getEvaluationList(mProductId,
                mDataBean == null || mDataBean.getTitles() == null || mDataBean.getTitles().isEmpty() ? 0
                        : mDataBean.getTitles().get(mLabelPosition).getType(),
                0, true, 0));
        // Single selection that a second tap does not clear, so one label is always the active
        // filter.
        commentLabels.setSelectType(LabelsView.SelectType.SINGLE_IRREVOCABLY);
        commentLabels.setLabelTextPadding(AutoSizeUtils.dp2px(mContext, 25)
                , AutoSizeUtils.dp2px(mContext, 15)
                , AutoSizeUtils.dp2px(mContext, 25)
                , AutoSizeUtils.dp2px(mContext, 15));
        // The 100 ms delay gives the label view time to lay out before its line count is read. For
        // example, 3 lines gives a two-line cap and a visible expand button; 2 lines hides the
        // button.
        mLayoutMain.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (commentLabels.getLineCount() > 2) {
                    commentLabels.setMaxLines(2);
                    commentBtnShowLabel.setVisibility(View.VISIBLE);
                    mLabelShowAll = false;
                } else {
                    commentBtnShowLabel.setVisibility(View.GONE);
                }
            }
        }, 100);
    }

    private void initView() {
        tvTitle.setText(ResourceUtils.hcString(R.string.comment_title));
        btnBack.setImageDrawable(ResourceUtils.hcMipmap(R.mipmap.icon_back));
    }

    @OnClick({R.id.btn_back, R.id.comment_btn_show_label})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.comment_btn_show_label:
                // Expands only when the labels exceed two lines and are collapsed; any other click
                // collapses them to two lines and resets the arrow and text.
                if (commentLabels.getLineCount() > 2 && !mLabelShowAll) {
                    commentLabels.setMaxLines(0);
                    commentIvShowLabel.setImageResource(R.mipmap.arrow_up);
                    commentTvShowLabel.setText(ResourceUtils.hcString(R.string.comment_label_hide));
                    mLabelShowAll = true;
                } else {
                    commentLabels.setMaxLines(2);
                    commentIvShowLabel.setImageResource(R.mipmap.arrow_down);
                    commentTvShowLabel.setText(ResourceUtils.hcString(R.string.comment_label_show));
                    mLabelShowAll = false;
                }
                break;
        }
    }

    @Override
    public void updateData(BaseModel data) {
        // Null responses are ignored, leaving the screen as it was.
        if (data != null && data.getData() != null) {
            mDataBean = (GoodEvalutionModel.DataBean) data.getData();
            commentLabels.setLabels(mDataBean.getTitles(), new LabelsView.LabelTextProvider<GoodEvalutionModel.DataBean.TitlesBean>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, GoodEvalutionModel.DataBean.TitlesBean data) {
                    return data.getTitle();
                }
            });
            commentLabels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
                @Override
                public void onLabelClick(TextView label, Object data, int position) {
                    // The type is read from the latest mDataBean at click time, and the request
                    // restarts from cursor 0 as a refresh so the list is replaced.
                    mPresenter.getEvaluationList(mProductId,
                            mDataBean.getTitles().get(position).getType(),
                            0, true, 0);
                    // Stored so that pull-to-refresh and the next updateData use this label.
                    mLabelPosition = position;
                    adapter.notifyDataSetChanged();
                }
            });
            // Reapplies the stored selection to the labels that were just set.
            commentLabels.setSelects(new int[]{mLabelPosition});
            // Once the labels are laid out, cap them at two lines and show the expand button if needed.
            if (!mLabelShowAll) {
                commentLabels.post(() -> {
                    if (commentLabels.getLineCount() > 2) {
                        commentLabels.setMaxLines(2);
                        commentBtnShowLabel.setVisibility(View.VISIBLE);
                    } else {
                        commentBtnShowLabel.setVisibility(View.GONE);
                    }
                });
            }
            // A new adapter replaces the list on the first load and on label or pull refreshes;
            // any other result is a load-more page and is appended.
            if (adapter == null || mPresenter.getIsRefresh()) {
                adapter = new CommentAdapter(mContext, mDataBean.getList(), 2, mPresenter);
                commentRv.setLayoutManager(new LinearLayoutManager(mContext));
                commentRv.setAdapter(adapter);
                mPresenter.setLoadMoreRvAdapter(adapter);
            } else {
                adapter.addLoadMoreData(mDataBean.getList());
            }
        }
    }
}
