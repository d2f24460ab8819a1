package com.garvolix.mall.main.model;

/**
 * One search history entry: the search text and when it was added.
 */
public class SearchHistoryItemBean {
    public String name;
    public long addTime;
}
