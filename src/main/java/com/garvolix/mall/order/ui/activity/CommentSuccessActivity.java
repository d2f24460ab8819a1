/*
 * Shows the outcome after a review is posted, using the CommentSuccessModel.DataBean passed under
 * ACTION_DATA. A non-empty evaluation list is shown vertically with a "continue" tip. Otherwise a
 * non-empty recommendation list is shown in a two-column grid with a "recommend" tip. With
 * neither, the bottom tip is hidden. A banner is loaded into its layout, and the buttons either
 * close the screen or jump to the order list.
 */
package com.garvolix.mall.order.ui.activity;

import android.os.Bundle;
import android.view.View;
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
import com.garvolix.mall.main.banner.BannerUtils;
import com.garvolix.mall.main.ui.activity.BaseActivity;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.order.adapter.CommentSuccessEvaluationAdapter;
import com.garvolix.mall.order.adapter.CommentSuccessRecommendAdapter;
import com.garvolix.mall.order.model.CommentSuccessModel;

/**
 * @des 评价成功页面
 */
public class CommentSuccessActivity extends BaseActivity {


    /**
     * Extra key under which CommentOnActivity puts the response data.
     */
    public static final String ACTION_DATA="ACTION_DATA";
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.comment_success_top_bg)
    RelativeLayout commentSuccessTopBg;
    @BindView(R.id.comment_success_iv_tip)
    ImageView commentSuccessIvTip;
    @BindView(R.id.comment_success_tv_tip)
    TextView commentSuccessTvTip;
    @BindView(R.id.comment_success_rv)
    RecyclerView commentSuccessRv;
    @BindView(R.id.comment_success_bottom_tv_tip)
    TextView commentSuccessBottomTvTip;
    @BindView(R.id.comment_success_banner_layout)
    LinearLayout commentSuccessBannerLayout;
    @BindView(R.id.comment_success_btn_back)
    TextView commentSuccessBtnBack;

    private CommentSuccessRecommendAdapter recommendAdapter;
    private CommentSuccessEvaluationAdapter evaluationAdapter;
    private CommentSuccessModel.DataBean mDataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this,true);
        setContentView(R.layout.activity_comment_success);
        ButterKnife.bind(this);

        // The default bean is replaced by the extra; a missing extra makes it null, which skips
        // the whole list block.
        mDataBean = new CommentSuccessModel.DataBean();
        if(getIntent()!=null){
            mDataBean =  (CommentSuccessModel.DataBean)getIntent().getSerializableExtra(ACTION_DATA);
        }

        commentSuccessRv.removeAllViews();

        if(mDataBean!=null){
            // Pending evaluations take priority over recommendations; only one of the two adapters
            // is ever created.
            if(mDataBean.getEvaluationList()!=null && mDataBean.getEvaluationList().size()!=0){//还可继续评价

                commentSuccessRv.setLayoutManager(new LinearLayoutManager(mContext));
                evaluationAdapter = new CommentSuccessEvaluationAdapter(mContext,mDataBean.getEvaluationList(),this);
                commentSuccessRv.setAdapter(evaluationAdapter);

                commentSuccessBottomTvTip.setText(ResourceUtils.hcString(R.string.comment_success_continue));

            }else if(mDataBean.getRecommendList()!=null && mDataBean.getRecommendList().getList().size()!=0){//不能评论了

                // Recommendations come nested as getRecommendList().getList() and are laid out two
                // per row.
                commentSuccessRv.setLayoutManager(new GridLayoutManager(mContext,2));
                recommendAdapter = new CommentSuccessRecommendAdapter(mContext,mDataBean.getRecommendList().getList());
                commentSuccessRv.setAdapter(recommendAdapter);

                commentSuccessBottomTvTip.setText(ResourceUtils.hcString(R.string.comment_success_recommend));

            }else{
                commentSuccessBottomTvTip.setVisibility(View.GONE);
            }
        }

        initView();



        // BannerUtils fills the banner container below the list.
        BannerUtils.initBannerView(mContext,7,commentSuccessBannerLayout);

    }

    /**
     * Sets the title and button texts, the success icon, and the backgrounds of the top area and
     * button, pairing ids with resources by position.
     */
    private void initView() {
        ResourceUtils.batchSetString(this, new int[]{R.id.comment_success_tv_tip,R.id.comment_success_btn_back},
                new int[]{R.string.comment_success_title,R.string.comment_success_btn_back});

        commentSuccessIvTip.setImageResource(R.mipmap.icon_comment_success);
        ResourceUtils.batchSetBackground(this,new int[]{R.id.comment_success_top_bg,R.id.comment_success_btn_back},
                new int[]{R.mipmap.comment_blue_bg,R.drawable.shape_ffffff_radius_y28});

    }

    /**
     * The switch handles only btn_back, which closes the screen, and comment_success_btn_back; any
     * other id that arrives does nothing.
     */
    @OnClick({R.id.btn_back, 2131230911, 2131230909})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.comment_success_btn_back:
                // Opens the order list through ActivityJumpUtils without finishing this screen.
                ActivityJumpUtils.jump(mContext,ActivityJumpUtils.JUMP_TYPE_ORDER_LIST);
                break;
        }
    }
}
