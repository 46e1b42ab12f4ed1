/*
 * Declares the GIS calls. They upload DSM locations for elevation stats and read spread task lists
 * and single task details. They also list, remove, build and fetch data for AI recognition tasks.
 * Each call is keyed by a user uuid and returns a Retrofit Call, so nothing is sent until the
 * caller executes or enqueues it. GisServiceHolder exposes one static TaskParams instance whose
 * task name and user uuid any code can read or set.
 */
package app.gis.api;

import com.ralranix.cloud.gis.model.AiTaskLandBean;
import com.ralranix.cloud.gis.model.AiTaskRequestBean;
import com.ralranix.cloud.gis.model.AiTasksBean;
import com.ralranix.cloud.gis.model.DSMApiResult;
import com.ralranix.cloud.gis.model.DSMLocationBean;
import com.ralranix.cloud.gis.model.DSMLocationBody;
import com.ralranix.cloud.gis.model.GisApiResult;
import com.ralranix.cloud.gis.model.GisTaskBean;
import com.ralranix.cloud.gis.model.GisTaskDetailBean;
import com.ralranix.cloud.gis.model.NewAiTaskBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * api接口服务
 */
public interface GisService {
    /**
     * A leading slash resolves against the host root, while the relative paths below resolve
     * against the base URL's path.
     */
    @POST("/data/dsm.shtml?act=statExtendElevation")
    Call<DSMApiResult<DSMLocationBean>> uploadDsmLocations(@Query("userGuid") String userGuid, @Body List<DSMLocationBody> dsmLocationBeanList);


    /**
     *  农田作业参数服务
     */
    @GET("uav/task.shtml?act=spread")
    Call<GisApiResult<GisTaskBean>> spreadGisTasks(@Query("userUuid")String userUuid);

    /**
     * This call needs both the user uuid and the uuid of the one task to read.
     */
    @GET("uav/task.shtml?act=read")
    Call<GisApiResult<GisTaskDetailBean>> readGisTask(@Query("userUuid")String userUuid, @Query("taskUuid")String taskUuid);

    /*---------- 新AI接口 ----------*/
    /**
     * 任务列表
     */
    @GET("aiTrain/recognition/task/list")
    Call<DSMApiResult<AiTasksBean>> listAiTasks(@Query("userUuid")String userUuid);

    /**
     * 删除任务
     */
    @GET("aiTrain/recognition/task/remove")
    Call<DSMApiResult<Object>> removeAiTask(@Query("userUuid")String userUuid, @Query("taskName")String taskName);

    /**
     * 创建任务(新接口)
     */
    @POST("aiTrain/recognition/task/v1/build")
    Call<DSMApiResult<NewAiTaskBean>> buildAiTask(@Query("userUuid")String userUuid, @Body AiTaskRequestBean aiTaskRequestBean);

    /**
     * 获取植保地图数据
     * @param userUuid uuid
     * @param taskName Name
     */
    @GET("aiTrain/recognition/task/data")
    Call<DSMApiResult<AiTaskLandBean>> fetchAiTaskData(@Query("userUuid")String userUuid, @Query("taskName")String taskName);

    /**
     * The holder has no instance state of its own; its static taskParams is the shared value.
     */
    final class GisServiceHolder {
        public static final GisServiceHolder INSTANCE = new GisServiceHolder();

        /**
         * Both fields start as empty strings rather than null, and the setters store whatever they
         * are given, including null.
         */
        public static final class TaskParams{
            public String taskName = "";
            public String userUuid = "";

            public final void setTaskName(String taskName) {
                this.taskName = taskName;
            }

            public final void setUserUuid(String userUuid) {
                this.userUuid = userUuid;
            }
        }

        /**
         * This is one mutable instance shared by all callers, and no synchronization guards its
         * two fields.
         */
        public static final TaskParams taskParams = new TaskParams();
    }
}
