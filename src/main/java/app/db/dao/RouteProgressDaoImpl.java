/*
 * Persists and reads route progress rows of contract_land_route_progress through Room. insert
 * hands a ContractLandRouteProgressData to an EntityInsertionAdapter inside a transaction;
 * getProgress fetches one row for a land, contract and route, and getProgressInRange lists the
 * rows of a land and contract started within a time window and not marked reset. Both reads bind
 * parameters into a pooled RoomSQLiteQuery, map rows by column name into the same 12-argument
 * constructor, and close the cursor and release the query in finally.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.ralranix.agri.operation.uav.p.base.db.db.personal.entity.ContractLandRouteProgressData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class RouteProgressDaoImpl implements RouteProgressDao {
    public final RoomDatabase database;

    public final androidx.room.EntityInsertionAdapter<ContractLandRouteProgressData> insertionAdapter;

    public RouteProgressDaoImpl(RoomDatabase roomDatabase) {
        database = roomDatabase;
        // bind fills the 12 placeholders of createQuery in column order, id through reset;
        // changing either list means changing both.
        insertionAdapter = new androidx.room.EntityInsertionAdapter<ContractLandRouteProgressData>(roomDatabase) {

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, ContractLandRouteProgressData contractLandRouteProgressData) {
                // The id is bound as-is; the SQL turns 0 into NULL.
                statement.bindLong(1, contractLandRouteProgressData.getId());
                // String fields that are null are bound as SQL NULL, since bindString would reject
                // null.
                if (contractLandRouteProgressData.getContract_guid() == null) {
                    statement.bindNull(2);
                } else {
                    String contract_guid = contractLandRouteProgressData.getContract_guid();
                    statement.bindString(2, contract_guid);
                }
                if (contractLandRouteProgressData.getLand_guid() == null) {
                    statement.bindNull(3);
                } else {
                    String land_guid = contractLandRouteProgressData.getLand_guid();
                    statement.bindString(3, land_guid);
                }
                // land_type and reset are ints widened to long because SQLite statements bind
                // integers only as long.
                statement.bindLong(4, (long)contractLandRouteProgressData.getLand_type());
                statement.bindLong(5, contractLandRouteProgressData.getLand_revision());
                if (contractLandRouteProgressData.getRoute_guid() == null) {
                    statement.bindNull(6);
                } else {
                    String route_guid = contractLandRouteProgressData.getRoute_guid();
                    statement.bindString(6, route_guid);
                }
                if (contractLandRouteProgressData.getUser_id() == null) {
                    statement.bindNull(7);
                } else {
                    String user_id = contractLandRouteProgressData.getUser_id();
                    statement.bindString(7, user_id);
                }
                if (contractLandRouteProgressData.getDevice_id() == null) {
                    statement.bindNull(8);
                } else {
                    String device_id = contractLandRouteProgressData.getDevice_id();
                    statement.bindString(8, device_id);
                }
                statement.bindLong(9, contractLandRouteProgressData.getStart_time());
                statement.bindLong(10, contractLandRouteProgressData.getUpdate_time());
                if (contractLandRouteProgressData.getProgress() == null) {
                    statement.bindNull(11);
                } else {
                    String progress = contractLandRouteProgressData.getProgress();
                    statement.bindString(11, progress);
                }
                statement.bindLong(12, (long)contractLandRouteProgressData.getReset());
            }

            @Override
            public String createQuery() {
                // nullif(?, 0) stores an id of 0 as NULL, which lets SQLite assign a fresh id if
                // id is the table's integer primary key; an id of 42 stays 42, and OR REPLACE then
                // overwrites any existing row sharing that id or another unique key.
                return "INSERT OR REPLACE INTO `contract_land_route_progress` (`id`,`contract_guid`,`land_guid`,`land_type`,`land_revision`,`route_guid`,`user_id`,`device_id`,`start_time`,`update_time`,`progress`,`reset`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Flags are created but not kept
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    /**
     * Writes inside a transaction; if the adapter throws, setTransactionSuccessful is skipped and
     * endTransaction rolls back. Unlike ProfileDaoImpl.insert, no row id is returned.
     */
    public void insert(ContractLandRouteProgressData contractLandRouteProgressData) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(contractLandRouteProgressData);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns the first matching row or null. There is no LIMIT or ORDER BY, so if several rows
     * share the three guids, which one comes first is up to SQLite. A null routeGuid is bound as
     * NULL and route_guid = NULL never matches, so it yields null.
     */
    public ContractLandRouteProgressData getProgress(String landGuid, String contractGuid, String routeGuid) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM contract_land_route_progress WHERE land_guid =? AND contract_guid =? AND route_guid =?", 3);
        query.bindString(1, landGuid);
        query.bindString(2, contractGuid);
        if (routeGuid == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, routeGuid);
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        try {
            // Looking columns up by name keeps the mapping independent of the table's column
            // order.
            int idColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int contractGuidColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contract_guid");
            int landGuidColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "land_guid");
            int landTypeColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "land_type");
            int landRevisionColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "land_revision");
            int routeGuidColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "route_guid");
            int userIdColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
            int deviceIdColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "device_id");
            int startTimeColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "start_time");
            int updateTimeColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "update_time");
            int progressColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "progress");
            int resetColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "reset");
            ContractLandRouteProgressData contractLandRouteProgressData = null;
            // moveToFirst is false on an empty result, leaving the return value null.
            if (cursor.moveToFirst()) {
                // Positional arguments: their order and getter types must match the
                // ContractLandRouteProgressData constructor, the same as in getProgressInRange.
                contractLandRouteProgressData = new ContractLandRouteProgressData(cursor.getLong(idColumn), cursor.getString(contractGuidColumn), cursor.getString(landGuidColumn), cursor.getInt(landTypeColumn), cursor.getLong(landRevisionColumn), cursor.getString(routeGuidColumn), cursor.getString(userIdColumn), cursor.getString(deviceIdColumn), cursor.getLong(startTimeColumn), cursor.getLong(updateTimeColumn), cursor.getString(progressColumn), cursor.getInt(resetColumn));
            }
            return contractLandRouteProgressData;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Lists rows for a land and contract whose start_time lies between the bounds, both inclusive,
     * skipping rows whose reset is not 0. With from 1000 and to 2000, rows starting at 1000 and
     * 2000 are kept and one at 2001 is dropped; from greater than to gives an empty list. A null
     * landGuid binds NULL, which matches no row.
     */
    public List<ContractLandRouteProgressData> getProgressInRange(String landGuid, String contractGuid, long startTimeFrom, long startTimeTo) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM contract_land_route_progress WHERE land_guid = ? AND contract_guid = ? AND start_time >= ?  AND start_time <= ? AND reset = 0", 4);
        if (landGuid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, landGuid);
        }
        query.bindString(2, contractGuid);
        query.bindLong(3, startTimeFrom);
        query.bindLong(4, startTimeTo);
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        try {
            int idColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int contractGuidColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contract_guid");
            int landGuidColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "land_guid");
            int landTypeColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "land_type");
            int landRevisionColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "land_revision");
            int routeGuidColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "route_guid");
            int userIdColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
            int deviceIdColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "device_id");
            int startTimeColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "start_time");
            int updateTimeColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "update_time");
            int progressColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "progress");
            int resetColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "reset");
            // Sized from the row count so the list does not grow while filling; an empty result
            // returns an empty list, never null.
            ArrayList<ContractLandRouteProgressData> arrayList = new ArrayList<>(cursor.getCount());
            // The cursor starts before the first row, so the first moveToNext lands on row one and
            // the loop ends after the last.
            while (cursor.moveToNext()) {
                arrayList.add(new ContractLandRouteProgressData(cursor.getLong(idColumn), cursor.getString(contractGuidColumn), cursor.getString(landGuidColumn), cursor.getInt(landTypeColumn), cursor.getLong(landRevisionColumn), cursor.getString(routeGuidColumn), cursor.getString(userIdColumn), cursor.getString(deviceIdColumn), cursor.getLong(startTimeColumn), cursor.getLong(updateTimeColumn), cursor.getString(progressColumn), cursor.getInt(resetColumn)));
            }
            return arrayList;
        } finally {
            // Runs even if mapping throws, so the cursor is not leaked and the query goes back to
            // Room's pool.
            cursor.close();
            query.release();
        }
    }
}
