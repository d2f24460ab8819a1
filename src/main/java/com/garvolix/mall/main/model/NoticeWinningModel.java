/*
 * Requests the winning notices for a user and passes the parsed response, whose data is a list of
 * DataBean, to the given callback on the main thread through BaseSubscriber.
 */
package com.garvolix.mall.main.model;

import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseHttpCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

//中奖公告
public class NoticeWinningModel extends BaseModel<List<NoticeWinningModel.DataBean>> {

    /**
     * The request runs on the io scheduler. Nothing is cached, so each call sends a fresh request.
     */
    public static void getNoticeWinning(long userId, BaseHttpCallBack baseHttpCallBack) {
        BaseRetrofit.getApiService().getNoticeWinning(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(baseHttpCallBack));
    }

    public static class DataBean {

        private String title;
        private String content;
        private int clickType;
        private String clickValue;
        private long time;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getClickType() {
            return clickType;
        }

        public void setClickType(int type) {
            this.clickType = type;
        }

        public String getClickValue() {
            return clickValue;
        }

        public void setClickValue(String clickValue) {
            this.clickValue = clickValue;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}
