/*
 * SQLite store of schedulable contacts at schema version 1. SQLiteOpenHelper calls onCreate the
 * first time the file is opened, and it creates one table of auto-numbered id, name and number.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The stored contacts whose calls can be scheduled. KEY_NAME and KEY_NUMBER name both the columns
 * and the extras that carry a contact in an intent.
 */
public class CallDatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "calls.db";
    public static final String TABLE_CONTACTS = "contacts";
    public static final String KEY_ID = "id";
    public static final String KEY_NAME = "name";
    public static final String KEY_NUMBER = "number";

    public CallDatabaseHelper(Context context) {
        // A null factory uses the default cursor; 1 is the version passed to onUpgrade when it
        // changes.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_CONTACTS + " (" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + KEY_NAME + " TEXT, " + KEY_NUMBER + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Removes the contacts that match both number and name. */
    public void deleteContact(String number, String name) {
        // The two values bind to the ? marks in order, number then name. Every matching row is
        // removed, duplicates included, and a call that matches nothing changes nothing.
        getWritableDatabase().delete(TABLE_CONTACTS, KEY_NUMBER + " = ? AND " + KEY_NAME + " = ?",
                new String[]{number, name});
    }
}
