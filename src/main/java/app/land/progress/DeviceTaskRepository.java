/*
 * Reads and writes the task and work tables of the vehicle mission database through Room's
 * generated DAO classes. It builds the SQL statements itself and maps cursor rows to
 * DeviceTaskData and DeviceWorkData by hand. Every instance, the shared INSTANCE included, holds
 * the database taken from RUGVTaskDataBase.instance at construction, so that database must be set
 * up first. Task rows are saved from an uploaded TaskRecord and looked up by guid, vehicle serial,
 * land guid or upload flags. Work rows are stored per land, written again over their own row when
 * the same work comes back, and marked completed by completeWork once the stored work's waypoint
 * cursor sits at its last waypoint.
 */
package app.land.progress;

import android.database.Cursor;


import app.mission.dao.DeviceTaskDao;
import app.mission.dao.DeviceTaskDaoImpl;
import app.mission.dao.DeviceTaskRecordLogDaoImpl;
import app.mission.dao.DeviceWorkDao;

import com.ralranix.agri.operation.ugv.r.mission.db.RUGVTaskDataBase;
import com.ralranix.agri.operation.ugv.r.mission.db.data.DeviceTaskData;
import com.ralranix.agri.operation.ugv.r.mission.db.data.DeviceTaskRecordLogData;
import com.ralranix.agri.operation.ugv.r.mission.db.data.DeviceTaskRecordWithLogs;
import com.ralranix.agri.operation.ugv.r.mission.db.data.DeviceWorkData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import androidx.room.RoomSQLiteQuery;

/**
 * Holds no state of its own beyond the database handle. Each method fetches the DAO it needs from
 * that handle on every call and casts it to the generated class to reach its database, statement
 * adapters and helper methods.
 */
public final class DeviceTaskRepository {
    /**
     * Holds null and, being final, never holds anything else.
     */
    public static final DeviceTaskRepository EMPTY = null;
    /**
     * Built during class initialization, so the constructor's check runs the first time this class
     * is touched. If RUGVTaskDataBase.instance is still null then, the RuntimeException surfaces
     * as an ExceptionInInitializerError and the class stays unusable. The field is public and not
     * final, so callers may replace it.
     */
    public static DeviceTaskRepository INSTANCE = new DeviceTaskRepository();
    /**
     * Captured once in the constructor, so a later change to RUGVTaskDataBase.instance does not
     * reach an existing repository.
     */
    public final RUGVTaskDataBase database;

    public DeviceTaskRepository() {
        // Reads the static database once. A null value means it was not set up yet, and
        // construction fails with the "dataBase not init" RuntimeException instead of leaving the
        // field null.
        RUGVTaskDataBase dataBase = RUGVTaskDataBase.instance;
        if (dataBase != null) {
            // This check cannot fail, since the branch is only entered for a non-null value.
            kotlin.jvm.internal.Intrinsics.checkNotNull(dataBase);
            this.database = dataBase;
            return;
        }
        throw new RuntimeException("dataBase not init");
    }

    /**
     * Every task recorded for the vehicle with this serial number, oldest first.
     */
    public final List<DeviceTaskData> getPendingTask(String deviceSn) {
        DeviceTaskDaoImpl deviceTaskDao = (DeviceTaskDaoImpl) this.database.deviceTaskDao();
        // Works in two steps: first only the guids of the vehicle's rows are read, in id order,
        // then each guid is loaded in full through findTaskByGuid. A serial with no rows gives an
        // empty list.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT guid FROM device_task WHERE device_sn = ? ORDER BY id", 1);
        statement.bindString(1, deviceSn);
        List<String> guids = new ArrayList<>();
        // The guids are copied out completely, and this cursor is closed and its pooled statement
        // released in the finally below, before findTaskByGuid acquires statements of its own.
        Cursor query = androidx.room.util.DBUtil.query(deviceTaskDao.database, statement, false, null);
        try {
            while (query.moveToNext()) guids.add(query.getString(0));
        } finally {
            query.close();
            statement.release();
        }
        // Tasks are added in the guid order read above, so the result keeps the id order of the
        // first query.
        List<DeviceTaskData> tasks = new ArrayList<>();
        for (String guid : guids) {
            DeviceTaskData task = findTaskByGuid(guid);
            // A guid whose row is gone by the time it is looked up again yields null and is
            // dropped. The list can therefore be shorter than the guid count, but it never holds
            // nulls.
            if (task != null) tasks.add(task);
        }
        return tasks;
    }

