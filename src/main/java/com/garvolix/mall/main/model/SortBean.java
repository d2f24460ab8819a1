package com.garvolix.mall.main.model;

/**
 * Entry in a letter-sorted list. The constructor sets content and code; letter, isLetter and
 * pinyin are left for the caller.
 */
public class SortBean {
    public String letter;
    public boolean isLetter;
    public String code;
    public String content;
    public String pinyin;

    public SortBean(String content, String code) {
        this.content = content;
        this.code = code;
    }
}
