/*
 * Parses a feedback history response into a list of entries, each pairing the user's message and
 * its time with the reply and the reply time.
 */
package com.garvolix.mall.my.model;

import com.garvolix.mall.main.model.BaseModel;

import java.util.List;

public class FeedBackHistoryModel extends BaseModel<List<FeedBackHistoryModel.DataBean>> {

    public static class DataBean {
        private long time;
        private String content;
        private String reply;
        private long replyTime;
        public long getTime() { return time; }
        public String getContent() { return content; }
        public String getReply() { return reply; }
        public long getReplyTime() { return replyTime; }
    }
}
