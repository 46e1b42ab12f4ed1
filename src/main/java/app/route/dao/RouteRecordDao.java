/*
 * Reads and writes route records in the route_record table through Room, and collects the
 * route_record_log rows that share a record's route_guid. The constructor builds three reusable
 * statements for writes: an insert that replaces a conflicting row, an update matched on
 * route_guid, and a delete by route_guid. Each write method runs its statement between
 * beginTransaction() and endTransaction(). The read methods copy all 18 columns by name into new
 * RouteRecord objects. findWithLogs runs in one transaction: it gathers the record's route_guid,
 * has loadLogsByRouteGuids fill that key's log list, and then builds the result.
 */
package app.route.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.ralranix.agri.operation.uav.p.base.db.db.record.entity.RecordWithLogs;
import com.ralranix.agri.operation.uav.p.base.db.db.record.entity.RouteRecord;
import com.ralranix.agri.operation.uav.p.base.db.db.record.entity.RouteRecordLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Each of the four final fields is created once in the constructor and reused on every call, so an
 * instance only works against the RoomDatabase it was built with.
 */
public final class RouteRecordDao implements RouteDao {
    /**
     * Every method asserts and opens its transactions on this database, and the adapters and the
     * delete statement are bound to it.
     */
    public final RoomDatabase database;
    /**
     * Used by insert(). Its INSERT OR REPLACE means a record that conflicts with an existing row
     * overwrites that row instead of failing.
     */
    public final androidx.room.EntityInsertionAdapter<RouteRecord> insertAdapter;
    /**
     * Used by update(). It binds 19 values: the 18 SET columns, then route_guid again for the
     * WHERE clause.
     */
    public final androidx.room.EntityDeletionOrUpdateAdapter<RouteRecord> updateAdapter;
    /**
     * Used by deleteByRouteGuid(), which binds the guid to its single placeholder and hands the
     * statement back with release() after each call.
     */
    public final SharedSQLiteStatement deleteStatement;

    public RouteRecordDao(RoomDatabase database) {
        this.database = database;
        // Bind positions 1 to 18 follow the column list in createQuery(). Reordering either side without the
        // other writes values into the wrong columns.
        this.insertAdapter = new androidx.room.EntityInsertionAdapter<RouteRecord>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, RouteRecord value) {
                // Nullable string fields go through bindNull, because Android's framework
                // bindString throws when given a null value.
                if (value.routeGuid == null) stmt.bindNull(1);
                else stmt.bindString(1, value.routeGuid);
                // Numeric fields are bound as longs, and int fields widen without loss. The
                // readers convert them back with getLong or getInt.
                stmt.bindLong(2, value.routeId);
                stmt.bindLong(3, value.routeType);
                stmt.bindLong(4, value.routeProgress);
                stmt.bindLong(5, value.routeState);
                stmt.bindLong(6, value.routeSeq);
                if (value.userGuid == null) stmt.bindNull(7);
                else stmt.bindString(7, value.userGuid);
                if (value.uavSn == null) stmt.bindNull(8);
                else stmt.bindString(8, value.uavSn);
                stmt.bindLong(9, value.landId);
                if (value.landGuid == null) stmt.bindNull(10);
                else stmt.bindString(10, value.landGuid);
                if (value.object == null) stmt.bindNull(11);
                else stmt.bindString(11, value.object);
                // Booleans are stored as 1 or 0. Every reader maps any non-zero value back to
                // true, so a stored 2 would also read as true.
                stmt.bindLong(12, value.submitRecord ? 1L : 0L);
                stmt.bindLong(13, value.submitRecordAt);
                stmt.bindLong(14, value.submitLogs ? 1L : 0L);
                stmt.bindLong(15, value.submitLogsAt);
                stmt.bindLong(16, value.createAt);
                stmt.bindLong(17, value.updateAt);
                stmt.bindLong(18, value.dateAt);
            }

