/*
 * ContentProvider whose query, insert, delete, update and getType methods are stubs returning null
 * or 0, and whose onCreate returns false. Its static getLatestKey queries contentUri through the
 * ContentResolver, so the result comes from whichever provider is registered for that authority.
 */
package app.ui.common;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.Nullable;

public class UserProvider extends ContentProvider {
    public static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    public static final Uri contentUri = Uri.parse("content://com.welnolia.provider/users");

    static {
        // The collection path and any single child segment both map to code 1.
        uriMatcher.addURI("com.welnolia.provider", "users", 1);
        uriMatcher.addURI("com.welnolia.provider", "users/*", 1);
    }

    @Override
    public boolean onCreate() {
        return false;
    }

    @Nullable
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * Reads the key column of the newest row. The sort argument " id DESC limit 1" appends a
     * LIMIT, so a provider that passes it into SQL returns at most one row, sorted by id
     * descending. Every returned row's key is concatenated, so a provider ignoring the limit
     * yields all keys joined together.
     */
    public static String getLatestKey(Context context) {
        Cursor cursor = context.getContentResolver()
                .query(contentUri,
                        null,
                        null,
                        null,
                        " id DESC limit 1");
        // A null cursor, an empty result or any exception while reading gives an empty string.
        if (cursor == null) return "";
        String value = "";
        try {
            if (cursor.moveToFirst()) {
                StringBuilder columns = new StringBuilder();
                while (!cursor.isAfterLast()) {
                    columns.append("").append(cursor.getString(cursor.getColumnIndex("key")));
                    cursor.moveToNext();
                }
                value = columns.substring(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed in every case once it was obtained, including after an
            // exception.
            cursor.close();
        }
        return value;
    }

    @Nullable
    @Override
    public String getType(Uri uri) {
        return null;
    }
}
