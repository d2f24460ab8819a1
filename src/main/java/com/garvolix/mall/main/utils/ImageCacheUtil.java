/*
 * Names cache files by the MD5 hex of a string, via MD5Utils.
 */
package com.garvolix.mall.main.utils;

/**
 * 缓存文件命名
 */
public class ImageCacheUtil {

    public static class MD5Encoder {
        /**
         * 以地址的md5作缓存文件名
         */
        public static String encode(String string) {
            return MD5Utils.md5(string);
        }
    }
}
