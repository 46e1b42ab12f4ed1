/*
 * Bound service that uploads locally stored route records in two stages on a background loop:
 * first each record's object, then, once conditions allow, its attached logs, marking each stage
 * done in the database. The worker task refills pendingGuids from the database when it is empty,
 * takes one GUID per pass, and sleeps between passes. The running flag, the queue and the worker
 * thread are shared with onUnbind, which stops the loop, interrupts the thread and empties the
 * queue.
 */
package com.ralranix.agri.operation.uav.p.component.record;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import app.api.ApiService;
import app.rover.buffer.TimeUtils;
import app.route.upload.RouteRecordLogger;
import app.scan.ScanResult;
import app.scan.ScanToken;
import app.route.dao.RouteDao;
import app.route.dao.RouteRecordDao;
import app.geo.coordinates.TimeUtil;

import com.google.gson.Gson;
import com.vividsolutions.jts.util.Stopwatch;
import com.ralranix.agri.operation.session.util.JsonUtils;
import com.ralranix.agri.operation.uav.p.base.db.db.record.RouteRecordDatabase;
import com.ralranix.agri.operation.uav.p.base.db.db.record.entity.RouteRecord;
import com.ralranix.agri.operation.uav.p.base.db.db.record.entity.RouteRecordLog;
import com.ralranix.cloud.Cloud;
import com.ralranix.cloud.agri.model.XagApiResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import app.util.ByteConverter;

public final class RouteRecordSubmitLocalService extends Service {

    /**
     * Lets clients bound in the same process get this service object directly.
     */
    public final class LocalBinder extends Binder {
        public LocalBinder() {
            super();
        }

        public RouteRecordSubmitLocalService getService() {
            return RouteRecordSubmitLocalService.this;
        }
    }

    public final LocalBinder binder;
    public final Gson gson;
    /**
     * GUIDs of records waiting for upload. The queue is refilled from the database only when empty
     * and is drained one GUID per pass.
     */
    public final LinkedBlockingQueue<String> pendingGuids;
    /**
     * Checked at the top of each loop pass; once it is false, the worker returns.
     */
    public boolean running;
    public Thread worker;
    public final Runnable workerTask;

