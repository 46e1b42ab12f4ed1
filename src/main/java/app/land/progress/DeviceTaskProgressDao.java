package app.land.progress;

import android.database.Cursor;

import androidx.appcompat.app.AppCompatDelegateImpl;

import app.mission.dao.DeviceTaskProgressDaoImpl;
import com.ralranix.agri.operation.ugv.r.mission.db.RUGVTaskDataBase;
import com.ralranix.agri.operation.ugv.r.mission.db.data.DeviceTaskProgressData;
import com.ralranix.agri.operation.ugv.r.mission.db.data.converter.CompletedRefIndexConverter;

import k0.w.RoomSQLiteQuery;
import k0.w.n.DBUtil;

public final class DeviceTaskProgressDao {
    public static final DeviceTaskProgressDao emptyInstance = null;
    /**
     * Built when the class loads, so the first use of this class must come after
     * RUGVTaskDataBase.instance is set, or the constructor throws and class loading fails.
     */
    public static DeviceTaskProgressDao instance = new DeviceTaskProgressDao();
    public final RUGVTaskDataBase database;

    /**
     * Binds to the database singleton as it is at construction time and fails fast with "dataBase
     * not init" instead of holding a null database.
     */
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
        DeviceTaskProgressDaoImpl dao = (DeviceTaskProgressDaoImpl) this.database.deviceWorkDao();
        // Newest means the highest id, not the latest update_at. The single placeholder matches
        // the argument count of 1, so IN(?) acts as an equality test on task_guid.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM device_task_progress WHERE task_guid IN(?) ORDER BY id  DESC LIMIT 1", 1);
        query.bindString(1, guid);
        dao.db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(dao.db, query, false, null);
        DeviceTaskProgressData data;
        try {
            int idIndex = AppCompatDelegateImpl.i.D(cursor, "id");
            int taskGuidIndex = AppCompatDelegateImpl.i.D(cursor, "task_guid");
            int latIndex = AppCompatDelegateImpl.i.D(cursor, "lat");
            int lngIndex = AppCompatDelegateImpl.i.D(cursor, "lng");
            int altIndex = AppCompatDelegateImpl.i.D(cursor, "alt");
            int fieldGuidIndex = AppCompatDelegateImpl.i.D(cursor, "field_guid");
            int createAtIndex = AppCompatDelegateImpl.i.D(cursor, "create_at");
            int updateAtIndex = AppCompatDelegateImpl.i.D(cursor, "update_at");
            int currentWayPointIndexIndex = AppCompatDelegateImpl.i.D(cursor, "current_waypoint_index");
            int completedWayPointIndexesIndex = AppCompatDelegateImpl.i.D(cursor, "completed_waypoint_indexs");
            int currentWayPointProfileIndexIndex = AppCompatDelegateImpl.i.D(cursor, "current_waypoint_profile_index");
            int completedWayPointProfileIndexesIndex = AppCompatDelegateImpl.i.D(cursor, "completed_waypoint_profile_indexs");
            int taskStatusIndex = AppCompatDelegateImpl.i.D(cursor, "task_status");
            int progressIndex = AppCompatDelegateImpl.i.D(cursor, "progress");
            int progressAreaSizeIndex = AppCompatDelegateImpl.i.D(cursor, "progress_area_size");
            int totalAreaSizeIndex = AppCompatDelegateImpl.i.D(cursor, "total_area_size");
            int progressLengthIndex = AppCompatDelegateImpl.i.D(cursor, "progress_length");
            int totalLengthIndex = AppCompatDelegateImpl.i.D(cursor, "total_length");
            int totalWayPointCountIndex = AppCompatDelegateImpl.i.D(cursor, "total_waypoint_count");
            // Only the first row is read, and with LIMIT 1 there is at most one. When the task has
            // no record, the method returns null.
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
                // Completed index lists are stored as text and turned back into their list form
                // here. The same applies to the profile indexes below.
                data.setCompletedWayPointIndexes(CompletedRefIndexConverter.revert(cursor.getString(completedWayPointIndexesIndex)));
                data.setCurrentWayPointProfileIndex(cursor.getInt(currentWayPointProfileIndexIndex));
                data.setCompletedWayPointProfileIndexes(CompletedRefIndexConverter.revert(cursor.getString(completedWayPointProfileIndexesIndex)));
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
            // Runs even if mapping a column throws, so the cursor is always closed and the query
            // is always released. The query must not be used after release.
            cursor.close();
            query.release();
        }
        return data;
    }
}
