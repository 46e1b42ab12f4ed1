/*
 * Runs a background loop that uploads locally stored device task records, and later their logs, to
 * the cloud workspace API. A blocking queue of record GUIDs drives the work. When the queue is
 * empty, queueUnsubmittedRecords refills it from the repository. Otherwise the loop takes one
 * GUID, loads the record, and either uploads its task content or, once the record qualifies, packs
 * and uploads its stored logs. Each success is written back through saveTask as a flag plus a
 * timestamp. Binding hands out LocalBinder, and unbinding stops the loop, interrupts the worker
 * and empties the queue.
 */
package com.ralranix.agri.operation.ugv.r.mission.record;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import app.rover.buffer.TimeUtils;
import app.land.progress.DeviceTaskRepository;
import app.land.progress.TaskConverter;
import app.api.ApiService;

import com.google.gson.Gson;
import com.vividsolutions.jts.util.Stopwatch;
import com.ralranix.agri.operation.session.util.JsonUtils;
import com.ralranix.agri.operation.ugv.r.mission.db.data.DeviceTaskData;
import com.ralranix.agri.operation.ugv.r.mission.db.data.DeviceTaskRecordLogData;
import com.ralranix.agri.operation.ugv.r.mission.db.data.DeviceTaskRecordWithLogs;
import com.ralranix.agri.operation.ugv.r.mission.record.model.RouteRecordLogPackBean;
import com.ralranix.agri.operation.ugv.r.mission.record.model.TaskRecordLogBean;
import com.ralranix.cloud.Cloud;
import com.ralranix.cloud.agri.model.XagApiResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import app.util.ByteConverter;

public final class TaskRecordSubmitLocalService extends Service {

    /**
     * Parses each stored log string into TaskRecordLogBean and serializes the outgoing log pack.
     */
    public final Gson gson = JsonUtils.getGson();
    public final DeviceTaskRepository deviceTaskDao = DeviceTaskRepository.INSTANCE;

    public Thread workerThread;
    /**
     * Checked once per loop pass. onUnbind clears it and interrupts workerThread, so the loop also
     * leaves a sleep or take.
     */
    public boolean running;
    public final LocalBinder binder = new LocalBinder();

    /**
     * Shared by submitLoop and queueUnsubmittedRecords. The loop refills it only when it is empty,
     * and a GUID is removed when taken whether or not its upload then succeeds.
     */
    public final LinkedBlockingQueue<String> pendingRecordUids = new LinkedBlockingQueue<>();

