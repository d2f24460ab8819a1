/*
 * Sort menu entry: name and id are public and set once in the constructor, while select starts
 * false and only changes through setSelect.
 */
package com.garvolix.mall.main.model;

/**
 * 搜索排序菜单项, id 为排序参数
 */
public class SearchTypeMenuModel {
    public String name;
    public int id;
    private boolean select;

    public SearchTypeMenuModel(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}
