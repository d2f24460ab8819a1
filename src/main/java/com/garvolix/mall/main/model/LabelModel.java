/*
 * Pairs a display name with an integer id; only the name has a getter.
 */
package com.garvolix.mall.main.model;

/**
 * 标签（名称 + id）
 */
public class LabelModel {
    private String name;
    private int id;

    public LabelModel(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() { return name; }
}
