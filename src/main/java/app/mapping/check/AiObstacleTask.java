/*
 * Polls the GIS cloud for the current land's stored obstacle recognition task while the task runs,
 * copying its state, error code, progress, name and recognized land outlines into the
 * AIObstacleTaskStatus held by the land manager. The task uuid is read from the private
 * "ai_obstacle_history" preferences under a key built from the land's field guid; without one the
 * status is reset. queryTaskLand does the blocking request with the same status-to-exception
 * mapping as the submit task. Each cycle's exceptions are printed and polling goes on, so execute
 * returns only once isRunning is false.
 */
package app.mapping.check;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import app.cloud.res.ApiResponse;
import app.gis.api.GisService;
import app.land.model.AiTaskLand;
import app.land.model.LandDetail;
import app.login.LoginManager;
import app.net.client.DefaultResponseExtractor;
import app.net.client.NetworkChecker;

import com.ralranix.agri.common.executor.SingleTask;
import com.ralranix.agri.mapping.mapping.model.AIObstacleTaskStatus;
import com.ralranix.agri.mapping.model.RecordPoint;
import com.ralranix.cloud.Cloud;
import com.ralranix.cloud.agri.exception.AuthApiException;
import com.ralranix.cloud.agri.model.XagApiResult;
import com.ralranix.cloud.exception.ApiException;
import com.ralranix.cloud.gis.model.AiTaskLandBean;
import com.ralranix.cloud.gis.model.DSMApiResult;
import com.ralranix.cloud.util.exception.NoNetworkException;
import com.xaircraft.support.geo.LatLng;
import com.xaircraft.support.geo.LatLngAlt;

import land.edit.LandManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;
import retrofit2.Call;
import retrofit2.Response;

public final class AiObstacleTask extends SingleTask {

    /**
     * Supplies both the status object written each cycle and the current land whose fieldGuid keys
     * the stored task uuid.
     */
    public final LandManager mappingManager;
    /**
     * Used here only to open SharedPreferences.
     */
    public final Context context;

    public final GisService cloudApi;

    public final String recognitionType;

    public AiObstacleTask(@NotNull LandManager mappingManager, @NotNull Context context) {
        this.mappingManager = mappingManager;
        this.context = context;

        this.cloudApi = Cloud.INSTANCE.getXgisService();

        this.recognitionType = "obstacle3D";
    }

    @Nullable
    @Override
    public Object execute() {

        // isRunning is checked only at the top of a cycle, so a stop takes effect after the
        // current sleep or request finishes.
        while (isRunning()) {


            try {
                AIObstacleTaskStatus status = mappingManager.getObstacleTaskStatus();

                // States 4 and -1 skip the query: the loop waits one second and checks again,
                // leaving the status untouched.
                if(status.getState() == 4
                        || status.getState() == -1) {
                    Thread.sleep(1000);
                    continue;
                }

                String guid = mappingManager.getLand().fieldGuid;
                context.getSharedPreferences("shared_user", Context.MODE_PRIVATE);
                SharedPreferences preferences = context.getSharedPreferences("ai_obstacle_history", Context.MODE_PRIVATE);
                // A missing entry reads as the default, which the next check treats as no stored
                // task.
                String historyTaskStr = preferences.getString("ai_obstacle_history_" + guid, "");

                if(historyTaskStr.isEmpty()) {
                    Thread.sleep(1000);
                    // With no stored task, the status is reset once per second until a uuid
                    // appears.
                    status.reset();
                    continue;
                }

                // The stored string is used as the task uuid; if the query throws, the catch below
                // prints it and the next cycle starts without a pause, leaving the status as it
                // was.
                AiTaskLandBean mTaskLand = queryTaskLand(historyTaskStr);

                List<AiTaskLandBean.LandBean> infoInnerList = mTaskLand.getLand();


                String extent = mTaskLand.getExtent();
                String taskname = mTaskLand.getTaskName();
                String innerTaskUserUuid = mTaskLand.getTaskUuid();
                int mstatus = mTaskLand.getStatus();
                String errorCode = mTaskLand.getErrorCode();
                double progress = mTaskLand.getProgress();

                // Overwrites the shared status with the server's values from this cycle.
                status.setState(mstatus);
                status.setErrorCode(errorCode);
                status.setProgress(progress);
                status.setName(taskname);

                // Each land in the response becomes one Sector, so an empty land list yields an
                // empty result.
                ArrayList<LandDetail.Sector> sectors = new ArrayList<>();
                for(AiTaskLandBean.LandBean landBean : infoInnerList){
                    LandDetail.Sector sector = new LandDetail.Sector();
                    // Boundary points are read from the AiTaskLand's landPoints below rather than
                    // from landBean directly.
                    AiTaskLand innerTaskLand = new AiTaskLand(innerTaskUserUuid,
                            taskname,
                            recognitionType,
                            extent,
                            landBean.getExtent(),
                            landBean.getCenter(),
                            landBean.getId(),
                            landBean.getAltitude(),
                            new ArrayList<>());
                    // collectionSizeOrDefault gives the collection's size, or 10 when it is not a
                    // Collection, as the initial capacity.
                    List<RecordPoint> boundaries = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(innerTaskLand.landPoints, 10));
                    for (LatLng latLng : innerTaskLand.landPoints) {
                        // Only latitude and longitude are copied; RecordPoint altitude is left
                        // unset.
                        RecordPoint point = new RecordPoint();
                        point.setLatitude(latLng.getLatitude());
                        point.setLongitude(latLng.getLongitude());
                        boundaries.add(point);
                    }
                    sector.recordPoints.addAll(boundaries);
                    sectors.add(sector);
                }
                // The sector list replaces the previous result as a whole each cycle.
                status.setResult(sectors);

                // Two-second pause after each successful poll.
                Thread.sleep(2000);
            } catch (Exception e) {
                // An InterruptedException from a sleep is also caught here, so an interrupt does
                // not end the loop; only isRunning does.
                e.printStackTrace();
            }
        }

