/*
 * Fills one review row from a comment record. ButterKnife binds the child views in the
 * constructor, then bingData writes the name, avatar, date, text and SKU name, rebuilds a
 * five-slot star row and attaches a fresh photo adapter. The same holder may be reused for other
 * records, so each call clears and rebuilds the stars and replaces the adapter rather than adding
 * to them. layoutType chooses between a three-column grid and a horizontal strip for the photos.
 */
package com.garvolix.mall.main.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvolix.mall.R;
import com.garvolix.mall.goods.model.GoodsInfoModel;
import com.garvolix.mall.main.utils.GlideUtil;
import com.garvolix.mall.main.utils.TimeUtils;
import com.garvolix.mall.order.adapter.CommentItemImgAdapter;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class CommentViewHolder extends BaseViewHolder {
    @BindView(R.id.comment_iv_user_icon)
    ImageView commentIvUserIcon;
    @BindView(R.id.comment_tv_user_name)
    TextView commentTvUserName;
    @BindView(R.id.comment_ll_stars)
    LinearLayout commentLlStars;
    @BindView(R.id.comment_tv_time)
    TextView commentTvTime;
    @BindView(R.id.comment_ll_users)
    LinearLayout commentLlUsers;
    @BindView(R.id.comment_tv_comment_content)
    TextView commentTvCommentContent;
    @BindView(R.id.comment_item_rv)
    RecyclerView commentItemRv;
    Context mContext;
    @BindView(R.id.comment_tv_comment_type_tip)
    TextView commentTvCommentTypeTip;
    @BindView(R.id.comment_tv_comment_type)
    TextView commentTvCommentType;

    public CommentViewHolder(@NonNull View itemView) {
        super(itemView);
        // Binding must run before any bingData call, since every annotated field stays null until
        // then.
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
    }

    /**
     * Replaced by a new adapter on every bind, holding that record's photo list.
     */
    CommentItemImgAdapter adapter;

    public void bingData(GoodsInfoModel.DataBean.CommentBean.InfoBean data, int layoutType) {
        List<String> photos = data.getImages();
        //用户名
        commentTvUserName.setText(data.getName());
        //用户头像
        GlideUtil.setImageWithCorners(mContext, commentIvUserIcon, data.getAvatar(), AutoSizeUtils.dp2px(mContext, 25), R.mipmap.plh_avatar_default);
        //时间
        String time = TimeUtils.getTime(data.getTime() * 1000L, "yyyy.MM.dd");
        commentTvTime.setText(time);
        //评论内容
        commentTvCommentContent.setText(data.getContent());
        //评论类型名称
        commentTvCommentType.setText(data.getSkuName());
        //评论分数
        int stars = data.getStars();
        //设置星星
        LinearLayout.LayoutParams starParams = new LinearLayout.LayoutParams(AutoSizeUtils.dp2px(mContext, 23), AutoSizeUtils.dp2px(mContext, 22));
        starParams.rightMargin = AutoSizeUtils.dp2px(mContext, 5);
        // Without clearing, a recycled holder would keep the previous record's stars and add the
        // new ones after them.
        commentLlStars.removeAllViews();
        // Light stars are added for the score, then gray ones up to five. A score of 3 gives three
        // light and two gray, and a score of 5 or more adds no gray star.
        for (int i = 0; i < stars; i++) {
            ImageView starImage = new ImageView(mContext);
            starImage.setImageResource(R.mipmap.icon_star_light);
            commentLlStars.addView(starImage, starParams);
        }
        if (5 - stars != 0) {
            for (int i = 0; i < 5 - stars; i++) {
                ImageView starImage = new ImageView(mContext);
                starImage.setImageResource(R.mipmap.icon_star_gray);
                commentLlStars.addView(starImage, starParams);
            }
        }
        //设置图片
        LinearLayout.LayoutParams photoViewParams = new LinearLayout.LayoutParams(AutoSizeUtils.dp2px(mContext, 135), AutoSizeUtils.dp2px(mContext, 135));
        photoViewParams.rightMargin = AutoSizeUtils.dp2px(mContext, 15);
        adapter = new CommentItemImgAdapter(mContext, photos);

        // A value of 2 gives a three-column grid and 1 gives a horizontal list. Any other value
        // leaves whatever layout manager the RecyclerView already holds.
        if (layoutType == 2) {
            commentItemRv.setLayoutManager(new GridLayoutManager(mContext, 3));
        } else if (layoutType == 1) {
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(RecyclerView.HORIZONTAL);
            commentItemRv.setLayoutManager(manager);
        }
        commentItemRv.setAdapter(adapter);

    }
}
