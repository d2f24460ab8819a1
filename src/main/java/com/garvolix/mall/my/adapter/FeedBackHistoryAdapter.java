/*
 * Lists a user's feedback entries. Each row shows the submission time and text and, when a reply
 * exists, the reply time and text under a divider. The base adapter holds the entries as mDataList
 * and is given the row layout through getLayoutId and holder creation through newViewHolder.
 * onBindViewHolder then fills each row from its entry.
 */
package com.garvolix.mall.my.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvolix.mall.R;
import com.garvolix.mall.main.ui.adapter.BaseRvAdapter;
import com.garvolix.mall.main.utils.StringUtils;
import com.garvolix.mall.main.utils.TimeUtils;
import com.garvolix.mall.my.model.FeedBackHistoryModel;

import java.util.List;

public class FeedBackHistoryAdapter extends BaseRvAdapter<FeedBackHistoryAdapter.ViewHolder, FeedBackHistoryModel.DataBean> {

    public FeedBackHistoryAdapter(Context context, List<FeedBackHistoryModel.DataBean> list) {
        super(context, list);
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        // Times are multiplied by 1000L to turn seconds into milliseconds. The long literal keeps
        // the product from overflowing int, which any value above about 2,147,483 seconds would
        // do.
        viewHolder.itemFeedbackContentTime.setText(TimeUtils.getTime(mDataList.get(position).getTime() * 1000L, "yyyy-MM-dd HH:mm"));
        viewHolder.itemFeedbackContent.setText(mDataList.get(position).getContent());
        // When the reply is empty, both the divider and the whole reply block are hidden. Each
        // branch sets both visibilities because recycled holders keep the previous row's state.
        if (StringUtils.isEmpty(mDataList.get(position).getReply())) {
            viewHolder.itemFeedbackLine.setVisibility(View.GONE);
            viewHolder.itemFeedbackReplyLayout.setVisibility(View.GONE);
        } else {
            viewHolder.itemFeedbackLine.setVisibility(View.VISIBLE);
            viewHolder.itemFeedbackReplyLayout.setVisibility(View.VISIBLE);
            // The reply time is converted and formatted the same way as the submission time, to
            // minute precision.
            viewHolder.itemFeedbackReplyTime.setText(TimeUtils.getTime(mDataList.get(position).getReplyTime() * 1000L, "yyyy-MM-dd HH:mm"));
            viewHolder.itemFeedbackReply.setText(mDataList.get(position).getReply());
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_feedback_history;
    }

    /**
     * Holds one feedback row's views. ButterKnife fills them through
     * FeedBackHistoryAdapter$ViewHolder_ViewBinding when the holder is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_feedback_content_tip)
        TextView itemFeedbackContentTip;
        @BindView(R.id.item_feedback_content_time)
        TextView itemFeedbackContentTime;
        @BindView(R.id.item_feedback_content)
        TextView itemFeedbackContent;
        @BindView(R.id.item_feedback_content_layout)
        RelativeLayout itemFeedbackContentLayout;
        @BindView(R.id.item_feedback_line)
        View itemFeedbackLine;
        @BindView(R.id.item_feedback_reply_tip)
        TextView itemFeedbackReplyTip;
        @BindView(R.id.item_feedback_reply_time)
        TextView itemFeedbackReplyTime;
        @BindView(R.id.item_feedback_reply)
        TextView itemFeedbackReply;
        @BindView(R.id.item_feedback_reply_layout)
        RelativeLayout itemFeedbackReplyLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
