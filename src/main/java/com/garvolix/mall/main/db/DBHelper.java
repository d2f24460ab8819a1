/*
 * Opens the database through SQLiteOpenHelper and creates all four tables in onCreate when the
 * file does not exist yet. onUpgrade is empty, so a higher version number changes no existing
 * table, and a table added to onCreate is not created in a database that already exists.
 */
package com.garvolix.mall.main.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

    public DBHelper(Context context, String name, int version){
        // A null cursor factory makes queries return the default cursor type.
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DBConstants.Create_Tab_Payment_Verify_Info);
        db.execSQL(DBConstants.Create_TAB_AD_SHOW_NUM);
        db.execSQL(DBConstants.CREATE_TABLE_SEARCH_HISTORY);
        db.execSQL(DBConstants.CREATE_TABLE_RECHARGE_HISTORY);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
