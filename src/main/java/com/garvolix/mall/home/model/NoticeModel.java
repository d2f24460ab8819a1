/*
 * Holds the unread message count that HomeFragment reads to show or hide its badge.
 */
package com.garvolix.mall.home.model;

import com.garvolix.mall.main.model.BaseModel;

/**
 * 首页未读消息数
 */
public class NoticeModel extends BaseModel<NoticeModel.DataBean> {

    public static class DataBean {
        private int count;

        public int getCount() { return count; }
    }
}
