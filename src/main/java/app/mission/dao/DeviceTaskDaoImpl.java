/*
 * Writes device_task rows and reads device_task_record_log rows through a Room database passed in
 * at construction. The constructor builds two statement adapters whose bind methods copy every
 * DeviceTaskData field into positional parameters, in the same order as their SQL column lists.
 * insertionAdapter does INSERT OR REPLACE, and updateAdapter does UPDATE OR ABORT keyed by id.
 * updateTasks sends a batch of tasks through updateAdapter inside one transaction. loadRecordLogs
 * takes a map from route guid to caller-owned lists and appends the matching log rows to those
 * lists, splitting large maps into batches of 999 keys.
 */
package app.mission.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.ralranix.agri.operation.ugv.r.mission.db.data.DeviceTaskData;
import com.ralranix.agri.operation.ugv.r.mission.db.data.DeviceTaskRecordLogData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.RoomSQLiteQuery;

public final class DeviceTaskDaoImpl implements DeviceTaskDao {
    /**
     * Shared by both adapters and by loadRecordLogs, so every statement in this class runs on this
     * one database.
     */
    public final RoomDatabase database;
    /**
     * Inserts device_task rows with INSERT OR REPLACE, so a row that clashes on a unique key
     * replaces the stored row instead of being rejected.
     */
    public final androidx.room.EntityInsertionAdapter<DeviceTaskData> insertionAdapter;
    /**
     * Rewrites every column of the device_task row whose id matches the given task; updateTasks
     * runs it.
     */
    public final androidx.room.EntityDeletionOrUpdateAdapter<DeviceTaskData> updateAdapter;

