/*
 * Answers the app's contact queries in Robolectric with a single fixed contact. with stores the
 * name and number in static fields and registers the provider under the contacts authority; query
 * then builds a one-row cursor from them. Because the statics are read at query time, with must
 * run before the picker's result is read. All writes are no-ops.
 */
package com.garvolix.mall;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import org.robolectric.Robolectric;

/** Test helper: the device's address book with one contact (id 7), as the contact pickers read it. */
public class ContactsBook extends ContentProvider {
    /**
     * Static because Robolectric creates the provider instance itself. The last with call wins for
     * every later query.
     */
    private static String sName;
    private static String sNumber;

    /** Installs the address book holding this one contact. */
    public static void with(String name, String number) {
        sName = name;
        sNumber = number;
        // Registering under ContactsContract.AUTHORITY routes every contacts URI the app resolves
        // to this class.
        Robolectric.setupContentProvider(ContactsBook.class, ContactsContract.AUTHORITY);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // Any path starting with /data/phones gets a single number column; every other URI gets
        // name and id columns. Projection, selection and sort order are ignored, so the cursor
        // always has exactly one row.
        boolean phones = uri.getPath().startsWith("/data/phones");
        MatrixCursor c = new MatrixCursor(phones ? new String[]{Phone.NUMBER} : new String[]{ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts._ID});
        // The id is the string "7", and a reader asking for it as a number still gets 7.
        c.addRow(phones ? new Object[]{sNumber} : new Object[]{sName, "7"});
        return c;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
