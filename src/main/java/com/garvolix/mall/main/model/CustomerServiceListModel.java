/*
 * Loads the customer service chat history in cursor pages of 20 and describes each message. The
 * no-argument constructor and the setters let a message be built locally while it is being sent.
 * setStatus then marks it as failed or normal.
 */
package com.garvolix.mall.main.model;

import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseHttpCallBack;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 客服聊天记录
 */
public class CustomerServiceListModel extends BaseModel<List<CustomerServiceListModel.DataBean>> {

    public static class DataBean {
        private int id;
        private int type;           //1 文字 2 图片 3 订单
        private String content;
        private String img;         //本地图片路径(发送中)
        private String avatar;
        private int status;         //2 发送中 3 失败 4 正常
        private int reply;          //1 客服回复
        /**
         * The value is in seconds, so multiply by 1000 before using it where milliseconds are
         * expected; for example, 90 becomes 90000.
         */
        private long time;          //秒

        /**
         * Only type, content, img, avatar and status have setters, so a message built locally
         * keeps id 0, reply 0 and time 0.
         */
        public DataBean() {
        }

        public int getId() { return id; }
        public int getType() { return type; }
        public void setType(int type) { this.type = type; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public String getImg() { return img; }
        public void setImg(String img) { this.img = img; }
        public String getAvatar() { return avatar; }
        public void setAvatar(String avatar) { this.avatar = avatar; }
        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
        public int getReply() { return reply; }
        public long getTime() { return time; }
    }

    /**
     * 一页 20 条, id 为已加载的最后一条消息 id
     */
    public static void getMessageList(int id, BaseHttpCallBack callBack) {
        BaseRetrofit.getApiService().getCustomerServiceMessageList(id, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack));
    }
}
