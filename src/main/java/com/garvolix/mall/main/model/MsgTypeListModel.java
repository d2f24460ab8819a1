/*
 * Loads one category of messages, chosen by type. It uses the id of the last loaded message as the
 * cursor and a fixed page size of 20. Each DataBean carries display text, read and end flags
 * stored as ints, and a clickType and clickValue pair.
 */
package com.garvolix.mall.main.model;

import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseHttpCallBack;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 某一类型的消息列表
 */
public class MsgTypeListModel extends BaseModel<List<MsgTypeListModel.DataBean>> {

    public static class DataBean {
        private int id;
        private String time;
        private String title;
        private String content;
        private String image;
        private int isEnd;
        private int isRead;
        private int clickType;
        private String clickValue;

        public int getId() { return id; }
        public String getTime() { return time; }
        public String getTitle() { return title; }
        public String getContent() { return content; }
        public String getImage() { return image; }
        public int getIsEnd() { return isEnd; }
        public int getIsRead() { return isRead; }
        public int getClickType() { return clickType; }
        public String getClickValue() { return clickValue; }
    }

    /**
     * 一页 20 条, id 为已加载的最后一条消息 id (0 为第一页)
     */
    public static void getMsgList(int type, int id, BaseHttpCallBack callBack) {
        // To load the next page after a batch, pass the getId() of that batch's last item;
        // starting from 0 asks for the first page. The page size is the third argument.
        BaseRetrofit.getApiService().getMesTypeList(type, id, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack));
    }
}
