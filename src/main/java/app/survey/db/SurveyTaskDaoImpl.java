/*
 * Room-based data access for the gis_survey_task table, built from one insertion adapter and one
 * shared delete statement created in the constructor. insert binds each record's fifteen fields by
 * position into an INSERT OR REPLACE, loadTasks reads every row back by column name, and deleteAll
 * empties the table. Both writes run inside a transaction that commits only if the work finishes
 * without throwing. Every method first asserts it is not inside a suspending transaction.
 */
package app.survey.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SurveyTaskDaoImpl implements SurveyTaskDao {
    public final RoomDatabase database;
    /**
     * Turns each record into one execution of the insert query through bind.
     */
    public final EntityInsertionAdapter<GisSurveyTaskData> insertionAdapter;
    /**
     * Reusable DELETE statement; deleteAll acquires it and releases it afterwards.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    public SurveyTaskDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<GisSurveyTaskData>(database) {

            @Override
            public void bind(SupportSQLiteStatement statement, GisSurveyTaskData gisSurveyTaskData) {
                if (gisSurveyTaskData.taskId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, gisSurveyTaskData.taskId);
                }

                if (gisSurveyTaskData.taskName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, gisSurveyTaskData.taskName);
                }

                statement.bindDouble(3, gisSurveyTaskData.locationX);
                statement.bindDouble(4, gisSurveyTaskData.locationY);
                statement.bindLong(5, gisSurveyTaskData.createTime);
                if (gisSurveyTaskData.address == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, gisSurveyTaskData.address);
                }

                statement.bindLong(7, gisSurveyTaskData.aerialTime);
                statement.bindDouble(8, gisSurveyTaskData.area);
                if (gisSurveyTaskData.extent == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, gisSurveyTaskData.extent);
                }

                if (gisSurveyTaskData.projectName == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, gisSurveyTaskData.projectName);
                }

                statement.bindLong(11, (long) gisSurveyTaskData.resolution);
                statement.bindLong(12, (long) gisSurveyTaskData.type);
                if (gisSurveyTaskData.typeDesc == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, gisSurveyTaskData.typeDesc);
                }

                if (gisSurveyTaskData.dataResultType == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, gisSurveyTaskData.dataResultType);
                }

                if (gisSurveyTaskData.detailRawData == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, gisSurveyTaskData.detailRawData);
                }

            }

            @Override
            public String createQuery() {
                // OR REPLACE means a record that conflicts with a uniqueness constraint replaces
                // the existing row instead of failing the insert.
                return "INSERT OR REPLACE INTO `gis_survey_task` (`id`,`name`,`locationX`,`locationY`,`createTime`,`address`,`aerialTime`,`area`,`extent`,`projectName`,`resolution`,`type`,`typeDesc`,`dataResultType`,`detailRawData`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        // Shares one compiled statement across deleteAll calls.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM gis_survey_task";
            }
        };
    }

    @Override
    public List<GisSurveyTaskData> loadTasks() {
        // The query has no bind arguments, so it is acquired with 0 parameters.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM gis_survey_task", 0);
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // Sized by the row count; an empty table yields an empty list.
            final List<GisSurveyTaskData> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Columns are found by name on every row. getColumnIndexOrThrow throws if the
                // table lacks one, so a renamed column stops loading rather than filling defaults.
                result.add(new GisSurveyTaskData(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "id")),
                        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "name")),
                        cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "locationX")),
                        cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "locationY")),
                        cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "createTime")),
                        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "address")),
                        cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "aerialTime")),
                        cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "area")),
                        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "extent")),
                        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "projectName")),
                        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "resolution")),
                        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "type")),
                        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "typeDesc")),
                        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "dataResultType")),
                        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "detailRawData"))));
            }
            return result;
        } finally {
            // Runs on success and on exceptions, so the cursor is closed and the pooled query is
            // released either way.
            cursor.close();
            statement.release();
        }
    }

    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        // Acquired before the transaction and released only after it ends in the finally block, so
        // a failed delete still returns the statement.
        final SupportSQLiteStatement statement = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // Reached only when the delete did not throw; otherwise endTransaction rolls the
            // delete back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(statement);
        }
    }

    @Override
    public void insert(List<GisSurveyTaskData> tasks) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // All records go in one transaction. If any one throws, setTransactionSuccessful is
            // skipped and endTransaction rolls back the whole batch. An empty list commits with no
            // rows.
            insertionAdapter.insert(tasks);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