    public RouteRecordSubmitLocalService() {
        this.binder = new LocalBinder();
        this.pendingGuids = new LinkedBlockingQueue<>();
        this.gson = JsonUtils.getGson();
        this.workerTask = new Runnable() {
            @Override
            public final void run() {
                // The DAO and the API service are created once per worker run and reused for every
                // pass.
                RouteDao routeDao = RouteRecordDatabase.instance.routeRecordLogDao();
                ApiService apiService = Cloud.INSTANCE.createWorkspaceService();
                Stopwatch stopwatch = new Stopwatch();
                while(true) {
                    if(!RouteRecordSubmitLocalService.this.running) {
                        return;
                    }
                    try {
                        try {
                            // With no network, the loop only sleeps 5 s and checks again, leaving
                            // the queue untouched.
                            if(ByteConverter.isNetworkAvailable(RouteRecordSubmitLocalService.this.getApplicationContext())) {
                                stopwatch.reset();
                                stopwatch.start();
                                if(RouteRecordSubmitLocalService.this.pendingGuids.isEmpty()) {
                                    // Refill the queue from the database
                                    try {
                                        // Query errors are swallowed, so the queue keeps whatever
                                        // was added before the failure.
                                        Iterator iterator = ((RouteRecordDao)routeDao).findPendingSubmit(false, false, 1).iterator();
                                        while(iterator.hasNext()) {
                                            Object item = iterator.next();
                                            RouteRecordSubmitLocalService.this.pendingGuids.put(((RouteRecord)item).routeGuid);
                                        }
                                    }
                                    catch(Exception ignored) {
                                    }
                                    // Waits 5 s when nothing is pending and 1 s after a refill
                                    // before the next pass.
                                    Thread.sleep((RouteRecordSubmitLocalService.this.pendingGuids.isEmpty() ? 5000L : 1000L));
                                }
                                else {
                                    try {
                                        // If this blocks and is interrupted, the
                                        // InterruptedException lands in the inner catch, not the
                                        // outer one. The loop then ends at the next running check,
                                        // after the 3 s pause, rather than at once.
                                        String s = RouteRecordSubmitLocalService.this.pendingGuids.take();
                                        RouteRecord record = ((RouteRecordDao)routeDao).findByRouteGuid(s);
                                        // A GUID with no matching row is dropped without further
                                        // action.
                                        if(record != null) {
                                            Math.abs(TimeUtils.nowSeconds() - record.createAt);
                                            // An unsubmitted record outside state 1 goes to the
                                            // else branch and has its object uploaded first. For
                                            // example, submitRecord false with state 200 uploads
                                            // the record now and the logs only on a later pass.
                                            if(record.submitRecord || record.routeState == 1) {
                                                // Logs are sent 10 s after state 200, after 1800 s, or when the logger check passes
                                                boolean finished = record.routeState == 200 && TimeUtil.hasElapsed(record.createAt, 10L);
                                                if(finished || TimeUtil.hasElapsed(record.createAt, 1800L) || RouteRecordLogger.shouldDiscardRecord(record)) {
                                                    List<RouteRecordLog> logs = ((RouteRecordDao)routeDao).findWithLogs(record.routeGuid).logs;
                                                    String.format("get %d logs", logs.size());
                                                    RouteRecordSubmitLocalService service = RouteRecordSubmitLocalService.this;
                                                    ScanResult pack = new ScanResult();
                                                    pack.items = new ArrayList();
                                                    // Each stored log JSON is parsed into a ScanToken,
                                                    // and all of them are placed in one ScanResult and
                                                    // sent as a single JSON body.
                                                    if(logs.size() > 0) {
                                                        int size = logs.size();
                                                        for(int i = 0; i < size; ++i) {
                                                            pack.items.add(service.gson.fromJson(logs.get(i).getObject(), ScanToken.class));
                                                        }
                                                        String json = service.gson.toJson(pack);
                                                        // The flags are set once execute() returns a
                                                        // successful result.
                                                        XagApiResult<Object> result = (XagApiResult)apiService.uploadLog(json).execute().body();
                                                        // A null body or a status other than 200 throws, so
                                                        // submitLogs stays false in the database and the
                                                        // catch below only prints the trace.
                                                        if(result == null || result.getStatus() != 200) {
                                                            throw new IllegalStateException("log upload failed");
                                                        }
                                                        record.submitLogs = true;
                                                        record.submitLogsAt = TimeUtils.nowSeconds();
                                                        ((RouteRecordDao)routeDao).update(record);
                                                        String.format("%s record with logs submit successful", s);
                                                    }
                                                    else {
                                                        // With no logs, the stage is marked done without any
                                                        // request.
                                                        record.submitLogs = true;
                                                        record.submitLogsAt = TimeUtils.nowSeconds();
                                                        ((RouteRecordDao)routeDao).update(record);
                                                    }
                                                }
                                            }
                                            else {
                                                // The upload result is read here on the worker
                                                // thread. submitRecord and its time are written only
                                                // after a status of 200.
                                                XagApiResult<Object> result = (XagApiResult)apiService.uploadRecord(record.object).execute().body();
                                                if(result == null || result.getStatus() != 200) {
                                                    throw new IllegalStateException("record upload failed");
                                                }
                                                System.out.println("QWE \u4f5c\u4e1a\u8bb0\u5f55:" + record.object);
                                                record.submitRecord = true;
                                                record.submitRecordAt = TimeUtils.nowSeconds();
                                                ((RouteRecordDao)routeDao).update(record);
                                                String.format("%s record submit successful", s);
                                            }
                                        }
                                    }
                                    catch(Exception error) {
                                        error.printStackTrace();
                                    }
                                    // Every handled GUID, whether uploaded or failed, is followed
                                    // by a 3 s pause.
                                    Thread.sleep(3000L);
                                }
                            }
                            else {
                                Thread.sleep(5000L);
                            }
                        }
                        catch(InterruptedException interrupted) {
                            // An interrupt during any of the loop's sleeps ends the worker.
                            return;
                        }
                        continue;
                    }
                    catch(Exception exception) {
                        // Other exceptions are printed and the loop goes on to its next pass.
                        exception.printStackTrace();
                    }
                }
            }
        };
    }

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Clearing running before the interrupt matters, because an interrupt caught by the inner
        // handler still leaves the loop to exit on its next running check.
        this.running = false;
        Thread thread = this.worker;
        if(thread != null) {
            thread.interrupt();
        }
        // Only the in-memory queue is cleared; the upload flags in the database are left as they
        // are.
        this.pendingGuids.clear();
        return super.onUnbind(intent);
    }
}
