/*
 * Builds a letter index for a list whose order is left unchanged. sortDatas tags each bean with
 * the upper-case first letter of its code and returns the distinct letters. onChange then scrolls
 * a RecyclerView to the first bean with the chosen letter, using the list saved by the last
 * sortDatas.
 */
package com.garvolix.mall.main.utils;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvolix.mall.main.model.SortBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 地址列表的字母索引：列表顺序不变，按首字母定位
 */
public class SortUtil {
    private List<SortBean> mDatas = new ArrayList<>();

    /**
     * 记下列表并返回其中出现过的首字母（A-Z 排序，其他字符归为 # 放最后）
     */
    public List<String> sortDatas(List<SortBean> datas) {
        // Keeps the caller's list itself and writes letter into each of its beans.
        mDatas = datas;
        List<String> letters = new ArrayList<>();
        boolean hasOther = false;
        for (SortBean bean : datas) {
            String letter = getLetter(bean.code);
            bean.letter = letter;
            if (letter.equals("#")) {
                hasOther = true;
            } else if (!letters.contains(letter)) {
                letters.add(letter);
            }
        }
        // Codes "bj", "Sh", "2x", "bz" give [B, S, #]: duplicates skipped, letters sorted, # added
        // once at the end.
        Collections.sort(letters);
        if (hasOther) letters.add("#");
        return letters;
    }

    /**
     * 点击字母时把列表滚到第一个该字母的条目
     */
    public void onChange(View view, String letter, RecyclerView recyclerView) {
        for (int i = 0; i < mDatas.size(); i++) {
            if (letter.equals(mDatas.get(i).letter)) {
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) manager).scrollToPositionWithOffset(i, 0);
                } else {
                    recyclerView.scrollToPosition(i);
                }
                return;
            }
        }
    }

    private String getLetter(String code) {
        if (code == null || code.isEmpty()) return "#";
        String letter = code.substring(0, 1).toUpperCase();
        // Only A to Z pass; digits, other characters and empty codes become #.
        return letter.matches("[A-Z]") ? letter : "#";
    }
}
