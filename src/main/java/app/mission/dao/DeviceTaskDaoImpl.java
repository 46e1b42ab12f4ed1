package app.mission.dao;

import android.database.Cursor;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.room.RoomDatabase;

import com.ralranix.agri.operation.ugv.r.mission.db.data.DeviceTaskData;
import com.ralranix.agri.operation.ugv.r.mission.db.data.DeviceTaskRecordLogData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import k0.w.i;

/**
 * Binds DeviceTaskData rows to the `device_task` table and fills record-log lists keyed by route
 * guid.
 */
public final class DeviceTaskDaoImpl implements DeviceTaskDao {
    public final RoomDatabase database;
    public final k0.w.c<DeviceTaskData> insertionAdapter;
    public final k0.w.b_2<DeviceTaskData> updateAdapter;

    public DeviceTaskDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new k0.w.c(roomDatabase) {
            @Override
            public String c() {
                // nullif turns an id of 0 into NULL. OR REPLACE means a row that conflicts on a
                // unique key is replaced whole rather than failing. Column names such as
                // `contract_guid_name` must stay exactly as in the table.
                return "INSERT OR REPLACE INTO `device_task` (`id`,`guid`,`parent_guid`,`create_at`,`update_at`,`scene`,`type`,`recovery`,`status`,`field_guid`,`contract_guid`,`contract_id`,`contract_guid_name`,`progress`,`user_guid`,`device_sn`,`submit_record`,`submit_record_at`,`submit_logs`,`submit_logs_at`,`date_at`,`task_content`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void e(k0.y.a.f.f statement, Object obj) {
                DeviceTaskData deviceTaskData = (DeviceTaskData) obj;
                statement.a.bindLong(1, deviceTaskData.getId());
                if (deviceTaskData.getGuid() == null) {
                    statement.a.bindNull(2);
                } else {
                    statement.a.bindString(2, deviceTaskData.getGuid());
                }
                if (deviceTaskData.getParentGuid() == null) {
                    statement.a.bindNull(3);
                } else {
                    statement.a.bindString(3, deviceTaskData.getParentGuid());
                }
                statement.a.bindLong(4, deviceTaskData.getCreateAt());
                statement.a.bindLong(5, deviceTaskData.getUpdateAt());
                statement.a.bindLong(6, (long) deviceTaskData.getScene());
                statement.a.bindLong(7, (long) deviceTaskData.getType());
                statement.a.bindLong(8, deviceTaskData.getRecovery() ? 1 : 0);
                statement.a.bindLong(9, (long) deviceTaskData.getStatus());
                if (deviceTaskData.getFieldGuid() == null) {
                    statement.a.bindNull(10);
                } else {
                    statement.a.bindString(10, deviceTaskData.getFieldGuid());
                }
                if (deviceTaskData.getContractGuid() == null) {
                    statement.a.bindNull(11);
                } else {
                    statement.a.bindString(11, deviceTaskData.getContractGuid());
                }
                statement.a.bindLong(12, (long) deviceTaskData.getContractId());
                if (deviceTaskData.getContractName() == null) {
                    statement.a.bindNull(13);
                } else {
                    statement.a.bindString(13, deviceTaskData.getContractName());
                }
                statement.a.bindLong(14, (long) deviceTaskData.getProgress());
                if (deviceTaskData.getUserGuid() == null) {
                    statement.a.bindNull(15);
                } else {
                    statement.a.bindString(15, deviceTaskData.getUserGuid());
                }
                if (deviceTaskData.getDeviceSn() == null) {
                    statement.a.bindNull(16);
                } else {
                    statement.a.bindString(16, deviceTaskData.getDeviceSn());
                }
                statement.a.bindLong(17, deviceTaskData.getSubmitRecord() ? 1 : 0);
                statement.a.bindLong(18, deviceTaskData.getSubmitRecordAt());
                statement.a.bindLong(19, deviceTaskData.getSubmitLogs() ? 1 : 0);
                statement.a.bindLong(20, deviceTaskData.getSubmitLogsAt());
                statement.a.bindLong(21, deviceTaskData.getDateAt());
                if (deviceTaskData.getTaskContent() == null) {
                    statement.a.bindNull(22);
                } else {
                    statement.a.bindString(22, deviceTaskData.getTaskContent());
                }
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.updateAdapter = new k0.w.b_2(roomDatabase) {
            @Override
            public String c() {
                // Sets every column, id included, from the object. Unlike the insert, the id is
                // not passed through nullif.
                return "UPDATE OR ABORT `device_task` SET `id` = ?,`guid` = ?,`parent_guid` = ?,`create_at` = ?,`update_at` = ?,`scene` = ?,`type` = ?,`recovery` = ?,`status` = ?,`field_guid` = ?,`contract_guid` = ?,`contract_id` = ?,`contract_guid_name` = ?,`progress` = ?,`user_guid` = ?,`device_sn` = ?,`submit_record` = ?,`submit_record_at` = ?,`submit_logs` = ?,`submit_logs_at` = ?,`date_at` = ?,`task_content` = ? WHERE `id` = ?";
            }

            @Override
            public void e(k0.y.a.f.f statement, Object obj) {
                DeviceTaskData deviceTaskData = (DeviceTaskData) obj;
                statement.a.bindLong(1, deviceTaskData.getId());
                if (deviceTaskData.getGuid() == null) {
                    statement.a.bindNull(2);
                } else {
                    statement.a.bindString(2, deviceTaskData.getGuid());
                }
                if (deviceTaskData.getParentGuid() == null) {
                    statement.a.bindNull(3);
                } else {
                    statement.a.bindString(3, deviceTaskData.getParentGuid());
                }
                statement.a.bindLong(4, deviceTaskData.getCreateAt());
                statement.a.bindLong(5, deviceTaskData.getUpdateAt());
                statement.a.bindLong(6, (long) deviceTaskData.getScene());
                statement.a.bindLong(7, (long) deviceTaskData.getType());
                statement.a.bindLong(8, deviceTaskData.getRecovery() ? 1 : 0);
                statement.a.bindLong(9, (long) deviceTaskData.getStatus());
                if (deviceTaskData.getFieldGuid() == null) {
                    statement.a.bindNull(10);
                } else {
                    statement.a.bindString(10, deviceTaskData.getFieldGuid());
                }
                if (deviceTaskData.getContractGuid() == null) {
                    statement.a.bindNull(11);
                } else {
                    statement.a.bindString(11, deviceTaskData.getContractGuid());
                }
                statement.a.bindLong(12, (long) deviceTaskData.getContractId());
                if (deviceTaskData.getContractName() == null) {
                    statement.a.bindNull(13);
                } else {
                    statement.a.bindString(13, deviceTaskData.getContractName());
                }
                statement.a.bindLong(14, (long) deviceTaskData.getProgress());
                if (deviceTaskData.getUserGuid() == null) {
                    statement.a.bindNull(15);
                } else {
                    statement.a.bindString(15, deviceTaskData.getUserGuid());
                }
                if (deviceTaskData.getDeviceSn() == null) {
                    statement.a.bindNull(16);
                } else {
                    statement.a.bindString(16, deviceTaskData.getDeviceSn());
                }
                statement.a.bindLong(17, deviceTaskData.getSubmitRecord() ? 1 : 0);
                statement.a.bindLong(18, deviceTaskData.getSubmitRecordAt());
                statement.a.bindLong(19, deviceTaskData.getSubmitLogs() ? 1 : 0);
                statement.a.bindLong(20, deviceTaskData.getSubmitLogsAt());
                statement.a.bindLong(21, deviceTaskData.getDateAt());
                if (deviceTaskData.getTaskContent() == null) {
                    statement.a.bindNull(22);
                } else {
                    statement.a.bindString(22, deviceTaskData.getTaskContent());
                }
                // value for the WHERE `id` = ? clause
                statement.a.bindLong(23, deviceTaskData.getId());
            }
        };
    }

    /**
     * Fills the lists already stored as map values; it does not create entries for new keys. Rows
     * are appended in cursor order.
     */
    public final void loadRecordLogs(k0.e.a<String, ArrayList<DeviceTaskRecordLogData>> logsByRouteGuid) {
        k0.e.g.c keySet = (k0.e.g.c) logsByRouteGuid.keySet();
        if (!keySet.isEmpty()) {
            // large maps are queried in batches of at most 999 keys
            if (logsByRouteGuid.g > 999) {
                k0.e.a<String, ArrayList<DeviceTaskRecordLogData>> batch = new k0.e.a<>(999);
                int count = logsByRouteGuid.g;
                int index = 0;
                int batchSize = 0;
                while (true) {
                    if (index < count) {
                        // The batch holds the same list objects as the caller's map, so rows
                        // loaded by the recursive call land in the caller's lists.
                        batch.put(logsByRouteGuid.h(index), logsByRouteGuid.l(index));
                        index++;
                        batchSize++;
                        if (batchSize == 999) {
                            loadRecordLogs(batch);
                            batch = new k0.e.a<>(999);
                            batchSize = 0;
                        }
                    } else {
                        break;
                    }
                }
                // Flushes the last partial batch. An exact multiple of 999 leaves batchSize at 0,
                // so nothing extra runs.
                if (batchSize > 0) {
                    loadRecordLogs(batch);
                }
                return;
            }
            StringBuilder builder = new StringBuilder();
            builder.append("SELECT `id`,`type`,`route_guid`,`user_guid`,`object`,`create_at` FROM `device_task_record_log` WHERE `route_guid` IN (");
            int size = keySet.size();
            // Appends one placeholder per key, so the parameter count equals size.
            k0.w.n.c.a(builder, size);
            builder.append(")");
            i query = i.j(builder.toString(), size + 0);
            Iterator iterator = keySet.iterator();
            int argIndex = 1;
            while (true) {
                k0.e.g.a keyIterator = (k0.e.g.a) iterator;
                if (!keyIterator.hasNext()) {
                    break;
                }
                String routeGuid = (String) keyIterator.next();
                // A null key is bound as NULL, and SQL's IN never matches NULL, so its list stays
                // as it was.
                if (routeGuid == null) {
                    query.t(argIndex);
                } else {
                    query.F(argIndex, routeGuid);
                }
                argIndex++;
            }
            Cursor cursor = k0.w.n.b_2.b(this.database, query, false, null);
            try {
                int keyIndex = AppCompatDelegateImpl.i.C(cursor, "route_guid");
                // Without a route_guid column no row can be matched to a list, so nothing is
                // filled.
                if (keyIndex == -1) {
                    cursor.close();
                    return;
                }
                int idIndex = AppCompatDelegateImpl.i.C(cursor, "id");
                int typeIndex = AppCompatDelegateImpl.i.C(cursor, "type");
                int routeGuidIndex = AppCompatDelegateImpl.i.C(cursor, "route_guid");
                int userGuidIndex = AppCompatDelegateImpl.i.C(cursor, "user_guid");
                int objectIndex = AppCompatDelegateImpl.i.C(cursor, "object");
                int createAtIndex = AppCompatDelegateImpl.i.C(cursor, "create_at");
                while (cursor.moveToNext()) {
                    // Rows with a null route_guid, or with a guid absent from the map, are
                    // skipped.
                    if (!cursor.isNull(keyIndex)) {
                        ArrayList<DeviceTaskRecordLogData> logs = logsByRouteGuid.get(cursor.getString(keyIndex));
                        if (logs != null) {
                            DeviceTaskRecordLogData deviceTaskRecordLogData = new DeviceTaskRecordLogData();
                            // A column missing from the cursor leaves that field at the value a
                            // new DeviceTaskRecordLogData starts with.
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
     * All tasks go through one adapter call between c() and g(). l() is reached only if that call
     * returns normally, and g() runs in finally either way.
     */
    public void updateTasks(DeviceTaskData... tasks) {
        this.database.b();
        this.database.c();
        try {
            this.updateAdapter.g(tasks);
            this.database.l();
        } finally {
            this.database.g();
        }
    }
}
