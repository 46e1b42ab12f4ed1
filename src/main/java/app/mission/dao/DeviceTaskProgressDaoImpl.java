/*
 * Writes device_task_progress rows through a Room database passed in at construction, using two
 * statement adapters built in the constructor. insertionAdapter does INSERT OR REPLACE, and
 * updateAdapter does UPDATE OR ABORT keyed by id. Both bind methods copy every
 * DeviceTaskProgressData field into positional parameters, in the order of their SQL column lists.
 * The two collections of completed indexes are turned into strings by
 * CompletedRefIndexConverter.revert before binding, and the position, area and length values are
 * bound as doubles.
 */
package app.mission.dao;

import androidx.room.RoomDatabase;

import com.ralranix.agri.operation.ugv.r.mission.db.data.DeviceTaskProgressData;
import com.ralranix.agri.operation.ugv.r.mission.db.data.converter.CompletedRefIndexConverter;

import java.util.concurrent.atomic.AtomicBoolean;

public final class DeviceTaskProgressDaoImpl implements DeviceTaskProgressDao {
    /**
     * Database on which both adapters prepare their statements.
     */
    public final RoomDatabase database;
    /**
     * Inserts with INSERT OR REPLACE, so a progress row that clashes on a unique key replaces the
     * stored one.
     */
    public final androidx.room.EntityInsertionAdapter<DeviceTaskProgressData> insertionAdapter;
    /**
     * Rewrites every column of the row whose id matches the given progress object.
     */
    public final androidx.room.EntityDeletionOrUpdateAdapter<DeviceTaskProgressData> updateAdapter;

    public DeviceTaskProgressDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new androidx.room.EntityInsertionAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                // nullif(?, 0) stores an id of 0 as NULL, so the database can pick the key when id
                // is the integer primary key. There are 19 columns and 19 placeholders, matched
                // one to one by bind.
                return "INSERT OR REPLACE INTO `device_task_progress` (`id`,`task_guid`,`lat`,`lng`,`alt`,`field_guid`,`create_at`,`update_at`,`current_waypoint_index`,`completed_waypoint_indexs`,`current_waypoint_profile_index`,`completed_waypoint_profile_indexs`,`task_status`,`progress`,`progress_area_size`,`total_area_size`,`progress_length`,`total_length`,`total_waypoint_count`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object obj) {
                // Indexes are 1-based in column order: 1 is id, 10 and 12 are the converted index
                // lists, and 19 is total_waypoint_count.
                DeviceTaskProgressData progressData = (DeviceTaskProgressData) obj;
                statement.bindLong(1, progressData.getId());
                if (progressData.getTaskGuid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, progressData.getTaskGuid());
                }
                // lat, lng and alt go in as REAL values through bindDouble.
                statement.bindDouble(3, progressData.getLat());
                statement.bindDouble(4, progressData.getLng());
                statement.bindDouble(5, progressData.getAlt());
                if (progressData.getFieldGuid() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, progressData.getFieldGuid());
                }
                statement.bindLong(7, progressData.getCreateAt());
                statement.bindLong(8, progressData.getUpdateAt());
                statement.bindLong(9, (long) progressData.getCurrentWayPointIndex());
                // revert turns the completed waypoint indexes into a String; a null result is
                // stored as SQL NULL.
                String revert = CompletedRefIndexConverter.revert(progressData.getCompletedWayPointIndexes());
                if (revert == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, revert);
                }
                statement.bindLong(11, (long) progressData.getCurrentWayPointProfileIndex());
                // The same variable is reused for the profile indexes, which are converted the
                // same way and written to column 12.
                revert = CompletedRefIndexConverter.revert(progressData.getCompletedWayPointProfileIndexes());
                if (revert == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, revert);
                }
                statement.bindLong(13, (long) progressData.getTaskStatus());
                statement.bindLong(14, (long) progressData.getProgress());
                // The progress and total values for both area and length are bound as doubles.
                statement.bindDouble(15, progressData.getProgressAreaSize());
                statement.bindDouble(16, progressData.getTotalAreaSize());
                statement.bindDouble(17, progressData.getProgressLength());
                statement.bindDouble(18, progressData.getTotalLength());
                statement.bindLong(19, (long) progressData.getTotalWayPointCount());
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.updateAdapter = new androidx.room.EntityDeletionOrUpdateAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                // Takes 20 parameters: the 19 SET values in insert order, then the id for the
                // WHERE clause. UPDATE OR ABORT fails the statement on a constraint violation, and
                // an id with no matching row updates nothing.
                return "UPDATE OR ABORT `device_task_progress` SET `id` = ?,`task_guid` = ?,`lat` = ?,`lng` = ?,`alt` = ?,`field_guid` = ?,`create_at` = ?,`update_at` = ?,`current_waypoint_index` = ?,`completed_waypoint_indexs` = ?,`current_waypoint_profile_index` = ?,`completed_waypoint_profile_indexs` = ?,`task_status` = ?,`progress` = ?,`progress_area_size` = ?,`total_area_size` = ?,`progress_length` = ?,`total_length` = ?,`total_waypoint_count` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object obj) {
                // Binds positions 1 to 19 exactly like the insert adapter, so a column change has
                // to be made in both bind bodies.
                DeviceTaskProgressData progressData = (DeviceTaskProgressData) obj;
                statement.bindLong(1, progressData.getId());
                if (progressData.getTaskGuid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, progressData.getTaskGuid());
                }
                statement.bindDouble(3, progressData.getLat());
                statement.bindDouble(4, progressData.getLng());
                statement.bindDouble(5, progressData.getAlt());
                if (progressData.getFieldGuid() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, progressData.getFieldGuid());
                }
                statement.bindLong(7, progressData.getCreateAt());
                statement.bindLong(8, progressData.getUpdateAt());
                statement.bindLong(9, (long) progressData.getCurrentWayPointIndex());
                String revert = CompletedRefIndexConverter.revert(progressData.getCompletedWayPointIndexes());
                if (revert == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, revert);
                }
                statement.bindLong(11, (long) progressData.getCurrentWayPointProfileIndex());
                revert = CompletedRefIndexConverter.revert(progressData.getCompletedWayPointProfileIndexes());
                if (revert == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, revert);
                }
                statement.bindLong(13, (long) progressData.getTaskStatus());
                statement.bindLong(14, (long) progressData.getProgress());
                statement.bindDouble(15, progressData.getProgressAreaSize());
                statement.bindDouble(16, progressData.getTotalAreaSize());
                statement.bindDouble(17, progressData.getProgressLength());
                statement.bindDouble(18, progressData.getTotalLength());
                statement.bindLong(19, (long) progressData.getTotalWayPointCount());
                // value for the WHERE `id` = ? clause
                statement.bindLong(20, progressData.getId());
            }
        };
    }
}
