/*
 * Loads the newest saved progress record for one task from the device_task_progress table. It runs
 * a Room query by hand through the database's generated progress DAO and copies each column into a
 * DeviceTaskProgressData. The shared instance is built when the class loads, and its constructor
 * binds to RUGVTaskDataBase.instance. That database must therefore be set before this class is
 * first used, or class initialization fails. The query runs synchronously on the caller's thread.
 */
package app.land.progress;

import android.database.Cursor;


import app.mission.dao.DeviceTaskProgressDaoImpl;
import com.ralranix.agri.operation.ugv.r.mission.db.RUGVTaskDataBase;
import com.ralranix.agri.operation.ugv.r.mission.db.data.DeviceTaskProgressData;
import com.ralranix.agri.operation.ugv.r.mission.db.data.converter.CompletedRefIndexConverter;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class DeviceTaskProgressDao {
    public static final DeviceTaskProgressDao emptyInstance = null;
    /**
     * Created during static initialization, so a missing database surfaces as an
     * ExceptionInInitializerError the first time the class is touched.
     */
    public static DeviceTaskProgressDao instance = new DeviceTaskProgressDao();
    /**
     * Captured once at construction, so a later change to RUGVTaskDataBase.instance is not seen by
     * this object.
     */
    public final RUGVTaskDataBase database;

    public DeviceTaskProgressDao() {
        RUGVTaskDataBase dataBase = RUGVTaskDataBase.instance;
        if (dataBase != null) {
            this.database = dataBase;
            return;
        }
        throw new RuntimeException("dataBase not init");
    }

    /**
     * Returns the newest progress record of the given task, or null if there is none.
     */
    public final DeviceTaskProgressData findLatestByTaskGuid(String guid) {
        // The cast to the implementation is what exposes its database field for the raw query
        // below; any other DAO type would throw ClassCastException here.
        DeviceTaskProgressDaoImpl dao = (DeviceTaskProgressDaoImpl) this.database.deviceWorkDao();
        // IN(?) with a single bound value acts as an equality test. ORDER BY id DESC LIMIT 1 keeps
        // only the row with the highest id, which is treated as the newest. The pooled query gets
        // one argument slot.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM device_task_progress WHERE task_guid IN(?) ORDER BY id  DESC LIMIT 1", 1);
        query.bindString(1, guid);
        // Room's guard against making this blocking call from inside a suspending transaction.
        dao.database.assertNotSuspendingTransaction();
        // false leaves the cursor uncopied, and null passes no cancellation signal.
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        DeviceTaskProgressData data;
        try {
            // Columns are found by name, so the order of SELECT * does not matter; a renamed or
            // missing column throws IllegalArgumentException before any row is read.
            int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int taskGuidIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "task_guid");
            int latIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "lat");
            int lngIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "lng");
            int altIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "alt");
            int fieldGuidIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "field_guid");
            int createAtIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "create_at");
            int updateAtIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "update_at");
            int currentWayPointIndexIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "current_waypoint_index");
            int completedWayPointIndexesIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "completed_waypoint_indexs");
            int currentWayPointProfileIndexIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "current_waypoint_profile_index");
            int completedWayPointProfileIndexesIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "completed_waypoint_profile_indexs");
            int taskStatusIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "task_status");
            int progressIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "progress");
            int progressAreaSizeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "progress_area_size");
            int totalAreaSizeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "total_area_size");
            int progressLengthIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "progress_length");
            int totalLengthIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "total_length");
            int totalWayPointCountIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "total_waypoint_count");
            // LIMIT 1 means there is at most one row, and no match for the guid yields null.
            if (cursor.moveToFirst()) {
                data = new DeviceTaskProgressData();
                data.setId(cursor.getLong(idIndex));
                data.setTaskGuid(cursor.getString(taskGuidIndex));
                data.setLat(cursor.getDouble(latIndex));
                data.setLng(cursor.getDouble(lngIndex));
                data.setAlt(cursor.getDouble(altIndex));
                data.setFieldGuid(cursor.getString(fieldGuidIndex));
                data.setCreateAt(cursor.getLong(createAtIndex));
                data.setUpdateAt(cursor.getLong(updateAtIndex));
                data.setCurrentWayPointIndex(cursor.getInt(currentWayPointIndexIndex));
                // The completed waypoint indexes are stored as a single string, and
                // CompletedRefIndexConverter.revert rebuilds the collection from it.
                data.setCompletedWayPointIndexes(CompletedRefIndexConverter.revert(cursor.getString(completedWayPointIndexesIndex)));
                data.setCurrentWayPointProfileIndex(cursor.getInt(currentWayPointProfileIndexIndex));
                data.setCompletedWayPointProfileIndexes(CompletedRefIndexConverter.revert(cursor.getString(completedWayPointProfileIndexesIndex)));
                // A NULL numeric column reads as 0 or 0.0 here rather than failing.
                data.setTaskStatus(cursor.getInt(taskStatusIndex));
                data.setProgress(cursor.getInt(progressIndex));
                data.setProgressAreaSize(cursor.getDouble(progressAreaSizeIndex));
                data.setTotalAreaSize(cursor.getDouble(totalAreaSizeIndex));
                data.setProgressLength(cursor.getDouble(progressLengthIndex));
                data.setTotalLength(cursor.getDouble(totalLengthIndex));
                data.setTotalWayPointCount(cursor.getInt(totalWayPointCountIndex));
            } else {
                data = null;
            }
        } finally {
            // This runs even if a column lookup throws, closing the cursor and returning the query
            // to Room's pool; the query must not be used after release.
            cursor.close();
            query.release();
        }
        return data;
    }
}
