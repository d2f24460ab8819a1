/*
 * Describes advertisement entries, with the response data as a list of them. This class has no
 * request method of its own.
 */
package com.garvolix.mall.main.model;

import java.util.List;

/**
 * 广告（闪屏、首页弹窗、商品页弹窗、横幅）
 */
public class AdAlertViewModel extends BaseModel<List<AdAlertViewModel.DataBean>> {

    public static class DataBean {
        private int id;
        private String adUrl;
        private int type;           //1 图片 2 视频
        private int showSum;        //每日最多显示次数, 0 不限
        private int showTime;       //显示秒数
        private int startTime;      //开始时间(秒)
        private int endTime;        //结束时间(秒)
        private int height;
        /**
         * The same clickType and clickValue pair also appears in the lottery record, message list
         * and payment result beans. clickValue is kept as a string for every type.
         */
        private int clickType;
        private String clickValue;

        public int getId() { return id; }
        public String getAdUrl() { return adUrl; }
        public int getType() { return type; }
        public int getShowSum() { return showSum; }
        public int getShowTime() { return showTime; }
        public int getStartTime() { return startTime; }
        public int getEndTime() { return endTime; }
        public int getHeight() { return height; }
        public int getClickType() { return clickType; }
        public String getClickValue() { return clickValue; }
    }
}
