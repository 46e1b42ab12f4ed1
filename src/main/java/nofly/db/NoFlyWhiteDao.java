/*
 * Maps whitelist entries to and from the SQLite table white; each entry links an area id and a
 * user guid to a start date and an end date. Rows get an autoincrement id, so the table itself
 * does not deduplicate entries. WhiteListLoadTask deletes a user's rows before it inserts a fresh
 * list, in one transaction.
 */
package nofly.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.ralranix.nofly.model.NoFlyWhite;

import java.util.List;

public final class NoFlyWhiteDao {
    // always null; only read before the static table calls
    public static final NoFlyWhiteDao companion = null;
    public final SQLiteDatabase database;

    static {
        // unused Gson instance created at class load
        new Gson();
    }

    public NoFlyWhiteDao(SQLiteDatabase mDatabase) {
        database = mDatabase;
    }

    public final boolean insertWhite(NoFlyWhite white) {
        if (white == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put("area_id", Long.valueOf(white.getAreaId()));
        values.put("user_guid", white.getUserGuid());
        values.put("start_date", Long.valueOf(white.getStartDate()));
        values.put("end_date", Long.valueOf(white.getEndDate()));
        // No id is supplied, so replace never meets a key conflict and each call adds a new row; a
        // null user guid breaks the NOT NULL rule, replace returns -1 and the method returns
        // false.
        if (this.database.replace("white", null, values) > -1) {
            return true;
        }
        return false;
    }

    public final boolean insertWhites(List<NoFlyWhite> whites) {
        SQLiteDatabase db = this.database;
        // When this runs inside an outer transaction, a failure here also marks the outer
        // transaction as failed, so the caller's earlier delete is rolled back with it.
        db.beginTransaction();
        try {
            for (NoFlyWhite white : whites) {
                if (!insertWhite(white)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("insert white(id=");
                    sb.append(white.getAreaId());
                    sb.append(") fail");
                    throw new RuntimeException(sb.toString());
                }
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }

    public final NoFlyWhite cursorToWhite(Cursor cursor) {
        NoFlyWhite noFlyWhite = new NoFlyWhite();
        // The id column is not read back, and every column read here must be present in the
        // cursor.
        noFlyWhite.setAreaId(cursor.getLong(cursor.getColumnIndex("area_id")));
        String string = cursor.getString(cursor.getColumnIndex("user_guid"));
        noFlyWhite.setUserGuid(string);
        noFlyWhite.setStartDate(cursor.getLong(cursor.getColumnIndex("start_date")));
        noFlyWhite.setEndDate(cursor.getLong(cursor.getColumnIndex("end_date")));
        return noFlyWhite;
    }

    public static final void createTable(SQLiteDatabase database) {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS ");
        sb.append("white");
        sb.append("(");
        sb.append("id");
        sb.append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
        sb.append("area_id");
        sb.append(" INTEGER NOT NULL, ");
        sb.append("user_guid");
        sb.append(" TEXT NOT NULL, ");
        sb.append("start_date");
        sb.append(" INTEGER NOT NULL, ");
        sb.append("end_date");
        sb.append(" INTEGER NOT NULL");
        sb.append(")");
        database.execSQL(sb.toString());
    }
}
