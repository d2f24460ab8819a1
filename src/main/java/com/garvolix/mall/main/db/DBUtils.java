/*
 * Wraps the DBHelper database for three uses: pending payment verification rows keyed by purchase
 * token, per-ad show counts keyed by ad id, and search and recharge history lists read newest
 * first. Each method stores the writable database in mDb, runs one statement inside a transaction
 * and ends that transaction in finally. Most methods catch exceptions, print them and return
 * false, a zero array or the rows read so far. The two delete-all methods let exceptions reach the
 * caller.
 */
package com.garvolix.mall.main.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garvolix.mall.main.model.RechargePhoneBean;
import com.garvolix.mall.main.model.SearchHistoryItemBean;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DBUtils {
    /**
     * Shared instance, created on the first getInstance call.
     */
    private static DBUtils dbUtils;
    private final DBHelper mDbHelper;
    /**
     * Reassigned at the start of every method and never closed in this class; it is shared across
     * all calls on this instance.
     */
    private SQLiteDatabase mDb;

    /**
     * Checks twice, before and inside the lock, so threads racing on the first call build only one
     * instance. Later calls return that instance and ignore their context argument.
     */
    public static DBUtils getInstance(Context context) {
        if (null == dbUtils) {
            synchronized (DBUtils.class) {
                if (null == dbUtils) {
                    dbUtils = new DBUtils(context);
                }
            }
        }
        return dbUtils;
    }

    /**
     * The version 10 given to DBHelper decides whether onCreate runs, for a new file, or onUpgrade
     * runs, for a file with a lower stored version.
     */
    public DBUtils(Context context) {
        mDbHelper = new DBHelper(context, DBConstants.DB_NAME, 10);
    }


    /**
     * Stores a pending purchase with both verify flags false and the error count at 0. replace()
     * first removes any row with the same purchase token, so saving a token again resets its flags
     * and count. Returns true when the new row id is not -1.
     */
    public boolean insertPaymentVerifyInfo(String purchaseToken,
                                           String signature,
                                           String originalJson,
                                           int payment,
                                           String rechargeNo,
                                           int rechargeId) {
        boolean result = false;

        mDb = this.mDbHelper.getWritableDatabase();
        mDb.beginTransaction();

        try {
            ContentValues values = new ContentValues();
            values.put(DBConstants.Payment_Verify_Info_PurchaseToken, purchaseToken);
            values.put(DBConstants.Payment_Verify_Info_Signature, signature);
            values.put(DBConstants.Payment_Verify_Info_OriginalJson, originalJson);
            values.put(DBConstants.Payment_Verify_Info_Payment, payment);
            values.put(DBConstants.Payment_Verify_Info_RechargeNo, rechargeNo);
            // ContentValues stores booleans as 1 or 0, the same values updatePaymentVerifyInfo
            // writes as ints.
            values.put(DBConstants.Payment_Verify_Info_Service_Verify, false);
            values.put(DBConstants.Payment_Verify_Info_Google_Consume, false);
            values.put(DBConstants.Payment_Verify_Info_Number, 0);
            values.put(DBConstants.Payment_Verify_Info_rechargeId, rechargeId);

            result = mDb.replace(DBConstants.TABLE_TAB_Payment_Verifi_INFO,
                    null,
                    values) != -1;
            // endTransaction rolls back unless this call is reached, so the row is committed only
            // when nothing above threw.
            mDb.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mDb.endTransaction();
        }

        return result;
    }

    /**
     * delete() returns a row count, so the result is true whenever the delete completes, even when
     * no row has that token. Only an exception leaves it false.
     */
    public boolean deletePaymentVerifyInfo(String purchaseToken) {
        boolean result = false;
        mDb = mDbHelper.getWritableDatabase();
        mDb.beginTransaction();
        try {
            result = (mDb.delete(
                    DBConstants.TABLE_TAB_Payment_Verifi_INFO,
                    String.format("%s =?", DBConstants.Payment_Verify_Info_PurchaseToken),
                    new String[]{purchaseToken}) != -1);

            mDb.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mDb.endTransaction();
        }

        return result;
    }

    /**
     * Rewrites only the server-verify flag, the consume flag and the count for the token's row;
     * the other columns keep their values. As with delete, the result is true whenever the update
     * completes, including zero matched rows.
     */
    public boolean updatePaymentVerifyInfo(String purchaseToken, boolean serviceverify, boolean googlecomsume, int num) {
        boolean result = false;
        mDb = mDbHelper.getWritableDatabase();
        mDb.beginTransaction();
        try {
            ContentValues values = new ContentValues();

            values.put(DBConstants.Payment_Verify_Info_Service_Verify, serviceverify ? 1 : 0);
            values.put(DBConstants.Payment_Verify_Info_Google_Consume, googlecomsume ? 1 : 0);
            values.put(DBConstants.Payment_Verify_Info_Number, num);
            result = (mDb.update(
                    DBConstants.TABLE_TAB_Payment_Verifi_INFO,
                    values,
                    String.format("%s = ?", DBConstants.Payment_Verify_Info_PurchaseToken),
                    new String[]{purchaseToken}) != -1);
            mDb.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mDb.endTransaction();
        }

        return result;
    }

    /**
     * Stores exactly the count and day passed in, without incrementing. Because ad id is the key,
     * replace() swaps out any earlier row for that id. Failures are printed and not reported to
     * the caller.
     */
    public void insertAdShowNum(int id, String pic, int num, int day) {
        mDb = this.mDbHelper.getWritableDatabase();
        mDb.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(DBConstants.Ad_Show_Num_Id, id);
        values.put(DBConstants.Ad_Show_Num_Pic, pic);
        values.put(DBConstants.Ad_Show_Num_Num, num);
        values.put(DBConstants.Ad_Show_Num_Day, day);
        try {
            mDb.replace(DBConstants.TABLE_Ad_Show_Num,
                    null,
                    values);
            mDb.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mDb.endTransaction();
        }
    }

    /**
     * Returns {show count, day} for the ad. When no row exists or the query throws, both stay 0,
     * so an ad that was never stored gives [0, 0]. The transaction is opened for a read and is
     * ended without being marked successful.
     */
    public int[] queryAdShowNum(int id) {
        int result[] = new int[2];
        Cursor cursor = null;
        mDb = this.mDbHelper.getWritableDatabase();
        mDb.beginTransaction();
        try {
            cursor = mDb.query(DBConstants.TABLE_Ad_Show_Num,
                    null,
                    String.format("%s = ?", DBConstants.Ad_Show_Num_Id),
                    new String[]{String.format("%s", id)},
                    null,
                    null,
                    null);
            // Reads only the first row, and the primary key allows at most one.
            if (cursor.moveToNext()) {
                result[0] = cursor.getInt(cursor.getColumnIndex(DBConstants.Ad_Show_Num_Num));
                result[1] = cursor.getInt(cursor.getColumnIndex(DBConstants.Ad_Show_Num_Day));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed before the transaction ends; closeIO skips a null cursor left
            // by a failed query.
            closeIO(cursor);
            mDb.endTransaction();
        }
        return result;
    }


    /**
     * Closes each non-null argument in turn. An IOException is printed and the loop goes on, so
     * one failure does not stop the rest from closing. A null or empty argument list does nothing.
     */
    private void closeIO(Closeable... closeables) {
        if (null == closeables || closeables.length <= 0)
            return;
        for (Closeable cb : closeables) {
            try {
                if (null == cb)
                    continue;
                cb.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns every search history row, sorted by add time with the newest first; the order of
     * rows with equal times is not fixed. If reading fails partway, the rows collected so far are
     * returned.
     */
    public List<SearchHistoryItemBean> getSearHistoryList() {
        mDb = mDbHelper.getWritableDatabase();
        mDb.beginTransaction();
        List<SearchHistoryItemBean> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = mDb.query(
                    DBConstants.TABLE_SEARCH_HISTORY,
                    null,
                    null,
                    null,
                    null,
                    null,
                    String.format("%s DESC", DBConstants.SEARCH_HISTORY_ADD_TIME));
            while (cursor.moveToNext()) {
                SearchHistoryItemBean itemBean = new SearchHistoryItemBean();
                itemBean.name = cursor.getString(cursor.getColumnIndex(DBConstants.SEARCH_HISTORY_NAME));
                itemBean.addTime = cursor.getLong(cursor.getColumnIndex(DBConstants.SEARCH_HISTORY_ADD_TIME));
                list.add(itemBean);
            }
            mDb.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeIO(cursor);
            mDb.endTransaction();
        }
        return list;
    }

    /**
     * A plain insert into a keyless table, so storing a name that already exists adds a second
     * row.
     */
    public boolean insertSearchHistory(String name, long addTime) {
        boolean result = false;
        mDb = this.mDbHelper.getWritableDatabase();
        mDb.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put(DBConstants.SEARCH_HISTORY_NAME, name);
            values.put(DBConstants.SEARCH_HISTORY_ADD_TIME, addTime);
            result = (mDb.insert(
                    DBConstants.TABLE_SEARCH_HISTORY,
                    null,
                    values) != -1);
            mDb.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mDb.endTransaction();
        }
        return result;
    }

    /**
     * Finds rows by the old name and the old add time together, then writes the new pair into
     * them. For example, old (shoes, 1000) updated to new (shoes, 2000) moves that entry to the
     * top of getSearHistoryList. The result is true whenever the update completes.
     */
    public boolean updateSearchHistory(SearchHistoryItemBean oldDate, SearchHistoryItemBean newData) {
        boolean result = false;
        mDb = mDbHelper.getWritableDatabase();
        mDb.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put(DBConstants.SEARCH_HISTORY_NAME, newData.name);
            values.put(DBConstants.SEARCH_HISTORY_ADD_TIME, newData.addTime);

            result = (mDb.update(
                    DBConstants.TABLE_SEARCH_HISTORY,
                    values,
                    String.format("%s =? and %s =?", DBConstants.SEARCH_HISTORY_NAME, DBConstants.SEARCH_HISTORY_ADD_TIME),
                    new String[]{oldDate.name, String.format("%s", oldDate.addTime)}) != -1);
            mDb.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mDb.endTransaction();
        }
        return result;
    }

    /**
     * Deletes only rows that match both the name and the add time. Every duplicate with that exact
     * pair goes, while the same name with another time stays.
     */
    public void deleteHistoryBuyName(SearchHistoryItemBean itemBean) {
        mDb = mDbHelper.getWritableDatabase();
        mDb.beginTransaction();
        try {
            mDb.delete(DBConstants.TABLE_SEARCH_HISTORY,
                    String.format("%s = ? and %s = ?", DBConstants.SEARCH_HISTORY_NAME, DBConstants.SEARCH_HISTORY_ADD_TIME),
                    new String[]{itemBean.name, String.format("%s", itemBean.addTime)});
            mDb.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mDb.endTransaction();
        }
    }

    /**
     * Has no catch: an exception reaches the caller after finally ends the transaction, which then
     * rolls the delete back.
     */
    public void deleteAllHistory() {
        mDb = mDbHelper.getWritableDatabase();
        mDb.beginTransaction();
        try {
            mDb.delete(DBConstants.TABLE_SEARCH_HISTORY, null, null);
            mDb.setTransactionSuccessful();
        } finally {
            mDb.endTransaction();
        }
    }

    /**
     * Returns every recharge history row, newest first by add time, with name, phone and time
     * filled in. On error, it returns the rows read before the failure.
     */
    public List<RechargePhoneBean> getPhoneHistoryList() {
        mDb = mDbHelper.getWritableDatabase();
        mDb.beginTransaction();
        List<RechargePhoneBean> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = mDb.query(
                    DBConstants.TABLE_RECHARGE_HISTORY,
                    null,
                    null,
                    null,
                    null,
                    null,
                    String.format("%s DESC", DBConstants.RECHARGE_HISTORY_ADD_TIME));
            while (cursor.moveToNext()) {
                RechargePhoneBean itemBean = new RechargePhoneBean();
                itemBean.name = cursor.getString(cursor.getColumnIndex(DBConstants.RECHARGE_HISTORY_NAME));
                itemBean.phone = cursor.getString(cursor.getColumnIndex(DBConstants.RECHARGE_HISTORY_PHONE));
                itemBean.addTime = cursor.getLong(cursor.getColumnIndex(DBConstants.RECHARGE_HISTORY_ADD_TIME));
                list.add(itemBean);
            }
            mDb.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeIO(cursor);
            mDb.endTransaction();
        }
        return list;
    }

    /**
     * Keyless insert, so repeating a name and phone adds another row; returns true when the row id
     * is not -1.
     */
    public boolean insertRechargeHistory(String name, String phone, long addTime) {
        boolean result = false;
        mDb = this.mDbHelper.getWritableDatabase();
        mDb.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put(DBConstants.RECHARGE_HISTORY_NAME, name);
            values.put(DBConstants.RECHARGE_HISTORY_PHONE, phone);
            values.put(DBConstants.RECHARGE_HISTORY_ADD_TIME, addTime);
            result = (mDb.insert(
                    DBConstants.TABLE_RECHARGE_HISTORY,
                    null,
                    values) != -1);
            mDb.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mDb.endTransaction();
        }
        return result;
    }

    /**
     * Matches on bean.phone only. Every row with that phone is deleted, whatever its name or add
     * time.
     */
    public void deleteRechargeHistoryByName(RechargePhoneBean bean) {
        mDb = mDbHelper.getWritableDatabase();
        mDb.beginTransaction();
        try {
            mDb.delete(DBConstants.TABLE_RECHARGE_HISTORY,
                    String.format("%s = ?", DBConstants.RECHARGE_HISTORY_PHONE),
                    new String[]{bean.phone});
            mDb.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mDb.endTransaction();
        }
    }

    /**
     * Like deleteAllHistory: an exception is not caught, and the delete is rolled back before the
     * exception reaches the caller.
     */
    public void deleteAllRechargeHistory() {
        mDb = mDbHelper.getWritableDatabase();
        mDb.beginTransaction();
        try {
            mDb.delete(DBConstants.TABLE_RECHARGE_HISTORY, null, null);
            mDb.setTransactionSuccessful();
        } finally {
            mDb.endTransaction();
        }
    }
}