            @Override
            public String createQuery() {
                // With INSERT OR REPLACE, a conflicting row is dropped and this object's values
                // are written in its place, so columns such as create_at take the new object's
                // value rather than the old row's.
                return "INSERT OR REPLACE INTO `route_record` (`route_guid`,`route_id`,`route_type`,`route_progress`,`route_state`,`route_seq`,`user_guid`,`uav_sn`,`land_id`,`land_guid`,`object`,`submit_record`,`submit_record_at`,`submit_logs`,`submit_logs_at`,`create_at`,`update_at`,`date_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        this.updateAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<RouteRecord>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, RouteRecord value) {
                // Positions 1 to 18 are bound exactly as in the insert adapter, matching the SET
                // list order in this createQuery().
                if (value.routeGuid == null) stmt.bindNull(1);
                else stmt.bindString(1, value.routeGuid);
                stmt.bindLong(2, value.routeId);
                stmt.bindLong(3, value.routeType);
                stmt.bindLong(4, value.routeProgress);
                stmt.bindLong(5, value.routeState);
                stmt.bindLong(6, value.routeSeq);
                if (value.userGuid == null) stmt.bindNull(7);
                else stmt.bindString(7, value.userGuid);
                if (value.uavSn == null) stmt.bindNull(8);
                else stmt.bindString(8, value.uavSn);
                stmt.bindLong(9, value.landId);
                if (value.landGuid == null) stmt.bindNull(10);
                else stmt.bindString(10, value.landGuid);
                if (value.object == null) stmt.bindNull(11);
                else stmt.bindString(11, value.object);
                stmt.bindLong(12, value.submitRecord ? 1L : 0L);
                stmt.bindLong(13, value.submitRecordAt);
                stmt.bindLong(14, value.submitLogs ? 1L : 0L);
                stmt.bindLong(15, value.submitLogsAt);
                stmt.bindLong(16, value.createAt);
                stmt.bindLong(17, value.updateAt);
                stmt.bindLong(18, value.dateAt);
                // Positions 1 and 19 both come from routeGuid, so update can never change a row's
                // route_guid. A record whose routeGuid is null binds NULL here, and WHERE
                // route_guid = NULL matches no row.
                if (value.routeGuid == null) stmt.bindNull(19);
                else stmt.bindString(19, value.routeGuid);
            }

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation throw. update() then skips
                // setTransactionSuccessful(), and endTransaction() rolls the change back.
                return "UPDATE OR ABORT `route_record` SET `route_guid` = ?,`route_id` = ?,`route_type` = ?,`route_progress` = ?,`route_state` = ?,`route_seq` = ?,`user_guid` = ?,`uav_sn` = ?,`land_id` = ?,`land_guid` = ?,`object` = ?,`submit_record` = ?,`submit_record_at` = ?,`submit_logs` = ?,`submit_logs_at` = ?,`create_at` = ?,`update_at` = ?,`date_at` = ? WHERE `route_guid` = ?";
            }
        };
        new AtomicBoolean(false);
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Plain equality on route_guid. Only route_record rows are named here, so log rows
                // are not touched by this statement.
                return "DELETE FROM route_record WHERE route_guid = ? ";
            }
        };
    }

    /**
     * setTransactionSuccessful() is reached only if the insert returns without throwing. The finally makes endTransaction() run on
     * every path.
     */
    @Override
    public void insert(RouteRecord record) {
        // Room's check that this blocking call is not made from inside a coroutine-based
        // transaction. The check throws if it is.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The adapter acquires its statement, binds the record through bind(), executes the
            // insert and releases the statement.
            insertAdapter.insert(record);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

    }

    @Override
    public void update(RouteRecord record) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle() returns the number of rows changed, and that count is discarded. An update
            // that matches no row is therefore not an error.
            updateAdapter.handle(record);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteByRouteGuid(String guid) {
        // The guid must be non-null. This method binds it with bindString and has no bindNull
        // branch, unlike findByRouteGuid.
        database.assertNotSuspendingTransaction();
        // The statement is taken before beginTransaction(). It is handed back through release() in the finally, after
        // endTransaction(), so a failed delete still releases it.
        SupportSQLiteStatement _stmt = deleteStatement.acquire();
        _stmt.bindString(1, guid);
        database.beginTransaction();
        try {
            // The affected-row count is ignored, so deleting a guid that has no row finishes
            // normally.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteStatement.release(_stmt);
        }
    }

    @Override
    public RouteRecord findByRouteGuid(String guid) {
        // Returns one mapped record, or null when no row matches.
        final String _sql = "SELECT * FROM route_record WHERE route_guid = ?";
        // RoomSQLiteQuery.acquire takes a pooled query sized for one argument. It has to be
        // returned with release(), which the finally does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null guid binds NULL. Because route_guid = NULL is never true in SQL, that call always
        // returns null.
        if (guid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, guid);
        }
        database.assertNotSuspendingTransaction();
        // The query runs outside any transaction that this method opens.
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            // Columns are looked up by name rather than position. getColumnIndexOrThrow throws if
            // the table lacks one of the 18 names.
            final int _cursorIndexOfRouteGuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "route_guid");
            final int _cursorIndexOfRouteId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "route_id");
            final int _cursorIndexOfRouteType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "route_type");
            final int _cursorIndexOfRouteProgress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "route_progress");
            final int _cursorIndexOfRouteState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "route_state");
            final int _cursorIndexOfRouteSeq = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "route_seq");
            final int _cursorIndexOfUserGuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "user_guid");
            final int _cursorIndexOfUavSn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uav_sn");
            final int _cursorIndexOfLandId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "land_id");
            final int _cursorIndexOfLandGuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "land_guid");
            final int _cursorIndexOfObject = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "object");
            final int _cursorIndexOfSubmitRecord = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "submit_record");
            final int _cursorIndexOfSubmitRecordAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "submit_record_at");
            final int _cursorIndexOfSubmitLogs = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "submit_logs");
            final int _cursorIndexOfSubmitLogsAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "submit_logs_at");
            final int _cursorIndexOfCreateAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
            final int _cursorIndexOfUpdateAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "update_at");
            final int _cursorIndexOfDateAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "date_at");
            final RouteRecord _result;
            // Only the first row is mapped. If several rows shared a route_guid, the rest would be
            // ignored.
            if (_cursor.moveToFirst()) {
                _result = new RouteRecord();
                _result.routeGuid = _cursor.getString(_cursorIndexOfRouteGuid);
                _result.routeId = _cursor.getLong(_cursorIndexOfRouteId);
                // A SQL NULL in a numeric column reads as 0 from Android's getInt and getLong, so
                // numeric fields never come back null.
                _result.routeType = _cursor.getInt(_cursorIndexOfRouteType);
                _result.routeProgress = _cursor.getInt(_cursorIndexOfRouteProgress);
                _result.routeState = _cursor.getInt(_cursorIndexOfRouteState);
                _result.routeSeq = _cursor.getInt(_cursorIndexOfRouteSeq);
                _result.userGuid = _cursor.getString(_cursorIndexOfUserGuid);
                _result.uavSn = _cursor.getString(_cursorIndexOfUavSn);
                _result.landId = _cursor.getLong(_cursorIndexOfLandId);
                _result.landGuid = _cursor.getString(_cursorIndexOfLandGuid);
                _result.object = _cursor.getString(_cursorIndexOfObject);
                final int _tmp;
                // For example, a stored submit_record of 1 gives _tmp 1 and submitRecord true,
                // while 0 gives false.
                _tmp = _cursor.getInt(_cursorIndexOfSubmitRecord);
                _result.submitRecord = _tmp != 0;
                _result.submitRecordAt = _cursor.getLong(_cursorIndexOfSubmitRecordAt);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfSubmitLogs);
                _result.submitLogs = _tmp_1 != 0;
                _result.submitLogsAt = _cursor.getLong(_cursorIndexOfSubmitLogsAt);
                _result.createAt = _cursor.getLong(_cursorIndexOfCreateAt);
                _result.updateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
                _result.dateAt = _cursor.getLong(_cursorIndexOfDateAt);
            } else {
                // No matching row leaves the cursor before its first position, so moveToFirst()
                // fails and the method returns null.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and release() is called even when mapping a column throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Loads the record and its log rows between beginTransaction() and endTransaction(). setTransactionSuccessful() is reached only after both
     * queries and the mapping succeed. Returns null when no record matches. The logs list is never
     * null.
     */
    @Override
    public RecordWithLogs findWithLogs(String routeGuid) {
        // Same lookup as findByRouteGuid. The difference is that this method also gathers the
        // record's logs in the same transaction.
        final String _sql = "SELECT * FROM route_record WHERE route_guid = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (routeGuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, routeGuid);
        }
        database.assertNotSuspendingTransaction();
        // The transaction covers both the record query and the log query in loadLogsByRouteGuids,
        // so the two reads come from the same database state.
        database.beginTransaction();
        try {
            final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, true, null);
            try {
                final int _cursorIndexOfRouteGuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "route_guid");
                final int _cursorIndexOfRouteId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "route_id");
                final int _cursorIndexOfRouteType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "route_type");
                final int _cursorIndexOfRouteProgress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "route_progress");
                final int _cursorIndexOfRouteState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "route_state");
                final int _cursorIndexOfRouteSeq = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "route_seq");
                final int _cursorIndexOfUserGuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "user_guid");
                final int _cursorIndexOfUavSn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uav_sn");
                final int _cursorIndexOfLandId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "land_id");
                final int _cursorIndexOfLandGuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "land_guid");
                final int _cursorIndexOfObject = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "object");
                final int _cursorIndexOfSubmitRecord = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "submit_record");
                final int _cursorIndexOfSubmitRecordAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "submit_record_at");
                final int _cursorIndexOfSubmitLogs = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "submit_logs");
                final int _cursorIndexOfSubmitLogsAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "submit_logs_at");
                final int _cursorIndexOfCreateAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
                final int _cursorIndexOfUpdateAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "update_at");
                final int _cursorIndexOfDateAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "date_at");
                // Maps each route_guid to the list that will receive its log rows. The map holds
                // each key once, so rows with the same guid share one list.
                final androidx.collection.ArrayMap<String, ArrayList<RouteRecordLog>> _collectionLogs = new androidx.collection.ArrayMap<>();
                // The first pass only registers keys, with an empty list for each. No record is
                // built yet.
                while (_cursor.moveToNext()) {
                    final String _tmpKey;
                    // A row whose route_guid is null gets no map entry, so no logs can be attached
                    // to it.
                    if (!_cursor.isNull(_cursorIndexOfRouteGuid)) {
                        _tmpKey = _cursor.getString(_cursorIndexOfRouteGuid);
                        ArrayList<RouteRecordLog> _tmpLogsCollection = _collectionLogs.get(_tmpKey);
                        if (_tmpLogsCollection == null) {
                            _tmpLogsCollection = new ArrayList<RouteRecordLog>();
                            _collectionLogs.put(_tmpKey, _tmpLogsCollection);
                        }
                    }
                }
                // Rewinds the cursor after the key pass. The mapping pass below starts again with
                // moveToFirst().
                _cursor.moveToPosition(-1);
                // Fills the lists inside _collectionLogs in place. The map must hold every key
                // before this call, since logs whose guid has no entry are dropped.
                loadLogsByRouteGuids(_collectionLogs);
                final RecordWithLogs _result;
                // As in findByRouteGuid, only the first matching row becomes the result.
                if (_cursor.moveToFirst()) {
                    final RouteRecord _tmpRecord;
                    // The record stays null only when every one of its columns is null.
                    if (!(_cursor.isNull(_cursorIndexOfRouteGuid) && _cursor.isNull(_cursorIndexOfRouteId) && _cursor.isNull(_cursorIndexOfRouteType) && _cursor.isNull(_cursorIndexOfRouteProgress) && _cursor.isNull(_cursorIndexOfRouteState) && _cursor.isNull(_cursorIndexOfRouteSeq) && _cursor.isNull(_cursorIndexOfUserGuid) && _cursor.isNull(_cursorIndexOfUavSn) && _cursor.isNull(_cursorIndexOfLandId) && _cursor.isNull(_cursorIndexOfLandGuid) && _cursor.isNull(_cursorIndexOfObject) && _cursor.isNull(_cursorIndexOfSubmitRecord) && _cursor.isNull(_cursorIndexOfSubmitRecordAt) && _cursor.isNull(_cursorIndexOfSubmitLogs) && _cursor.isNull(_cursorIndexOfSubmitLogsAt) && _cursor.isNull(_cursorIndexOfCreateAt) && _cursor.isNull(_cursorIndexOfUpdateAt) && _cursor.isNull(_cursorIndexOfDateAt))) {
                        _tmpRecord = new RouteRecord();
                        _tmpRecord.routeGuid = _cursor.getString(_cursorIndexOfRouteGuid);
                        // Numeric columns that hold NULL read as 0 here. A record with only some
                        // null columns is still built.
                        _tmpRecord.routeId = _cursor.getLong(_cursorIndexOfRouteId);
                        _tmpRecord.routeType = _cursor.getInt(_cursorIndexOfRouteType);
                        _tmpRecord.routeProgress = _cursor.getInt(_cursorIndexOfRouteProgress);
                        _tmpRecord.routeState = _cursor.getInt(_cursorIndexOfRouteState);
                        _tmpRecord.routeSeq = _cursor.getInt(_cursorIndexOfRouteSeq);
                        _tmpRecord.userGuid = _cursor.getString(_cursorIndexOfUserGuid);
                        _tmpRecord.uavSn = _cursor.getString(_cursorIndexOfUavSn);
                        _tmpRecord.landId = _cursor.getLong(_cursorIndexOfLandId);
                        _tmpRecord.landGuid = _cursor.getString(_cursorIndexOfLandGuid);
                        _tmpRecord.object = _cursor.getString(_cursorIndexOfObject);
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfSubmitRecord);
                        _tmpRecord.submitRecord = _tmp != 0;
                        _tmpRecord.submitRecordAt = _cursor.getLong(_cursorIndexOfSubmitRecordAt);
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfSubmitLogs);
                        _tmpRecord.submitLogs = _tmp_1 != 0;
                        _tmpRecord.submitLogsAt = _cursor.getLong(_cursorIndexOfSubmitLogsAt);
                        _tmpRecord.createAt = _cursor.getLong(_cursorIndexOfCreateAt);
                        _tmpRecord.updateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
                        _tmpRecord.dateAt = _cursor.getLong(_cursorIndexOfDateAt);
                    } else {
                        _tmpRecord = null;
                    }
                    final ArrayList<RouteRecordLog> _tmpLogs;
                    // The log list is found with the same route_guid value that registered it in
                    // the first pass.
                    if (!_cursor.isNull(_cursorIndexOfRouteGuid)) {
                        final String _tmpKey_1;
                        _tmpKey_1 = _cursor.getString(_cursorIndexOfRouteGuid);
                        // For example, a record "g" with three log rows gets a list of three, and
                        // one with no log rows gets the empty list created during the key pass.
                        _tmpLogs = _collectionLogs.get(_tmpKey_1);
                    } else {
                        _tmpLogs = null;
                    }
                    // The result is built whenever a row exists. Its record is null only in the
                    // all-null case checked above.
                    _result = new RecordWithLogs();
                    _result.record = _tmpRecord;
                    _result.logs = _tmpLogs != null ? _tmpLogs : new ArrayList<RouteRecordLog>();
                } else {
                    // No row matched, so there is no result object at all. This differs from the
                    // non-null empty logs list returned when a record exists.
                    _result = null;
                }
                // Reached only when mapping succeeded. A throw skips setTransactionSuccessful(), but endTransaction() still runs.
                database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns at most 10 records that match either submit flag and are not in the excluded state.
     */
    @Override
    public List<RouteRecord> findPendingSubmit(boolean submitRecord, boolean submitLogs, int excludeState) {
        // Matches rows where either flag equals its argument. For example, with false, false and
        // state 3, it returns rows not in state 3 with submit_record 0 or submit_logs 0, newest
        // create_at first, at most 10.
        final String _sql = "SELECT * FROM route_record WHERE ((submit_record = ? OR submit_logs = ?) AND route_state <> ?) ORDER BY create_at DESC LIMIT 10";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // The flags are bound as 1 or 0 to match how bind() stores booleans, so the equality tests
        // compare like with like.
        _statement.bindLong(_argIndex, submitRecord ? 1L : 0L);
        _argIndex = 2;
        _statement.bindLong(_argIndex, submitLogs ? 1L : 0L);
        _argIndex = 3;
        // excludeState widens from int to long. Rows whose route_state equals it are left out by
        // the <> test.
        _statement.bindLong(_argIndex, excludeState);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfRouteGuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "route_guid");
            final int _cursorIndexOfRouteId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "route_id");
            final int _cursorIndexOfRouteType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "route_type");
            final int _cursorIndexOfRouteProgress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "route_progress");
            final int _cursorIndexOfRouteState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "route_state");
            final int _cursorIndexOfRouteSeq = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "route_seq");
            final int _cursorIndexOfUserGuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "user_guid");
            final int _cursorIndexOfUavSn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uav_sn");
            final int _cursorIndexOfLandId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "land_id");
            final int _cursorIndexOfLandGuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "land_guid");
            final int _cursorIndexOfObject = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "object");
            final int _cursorIndexOfSubmitRecord = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "submit_record");
            final int _cursorIndexOfSubmitRecordAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "submit_record_at");
            final int _cursorIndexOfSubmitLogs = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "submit_logs");
            final int _cursorIndexOfSubmitLogsAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "submit_logs_at");
            final int _cursorIndexOfCreateAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
            final int _cursorIndexOfUpdateAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "update_at");
            final int _cursorIndexOfDateAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "date_at");
            // The capacity comes from the cursor's row count, which the LIMIT keeps at 10 or
            // fewer.
            final List<RouteRecord> _result = new ArrayList<RouteRecord>(_cursor.getCount());
            // Rows are appended in cursor order, so the list keeps the query's newest-first
            // ordering. An empty result gives an empty list, never null.
            while (_cursor.moveToNext()) {
                final RouteRecord _item;
                _item = new RouteRecord();
                _item.routeGuid = _cursor.getString(_cursorIndexOfRouteGuid);
                _item.routeId = _cursor.getLong(_cursorIndexOfRouteId);
                _item.routeType = _cursor.getInt(_cursorIndexOfRouteType);
                _item.routeProgress = _cursor.getInt(_cursorIndexOfRouteProgress);
                _item.routeState = _cursor.getInt(_cursorIndexOfRouteState);
                _item.routeSeq = _cursor.getInt(_cursorIndexOfRouteSeq);
                _item.userGuid = _cursor.getString(_cursorIndexOfUserGuid);
                _item.uavSn = _cursor.getString(_cursorIndexOfUavSn);
                _item.landId = _cursor.getLong(_cursorIndexOfLandId);
                _item.landGuid = _cursor.getString(_cursorIndexOfLandGuid);
                _item.object = _cursor.getString(_cursorIndexOfObject);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfSubmitRecord);
                _item.submitRecord = _tmp != 0;
                _item.submitRecordAt = _cursor.getLong(_cursorIndexOfSubmitRecordAt);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfSubmitLogs);
                _item.submitLogs = _tmp_1 != 0;
                _item.submitLogsAt = _cursor.getLong(_cursorIndexOfSubmitLogsAt);
                _item.createAt = _cursor.getLong(_cursorIndexOfCreateAt);
                _item.updateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
                _item.dateAt = _cursor.getLong(_cursorIndexOfDateAt);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Appends route_record_log rows into the lists already stored in collectionLogs, keyed by
     * route_guid. It returns nothing, and callers read the results from their own map. Each key
     * needs a non-null list, because rows whose guid is missing from the map are skipped.
     */
    public final void loadLogsByRouteGuids(androidx.collection.ArrayMap<String, ArrayList<RouteRecordLog>> collectionLogs) {
        // An empty map means there are no keys to bind, so no query is run.
        if (collectionLogs.isEmpty()) return;
        // Large key sets are queried in batches of 999 to stay within SQLite's bound-argument limit.
        if (collectionLogs.size() > 999) {
            // The loop walks positions 0 to size() - 1. For example, when size() is 2,500 it makes recursive
            // calls with 999, 999 and 502 entries.
            androidx.collection.ArrayMap<String, ArrayList<RouteRecordLog>> _tmpCollection = new androidx.collection.ArrayMap<>(999);
            // _collectionIndex walks the source map, and _tmpIndex counts entries in the current
            // batch.
            int _collectionIndex = 0;
            int _tmpIndex = 0;
            while (_collectionIndex < collectionLogs.size()) {
                // Each batch holds the same ArrayList objects as the source map, so logs loaded by
                // the recursive calls land in the caller's lists.
                _tmpCollection.put(collectionLogs.keyAt(_collectionIndex), collectionLogs.valueAt(_collectionIndex));
                _collectionIndex++;
                _tmpIndex++;
                // A full batch of 999 is under the limit, so the recursive call takes the direct
                // query path below.
                if (_tmpIndex == 999) {
                    loadLogsByRouteGuids(_tmpCollection);
                    // The full batch has already been queried, so a new map starts the next batch.
                    _tmpCollection = new androidx.collection.ArrayMap<>(999);
                    _tmpIndex = 0;
                }
            }
            // Sends the final partial batch. Nothing is left when size() is an exact multiple of 999.
            if (_tmpIndex > 0) {
                loadLogsByRouteGuids(_tmpCollection);
            }
            // Returning here keeps the oversized map from reaching the single-query path.
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        // Lists the six log columns explicitly. Only the shown setters below are filled on each
        // RouteRecordLog.
        _stringBuilder.append("SELECT `id`,`type`,`route_guid`,`user_guid`,`object`,`create_at` FROM `route_record_log` WHERE `route_guid` IN (");
        final int _inputSize = collectionLogs.size();
        // Writes one placeholder per key, joined with commas. For example, three keys give IN
        // (?,?,?).
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The IN list holds all the arguments, so the count equals the number of keys.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys are bound in the map's iteration order. The IN test does not depend on that order.
        final Iterator<String> _LoopItorKey_2 = collectionLogs.keySet().iterator();
        while (_LoopItorKey_2.hasNext()) {
            final String _item = _LoopItorKey_2.next();
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // This query does not start its own transaction. When called from findWithLogs it runs
        // inside that method's transaction.
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _stmt, false, null);
        try {
            // getColumnIndex returns -1 instead of throwing. With no route_guid column, the method
            // returns and leaves every list as it was.
            final int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "route_guid");
            if (_itemKeyIndex == -1) {
                return;
            }
            // Each setter below runs only when its column is present, so a missing column leaves
            // that field at its default.
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "type");
            final int _cursorIndexOfRouteGuid = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "route_guid");
            final int _cursorIndexOfUserGuid = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "user_guid");
            final int _cursorIndexOfObject = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "object");
            final int _cursorIndexOfCreateAt = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "create_at");
            while (_cursor.moveToNext()) {
                // A log row with a null route_guid cannot be matched to a key, so it is skipped.
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final String _tmpKey = _cursor.getString(_itemKeyIndex);
                    // The key must match a map entry exactly. A row whose guid was not requested
                    // gets null here and is not added.
                    final ArrayList<RouteRecordLog> _tmpRelation = collectionLogs.get(_tmpKey);
                    if (_tmpRelation != null) {
                        final RouteRecordLog _item_1;
                        _item_1 = new RouteRecordLog();
                        if (_cursorIndexOfId != -1) _item_1.setId(_cursor.getLong(_cursorIndexOfId));
                        if (_cursorIndexOfType != -1) _item_1.setType(_cursor.getInt(_cursorIndexOfType));
                        if (_cursorIndexOfRouteGuid != -1) _item_1.setRouteGuid(_cursor.getString(_cursorIndexOfRouteGuid));
                        if (_cursorIndexOfUserGuid != -1) _item_1.setUserGuid(_cursor.getString(_cursorIndexOfUserGuid));
                        if (_cursorIndexOfObject != -1) _item_1.setObject(_cursor.getString(_cursorIndexOfObject));
                        if (_cursorIndexOfCreateAt != -1) _item_1.setCreateAt(_cursor.getLong(_cursorIndexOfCreateAt));
                        // Logs are appended in cursor order. The query has no ORDER BY, so that
                        // order is chosen by SQLite.
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }
}