    /**
     * Loads at most one task. IN with a single bound value matches the same rows as guid = ?, and
     * only the first row of the cursor is mapped. Returns null when no row has this guid; a null
     * guid throws before any query is built.
     */
    public final DeviceTaskData findTaskByGuid(String guid) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(guid, "guid");
        DeviceTaskDaoImpl deviceTaskDao = (DeviceTaskDaoImpl) this.database.deviceTaskDao();
        Objects.requireNonNull(deviceTaskDao);
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM device_task WHERE guid IN(?)", 1);
        statement.bindString(1, guid);
        // Room throws here when a suspending transaction is active but the calling thread is not
        // inside it. The other reads and writes below make the same check, apart from
        // getPendingTask.
        deviceTaskDao.database.assertNotSuspendingTransaction();
        Cursor query = androidx.room.util.DBUtil.query(deviceTaskDao.database, statement, false, null);
        try {
            // Column positions are looked up by name once per query, so the mapping below does not
            // depend on the table's column order. A column absent from the result makes the lookup
            // throw IllegalArgumentException.
            int columnIndexOrThrow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "guid");
            int columnIndexOrThrow3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "parent_guid");
            int columnIndexOrThrow4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "create_at");
            int columnIndexOrThrow5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "update_at");
            int columnIndexOrThrow6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "scene");
            int columnIndexOrThrow7 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "type");
            int columnIndexOrThrow8 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "recovery");
            int columnIndexOrThrow9 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "status");
            int columnIndexOrThrow10 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "field_guid");
            int columnIndexOrThrow11 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "contract_guid");
            int columnIndexOrThrow12 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "contract_id");
            int columnIndexOrThrow13 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "contract_guid_name");
            int columnIndexOrThrow14 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "progress");
            int columnIndexOrThrow15 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "user_guid");
            int columnIndexOrThrow16 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "device_sn");
            int columnIndexOrThrow17 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "submit_record");
            int columnIndexOrThrow18 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "submit_record_at");
            int columnIndexOrThrow19 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "submit_logs");
            int columnIndexOrThrow20 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "submit_logs_at");
            int columnIndexOrThrow21 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "date_at");
            int columnIndexOrThrow22 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "task_content");
            DeviceTaskData deviceTaskData = null;
            // moveToFirst returns false for an empty cursor, which leaves deviceTaskData at null.
            if (query.moveToFirst()) {
                DeviceTaskData deviceTaskData2 = new DeviceTaskData();
                deviceTaskData2.setId(query.getLong(columnIndexOrThrow));
                deviceTaskData2.setGuid(query.getString(columnIndexOrThrow2));
                deviceTaskData2.setParentGuid(query.getString(columnIndexOrThrow3));
                deviceTaskData2.setCreateAt(query.getLong(columnIndexOrThrow4));
                deviceTaskData2.setUpdateAt(query.getLong(columnIndexOrThrow5));
                deviceTaskData2.setScene(query.getInt(columnIndexOrThrow6));
                deviceTaskData2.setType(query.getInt(columnIndexOrThrow7));
                // Boolean columns are stored as integers, and any non-zero value reads as true: 1
                // gives true and 0 gives false. The same rule applies to submit_record and
                // submit_logs below.
                deviceTaskData2.setRecovery(query.getInt(columnIndexOrThrow8) != 0);
                deviceTaskData2.setStatus(query.getInt(columnIndexOrThrow9));
                deviceTaskData2.setFieldGuid(query.getString(columnIndexOrThrow10));
                deviceTaskData2.setContractGuid(query.getString(columnIndexOrThrow11));
                deviceTaskData2.setContractId(query.getLong(columnIndexOrThrow12));
                deviceTaskData2.setContractName(query.getString(columnIndexOrThrow13));
                deviceTaskData2.setProgress(query.getInt(columnIndexOrThrow14));
                deviceTaskData2.setUserGuid(query.getString(columnIndexOrThrow15));
                deviceTaskData2.setDeviceSn(query.getString(columnIndexOrThrow16));
                deviceTaskData2.setSubmitRecord(query.getInt(columnIndexOrThrow17) != 0);
                deviceTaskData2.setSubmitRecordAt(query.getLong(columnIndexOrThrow18));
                deviceTaskData2.setSubmitLogs(query.getInt(columnIndexOrThrow19) != 0);
                deviceTaskData2.setSubmitLogsAt(query.getLong(columnIndexOrThrow20));
                deviceTaskData2.setDateAt(query.getLong(columnIndexOrThrow21));
                deviceTaskData2.setTaskContent(query.getString(columnIndexOrThrow22));
                deviceTaskData = deviceTaskData2;
            }
            // The caller gets null only when moveToFirst found no row.
            return deviceTaskData;
        } finally {
            // Closing the cursor and returning the pooled statement sit in finally. They run on
            // the mapped path, on the null path and when a column lookup throws.
            query.close();
            statement.release();
        }
    }

    /**
     * Loads the task row with this guid together with the record logs filed under that guid, all
     * in one transaction, so the row and its logs come from the same database state. Returns null
     * when no row matches. When the first row has only null columns, the wrapper is still
     * returned, with a null record.
     */
    public final DeviceTaskRecordWithLogs findRecordWithLogs(String routGuid) {
        DeviceTaskRecordWithLogs deviceTaskRecordWithLogs;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(routGuid, "routGuid");
        DeviceTaskDaoImpl deviceTaskProgressDao = (DeviceTaskDaoImpl) this.database.deviceTaskDao();
        Objects.requireNonNull(deviceTaskProgressDao);
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM device_task WHERE guid = ?", 1);
        statement.bindString(1, routGuid);
        deviceTaskProgressDao.database.assertNotSuspendingTransaction();
        // Pairs with the endTransaction in the outer finally. setTransactionSuccessful is only
        // reached after the mapping succeeds, so any exception ends the transaction without
        // marking it successful.
        deviceTaskProgressDao.database.beginTransaction();
        try {
            Cursor query = androidx.room.util.DBUtil.query(deviceTaskProgressDao.database, statement, true, null);
            try {
                int columnIndexOrThrow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "id");
                int columnIndexOrThrow2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "guid");
                int columnIndexOrThrow3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "parent_guid");
                int columnIndexOrThrow4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "create_at");
                int columnIndexOrThrow5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "update_at");
                int columnIndexOrThrow6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "scene");
                int columnIndexOrThrow7 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "type");
                int columnIndexOrThrow8 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "recovery");
                int columnIndexOrThrow9 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "status");
                int columnIndexOrThrow10 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "field_guid");
                int columnIndexOrThrow11 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "contract_guid");
                int columnIndexOrThrow12 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "contract_id");
                int columnIndexOrThrow13 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "contract_guid_name");
                int columnIndexOrThrow14 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "progress");
                int columnIndexOrThrow15 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "user_guid");
                int columnIndexOrThrow16 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "device_sn");
                int columnIndexOrThrow17 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "submit_record");
                int columnIndexOrThrow18 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "submit_record_at");
                int columnIndexOrThrow19 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "submit_logs");
                int columnIndexOrThrow20 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "submit_logs_at");
                int columnIndexOrThrow21 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "date_at");
                int columnIndexOrThrow22 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "task_content");
                // Keyed by task guid. The map, with one empty list per distinct non-null guid, is
                // handed to loadRecordLogs, and the logs attached to the record below are read
                // back from this same map.
                androidx.collection.ArrayMap<String, ArrayList<DeviceTaskRecordLogData>> logsByGuid = new androidx.collection.ArrayMap<>();
                // collect every guid first so the record logs are loaded in one pass
                while (query.moveToNext()) {
                    // Rows with a null guid get no map entry, so they can never be given logs.
                    if (!query.isNull(columnIndexOrThrow2)) {
                        String string = query.getString(columnIndexOrThrow2);
                        // A repeated guid keeps its first list instead of replacing it, so each
                        // guid maps to exactly one list.
                        if (logsByGuid.get(string) == null) {
                            logsByGuid.put(string, new ArrayList<DeviceTaskRecordLogData>());
                        }
                    }
                }
                // Rewinds the cursor after the guid scan; the mapping below reads the first row
                // again through moveToFirst.
                query.moveToPosition(-1);
                deviceTaskProgressDao.loadRecordLogs(logsByGuid);
                // Only the first row becomes a result. Further rows with the same guid, if any,
                // are ignored.
                if (query.moveToFirst()) {
                    DeviceTaskData deviceTaskData;
                    // a row with every column null carries no record
                    if (query.isNull(columnIndexOrThrow) && query.isNull(columnIndexOrThrow2)
                            && query.isNull(columnIndexOrThrow3) && query.isNull(columnIndexOrThrow4)
                            && query.isNull(columnIndexOrThrow5) && query.isNull(columnIndexOrThrow6)
                            && query.isNull(columnIndexOrThrow7) && query.isNull(columnIndexOrThrow8)
                            && query.isNull(columnIndexOrThrow9) && query.isNull(columnIndexOrThrow10)
                            && query.isNull(columnIndexOrThrow11) && query.isNull(columnIndexOrThrow12)
                            && query.isNull(columnIndexOrThrow13) && query.isNull(columnIndexOrThrow14)
                            && query.isNull(columnIndexOrThrow15) && query.isNull(columnIndexOrThrow16)
                            && query.isNull(columnIndexOrThrow17) && query.isNull(columnIndexOrThrow18)
                            && query.isNull(columnIndexOrThrow19) && query.isNull(columnIndexOrThrow20)
                            && query.isNull(columnIndexOrThrow21) && query.isNull(columnIndexOrThrow22)) {
                        deviceTaskData = null;
                    } else {
                        deviceTaskData = new DeviceTaskData();
                        deviceTaskData.setId(query.getLong(columnIndexOrThrow));
                        deviceTaskData.setGuid(query.getString(columnIndexOrThrow2));
                        deviceTaskData.setParentGuid(query.getString(columnIndexOrThrow3));
                        deviceTaskData.setCreateAt(query.getLong(columnIndexOrThrow4));
                        deviceTaskData.setUpdateAt(query.getLong(columnIndexOrThrow5));
                        deviceTaskData.setScene(query.getInt(columnIndexOrThrow6));
                        deviceTaskData.setType(query.getInt(columnIndexOrThrow7));
                        deviceTaskData.setRecovery(query.getInt(columnIndexOrThrow8) != 0);
                        deviceTaskData.setStatus(query.getInt(columnIndexOrThrow9));
                        deviceTaskData.setFieldGuid(query.getString(columnIndexOrThrow10));
                        deviceTaskData.setContractGuid(query.getString(columnIndexOrThrow11));
                        deviceTaskData.setContractId(query.getLong(columnIndexOrThrow12));
                        deviceTaskData.setContractName(query.getString(columnIndexOrThrow13));
                        deviceTaskData.setProgress(query.getInt(columnIndexOrThrow14));
                        deviceTaskData.setUserGuid(query.getString(columnIndexOrThrow15));
                        deviceTaskData.setDeviceSn(query.getString(columnIndexOrThrow16));
                        deviceTaskData.setSubmitRecord(query.getInt(columnIndexOrThrow17) != 0);
                        deviceTaskData.setSubmitRecordAt(query.getLong(columnIndexOrThrow18));
                        deviceTaskData.setSubmitLogs(query.getInt(columnIndexOrThrow19) != 0);
                        deviceTaskData.setSubmitLogsAt(query.getLong(columnIndexOrThrow20));
                        deviceTaskData.setDateAt(query.getLong(columnIndexOrThrow21));
                        deviceTaskData.setTaskContent(query.getString(columnIndexOrThrow22));
                    }
                    // A null guid, or one with no entry in the map, falls back to a new empty
                    // list, so the wrapper's logs are never null.
                    ArrayList<DeviceTaskRecordLogData> logs = null;
                    if (!query.isNull(columnIndexOrThrow2)) {
                        logs = logsByGuid.get(query.getString(columnIndexOrThrow2));
                    }
                    if (logs == null) {
                        logs = new ArrayList<>();
                    }
                    deviceTaskRecordWithLogs = new DeviceTaskRecordWithLogs();
                    deviceTaskRecordWithLogs.setRecord(deviceTaskData);
                    deviceTaskRecordWithLogs.setLogs(logs);
                } else {
                    // With no row for this guid, null is returned, and the transaction is still
                    // marked successful.
                    deviceTaskRecordWithLogs = null;
                }
                deviceTaskProgressDao.database.setTransactionSuccessful();
                return deviceTaskRecordWithLogs;
            } finally {
                query.close();
                statement.release();
            }
        } finally {
            // Runs after the inner finally has closed the cursor and released the statement. It
            // ends the transaction whether the method returned or threw.
            deviceTaskProgressDao.database.endTransaction();
        }
    }

    /**
     * Returns up to 10 tasks, newest create_at first. A row qualifies when its submit_record
     * equals submitRecord or its submit_logs equals submitLogs, and its status differs from
     * status. For example, (false, false, 2) picks rows where either flag is stored as 0, leaving
     * out rows with status 2 and rows with both flags set.
     */
    public final List<DeviceTaskData> findPendingTasks(boolean submitRecord, boolean submitLogs, int status) {
        DeviceTaskDaoImpl deviceTaskDao = (DeviceTaskDaoImpl) this.database.deviceTaskDao();
        Objects.requireNonNull(deviceTaskDao);
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM device_task WHERE ((submit_record = ? OR submit_logs = ?) AND status <> ?) ORDER BY create_at DESC LIMIT 10", 3);
        // The flags are bound as 1 or 0, matching how the mapping reads those columns back, where
        // non-zero means true.
        statement.bindLong(1, (long) (submitRecord ? 1 : 0));
        statement.bindLong(2, (long) (submitLogs ? 1 : 0));
        statement.bindLong(3, (long) status);
        deviceTaskDao.database.assertNotSuspendingTransaction();
        Cursor query = androidx.room.util.DBUtil.query(deviceTaskDao.database, statement, false, null);
        try {
            int columnIndexOrThrow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "guid");
            int columnIndexOrThrow3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "parent_guid");
            int columnIndexOrThrow4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "create_at");
            int columnIndexOrThrow5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "update_at");
            int columnIndexOrThrow6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "scene");
            int columnIndexOrThrow7 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "type");
            int columnIndexOrThrow8 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "recovery");
            int columnIndexOrThrow9 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "status");
            int columnIndexOrThrow10 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "field_guid");
            int columnIndexOrThrow11 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "contract_guid");
            int columnIndexOrThrow12 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "contract_id");
            int columnIndexOrThrow13 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "contract_guid_name");
            int columnIndexOrThrow14 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "progress");
            int columnIndexOrThrow15 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "user_guid");
            int columnIndexOrThrow16 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "device_sn");
            int columnIndexOrThrow17 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "submit_record");
            int columnIndexOrThrow18 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "submit_record_at");
            int columnIndexOrThrow19 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "submit_logs");
            int columnIndexOrThrow20 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "submit_logs_at");
            int columnIndexOrThrow21 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "date_at");
            int columnIndexOrThrow22 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "task_content");
            // Presized to the cursor's row count, which LIMIT keeps at 10 or fewer. An empty
            // result gives an empty list, never null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                DeviceTaskData deviceTaskData = new DeviceTaskData();
                deviceTaskData.setId(query.getLong(columnIndexOrThrow));
                deviceTaskData.setGuid(query.getString(columnIndexOrThrow2));
                deviceTaskData.setParentGuid(query.getString(columnIndexOrThrow3));
                deviceTaskData.setCreateAt(query.getLong(columnIndexOrThrow4));
                deviceTaskData.setUpdateAt(query.getLong(columnIndexOrThrow5));
                deviceTaskData.setScene(query.getInt(columnIndexOrThrow6));
                deviceTaskData.setType(query.getInt(columnIndexOrThrow7));
                deviceTaskData.setRecovery(query.getInt(columnIndexOrThrow8) != 0);
                deviceTaskData.setStatus(query.getInt(columnIndexOrThrow9));
                deviceTaskData.setFieldGuid(query.getString(columnIndexOrThrow10));
                deviceTaskData.setContractGuid(query.getString(columnIndexOrThrow11));
                deviceTaskData.setContractId(query.getLong(columnIndexOrThrow12));
                deviceTaskData.setContractName(query.getString(columnIndexOrThrow13));
                deviceTaskData.setProgress(query.getInt(columnIndexOrThrow14));
                deviceTaskData.setUserGuid(query.getString(columnIndexOrThrow15));
                deviceTaskData.setDeviceSn(query.getString(columnIndexOrThrow16));
                deviceTaskData.setSubmitRecord(query.getInt(columnIndexOrThrow17) != 0);
                deviceTaskData.setSubmitRecordAt(query.getLong(columnIndexOrThrow18));
                deviceTaskData.setSubmitLogs(query.getInt(columnIndexOrThrow19) != 0);
                deviceTaskData.setSubmitLogsAt(query.getLong(columnIndexOrThrow20));
                deviceTaskData.setDateAt(query.getLong(columnIndexOrThrow21));
                deviceTaskData.setTaskContent(query.getString(columnIndexOrThrow22));
                arrayList.add(deviceTaskData);
            }
            return arrayList;
        } finally {
            query.close();
            statement.release();
        }
    }

    /**
     * Inserts one log row in its own transaction: beginTransaction, the insert, then
     * setTransactionSuccessful. endTransaction sits in finally, so a failing insert leaves the
     * transaction ended without success. A null log throws before the database is touched.
     */
    public final void insertRecordLog(DeviceTaskRecordLogData log) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(log, "log");
        // The record log DAO is reached through deviceTaskProgressDao() and cast to
        // DeviceTaskRecordLogDaoImpl. The cast throws ClassCastException if that accessor returns
        // another type.
        DeviceTaskRecordLogDaoImpl deviceTaskRecordLogDao = (DeviceTaskRecordLogDaoImpl) this.database.deviceTaskProgressDao();
        deviceTaskRecordLogDao.database.assertNotSuspendingTransaction();
        deviceTaskRecordLogDao.database.beginTransaction();
        try {
            deviceTaskRecordLogDao.insertionAdapter.insert(log);
            deviceTaskRecordLogDao.database.setTransactionSuccessful();
        } finally {
            deviceTaskRecordLogDao.database.endTransaction();
        }
    }

    /**
     * Returns every task whose field_guid equals fieldGuid, in whatever order SQLite yields them,
     * since there is no ORDER BY. Rows with a null field_guid never match. An empty list means the
     * land has no stored tasks.
     */
    public final List<DeviceTaskData> findTasksByField(String fieldGuid) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fieldGuid, "fieldGuid");
        DeviceTaskDaoImpl deviceTaskDao = (DeviceTaskDaoImpl) this.database.deviceTaskDao();
        Objects.requireNonNull(deviceTaskDao);
        // In SQLite, == is the same comparison as =.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM device_task WHERE field_guid  ==?", 1);
        statement.bindString(1, fieldGuid);
        deviceTaskDao.database.assertNotSuspendingTransaction();
        Cursor query = androidx.room.util.DBUtil.query(deviceTaskDao.database, statement, false, null);
        try {
            int columnIndexOrThrow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "guid");
            int columnIndexOrThrow3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "parent_guid");
            int columnIndexOrThrow4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "create_at");
            int columnIndexOrThrow5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "update_at");
            int columnIndexOrThrow6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "scene");
            int columnIndexOrThrow7 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "type");
            int columnIndexOrThrow8 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "recovery");
            int columnIndexOrThrow9 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "status");
            int columnIndexOrThrow10 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "field_guid");
            int columnIndexOrThrow11 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "contract_guid");
            int columnIndexOrThrow12 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "contract_id");
            int columnIndexOrThrow13 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "contract_guid_name");
            int columnIndexOrThrow14 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "progress");
            int columnIndexOrThrow15 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "user_guid");
            int columnIndexOrThrow16 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "device_sn");
            int columnIndexOrThrow17 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "submit_record");
            int columnIndexOrThrow18 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "submit_record_at");
            int columnIndexOrThrow19 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "submit_logs");
            int columnIndexOrThrow20 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "submit_logs_at");
            int columnIndexOrThrow21 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "date_at");
            int columnIndexOrThrow22 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "task_content");
            // Presized to the row count; a land with no tasks gives an empty list.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                DeviceTaskData deviceTaskData = new DeviceTaskData();
                deviceTaskData.setId(query.getLong(columnIndexOrThrow));
                deviceTaskData.setGuid(query.getString(columnIndexOrThrow2));
                deviceTaskData.setParentGuid(query.getString(columnIndexOrThrow3));
                deviceTaskData.setCreateAt(query.getLong(columnIndexOrThrow4));
                deviceTaskData.setUpdateAt(query.getLong(columnIndexOrThrow5));
                deviceTaskData.setScene(query.getInt(columnIndexOrThrow6));
                deviceTaskData.setType(query.getInt(columnIndexOrThrow7));
                deviceTaskData.setRecovery(query.getInt(columnIndexOrThrow8) != 0);
                deviceTaskData.setStatus(query.getInt(columnIndexOrThrow9));
                deviceTaskData.setFieldGuid(query.getString(columnIndexOrThrow10));
                deviceTaskData.setContractGuid(query.getString(columnIndexOrThrow11));
                deviceTaskData.setContractId(query.getLong(columnIndexOrThrow12));
                deviceTaskData.setContractName(query.getString(columnIndexOrThrow13));
                deviceTaskData.setProgress(query.getInt(columnIndexOrThrow14));
                deviceTaskData.setUserGuid(query.getString(columnIndexOrThrow15));
                deviceTaskData.setDeviceSn(query.getString(columnIndexOrThrow16));
                // Same rule as the other mappings: submit_record reads false only for 0 and true
                // for any other value.
                boolean z = true;
                if (query.getInt(columnIndexOrThrow17) == 0) {
                    z = false;
                }
                deviceTaskData.setSubmitRecord(z);
                deviceTaskData.setSubmitRecordAt(query.getLong(columnIndexOrThrow18));
                deviceTaskData.setSubmitLogs(query.getInt(columnIndexOrThrow19) != 0);
                deviceTaskData.setSubmitLogsAt(query.getLong(columnIndexOrThrow20));
                deviceTaskData.setDateAt(query.getLong(columnIndexOrThrow21));
                deviceTaskData.setTaskContent(query.getString(columnIndexOrThrow22));
                arrayList.add(deviceTaskData);
            }
            return arrayList;
        } finally {
            query.close();
            statement.release();
        }
    }

    /**
     * Returns every device_works row of the land with this guid, in no set order.
     * saveDeviceWorkTask and completeWork use it to find a work by its guid within its land.
     */
    public final List<DeviceWorkData> findWorksByField(String fieldGuid) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fieldGuid, "fieldGuid");
        // Work rows are reached through deviceTaskRecordLogDao(), cast to DeviceWorkDao. Its
        // database and statement adapters are the __db and __...Adapter fields used here and
        // below.
        DeviceWorkDao taskRecordLogDao = (DeviceWorkDao) this.database.deviceTaskRecordLogDao();
        Objects.requireNonNull(taskRecordLogDao);
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM device_works WHERE field_guid  ==?", 1);
        statement.bindString(1, fieldGuid);
        taskRecordLogDao.__db.assertNotSuspendingTransaction();
        Cursor query = androidx.room.util.DBUtil.query(taskRecordLogDao.__db, statement, false, null);
        try {
            int columnIndexOrThrow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "guid");
            int columnIndexOrThrow3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "create_at");
            int columnIndexOrThrow4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "scene");
            int columnIndexOrThrow5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "type");
            int columnIndexOrThrow6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "status");
            int columnIndexOrThrow7 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "field_guid");
            int columnIndexOrThrow8 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "contract_guid");
            int columnIndexOrThrow9 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "contract_id");
            int columnIndexOrThrow10 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "contract_guid_name");
            int columnIndexOrThrow11 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "progress");
            int columnIndexOrThrow12 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "last_wp_task_index");
            int columnIndexOrThrow13 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "last_wp_index");
            int columnIndexOrThrow14 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "completed");
            int columnIndexOrThrow15 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "user_guid");
            int columnIndexOrThrow16 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "device_sn");
            int columnIndexOrThrow17 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "work_content");
            // Presized to the row count; a land with no works gives an empty list.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                DeviceWorkData deviceWorkData = new DeviceWorkData();
                deviceWorkData.setId(query.getLong(columnIndexOrThrow));
                deviceWorkData.setGuid(query.getString(columnIndexOrThrow2));
                deviceWorkData.setCreateAt(query.getLong(columnIndexOrThrow3));
                deviceWorkData.setScene(query.getInt(columnIndexOrThrow4));
                deviceWorkData.setType(query.getInt(columnIndexOrThrow5));
                deviceWorkData.setStatus(query.getInt(columnIndexOrThrow6));
                deviceWorkData.setFieldGuid(query.getString(columnIndexOrThrow7));
                deviceWorkData.setContractGuid(query.getString(columnIndexOrThrow8));
                deviceWorkData.setContractId(query.getLong(columnIndexOrThrow9));
                deviceWorkData.setContractName(query.getString(columnIndexOrThrow10));
                deviceWorkData.setProgress(query.getInt(columnIndexOrThrow11));
                deviceWorkData.setLastWPTaskIndex(query.getInt(columnIndexOrThrow12));
                deviceWorkData.setLastWPIndex(query.getInt(columnIndexOrThrow13));
                // completed is stored as an integer and reads true for any non-zero value.
                // completeWork is the method here that sets it.
                deviceWorkData.setCompleted(query.getInt(columnIndexOrThrow14) != 0);
                deviceWorkData.setUserGuid(query.getString(columnIndexOrThrow15));
                deviceWorkData.setDeviceSn(query.getString(columnIndexOrThrow16));
                deviceWorkData.setWorkContent(query.getString(columnIndexOrThrow17));
                arrayList.add(deviceWorkData);
            }
            return arrayList;
        } finally {
            query.close();
            statement.release();
        }
    }

    /**
     * Passes the single task to updateTasks, which takes an array, so it is wrapped in a
     * one-element array first. A null task throws before the DAO is fetched.
     */
    public final void saveTask(DeviceTaskData deviceTaskData) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceTaskData, "deviceTaskData");
        DeviceTaskDao deviceTaskDao = this.database.deviceTaskDao();
        DeviceTaskData[] tasks = {deviceTaskData};
        ((DeviceTaskDaoImpl) deviceTaskDao).updateTasks(tasks);
    }

    /** Stores the uploaded task's record as a pending device_task row, under the work it runs (its guid, empty if none); the record is its task content. */
    public final void saveTaskRecord(com.ralranix.agri.operation.ugv.r.mission.record.model.TaskRecord taskRecord, String workGuid) {
        // Fields not set below, namely id, progress, user guid and the submit flags and their
        // times, keep whatever a new DeviceTaskData starts with.
        DeviceTaskData data = new DeviceTaskData();
        data.setGuid(taskRecord.getGuid());
        data.setParentGuid(workGuid);
        data.setCreateAt(taskRecord.getCreate_at());
        // update_at is the time of this save, while create_at and date_at both copy the record's
        // own creation time.
        data.setUpdateAt(System.currentTimeMillis());
        data.setDateAt(taskRecord.getCreate_at());
        data.setScene(taskRecord.getScene());
        data.setStatus(taskRecord.getStatus());
        // The task type is taken from the record's field type.
        data.setType(taskRecord.getField_type());
        // the land that the task works (found again by its guid when the land is opened) and whether it resumes a break point
        if (!taskRecord.getFields().isEmpty() && taskRecord.getFields().get(0).getGuid() != null) data.setFieldGuid(taskRecord.getFields().get(0).getGuid());
        if (!taskRecord.getRoute().isEmpty()) data.setRecovery(taskRecord.getRoute().get(0).getRecovery());
        // getDescription() and getMachine() are dereferenced without checks, so the record must
        // carry both.
        data.setContractGuid(taskRecord.getDescription().getContract_guid());
        data.setContractId(taskRecord.getDescription().getContract_id());
        data.setContractName(taskRecord.getDescription().getContract_name());
        // The vehicle serial comes from the record's machine; getPendingTask later selects rows by
        // this device_sn.
        data.setDeviceSn(taskRecord.getMachine().getSn());
        // The whole record is stored as JSON in task_content, so it can be rebuilt from the row
        // with the same Gson instance.
        data.setTaskContent(app.util.GsonHolder.gson.toJson(taskRecord));
        ((DeviceTaskDaoImpl) this.database.deviceTaskDao()).insertionAdapter.insert(data);
    }

    /** Stores the work the vehicle (its sn given) was started on as a device_works row of the work's land; the work is its content. */
    public final void saveDeviceWorkTask(agri.ugv.route.task.DeviceWork deviceWork, String deviceSn) {
        // Only guid, land, vehicle, time, type, status, contract name and content are filled in.
        // Progress, waypoint indexes and completed keep DeviceWorkData's starting values on both
        // the insert path and the update path.
        DeviceWorkData data = new DeviceWorkData();
        data.setGuid(deviceWork.guid);
        // With no lands, field_guid is left unset, and the lookup below searches by whatever
        // getFieldGuid() then returns.
        if (!deviceWork.lands.isEmpty()) data.setFieldGuid(deviceWork.lands.get(0).getGuid());
        data.setDeviceSn(deviceSn);
        data.setCreateAt(deviceWork.timestamp);
        data.setType(deviceWork.type);
        data.setStatus(deviceWork.status);
        data.setContractName(deviceWork.contractName);
        // The whole work, waypoint cursor included, goes into work_content as JSON; completeWork
        // later reads it back from there.
        data.setWorkContent(app.util.GsonHolder.gson.toJson(deviceWork));
        DeviceWorkDao dao = (DeviceWorkDao) this.database.deviceTaskRecordLogDao();
        // a later batch of the work stores it again, on its row, so that its cursor moves on
        for (DeviceWorkData stored : findWorksByField(data.getFieldGuid())) {
            // Works are matched by guid only among the rows of this land. The same guid stored
            // under another land is not found and gets a new row.
            if (!stored.getGuid().equals(data.getGuid())) continue;
            // The stored row's id is copied onto the new data, so the update adapter writes over
            // that row instead of a second row being added.
            data.setId(stored.getId());
            dao.__updateAdapterOfDeviceWorkData.handle(data);
            // Stops at the first matching row; a second row with the same guid in this land is
            // left as it is.
            return;
        }
        // Reached only when no row of the land has this guid.
        dao.__insertionAdapterOfDeviceWorkData.insert(data);
    }

    /** Marks the work of a task that the vehicle finished (the task's uuid is the work's guid) completed once that task was its last batch (the stored work's cursor at its last waypoint), so its land offers it no more. */
    public final void completeWork(agri.ugv.route.task.DeviceTask task) {
        // A task with no lands cannot be matched to a work, so it changes nothing.
        if (task.lands.isEmpty()) return;
        // Every row of the task's first land whose guid equals the task uuid is checked, and the
        // loop does not stop after a match.
        for (DeviceWorkData work : findWorksByField(task.lands.get(0).getGuid())) {
            if (!work.getGuid().equals(task.uuid)) continue;
            // The stored work is rebuilt from work_content. The check below therefore uses the
            // cursor saved by the latest saveDeviceWorkTask, not anything carried by the task.
            agri.ugv.route.task.DeviceWork stored = app.util.GsonHolder.gson.fromJson(work.getWorkContent(), agri.ugv.route.task.DeviceWork.class);
            // Completion needs the stored cursor at or past the last waypoint index. With 5
            // waypoints the last index is 4: totalIndex 4 gives 4 < 4, false, so the work is
            // completed, while totalIndex 3 gives 3 < 4 and the row is skipped.
            if (stored.totalIndex < stored.wayPoints.size() - 1) continue;
            // Only the completed flag changes; the row keeps its id and its other columns and is
            // written back through the update adapter.
            work.setCompleted(true);
            ((DeviceWorkDao) this.database.deviceTaskRecordLogDao()).__updateAdapterOfDeviceWorkData.handle(work);
        }
    }
}