    public DeviceTaskDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new androidx.room.EntityInsertionAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                // nullif(?, 0) stores an id of 0 as NULL, which leaves the key to the database
                // when id is the integer primary key; any other id is written as given. The column
                // list and the placeholders are both 22 long and must stay in step with bind.
                return "INSERT OR REPLACE INTO `device_task` (`id`,`guid`,`parent_guid`,`create_at`,`update_at`,`scene`,`type`,`recovery`,`status`,`field_guid`,`contract_guid`,`contract_id`,`contract_guid_name`,`progress`,`user_guid`,`device_sn`,`submit_record`,`submit_record_at`,`submit_logs`,`submit_logs_at`,`date_at`,`task_content`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object obj) {
                // Parameter indexes are 1-based and follow the column list of createQuery: index 1
                // is id and index 22 is task_content, so adding or moving a column means
                // renumbering every later bind call.
                DeviceTaskData deviceTaskData = (DeviceTaskData) obj;
                statement.bindLong(1, deviceTaskData.getId());
                // Each nullable String field goes through an explicit null check, so a missing
                // value is stored as SQL NULL rather than passed to bindString.
                if (deviceTaskData.getGuid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, deviceTaskData.getGuid());
                }
                if (deviceTaskData.getParentGuid() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, deviceTaskData.getParentGuid());
                }
                statement.bindLong(4, deviceTaskData.getCreateAt());
                statement.bindLong(5, deviceTaskData.getUpdateAt());
                statement.bindLong(6, (long) deviceTaskData.getScene());
                statement.bindLong(7, (long) deviceTaskData.getType());
                // Booleans are stored as integers, true as 1 and false as 0; submit_record and
                // submit_logs below follow the same rule.
                statement.bindLong(8, deviceTaskData.getRecovery() ? 1 : 0);
                statement.bindLong(9, (long) deviceTaskData.getStatus());
                if (deviceTaskData.getFieldGuid() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, deviceTaskData.getFieldGuid());
                }
                if (deviceTaskData.getContractGuid() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, deviceTaskData.getContractGuid());
                }
                // contract_id is bound from an int widened to long, as are scene, type, status and
                // progress.
                statement.bindLong(12, (long) deviceTaskData.getContractId());
                // getContractName fills the column the SQL names contract_guid_name.
                if (deviceTaskData.getContractName() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, deviceTaskData.getContractName());
                }
                statement.bindLong(14, (long) deviceTaskData.getProgress());
                if (deviceTaskData.getUserGuid() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, deviceTaskData.getUserGuid());
                }
                if (deviceTaskData.getDeviceSn() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, deviceTaskData.getDeviceSn());
                }
                statement.bindLong(17, deviceTaskData.getSubmitRecord() ? 1 : 0);
                statement.bindLong(18, deviceTaskData.getSubmitRecordAt());
                statement.bindLong(19, deviceTaskData.getSubmitLogs() ? 1 : 0);
                statement.bindLong(20, deviceTaskData.getSubmitLogsAt());
                statement.bindLong(21, deviceTaskData.getDateAt());
                if (deviceTaskData.getTaskContent() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, deviceTaskData.getTaskContent());
                }
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.updateAdapter = new androidx.room.EntityDeletionOrUpdateAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                // Takes 23 parameters: the 22 SET values in the same order as the insert, then the
                // id again for WHERE. UPDATE OR ABORT makes a constraint violation fail the
                // statement, and a task whose id matches no row changes nothing.
                return "UPDATE OR ABORT `device_task` SET `id` = ?,`guid` = ?,`parent_guid` = ?,`create_at` = ?,`update_at` = ?,`scene` = ?,`type` = ?,`recovery` = ?,`status` = ?,`field_guid` = ?,`contract_guid` = ?,`contract_id` = ?,`contract_guid_name` = ?,`progress` = ?,`user_guid` = ?,`device_sn` = ?,`submit_record` = ?,`submit_record_at` = ?,`submit_logs` = ?,`submit_logs_at` = ?,`date_at` = ?,`task_content` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object obj) {
                // Binds positions 1 to 22 exactly like the insert adapter, so a column change has
                // to be made in both bind bodies.
                DeviceTaskData deviceTaskData = (DeviceTaskData) obj;
                statement.bindLong(1, deviceTaskData.getId());
                if (deviceTaskData.getGuid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, deviceTaskData.getGuid());
                }
                if (deviceTaskData.getParentGuid() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, deviceTaskData.getParentGuid());
                }
                statement.bindLong(4, deviceTaskData.getCreateAt());
                statement.bindLong(5, deviceTaskData.getUpdateAt());
                statement.bindLong(6, (long) deviceTaskData.getScene());
                statement.bindLong(7, (long) deviceTaskData.getType());
                statement.bindLong(8, deviceTaskData.getRecovery() ? 1 : 0);
                statement.bindLong(9, (long) deviceTaskData.getStatus());
                if (deviceTaskData.getFieldGuid() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, deviceTaskData.getFieldGuid());
                }
                if (deviceTaskData.getContractGuid() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, deviceTaskData.getContractGuid());
                }
                statement.bindLong(12, (long) deviceTaskData.getContractId());
                if (deviceTaskData.getContractName() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, deviceTaskData.getContractName());
                }
                statement.bindLong(14, (long) deviceTaskData.getProgress());
                if (deviceTaskData.getUserGuid() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, deviceTaskData.getUserGuid());
                }
                if (deviceTaskData.getDeviceSn() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, deviceTaskData.getDeviceSn());
                }
                statement.bindLong(17, deviceTaskData.getSubmitRecord() ? 1 : 0);
                statement.bindLong(18, deviceTaskData.getSubmitRecordAt());
                statement.bindLong(19, deviceTaskData.getSubmitLogs() ? 1 : 0);
                statement.bindLong(20, deviceTaskData.getSubmitLogsAt());
                statement.bindLong(21, deviceTaskData.getDateAt());
                if (deviceTaskData.getTaskContent() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, deviceTaskData.getTaskContent());
                }
                // value for the WHERE `id` = ? clause
                statement.bindLong(23, deviceTaskData.getId());
            }
        };
    }

    /**
     * Appends to each key's list the device_task_record_log rows whose route_guid equals that key;
     * the map's lists are filled in place and nothing is returned. Lists are added to and never
     * cleared, so loading into the same map twice gives each row twice. An empty map runs no
     * query.
     */
    public final void loadRecordLogs(androidx.collection.ArrayMap<String, ArrayList<DeviceTaskRecordLogData>> logsByRouteGuid) {
        java.util.Set keySet = (java.util.Set) logsByRouteGuid.keySet();
        if (!keySet.isEmpty()) {
            // large maps are queried in batches of at most 999 keys
            if (logsByRouteGuid.size() > 999) {
                androidx.collection.ArrayMap<String, ArrayList<DeviceTaskRecordLogData>> batch = new androidx.collection.ArrayMap<>(999);
                int count = logsByRouteGuid.size();
                int index = 0;
                int batchSize = 0;
                // Walks the keys by position, copying each key and its list into batch; every full
                // batch of 999 goes to a recursive call and is then replaced with a new map. With
                // 2,500 keys the calls get 999, 999 and then 502 keys, the last one through the
                // check after the loop. Because batch entries share the same list objects as the
                // original map, the results land in the caller's lists.
                while (true) {
                    if (index < count) {
                        batch.put(logsByRouteGuid.keyAt(index), logsByRouteGuid.valueAt(index));
                        index++;
                        batchSize++;
                        if (batchSize == 999) {
                            loadRecordLogs(batch);
                            batch = new androidx.collection.ArrayMap<>(999);
                            batchSize = 0;
                        }
                    } else {
                        break;
                    }
                }
                if (batchSize > 0) {
                    loadRecordLogs(batch);
                }
                // Returning here keeps the oversized map itself from being put into a single
                // query.
                return;
            }
            // Builds SELECT ... IN (?,?,...) with one placeholder per key; for example, three keys
            // give IN (?,?,?) and a query acquired with 3 bind arguments.
            StringBuilder builder = new StringBuilder();
            builder.append("SELECT `id`,`type`,`route_guid`,`user_guid`,`object`,`create_at` FROM `device_task_record_log` WHERE `route_guid` IN (");
            int size = keySet.size();
            androidx.room.util.StringUtil.appendPlaceholders(builder, size);
            builder.append(")");
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), size + 0);
            // Binds the keys in key-set iteration order starting at index 1, matching the
            // placeholder order. A null key is bound as NULL, which IN never matches.
            Iterator iterator = keySet.iterator();
            int argIndex = 1;
            while (true) {
                java.util.Iterator keyIterator = (java.util.Iterator) iterator;
                if (!keyIterator.hasNext()) {
                    break;
                }
                String routeGuid = (String) keyIterator.next();
                if (routeGuid == null) {
                    query.bindNull(argIndex);
                } else {
                    query.bindString(argIndex, routeGuid);
                }
                argIndex++;
            }
            // The cursor is closed on every exit below, including when a read throws; in that case
            // the throwable is rethrown unchanged.
            Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
            try {
                // Without a route_guid column no row can be matched to a list, so the method
                // closes the cursor and returns with the lists untouched.
                int keyIndex = androidx.room.util.CursorUtil.getColumnIndex(cursor, "route_guid");
                if (keyIndex == -1) {
                    cursor.close();
                    return;
                }
                // Any of these indexes may be -1; a missing column leaves that field of the new
                // log at its default instead of failing.
                int idIndex = androidx.room.util.CursorUtil.getColumnIndex(cursor, "id");
                int typeIndex = androidx.room.util.CursorUtil.getColumnIndex(cursor, "type");
                int routeGuidIndex = androidx.room.util.CursorUtil.getColumnIndex(cursor, "route_guid");
                int userGuidIndex = androidx.room.util.CursorUtil.getColumnIndex(cursor, "user_guid");
                int objectIndex = androidx.room.util.CursorUtil.getColumnIndex(cursor, "object");
                int createAtIndex = androidx.room.util.CursorUtil.getColumnIndex(cursor, "create_at");
                while (cursor.moveToNext()) {
                    // Rows with a NULL route_guid are skipped, and so are rows whose route_guid is
                    // not a key of the map.
                    if (!cursor.isNull(keyIndex)) {
                        ArrayList<DeviceTaskRecordLogData> logs = logsByRouteGuid.get(cursor.getString(keyIndex));
                        if (logs != null) {
                            // A new object is built for each row and added only to the list of its
                            // own route_guid.
                            DeviceTaskRecordLogData deviceTaskRecordLogData = new DeviceTaskRecordLogData();
                            if (idIndex != -1) {
                                deviceTaskRecordLogData.setId(cursor.getLong(idIndex));
                            }
                            if (typeIndex != -1) {
                                deviceTaskRecordLogData.setType(cursor.getInt(typeIndex));
                            }
                            if (routeGuidIndex != -1) {
                                deviceTaskRecordLogData.setRouteGuid(cursor.getString(routeGuidIndex));
                            }
                            if (userGuidIndex != -1) {
                                deviceTaskRecordLogData.setUserGuid(cursor.getString(userGuidIndex));
                            }
                            if (objectIndex != -1) {
                                deviceTaskRecordLogData.setObject(cursor.getString(objectIndex));
                            }
                            if (createAtIndex != -1) {
                                deviceTaskRecordLogData.setCreateAt(cursor.getLong(createAtIndex));
                            }
                            logs.add(deviceTaskRecordLogData);
                        }
                    }
                }
                cursor.close();
            } catch (Throwable th) {
                cursor.close();
                throw th;
            }
        }
    }

    /**
     * All tasks go through one adapter call between beginTransaction() and endTransaction(). setTransactionSuccessful() is reached only if that call
     * returns normally, and endTransaction() runs in finally either way.
     */
    public void updateTasks(DeviceTaskData... tasks) {
        // Room's check that this blocking call is not made inside a suspending transaction; it
        // runs before beginTransaction, so misuse fails before any write.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Each task is bound and executed in turn. If any update throws, the transaction ends
            // without success, and the earlier updates in this call are rolled back too. An empty
            // array commits with nothing changed.
            this.updateAdapter.handleMultiple(tasks);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
