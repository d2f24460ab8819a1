/*
 * Wraps one private preferences file with typed getters and setters; every setter writes through
 * one editor kept for the object's lifetime and commits synchronously before returning. Doubles
 * are stored as strings, so putDouble and getDouble must be used as a pair.
 */
package com.garvolix.mall.main.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtil {

    private SharedPreferences mSp;
    /**
     * Shared by all setters; each setter commits inside the same call, so edits never carry over
     * from one setter to the next.
     */
    private SharedPreferences.Editor mEditor;

    public SpUtil(Context context) {
        mSp = context.getSharedPreferences("goalon", Context.MODE_PRIVATE);
        mEditor = mSp.edit();
    }

    public String getString(String key, String defValue) {
        return mSp.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return mSp.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return mSp.getLong(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mSp.getBoolean(key, defValue);
    }

    /**
     * A missing key reads as an empty string, whose parse throws and is caught, so defValue comes
     * back. A key stored as an int or other non-string type also throws on getString and returns
     * defValue.
     */
    public double getDouble(String key, double defValue) {
        try {
            String doubleString = mSp.getString(key, "");
            if (null != doubleString) {
                defValue = Double.parseDouble(doubleString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defValue;
    }


    public void putString(String key, String value) {
        mEditor.putString(key, value);
        // commit writes to disk before returning, so a read right after sees the new value.
        mEditor.commit();
    }

    public void putDouble(String key, double value) {
        // %s formats through Double.toString, so 3.5 is stored as 3.5 and 1e10 as 1.0E10, both of
        // which Double.parseDouble reads back.
        mEditor.putString(key, String.format("%s", value));
        mEditor.commit();
    }

    public void putInt(String key, int value) {
        mEditor.putInt(key, value);
        mEditor.commit();
    }

    public void putLong(String key, long value) {
        mEditor.putLong(key, value);
        mEditor.commit();
    }

    public void putBoolean(String key, boolean value) {
        mEditor.putBoolean(key, value);
        mEditor.commit();
    }

    public void remove(String key) {
        mEditor.remove(key);
        mEditor.commit();
    }
}
