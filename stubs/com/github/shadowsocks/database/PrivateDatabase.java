// Stand-in for shadowsocks-android's PrivateDatabase (not served by Maven Central): the profiles and
// the settings (key-value pairs) in an SQLite database "config.db" in Core.deviceStorage, through
// Android's own SQLite classes. Values always go in as parameters.
package com.github.shadowsocks.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.github.shadowsocks.Core;

import java.util.ArrayList;
import java.util.List;

public final class PrivateDatabase {
    public static final PrivateDatabase m = new PrivateDatabase();

    private Context context;
    private Helper helper;
    private ProfileDao profileDao;
    private KeyValuePairDao kvPairDao;

    private PrivateDatabase() {
    }

    /** The profile dao. */
    public static ProfileDao p() {
        return m.open().profileDao;
    }

    /** The key-value dao behind DataStore. */
    public static KeyValuePairDao kvPairDao() {
        return m.open().kvPairDao;
    }

    // Opens the database of the current device storage (again when the app instance changed).
    private synchronized PrivateDatabase open() {
        // Reopens whenever Core.deviceStorage gives another context and closes the old helper,
        // whereas the library builds its Room database once per process.
        Context storage = Core.INSTANCE.getDeviceStorage();
        if (storage != context) {
            if (helper != null) {
                helper.close();
            }
            context = storage;
            helper = new Helper(storage);
            profileDao = new ProfileDao(helper);
            kvPairDao = new KeyValuePairDao(helper);
        }
        return this;
    }

    private static final class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            // Version 1 with no migration, whereas the library's database is at a much later
            // version and migrates older schemas.
            super(context, "config.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Only six profile settings get columns here; the library's table also stores route,
            // DNS, per-app, plugin and traffic columns.
            db.execSQL("CREATE TABLE Profile (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, host TEXT,"
                    + " remotePort INTEGER NOT NULL, password TEXT, method TEXT, userOrder INTEGER NOT NULL)");
            // Values keep their own SQLite type here; the library's pair stores a type code and
            // the value as bytes.
            db.execSQL("CREATE TABLE KeyValuePair (key TEXT PRIMARY KEY NOT NULL, value)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    public static final class ProfileDao {
        private final SQLiteOpenHelper helper;

        ProfileDao(SQLiteOpenHelper helper) {
            this.helper = helper;
        }

        /** All profiles in the user's order. */
        public List<e_2> c() {
            List<e_2> list = new ArrayList<>();
            try (Cursor cursor = helper.getReadableDatabase().query("Profile", null, null, null, null, null, "userOrder")) {
                while (cursor.moveToNext()) {
                    list.add(read(cursor));
                }
            }
            return list;
        }

        /** The user order for a new profile (one past the largest), null while there is none. */
        public Long e() {
            try (Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT MAX(userOrder) + 1 FROM Profile", null)) {
                return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getLong(0) : null;
            }
        }

        /** Inserts the profile (a new id when its id is 0) and returns its id. */
        public long b(e_2 profile) {
            ContentValues values = values(profile);
            if (profile.r_3 != 0L) {
                values.put("id", profile.r_3);
            }
            return helper.getWritableDatabase().insertOrThrow("Profile", null, values);
        }

        /** Updates the row with the profile's id; returns the number of rows changed. */
        public int d(e_2 profile) {
            return helper.getWritableDatabase().update("Profile", values(profile), "id = ?",
                    new String[]{String.valueOf(profile.r_3)});
        }

        /** The profile with this id, or null. */
        public e_2 f(long id) {
            try (Cursor cursor = helper.getReadableDatabase().query("Profile", null, "id = ?",
                    new String[]{String.valueOf(id)}, null, null, null)) {
                return cursor.moveToFirst() ? read(cursor) : null;
            }
        }

        private static ContentValues values(e_2 profile) {
            ContentValues values = new ContentValues();
            values.put("name", profile.s);
            values.put("host", profile.t);
            values.put("remotePort", profile.u);
            values.put("password", profile.password);
            values.put("method", profile.method);
            values.put("userOrder", profile.K);
            return values;
        }

        private static e_2 read(Cursor cursor) {
            e_2 profile = new e_2(cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                    cursor.getString(cursor.getColumnIndexOrThrow("name")),
                    cursor.getString(cursor.getColumnIndexOrThrow("host")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("remotePort")),
                    cursor.getString(cursor.getColumnIndexOrThrow("password")),
                    cursor.getString(cursor.getColumnIndexOrThrow("method")),
                    null, null, false, false, false, false, false, null, null, null, null, 0L, 0L, 0L, false, 0);
            profile.K = cursor.getLong(cursor.getColumnIndexOrThrow("userOrder"));
            return profile;
        }
    }

    public static final class KeyValuePairDao {
        private final SQLiteOpenHelper helper;

        KeyValuePairDao(SQLiteOpenHelper helper) {
            this.helper = helper;
        }

        /** The pair with this key, or null. */
        public a_2 a(String key) {
            try (Cursor cursor = helper.getReadableDatabase().query("KeyValuePair", new String[]{"value"}, "key = ?",
                    new String[]{key}, null, null, null)) {
                if (!cursor.moveToFirst()) {
                    return null;
                }
                a_2 pair = new a_2();
                pair.a = key;
                switch (cursor.getType(0)) {
                    case Cursor.FIELD_TYPE_INTEGER:
                        pair.value = cursor.getLong(0);
                        break;
                    case Cursor.FIELD_TYPE_STRING:
                        pair.value = cursor.getString(0);
                        break;
                    default:
                        // Real, blob and null cells all read as null here, whereas the library's
                        // pair also holds booleans, floats and string sets.
                        pair.value = null;
                }
                return pair;
            }
        }

        /** Stores the pair, replacing any value under its key; returns the row id. */
        public long b(a_2 pair) {
            ContentValues values = new ContentValues();
            values.put("key", pair.a);
            if (pair.value instanceof Long) {
                values.put("value", (Long) pair.value);
            } else if (pair.value instanceof String) {
                values.put("value", (String) pair.value);
            } else {
                values.putNull("value");
            }
            return helper.getWritableDatabase().insertWithOnConflict("KeyValuePair", null, values,
                    SQLiteDatabase.CONFLICT_REPLACE);
        }
    }
}
