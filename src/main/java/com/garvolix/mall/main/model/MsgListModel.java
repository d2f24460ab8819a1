/*
 * Fetches the message box summary: one DataBean per message type, with its unread count, name,
 * latest content and picture. The request takes no paging arguments, so the whole list arrives at
 * once.
 */
package com.garvolix.mall.main.model;

import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseHttpCallBack;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 消息盒子（各类消息汇总）
 */
public class MsgListModel extends BaseModel<List<MsgListModel.DataBean>> {

    public static class DataBean {
        private int type;
        private int red;            //未读数
        private String name;
        private String content;
        private String pic;

        public int getType() { return type; }
        public int getRed() { return red; }
        /**
         * red is the only writable field. It lets a caller clear a badge locally without fetching
         * again, for example with setRed(0).
         */
        public void setRed(int red) { this.red = red; }
        public String getName() { return name; }
        public String getContent() { return content; }
        public String getPic() { return pic; }
    }

    public static void getMsgList(BaseHttpCallBack callBack) {
        BaseRetrofit.getApiService().getMessageList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack));
    }
}
