/*
 * Keeps a set of identifier strings, the identity string BaseRetrofit attaches to each request,
 * and LOGIN_BIT flag masks.
 */
package com.garvolix.mall.main.base;

public class IdentityConstants {

    /**
     * These identifier fields are not final and can be reassigned.
     */
    public static String APP_IDENTIFIER = "test.goalon";


    public static String APP_IDENTIFIER_NORMAL = "test.goalon";

    public static String  APP_IDENTIFIER_CPA1 = "fcd.daydaynews.cpa1";
    public static String  APP_IDENTIFIER_CPA2 = "fcd.daydaynews.cpa2";
    public static String  APP_IDENTIFIER_CPA3 = "fcd.daydaynews.cpa3";
    public static String  APP_IDENTIFIER_CPA4 = "fcd.daydaynews.cpa4";
    public static String  APP_IDENTIFIER_CPA5 = "fcd.daydaynews.cpa5";
    public static String  APP_IDENTIFIER_BAIDU = "fcd.daydaynews.baidu";
    public static String  APP_IDENTIFIER_YYB = "fcd.daydaynews.yyb";
    public static String  APP_IDENTIFIER_GIONEE = "fcd.daydaynews.gionee";
    public static String  APP_IDENTIFIER_SAMSUNG = "fcd.daydaynews.samsung";
    public static String  APP_IDENTIFIER_LENOVO = "fcd.daydaynews.lenovo";
    public static String  APP_IDENTIFIER_360 = "fcd.daydaynews.360";
    public static String  APP_IDENTIFIER_OPPO = "fcd.daydaynews.oppo";
    public static String  APP_IDENTIFIER_JIFENG = "fcd.daydaynews.jifeng";
    public static String  APP_IDENTIFIER_MEIZHU = "fcd.daydaynews.meizhu";
    public static String  APP_IDENTIFIER_HUAWEI = "fcd.daydaynews.huawei";
    public static String  APP_IDENTIFIER_SMARTISAN = "fcd.daydaynews.smartisan";
    public static String  APP_IDENTIFIER_VIVO = "fcd.daydaynews.vivo";
    public static String  APP_IDENTIFIER_MIUI = "fcd.daydaynews.miui";



    /**
     * Returns a literal and reads none of the fields above, so changing APP_IDENTIFIER does not
     * change what requests send.
     */
    public static String getIdentity() {
        return "com.garvolix.mall.360";
    }

    /**
     * Flags are distinct powers of two (1, 2, 4), so they combine with OR into one int and are
     * tested with AND; a mask of 5 holds the first and third flags, and 5 &
     * LOGIN_BIT_HIDE_IS_VERIFY is 0.
     */
    public static final class LOGIN_BIT {
        /**
         * 是否显示点赞
         */
        public static final int LOGIN_BIT_HIDE_IS_PRAISE = 1 << 0;
        /**
         * 是否显示验证码
         */
        public static final int LOGIN_BIT_HIDE_IS_VERIFY = 1 << 1;
        /**
         * 是否显示全屏的红包红包
         */
        public static final int LOGIN_BIT_HIDE_HIDE_HOME_LOTTERY = 1 << 2;
    }

}
