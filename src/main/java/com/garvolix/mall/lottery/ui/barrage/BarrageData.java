/*
 * Holds the text of one bullet comment. getType always returns 0, so every item reports the same
 * type.
 */
package com.garvolix.mall.lottery.ui.barrage;

import com.orient.tea.barragephoto.model.DataSource;

/**
 * 抽奖页弹幕的一条文字
 */
public class BarrageData implements DataSource {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int getType() {
        return 0;
    }
}
