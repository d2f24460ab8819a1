/*
 * Orders SortBean entries by pinyin, placing every entry whose letter is "#" after all others.
 */
package com.garvolix.mall.main.utils;

import android.text.TextUtils;

import com.garvolix.mall.main.model.SortBean;

import java.util.Comparator;

public class PinyinComparator implements Comparator<SortBean> {

    @Override
    public int compare(SortBean o1, SortBean o2) {

        if(TextUtils.equals(o1.letter, "#")) {
            return TextUtils.equals(o2.letter, "#") ? 0 : 1;
        }
        if(TextUtils.equals(o2.letter, "#")){
            return -1;
        }

        // Entries other than "#" are compared with String.compareTo, so pinyin must be non-null;
        // for example "bei" sorts before "zhang".
        return o1.pinyin.compareTo(o2.pinyin);
    }
}
