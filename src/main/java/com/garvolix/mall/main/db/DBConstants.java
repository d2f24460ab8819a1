/*
 * Table and column names for the SQLite database, plus CREATE TABLE statements built with
 * String.format from those same names, so schema and column lookups stay in sync. DBHelper runs
 * the four create statements when the database is first created, and DBUtils reads and writes rows
 * through the column constants. The payment table is keyed by purchase token. Its two boolean
 * columns hold 0 or 1, because SQLite has no separate boolean type.
 */
package com.garvolix.mall.main.db;

public class DBConstants {
    /**
     * File name that DBUtils passes to DBHelper; a different name opens a separate, empty
     * database.
     */
    public static final String DB_NAME = "SuperMall.db";

    //购物支付未验证的充值信息表信息表
    public static final String TABLE_TAB_Payment_Verifi_INFO = "tab_payment_verify_info";
    //支付凭证
    public static final String Payment_Verify_Info_PurchaseToken = "purchase_token";
    //签名
    public static final String Payment_Verify_Info_Signature = "signature";
    //原始订单信息
    public static final String Payment_Verify_Info_OriginalJson = "original_json";
    //在支付中的id
    public static final String Payment_Verify_Info_Payment = "payment";
    //充值充值号
    public static final String Payment_Verify_Info_RechargeNo = "recharge_no";
    //后台是数否验证成功
    public static final String Payment_Verify_Info_Service_Verify = "service_verify";
    //Google消耗状态
    public static final String Payment_Verify_Info_Google_Consume = "google_consume";
    //同一个错误次数
    public static final String Payment_Verify_Info_Number = "num";
    //充值id
    public static final String Payment_Verify_Info_rechargeId = "recharge_id";
    //建表
    public static final String Create_Tab_Payment_Verify_Info = String.format("create table %s("
                    + "%s text primary key,"
                    + "%s text,"
                    + "%s text,"
                    + "%s integer,"
                    + "%s text,"
                    + "%s boolean,"
                    + "%s boolean,"
                    + "%s integer,"
                    + "%s integer);",
            TABLE_TAB_Payment_Verifi_INFO,
            Payment_Verify_Info_PurchaseToken,
            Payment_Verify_Info_Signature,
            Payment_Verify_Info_OriginalJson,
            Payment_Verify_Info_Payment,
            Payment_Verify_Info_RechargeNo,
            Payment_Verify_Info_Service_Verify,
            Payment_Verify_Info_Google_Consume,
            Payment_Verify_Info_Number,
            Payment_Verify_Info_rechargeId);




    //广告显示次数表
    public static final String TABLE_Ad_Show_Num = "table_ad_show_num";
    /**
     * Ad id is the integer primary key of this table, so a replace() with an existing id
     * overwrites that row instead of adding one.
     */
    public static final String Ad_Show_Num_Id = "ad_id";
    public static final String Ad_Show_Num_Pic = "ad_pic";
    public static final String Ad_Show_Num_Num = "ad_show_num";
    public static final String Ad_Show_Num_Day = "ad_show_day";
    /**
     * Columns are id, picture, show count and day, in that order.
     */
    public static final String Create_TAB_AD_SHOW_NUM = String.format("create table %s("
                    + "%s integer primary key,"
                    + "%s text,"
                    + "%s integer,"
                    + "%s integer)",
            TABLE_Ad_Show_Num,
            Ad_Show_Num_Id,
            Ad_Show_Num_Pic,
            Ad_Show_Num_Num,
            Ad_Show_Num_Day);

    //商品搜索历史表
    public static final String TABLE_SEARCH_HISTORY = "search_history";
    /**
     * This table has no primary key, so duplicate rows are allowed; DBUtils identifies a row by
     * its name and add time together.
     */
    public static final String SEARCH_HISTORY_ADD_TIME = "add_time";
    public static final String SEARCH_HISTORY_NAME = "item_name";
    /**
     * varchar gets text affinity in SQLite, so the name column behaves like text.
     */
    public static final String CREATE_TABLE_SEARCH_HISTORY = String.format("create table %s("
                    + "%s integer,"
                    + "%s varchar);",
            TABLE_SEARCH_HISTORY,
            SEARCH_HISTORY_ADD_TIME,
            SEARCH_HISTORY_NAME);


    //充值号码历史表
    public static final String TABLE_RECHARGE_HISTORY = "recharge_history";
    /**
     * Also keyless: the same name or phone can appear in many rows, and DBUtils deletes by phone
     * alone.
     */
    public static final String RECHARGE_HISTORY_ADD_TIME = "recharge_add_time";
    public static final String RECHARGE_HISTORY_NAME = "recharge_name";
    public static final String RECHARGE_HISTORY_PHONE = "recharge_phone";
    public static final String CREATE_TABLE_RECHARGE_HISTORY = String.format("create table %s("
                    + "%s integer,"
                    + "%s varchar,"
                    + "%s varchar);",
            TABLE_RECHARGE_HISTORY,
            RECHARGE_HISTORY_ADD_TIME,
            RECHARGE_HISTORY_NAME,
            RECHARGE_HISTORY_PHONE);
}
