package app.mission.dao;

import androidx.room.RoomDatabase;

import com.ralranix.agri.operation.ugv.r.mission.db.data.DeviceTaskProgressData;
import com.ralranix.agri.operation.ugv.r.mission.db.data.converter.CompletedRefIndexConverter;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Binds DeviceTaskProgressData rows to the `device_task_progress` table.
 */
public final class DeviceTaskProgressDaoImpl implements DeviceTaskProgressDao {
    public final RoomDatabase database;
    public final k0.w.c<DeviceTaskProgressData> insertionAdapter;
    public final k0.w.b_2<DeviceTaskProgressData> updateAdapter;

    public DeviceTaskProgressDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new k0.w.c(roomDatabase) {
            @Override
            public String c() {
                // An id of 0 becomes NULL through nullif, and OR REPLACE replaces a row that
                // conflicts on a unique key. The column names `completed_waypoint_indexs` and
                // `completed_waypoint_profile_indexs` must keep their spelling to match the table.
                return "INSERT OR REPLACE INTO `device_task_progress` (`id`,`task_guid`,`lat`,`lng`,`alt`,`field_guid`,`create_at`,`update_at`,`current_waypoint_index`,`completed_waypoint_indexs`,`current_waypoint_profile_index`,`completed_waypoint_profile_indexs`,`task_status`,`progress`,`progress_area_size`,`total_area_size`,`progress_length`,`total_length`,`total_waypoint_count`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void e(k0.y.a.f.f statement, Object obj) {
                DeviceTaskProgressData progressData = (DeviceTaskProgressData) obj;
                statement.a.bindLong(1, progressData.getId());
                if (progressData.getTaskGuid() == null) {
                    statement.a.bindNull(2);
                } else {
                    statement.a.bindString(2, progressData.getTaskGuid());
                }
                statement.a.bindDouble(3, progressData.getLat());
                statement.a.bindDouble(4, progressData.getLng());
                statement.a.bindDouble(5, progressData.getAlt());
                if (progressData.getFieldGuid() == null) {
                    statement.a.bindNull(6);
                } else {
                    statement.a.bindString(6, progressData.getFieldGuid());
                }
                statement.a.bindLong(7, progressData.getCreateAt());
                statement.a.bindLong(8, progressData.getUpdateAt());
                statement.a.bindLong(9, (long) progressData.getCurrentWayPointIndex());
                // The completed-index list is stored as the string
                // CompletedRefIndexConverter.revert returns. A null result is stored as NULL.
                String revert = CompletedRefIndexConverter.revert(progressData.getCompletedWayPointIndexes());
                if (revert == null) {
                    statement.a.bindNull(10);
                } else {
                    statement.a.bindString(10, revert);
                }
                statement.a.bindLong(11, (long) progressData.getCurrentWayPointProfileIndex());
                revert = CompletedRefIndexConverter.revert(progressData.getCompletedWayPointProfileIndexes());
                if (revert == null) {
                    statement.a.bindNull(12);
                } else {
                    statement.a.bindString(12, revert);
                }
                statement.a.bindLong(13, (long) progressData.getTaskStatus());
                statement.a.bindLong(14, (long) progressData.getProgress());
                statement.a.bindDouble(15, progressData.getProgressAreaSize());
                statement.a.bindDouble(16, progressData.getTotalAreaSize());
                statement.a.bindDouble(17, progressData.getProgressLength());
                statement.a.bindDouble(18, progressData.getTotalLength());
                statement.a.bindLong(19, (long) progressData.getTotalWayPointCount());
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.updateAdapter = new k0.w.b_2(roomDatabase) {
            @Override
            public String c() {
                // Every column, id included, is rewritten from the object. Unlike the insert, the
                // id is not passed through nullif.
                return "UPDATE OR ABORT `device_task_progress` SET `id` = ?,`task_guid` = ?,`lat` = ?,`lng` = ?,`alt` = ?,`field_guid` = ?,`create_at` = ?,`update_at` = ?,`current_waypoint_index` = ?,`completed_waypoint_indexs` = ?,`current_waypoint_profile_index` = ?,`completed_waypoint_profile_indexs` = ?,`task_status` = ?,`progress` = ?,`progress_area_size` = ?,`total_area_size` = ?,`progress_length` = ?,`total_length` = ?,`total_waypoint_count` = ? WHERE `id` = ?";
            }

            @Override
            public void e(k0.y.a.f.f statement, Object obj) {
                DeviceTaskProgressData progressData = (DeviceTaskProgressData) obj;
                statement.a.bindLong(1, progressData.getId());
                if (progressData.getTaskGuid() == null) {
                    statement.a.bindNull(2);
                } else {
                    statement.a.bindString(2, progressData.getTaskGuid());
                }
                statement.a.bindDouble(3, progressData.getLat());
                statement.a.bindDouble(4, progressData.getLng());
                statement.a.bindDouble(5, progressData.getAlt());
                if (progressData.getFieldGuid() == null) {
                    statement.a.bindNull(6);
                } else {
                    statement.a.bindString(6, progressData.getFieldGuid());
                }
                statement.a.bindLong(7, progressData.getCreateAt());
                statement.a.bindLong(8, progressData.getUpdateAt());
                statement.a.bindLong(9, (long) progressData.getCurrentWayPointIndex());
                String revert = CompletedRefIndexConverter.revert(progressData.getCompletedWayPointIndexes());
                if (revert == null) {
                    statement.a.bindNull(10);
                } else {
                    statement.a.bindString(10, revert);
                }
                statement.a.bindLong(11, (long) progressData.getCurrentWayPointProfileIndex());
                revert = CompletedRefIndexConverter.revert(progressData.getCompletedWayPointProfileIndexes());
                if (revert == null) {
                    statement.a.bindNull(12);
                } else {
                    statement.a.bindString(12, revert);
                }
                statement.a.bindLong(13, (long) progressData.getTaskStatus());
                statement.a.bindLong(14, (long) progressData.getProgress());
                statement.a.bindDouble(15, progressData.getProgressAreaSize());
                statement.a.bindDouble(16, progressData.getTotalAreaSize());
                statement.a.bindDouble(17, progressData.getProgressLength());
                statement.a.bindDouble(18, progressData.getTotalLength());
                statement.a.bindLong(19, (long) progressData.getTotalWayPointCount());
                // value for the WHERE `id` = ? clause
                statement.a.bindLong(20, progressData.getId());
            }
        };
    }
}
