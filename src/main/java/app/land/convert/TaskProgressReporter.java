/*
 * Turns device task status updates into stored progress: a log record from saveTaskRecordLog, and
 * from updateProgress a per-task progress row plus a coverage percent for the task's first land.
 * updateProgress compares the previous and current status to grow the sets of completed waypoints
 * and profiles, and derives length, area and percent from the route. It then inserts or merges a
 * progress row in one transaction. Last, it reads that row back into a copy of the task, files the
 * copy under the task guid in the land's ProgressRegistry entry, and measures how much of the land
 * polygon the buffered paths of every filed task cover. updateTaskStatus separately rewrites the
 * status of a stored task.
 */
package app.land.convert;

import android.util.Log;
import app.geo2.GeoPoint2;
import app.geo2.GeoProjection;
import app.geo2.PlanarPoint;
import app.land.progress.DeviceTaskProgressDao;
import app.land.progress.DeviceTaskRepository;
import app.land.progress.IndexedTimestamp;
import app.land.progress.LandProgress;
import app.land.progress.ProgressRegistry;
import app.land.progress.TaskConverter;
import app.login.LoginManager;
import app.mission.dao.DeviceTaskProgressDaoImpl;
import app.rover.buffer.TimeUtils;
import app.talvevex.RugvDevice;
import app.status.DeviceTaskStatus2;
import app.ugv.chart.RouteDistance;
import app.ugv.task.model.TaskRefLine;
import agri.ugv.route.task.DeviceTask;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.Polygon;
import com.vividsolutions.jts.geom.impl.CoordinateArraySequence;
import com.ralranix.agri.operation.core.field.FieldEnum;
import com.ralranix.agri.operation.session.util.JsonUtils;
import com.ralranix.agri.operation.ugv.r.mission.db.data.DeviceTaskData;
import com.ralranix.agri.operation.ugv.r.mission.db.data.DeviceTaskProgressData;
import com.ralranix.agri.operation.ugv.r.mission.db.data.DeviceTaskRecordLogData;
import com.ralranix.agri.operation.ugv.r.mission.record.model.TaskRecordLogBean;
import com.ralranix.agri.operation.ugv.r.mission.route.model.WayPoint;
import com.ralranix.cloud.agri.model.LandBean;
import com.xaircraft.support.geo.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 作业进度上报工具类
 * 负责处理作业进度的上传和保存
 */
public final class TaskProgressReporter {
    
    private TaskProgressReporter() {
        // 工具类，禁止实例化
    }
    
