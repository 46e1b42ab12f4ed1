/*
 * Holds the file path, the open SQLiteDatabase and the two DAOs, and hands the DAOs out only once
 * they are assigned. The inner OpenHelper creates both tables when the database is first created.
 * On any version change, up or down, it drops and recreates both tables, which discards all stored
 * rows.
 */
package nofly.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

public final class NoFlyDatabase {
    public final String filePath;
    public SQLiteDatabase database;
    public NoFlyAreaDao areaDao;
    public NoFlyWhiteDao whiteDao;

    public NoFlyDatabase(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Throws instead of returning null, so callers should check isOpen first, as the load tasks
     * do.
     */
    public final NoFlyAreaDao getAreaDao() {
        NoFlyAreaDao noFlyAreaDao = this.areaDao;
        if (noFlyAreaDao != null) {
            return noFlyAreaDao;
        }
        throw new RuntimeException("please open database first");
    }

    public final NoFlyWhiteDao getWhiteDao() {
        NoFlyWhiteDao noFlyWhiteDao = this.whiteDao;
        if (noFlyWhiteDao != null) {
            return noFlyWhiteDao;
        }
        throw new RuntimeException("please open database first");
    }

    /**
     * True only when the connection exists, is open and both DAOs are set; a closed connection
     * with DAOs still assigned counts as not open.
     */
    public final boolean isOpen() {
        if (this.database != null) {
            SQLiteDatabase current = this.database;
            if (current.isOpen() && this.areaDao != null && this.whiteDao != null) {
                return true;
            }
        }
        return false;
    }

    public final class OpenHelper extends SQLiteOpenHelper {
        public OpenHelper(Context context, String dbFileName, int version) {
            super(context, dbFileName, null, version);
        }

        @Override
        public void onCreate(SQLiteDatabase database) {
            NoFlyAreaDao.companion.createTable(database);
            NoFlyWhiteDao.createTable(database);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            NoFlyAreaDao.AreaDaoCompanion areaDaoCompanion = NoFlyAreaDao.companion;
            Gson gson = NoFlyAreaDao.gson;
            // The drop must come before createTable, because CREATE TABLE IF NOT EXISTS would
            // otherwise keep the old schema; every stored area and whitelist row is lost on
            // upgrade.
            db.execSQL("DROP TABLE IF EXISTS nofly");
            areaDaoCompanion.createTable(db);
            NoFlyWhiteDao noFlyWhiteDao = NoFlyWhiteDao.companion;
            db.execSQL("DROP TABLE IF EXISTS white");
            NoFlyWhiteDao.createTable(db);
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            NoFlyAreaDao.AreaDaoCompanion areaDaoCompanion = NoFlyAreaDao.companion;
            Gson gson = NoFlyAreaDao.gson;
            // Same rebuild as onUpgrade, so a downgrade also clears both tables rather than
            // failing.
            db.execSQL("DROP TABLE IF EXISTS nofly");
            areaDaoCompanion.createTable(db);
            NoFlyWhiteDao noFlyWhiteDao = NoFlyWhiteDao.companion;
            db.execSQL("DROP TABLE IF EXISTS white");
            NoFlyWhiteDao.createTable(db);
        }
    }
}