        // Reached only after isRunning turns false.
        return Boolean.TRUE;
    }



    /**
     * Fetches one recognition task by its uuid for the logged-in user; it returns a non-null bean
     * or throws.
     */
    public final AiTaskLandBean queryTaskLand(String taskUuid) {
        try {
            String userUuid = LoginManager.INSTANCE.user.guid;
            Call<DSMApiResult<AiTaskLandBean>> call = cloudApi.fetchAiTaskData(userUuid, taskUuid);
            Executors.newScheduledThreadPool(3);
            new Handler(Looper.getMainLooper());
            DefaultResponseExtractor extractor = new DefaultResponseExtractor();
            try {
                NetworkChecker checker = NetworkChecker.instance;
                Objects.requireNonNull(checker, "please init netManager first");
                if (!checker.isConnected()) {
                    // No connection means code 1001 before any request.
                    throw new NoNetworkException(1001, "net not connected");
                }
            } catch (Exception e) {
                // only a missing connection aborts the call, other check failures are ignored
                if (e instanceof NoNetworkException) {
                    throw e;
                }
            }
            // Blocks the polling thread until the HTTP exchange ends.
            Response response = call.execute();
            if (response != null) {
                // HTTP status code, read but not used
                int code = response.code();
            }
            if (response == null || response.body() == null) {
                throw new ApiException(2001, "no body");
            }
            ApiResponse body = (ApiResponse) response.body();
            // XagApiResult accepts only status 200, with 4301 to 4305 as AuthApiException;
            // DSMApiResult rejects only negative statuses.
            if (body instanceof XagApiResult) {
                XagApiResult result = (XagApiResult) body;
                int status = result.getStatus();
                String message = result.getMessage();
                if (status != 200) {
                    switch (status) {
                        case 4301:
                        case 4302:
                        case 4303:
                        case 4304:
                        case 4305:
                            throw new AuthApiException(status, "");
                        default:
                            throw new ApiException(status, message);
                    }
                }
            } else if (body instanceof DSMApiResult) {
                DSMApiResult result = (DSMApiResult) body;
                int status = result.getStatus();
                String message = result.getMessage();
                if (status < 0) {
                    throw new ApiException(status, message);
                }
            }
            AiTaskLandBean bean = (AiTaskLandBean) extractor.extract(body);

            // A null payload becomes code 1000, which execute catches and prints.
            if(bean == null) {
                throw new ApiException(1000, "no data return");
            }

            return bean;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /** Rethrows {@code thrown} unchanged, also when it is a checked exception. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erased cast, so the caught throwable is thrown unchanged even when checked.
        throw (T) thrown;
    }


}