    public final Runnable submitLoop = new Runnable() {
        @Override
        public final void run() {

            // Created once per run of the loop and reused for every upload in that run.
            ApiService apiService = Cloud.INSTANCE.createWorkspaceService();
            Stopwatch stopwatch = new Stopwatch();

            while (running) {
                try {
                    // With no network or no reachable host, the pass waits 5 s and dequeues
                    // nothing.
                    if (!ByteConverter.isNetworkAvailable(getApplicationContext())) {
                        Thread.sleep(5000);
                    } else if (!ByteConverter.isHostReachable("")) {
                        Thread.sleep(5000);
                    } else {
                        stopwatch.reset();
                        stopwatch.start();
                        // A refill uses a whole pass, including its own 1 s or 5 s wait, so
                        // processing of the refilled GUIDs starts on the next pass.
                        if (pendingRecordUids.isEmpty()) {
                            queueUnsubmittedRecords(TaskRecordSubmitLocalService.this);
                        } else {
                            try {
                                // The GUID leaves the queue here, so a record whose upload fails
                                // is retried only if a later refill lists it again.
                                String recordUid = pendingRecordUids.take();
                                DeviceTaskData record = deviceTaskDao.findTaskByGuid(recordUid);
                                // A GUID with no stored record is dropped without any upload.
                                if (record != null) {
                                    int recordStatus = record.getStatus();
                                    long offsetTime = Math.abs(TimeUtils.INSTANCE.nowSeconds() - record.getCreateAt());

                                    // Content phase: the record is not yet submitted and its
                                    // status is not 1. Any other record, meaning content already
                                    // submitted or status 1, goes to the log phase below.
                                    if (!record.getSubmitRecord() && record.getStatus() != 1) {
                                        int status = record.getStatus();
                                        String content = record.getTaskContent();
                                        // A null content skips the upload and leaves the submit
                                        // flag false.
                                        if (content != null) {
                                            // The flag is set only when the response carries a
                                            // body with status 200; any other answer or a thrown
                                            // exception skips the save, and the GUID waits for a
                                            // later refill.
                                            XagApiResult<Object> json = (XagApiResult) apiService.uploadRecord(content).execute().body();
                                            System.out.println("DEV 作业记录:"+content);
                                            if (json != null && json.getStatus() == 200) {
                                                record.setSubmitRecord(true);
                                                record.setSubmitRecordAt(TimeUtils.INSTANCE.nowSeconds());
                                                deviceTaskDao.saveTask(record);
                                            }
                                        }
                                        String text = String.format("%s record submit successful", Arrays.copyOf(new Object[]{recordUid}, 1));
                                    } else {
                                        // logs are only sent once the task has settled or aged enough
                                        boolean expired = ((record.getStatus() == 200 && TimeUtils.INSTANCE.isExpired(record.getCreateAt(), 10)) || TimeUtils.INSTANCE.isExpired(record.getCreateAt(), 30 * 60) || TaskConverter.isSameTaskRunning(record));

                                        // A record that does not yet qualify has its GUID dropped
                                        // until a later refill.
                                        if (expired) {
                                            int status = record.getStatus();
                                            DeviceTaskRecordWithLogs recordLogs = deviceTaskDao.findRecordWithLogs(record.getGuid());
                                            // Without a logs row, nothing is uploaded or saved.
                                            if (recordLogs != null) {
                                                List<DeviceTaskRecordLogData> data = recordLogs.getLogs();
                                                String text = String.format("get %d logs", Arrays.copyOf(new Object[]{data.size()}, 1));
                                                RouteRecordLogPackBean pack = new RouteRecordLogPackBean();
                                                pack.setGuid(record.getGuid());
                                                // The pack gets a fresh list, and the loop below
                                                // appends to it through getLogs.
                                                pack.setLogs(new ArrayList<TaskRecordLogBean>());
                                                // Entries are parsed in stored order, so the
                                                // uploaded array keeps the order of the repository
                                                // list.
                                                if (data.size() > 0) {
                                                    int size = data.size();
                                                    for (int i = 0; i < size; i++) {
                                                        List<TaskRecordLogBean> logs = pack.getLogs();
                                                        Object o = gson.fromJson(data.get(i).getObject(), TaskRecordLogBean.class);
                                                        logs.add((TaskRecordLogBean) o);
                                                    }
                                                    String packJson = gson.toJson(pack);
                                                    XagApiResult<Object> json = (XagApiResult) apiService.uploadLog(packJson).execute().body();
                                                    // Only a body with status 200 marks the logs as
                                                    // submitted; otherwise the flag stays false.
                                                    if (json != null && json.getStatus() == 200) {
                                                        record.setSubmitLogs(true);
                                                        record.setSubmitLogsAt(TimeUtils.INSTANCE.nowSeconds());
                                                        deviceTaskDao.saveTask(record);
                                                    }
                                                    String logsText = String.format("%s record with logs submit successful", Arrays.copyOf(new Object[]{recordUid}, 1));

                                                } else {
                                                    // With zero stored logs there is nothing to send, so
                                                    // the record is marked as having its logs submitted
                                                    // without an API call.
                                                    record.setSubmitLogs(true);
                                                    record.setSubmitLogsAt(TimeUtils.INSTANCE.nowSeconds());
                                                    deviceTaskDao.saveTask(record);
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.getMessage();
                            }
                            // This 3 s pause follows every dequeued GUID, including skipped or
                            // failed ones, which spaces requests apart.
                            Thread.sleep(3000);
                        }
                    }
                } catch (InterruptedException e) {
                    // An interrupt during any sleep or take ends the loop; this is how onUnbind
                    // stops the worker.
                    break;
                } catch (Exception e) {
                    // Any other exception is printed, and the loop carries on with the next pass.
                    e.printStackTrace();
                }
            }

        }
    };

    public TaskRecordSubmitLocalService() {
    }

    /**
     * Queues the GUID of each record returned by findPendingTasks, in the returned order, then
     * waits: 1 s if anything is queued, 5 s if not. Repository errors are swallowed, so a failed
     * query behaves like an empty result. Only InterruptedException from the sleep escapes.
     */
    public static final void queueUnsubmittedRecords(TaskRecordSubmitLocalService service) throws InterruptedException {

        try {

            List<DeviceTaskData> records = service.deviceTaskDao.findPendingTasks(false, false, 1);
            if (records != null) {
                Iterator<DeviceTaskData> iterator = records.iterator();

                while (iterator.hasNext()) {
                    DeviceTaskData history = iterator.next();
                    service.pendingRecordUids.put(history.getGuid());
                }
            }
        } catch (Exception e) {
        }
        // Example: three pending records give three queued GUIDs and a 1000 ms wait, while none
        // gives a 5000 ms wait before the loop polls again.
        if (service.pendingRecordUids.isEmpty()) {
            Thread.sleep(5000L);
        } else {
            Thread.sleep(1000L);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // running is cleared before the interrupt, so a worker that is busy outside a sleep or
        // take still stops at its next loop check.
        this.running = false;
        if (this.workerThread != null) {
            this.workerThread.interrupt();
        }
        // Clearing drops only the queued GUIDs; the records stay in the repository, where a later
        // refill can find them.
        this.pendingRecordUids.clear();

        return super.onUnbind(intent);
    }

    /**
     * Lets in-process clients that bind the service reach the running instance directly.
     */
    public final class LocalBinder extends Binder {
        public LocalBinder() {
        }

        public TaskRecordSubmitLocalService getService() {
            return TaskRecordSubmitLocalService.this;
        }
    }
}
