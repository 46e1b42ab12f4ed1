/*
 * Maps no-fly areas to and from rows of the SQLite table nofly. insertArea turns one area into a
 * row keyed by id, and insertAreas writes a batch in one transaction. cursorToArea rebuilds an
 * area from a cursor row and decodes polygon points from the JSON shape column with the shared
 * Gson instance. The nested companion holds the CREATE TABLE statement that NoFlyDatabase runs
 * when the schema is created or rebuilt.
 */
package nofly.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.ralranix.nofly.model.NoFlyArea;
import com.ralranix.nofly.model.Shape;
import com.xaircraft.support.geo.LatLng;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NoFlyAreaDao {
    /**
     * Shared instance through which the table creation is reached; the marker argument is ignored.
     */
    public static final AreaDaoCompanion companion = new AreaDaoCompanion(null);
    public static final Gson gson = new Gson();
    public final SQLiteDatabase database;

    public NoFlyAreaDao(SQLiteDatabase mDatabase) {
        database = mDatabase;
    }

    public final boolean insertArea(NoFlyArea area) {
        if (area == null) {
            return false;
        }
        // Each key must match a column created by createTable, or the write fails and replace
        // returns -1.
        ContentValues values = new ContentValues();
        values.put("id", Long.valueOf(area.getId()));
        values.put("version", Long.valueOf(area.getVersion()));
        values.put("type", Integer.valueOf(area.getType()));
        values.put("country", area.getCountry());
        values.put("city", area.getCity());
        values.put("lat", Double.valueOf(area.getLat()));
        values.put("lng", Double.valueOf(area.getLng()));
        values.put("radius", Double.valueOf(area.getRadius()));
        // The four ex_ columns store the sine and cosine of the coordinates in radians, e.g. lat
        // 30 gives ex_sin_lat 0.5 and ex_cos_lat about 0.866; they are derived only here, so any
        // path that changes lat or lng must rewrite them too.
        values.put("ex_sin_lat", Double.valueOf(Math.sin(Math.toRadians(area.getLat()))));
        values.put("ex_cos_lat", Double.valueOf(Math.cos(Math.toRadians(area.getLat()))));
        values.put("ex_sin_lng", Double.valueOf(Math.sin(Math.toRadians(area.getLng()))));
        values.put("ex_cos_lng", Double.valueOf(Math.cos(Math.toRadians(area.getLng()))));
        values.put("shape", area.getShape());
        values.put("raw", area.getRaw());
        values.put("raw_from", Integer.valueOf(area.getRawFrom()));
        // replace inserts a row, or overwrites the row that has the same id primary key; Android
        // returns -1 instead of throwing on failure, and that maps to false.
        if (this.database.replace("nofly", null, values) > -1) {
            return true;
        }
        return false;
    }

    public final boolean insertAreas(List<NoFlyArea> areas) {
        SQLiteDatabase db = this.database;
        db.beginTransaction();
        // A false result throws, which skips setTransactionSuccessful, so endTransaction rolls
        // back every row of the batch; an empty list commits nothing and returns true.
        try {
            for (NoFlyArea area : areas) {
                if (!insertArea(area)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("insert area(id=");
                    sb.append(area.getId());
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

    public final NoFlyArea cursorToArea(Cursor cursor) {
        NoFlyArea area = new NoFlyArea();
        // Every column read here must be present in the cursor; the ex_ and updated_at columns are
        // not read back.
        area.setId(cursor.getLong(cursor.getColumnIndex("id")));
        area.setVersion(cursor.getLong(cursor.getColumnIndex("version")));
        area.setCountry(cursor.getString(cursor.getColumnIndex("country")));
        area.setCity(cursor.getString(cursor.getColumnIndex("city")));
        area.setType(cursor.getInt(cursor.getColumnIndex("type")));
        area.setLat(cursor.getDouble(cursor.getColumnIndex("lat")));
        area.setLng(cursor.getDouble(cursor.getColumnIndex("lng")));
        area.setRadius(cursor.getDouble(cursor.getColumnIndex("radius")));
        area.setShape(cursor.getString(cursor.getColumnIndex("shape")));
        area.setRaw(cursor.getString(cursor.getColumnIndex("raw")));
        area.setRawFrom(cursor.getInt(cursor.getColumnIndex("raw_from")));
        // Points are decoded only when the shape text is non-null and the type equals the polygon
        // type; otherwise points stay unset.
        if (!(area.getShape() == null || area.getType() != NoFlyArea.Companion.getTYPE_POLYGON())) {
            try {
                // A malformed shape string or a null data list throws inside this try; the
                // exception is printed and the area is returned without points.
                Shape shape = gson.fromJson(area.getShape(), Shape.class);
                ArrayList dest = new ArrayList();
                for (LatLng p1 : shape.getData()) {
                    dest.add(p1.clone());
                }
                area.setPoints(dest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return area;
    }


    public static final class AreaDaoCompanion {
        public AreaDaoCompanion(DefaultConstructorMarker marker) {
        }

        /**
         * id is declared INTEGER PRIMARY KEY, which is what lets the replace in insertArea
         * overwrite an existing area; updated_at is declared, but insertArea never writes it, so
         * it stays NULL.
         */
        public final void createTable(SQLiteDatabase database) {
            StringBuilder sb = new StringBuilder();
            sb.append("CREATE TABLE IF NOT EXISTS ");
            Gson gson = NoFlyAreaDao.gson;
            sb.append("nofly");
            sb.append("(");
            sb.append("id");
            sb.append(" INTEGER PRIMARY KEY, ");
            sb.append("version");
            sb.append(" INTEGER, ");
            sb.append("type");
            sb.append(" INTEGER NOT NULL, ");
            sb.append("country");
            sb.append(" TEXT, ");
            sb.append("city");
            sb.append(" TEXT, ");
            sb.append("lat");
            sb.append(" REAL NOT NULL, ");
            sb.append("lng");
            sb.append(" REAL NOT NULL, ");
            sb.append("radius");
            sb.append(" REAL NOT NULL, ");
            sb.append("ex_sin_lat");
            sb.append(" REAL NOT NULL, ");
            sb.append("ex_cos_lat");
            sb.append(" REAL NOT NULL, ");
            sb.append("ex_sin_lng");
            sb.append(" REAL NOT NULL, ");
            sb.append("ex_cos_lng");
            sb.append(" REAL NOT NULL, ");
            sb.append("shape");
            sb.append(" TEXT, ");
            sb.append("raw");
            sb.append(" TEXT, ");
            sb.append("raw_from");
            sb.append(" INTEGER, ");
            sb.append("updated_at");
            sb.append(" INTEGER ");
            sb.append(")");
            database.execSQL(sb.toString());
        }
    }
}