    /**
     * 保存作业日志
     * @param uav 设备
     * @param task 任务状态
     */
    public static void saveTaskRecordLog(RugvDevice uav, DeviceTaskStatus2 task, IndexedTimestamp origin) {
        // Any exception from building, serializing or inserting the log is caught and printed, so
        // a failed log never reaches the caller.
        try {
            // Without task state there is no route guid to attach the log to, so nothing is
            // written.
            DeviceTask taskInfo = task.stateInfo;
            if (taskInfo == null) {
                return;
            }
            
            // The builder may return null, and in that case nothing is stored.
            TaskRecordLogBean taskRecordLog = TaskConverter.buildTaskRecordLog(uav, task, origin);
            if (taskRecordLog == null) {
                return;
            }
            
            String routeGuid = taskInfo.guid;
            final DeviceTaskRecordLogData deviceTaskRecordLogData = new DeviceTaskRecordLogData();
            // The record is always written with type 2, keyed by the task guid as route guid and
            // by the logged-in user's guid.
            deviceTaskRecordLogData.setType(2);
            deviceTaskRecordLogData.setRouteGuid(routeGuid);
            deviceTaskRecordLogData.setUserGuid(LoginManager.INSTANCE.user.guid);
            // The whole TaskRecordLogBean is stored as one Gson JSON string in the object field.
            String toJson = JsonUtils.getGson().toJson(taskRecordLog);
            deviceTaskRecordLogData.setObject(toJson);
            // The creation time is taken from TimeUtils.nowSeconds at the moment of saving, not
            // from the status.
            deviceTaskRecordLogData.setCreateAt(TimeUtils.nowSeconds());
            String msg = "\u4f5c\u4e1alogs" + deviceTaskRecordLogData.getObject();
            Log.d("\u4f5c\u4e1a\u8fdb\u5ea6", msg);
            DeviceTaskRepository.INSTANCE.insertRecordLog(deviceTaskRecordLogData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 更新作业进度
     * 这是核心方法，处理任务状态更新、进度计算、路线完成跟踪等
     * @param uav 设备
     * @param lastTask 上次任务状态
     * @param task 当前任务状态
     */
    public static void updateProgress(RugvDevice uav, DeviceTaskStatus2 lastTask, DeviceTaskStatus2 task) {
        // Only task.stateInfo is mutated and persisted; when it is null the call does nothing at
        // all, not even the position update.
        DeviceTask taskInfo = task.stateInfo;
        if (taskInfo == null) {
            return;
        }
        
        // ========== 更新设备位置到任务进度 ==========
        taskInfo.progress.speed = uav.getFlightMode().latitude;
        taskInfo.progress.altitude = uav.getFlightMode().longitude;
        taskInfo.progress.distance = uav.getFlightMode().altitude;
        
        // ========== 获取当前航点和航线信息 ==========
        int currentWayPointIndex = task.wpIndex;              // 当前航点索引
        int currentWayPointProfileIndex = task.taskIndex;       // 当前航线轮廓索引
        
        // If taskIndex is outside wayPointProfiles, the rest of the method is skipped, including
        // the database save and the land coverage. An empty profile list therefore never gets past
        // this check.
        List<TaskRefLine> wayPointProfiles = taskInfo.wayPointProfiles;   // 航线轮廓列表
        
        // ========== 验证航线索引有效性 ==========
        if (currentWayPointProfileIndex < 0 || currentWayPointProfileIndex > wayPointProfiles.size() - 1) {
            // 航线索引无效时不做处理
        } else {
            // ========== 更新任务进度信息 ==========
            TaskRefLine taskRefLine = wayPointProfiles.get(currentWayPointProfileIndex);
            taskInfo.progress.currentWayPointIndex = currentWayPointIndex;           // 当前航点索引
            taskInfo.progress.currentWayPointProfileIndex = currentWayPointProfileIndex; // 当前航线轮廓索引
            
            // ========== 处理航线完成逻辑 ==========
            // 当航线索引变化时，说明上一条航线已完成
            int lastTaskIndex = lastTask.taskIndex;
            // lastTask must be non-null. Its taskIndex differing from the current one is what
            // marks the previous profile complete, when both are of one task (not an earlier run's).
            if (lastTaskIndex != task.taskIndex && lastTask.stateInfo != null && taskInfo.guid.equals(lastTask.stateInfo.guid)) {
                Log.d("\u4f5c\u4e1a\u8fdb\u5ea6", "\u66f4\u65b0\u822a\u7ebf\u5b8c\u6210\u96c6\u5408");
                // 将上一条航线标记为已完成
                if (!taskInfo.progress.completedWayPointProfileIndexes.contains(Integer.valueOf(lastTaskIndex))) {
                    // The contains check keeps the completed set free of duplicates. Because of
                    // it, repeated status updates with the same previous index add nothing.
                    taskInfo.progress.completedWayPointProfileIndexes.add(Integer.valueOf(lastTaskIndex));
                    String msg = "\u66f4\u65b0\u822a\u7ebf\u5b8c\u6210\u96c6\u5408 lastTaskIndex=" + lastTaskIndex;
                    Log.d("\u4f5c\u4e1a\u8fdb\u5ea6", msg);
                }
            }
            
            // ========== 状态为 5 时将当前航线记入完成集合 ==========
            if (task.taskCount == 5) {
                Log.d("\u4f5c\u4e1a\u8fdb\u5ea6", "\u66f4\u65b0\u822a\u7ebf\u5b8c\u6210\u96c6\u5408");
                if (!taskInfo.progress.completedWayPointProfileIndexes.contains(Integer.valueOf(currentWayPointProfileIndex))) {
                    taskInfo.progress.completedWayPointProfileIndexes.add(Integer.valueOf(currentWayPointProfileIndex));
                    String msg = "\u66f4\u65b0\u822a\u7ebf\u5b8c\u6210\u96c6\u5408 lastTaskIndex=" + lastTaskIndex;
                    Log.d("\u4f5c\u4e1a\u8fdb\u5ea6", msg);
                }
            }
            
            // ========== 更新航点完成集合 ==========
            // 记录当前航点已完成
            if (!taskInfo.progress.completedWayPointIndexes.contains(Integer.valueOf(currentWayPointIndex))) {
                String msg = "\u66f4\u65b0\u822a\u70b9\u5b8c\u6210\u96c6\u5408 wpIndex=" + currentWayPointIndex;
                Log.d("\u4f5c\u4e1a\u8fdb\u5ea6", msg);
                // Each waypoint index seen in a status update is recorded once. A waypoint reached
                // again adds nothing, and indexes that were skipped between two updates are never
                // added.
                taskInfo.progress.completedWayPointIndexes.add(Integer.valueOf(currentWayPointIndex));
            }                // ========== 计算总航程和面积 ==========
            // completedCount holds the full waypoint count of the route, not the number completed.
            // The save below stores it as the total waypoint count.
            taskInfo.progress.completedCount = taskInfo.wayPoints.size();
            double totalLength = RouteDistance.taskTypeTwoDistance(taskInfo);           // 计算总航程
            double totalAreaSize = RouteDistance.taskWorkload(taskInfo);       // 计算总面积
            
            taskInfo.progress.totalLength = totalLength;
            taskInfo.progress.totalAreaSize = totalAreaSize;
            
            // ========== 计算已完成航程和面积 ==========
            // 已完成面积 = 作业宽度 * 已完成航程
            double progressLength = RouteDistance.selectedWaypointsDistance(taskInfo);   // 已完成航程
            // The completed area is the spray width times the completed length. For example, a 4 m
            // spray width over 250 m of completed length gives 1000.
            double progressAreaSize = taskInfo.option.sprayWidth * RouteDistance.selectedWaypointsDistance(taskInfo); // 已完成面积
            taskInfo.progress.progressLength = progressLength;
            taskInfo.progress.progressAreaSize = progressAreaSize;
            
            // ========== 计算完成百分比 ==========
            // 百分比 = 已完成航程 / 总航程 * 100
            int progress = (int) (((double) 100) * (progressLength / totalLength));
            taskInfo.progress.progress = progress;
            
            // ========== 记录详细进度日志 ==========
            StringBuilder sb = new StringBuilder();
            sb.append("lastTaskIndex=").append(lastTaskIndex)
                    .append(" taskIndex=").append(currentWayPointProfileIndex)
                    .append(" wpIndex=").append(currentWayPointIndex)
                    .append(" lastWpIndex=").append(lastTask.wpIndex);
            String msg = sb.toString();
            Log.d("\u4f5c\u4e1a\u8fdb\u5ea6", msg);
            
            msg = "progress=" + taskInfo.progress;
            Log.d("\u4f5c\u4e1a\u8fdb\u5ea6", msg);
            
            sb = new StringBuilder();
            sb.append("  progress=").append(taskInfo.progress.progress)
                    .append(" progressLength=").append(progressLength)
                    .append(" totalLength=").append(totalLength).append(' ')
                    .append("computeRouteAreaSize=").append(totalAreaSize).append(" computeRouteProgressAreaSize=")
                    .append(progressAreaSize).append(' ');
            msg = sb.toString();
            Log.d("\u4f5c\u4e1a\u8fdb\u5ea6", msg);
            
            // ========== 保存进度到数据库 ==========
            DeviceTaskProgressDao progressRepository = DeviceTaskProgressDao.instance;
            // Both the lookup and the raw DAO come from the singleton DeviceTaskProgressDao. The
            // raw DAO is later cast to DeviceTaskProgressDaoImpl, so the cast fails with
            // ClassCastException if another implementation is ever returned.
            app.mission.dao.DeviceTaskProgressDao progressDataDao = progressRepository.database.deviceWorkDao();
            DeviceTask savedTask = task.stateInfo;
            if (savedTask != null) {
                // Only the latest stored row for the task guid is considered. That row decides
                // whether this call inserts a new row or updates an existing one.
                DeviceTaskProgressData savedData = progressRepository.findLatestByTaskGuid(savedTask.guid);
                if (savedData == null) {
                    // 首次保存：新建进度记录（无地块时不保存）
                    DeviceTaskProgressData newData = new DeviceTaskProgressData();
                    newData.setTaskGuid(savedTask.guid);
                    // A new row is only created when the task has at least one land, because the
                    // field guid comes from the first land. A task without lands is never
                    // inserted.
                    if (savedTask.lands.isEmpty()) {
                        newData = null;
                    } else {
                        LandBean land = savedTask.lands.get(0);
                        newData.setFieldGuid(land.getGuid());
                        newData.setLat(savedTask.progress.speed);
                        newData.setLng(savedTask.progress.altitude);
                        newData.setAlt(savedTask.progress.distance);
                        newData.setCreateAt(savedTask.updatedAt);
                        newData.setUpdateAt(System.currentTimeMillis());
                        newData.setCurrentWayPointIndex(savedTask.progress.currentWayPointIndex);
                        newData.setCurrentWayPointProfileIndex(savedTask.progress.currentWayPointProfileIndex);
                        newData.setCompletedWayPointIndexes(savedTask.progress.completedWayPointIndexes);
                        newData.setCompletedWayPointProfileIndexes(savedTask.progress.completedWayPointProfileIndexes);
                        newData.setTaskStatus(savedTask.status);
                        newData.setProgress(savedTask.progress.progress);
                        newData.setProgressAreaSize(savedTask.progress.progressAreaSize);
                        newData.setProgressLength(savedTask.progress.progressLength);
                        newData.setTotalAreaSize(savedTask.progress.totalAreaSize);
                        newData.setTotalLength(savedTask.progress.totalLength);
                        newData.setTotalWayPointCount(savedTask.progress.completedCount);
                    }
                    if (newData != null) {
                        DeviceTaskProgressData[] datas = {newData};
                        DeviceTaskProgressDaoImpl daoImpl = (DeviceTaskProgressDaoImpl) progressDataDao;
                        // This follows the Room pattern. The call fails fast inside a suspending
                        // transaction, and endTransaction in finally rolls the insert back unless
                        // setTransactionSuccessful was reached.
                        daoImpl.database.assertNotSuspendingTransaction();
                        daoImpl.database.beginTransaction();
                        try {
                            daoImpl.insertionAdapter.insert(datas);
                            daoImpl.database.setTransactionSuccessful();
                        } finally {
                            daoImpl.database.endTransaction();
                        }
                    }
                } else {
                    // 已有记录：合并完成集合后更新
                    savedData.setTaskGuid(savedTask.guid);
                    // If the task has no lands, the stored row still gets its task guid set and is
                    // rewritten unchanged otherwise.
                    if (!savedTask.lands.isEmpty()) {
                        LandBean land = savedTask.lands.get(0);
                        savedData.setFieldGuid(land.getGuid());
                        savedData.setCreateAt(savedTask.updatedAt);
                        savedData.setLat(savedTask.progress.speed);
                        savedData.setLng(savedTask.progress.altitude);
                        savedData.setAlt(savedTask.progress.distance);
                        savedData.setUpdateAt(System.currentTimeMillis());
                        savedData.setCurrentWayPointIndex(savedTask.progress.currentWayPointIndex);
                        savedData.setCurrentWayPointProfileIndex(savedTask.progress.currentWayPointProfileIndex);
                        // Stored completed sets are merged, not replaced: indexes already saved
                        // stay in their order, and only new ones are appended. For example, saved
                        // [0,1] and current [1,2] give [0,1,2], so progress from an earlier
                        // session is kept.
                        for (int index : savedTask.progress.completedWayPointIndexes) {
                            if (!savedData.getCompletedWayPointIndexes().contains(index)) {
                                savedData.getCompletedWayPointIndexes().add(Integer.valueOf(index));
                            }
                        }
                        for (int index : savedTask.progress.completedWayPointProfileIndexes) {
                            if (!savedData.getCompletedWayPointProfileIndexes().contains(index)) {
                                savedData.getCompletedWayPointProfileIndexes().add(Integer.valueOf(index));
                            }
                        }
                        savedData.setTaskStatus(savedTask.status);
                        savedData.setProgress(savedTask.progress.progress);
                        savedData.setProgressAreaSize(savedTask.progress.progressAreaSize);
                        savedData.setProgressLength(savedTask.progress.progressLength);
                        savedData.setTotalAreaSize(savedTask.progress.totalAreaSize);
                        savedData.setTotalLength(savedTask.progress.totalLength);
                        savedData.setTotalWayPointCount(savedTask.progress.completedCount);
                    }
                    // The update runs in the same guarded transaction pattern as the insert,
                    // through the update adapter instead.
                    DeviceTaskProgressData[] datas = {savedData};
                    DeviceTaskProgressDaoImpl daoImpl = (DeviceTaskProgressDaoImpl) progressDataDao;
                    daoImpl.database.assertNotSuspendingTransaction();
                    daoImpl.database.beginTransaction();
                    try {
                        daoImpl.updateAdapter.handleMultiple(datas);
                        daoImpl.database.setTransactionSuccessful();
                    } finally {
                        daoImpl.database.endTransaction();
                    }
                }
            }
            
            // ========== 更新地块进度信息 ==========
            DeviceTask finalTaskInfo = task.stateInfo;
            if (finalTaskInfo == null) {
                return;
            }
            // The land bookkeeping works on the result of copy() rather than on the live task
            // state. Its progress fields are then overwritten from the stored row.
            final DeviceTask nowTaskState = finalTaskInfo.copy();
            // The row is read back after saving, so the land view uses the merged completed sets
            // from the database. If no row exists, for example because the task has no lands and
            // nothing was inserted, the method stops here.
            DeviceTaskProgressData deviceTaskProgressData = DeviceTaskProgressDao.instance.findLatestByTaskGuid(nowTaskState.guid);
            if (deviceTaskProgressData == null) {
                return;
            }
            List<LandBean> lands = nowTaskState.lands;
            if (lands.isEmpty()) {
                return;
            }
            // 获取当前地块的所有进度信息
            final LandProgress nowLandProgress = ProgressRegistry.INSTANCE.getOrCreateProgress(lands.get(0).getGuid());
            nowTaskState.progress.speed = deviceTaskProgressData.getLat();
            nowTaskState.progress.altitude = deviceTaskProgressData.getLng();
            nowTaskState.progress.distance = deviceTaskProgressData.getAlt();
            nowTaskState.progress.currentWayPointIndex = deviceTaskProgressData.getCurrentWayPointIndex();
            nowTaskState.progress.currentWayPointProfileIndex = deviceTaskProgressData.getCurrentWayPointProfileIndex();
            nowTaskState.progress.completedWayPointIndexes = deviceTaskProgressData.getCompletedWayPointIndexes();
            nowTaskState.progress.completedWayPointProfileIndexes = deviceTaskProgressData.getCompletedWayPointProfileIndexes();
            nowTaskState.progress.progress = deviceTaskProgressData.getProgress();
            nowTaskState.progress.progressAreaSize = deviceTaskProgressData.getProgressAreaSize();
            nowTaskState.progress.progressLength = deviceTaskProgressData.getProgressLength();
            nowTaskState.progress.totalAreaSize = deviceTaskProgressData.getTotalAreaSize();
            nowTaskState.progress.totalLength = deviceTaskProgressData.getTotalLength();
            nowTaskState.progress.completedCount = deviceTaskProgressData.getTotalWayPointCount();
            // Entries are keyed by task guid, so a later update of the same task replaces its
            // earlier snapshot instead of adding another one.
            nowLandProgress.landsByGuid.put(nowTaskState.guid, nowTaskState);
            FieldEnum fieldEnum = FieldEnum.Companion.fromType(lands.get(0).getType());
            // 获取地块边界
            final List<LandBean.BoundBean> boundBeans = lands.get(0).getBounds();
            // Coverage is only computed from the first boundary of the first land. A land without
            // a boundary or boundary points keeps its previous percent.
            if (boundBeans.isEmpty()) {
                return;
            }
            // 获取原始边界点集合
            List<LandBean.PointBean> rawPathArrayList = boundBeans.get(0).getPoints();
            final List<LatLng> latLngPointSet = new ArrayList<>(rawPathArrayList.size());
            for (LandBean.PointBean p : rawPathArrayList) {
                latLngPointSet.add(new LatLng(p.getLat(), p.getLng()));
            }
            if (latLngPointSet.isEmpty()) {
                return;
            }
            // 投影器
            GeoProjection pj = new GeoProjection(latLngPointSet.get(0));
            // Coverage is only computed for the field type whose ordinal is 1. For other types the
            // method ends without changing percent.
            if (fieldEnum.ordinal() == 1) {
                // 构造出田地多边形（首点重复一次以闭合）
                int coordinateCount = latLngPointSet.size() + 1;
                Coordinate[] coordinates = new Coordinate[coordinateCount];
                for (int i = 0; i < coordinateCount; i++) {
                    Coordinate coordinate;
                    if (i == latLngPointSet.size()) {
                        PlanarPoint point = pj.project(latLngPointSet.get(0));
                        coordinate = new Coordinate(point.getX(), point.getY());
                    } else {
                        PlanarPoint point = pj.project(latLngPointSet.get(i));
                        coordinate = new Coordinate(point.getX(), point.getY());
                    }
                    coordinates[i] = coordinate;
                }
                final Polygon fieldPolygon = GeometryHolder.geometryFactory.createPolygon(coordinates);
                Geometry geometry = null;
                // 遍历当前地块的所有已作业任务
                for (Map.Entry<String, DeviceTask> u : nowLandProgress.landsByGuid.entrySet()) {
                    String k = u.getKey();
                    final DeviceTask v = u.getValue();
                    for (TaskRefLine profile : v.wayPointProfiles) {
                        // Only profiles whose workArea equals 2 contribute a path; any other
                        // profile is ignored.
                        if (profile.workArea == 2) {
                            int startWp = profile.startWp;
                            int endWp = profile.endWp;
                            // 构建历史作业的航点轨迹
                            List<LatLng> wayPointPathLine = new ArrayList<>();
                            // The path takes waypoints startWp through endWp inclusive. For
                            // example, 3 and 6 give waypoints 3, 4, 5 and 6, and startWp greater
                            // than endWp gives no points. The indexes must lie within wayPoints,
                            // or get throws.
                            if (startWp <= endWp) {
                                while (true) {
                                    WayPoint wayPoint = v.wayPoints.get(startWp);
                                    wayPointPathLine.add(new LatLng(wayPoint));
                                    if (startWp == endWp) {
                                        break;
                                    }
                                    startWp++;
                                }
                            }
                            // 少于两个点时无法构成线
                            Geometry latLngPathLine;
                            if (wayPointPathLine.size() < 2) {
                                latLngPathLine = null;
                            } else {
                                CoordinateArraySequence sequence = new CoordinateArraySequence(wayPointPathLine.size());
                                int index = 0;
                                for (Object item : wayPointPathLine) {
                                    // Only items that are GeoPoint2 are projected. Any other item
                                    // leaves its coordinate in the sequence untouched but still
                                    // advances the index.
                                    if (item instanceof GeoPoint2) {
                                        PlanarPoint point = pj.project((GeoPoint2) item);
                                        Coordinate coordinate = sequence.getCoordinate(index);
                                        coordinate.x = point.getX();
                                        sequence.getCoordinate(index).y = point.getY();
                                    }
                                    index++;
                                }
                                latLngPathLine = GeometryHolder.geometryFactory.createLineString(sequence);
                            }
                            if (latLngPathLine != null) {
                                double sprayWidth = lands.get(0).getExtends().getSpray_width();
                                // Buffering by half the land's spray width on each side gives a
                                // strip one spray width wide. For example, a width of 4 buffers 2
                                // to each side of the path line.
                                final Geometry bufferGeometry = latLngPathLine.buffer(sprayWidth / ((double) 2));
                                if (geometry == null) {
                                    geometry = bufferGeometry;
                                } else {
                                    // The union merges overlapping strips, so ground worked twice
                                    // is counted only once in the area below.
                                    geometry = geometry.union(bufferGeometry);
                                }
                            }
                        }
                    }
                }
                if (geometry == null) {
                    // When no profile produced a line, the land's percent is reset to 0.
                    nowLandProgress.percent = 0;
                } else {
                    // 相交几何体 (历史作业区域)
                    final Geometry interGeom = geometry.intersection(fieldPolygon);
                    msg = "geometry intersection " + interGeom.toText();
                    Log.d("ZXHROUT", msg);
                    msg = "geometry fieldPolygon " + fieldPolygon.toText();
                    Log.d("ZXHROUT", msg);
                    // Example: a covered area of 300 inside a field of 1200 gives a ratio of 0.25
                    // and a percent of 25, truncated by the int cast.
                    double ratio = interGeom.getArea() / fieldPolygon.getArea();
                    nowLandProgress.percent = (int) (((double) 100) * ratio);
                }
            }
        }
    }
    
    /**
     * 更新任务状态并保存到数据库
     * @param taskGuid 任务GUID
     * @param status 任务状态
     */
    public static void updateTaskStatus(String taskGuid, int status) {
        try {
            // When no task is stored under the guid, nothing is changed. Exceptions from the
            // lookup or the save are caught and printed, not passed on to the caller.
            final DeviceTaskData deviceTaskData = DeviceTaskRepository.INSTANCE.findTaskByGuid(taskGuid);
            if (deviceTaskData != null) {
                String msg = "\u53d8\u66f4\u4efb\u52a1\u72b6\u6001:" + status;
                Log.d("\u4f5c\u4e1a\u8fdb\u5ea6", msg);
                deviceTaskData.setStatus(status);
                // The update time is refreshed with TimeUtils.nowSeconds whenever the status is
                // written, even if the status is unchanged.
                deviceTaskData.setUpdateAt(TimeUtils.nowSeconds());
                DeviceTaskRepository.INSTANCE.saveTask(deviceTaskData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
