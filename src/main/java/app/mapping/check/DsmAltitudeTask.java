/*
 * Fills missing altitudes on a survey land's recorded points from the cloud DSM service. execute
 * walks every point of every stage and sends one request per point, one at a time, for points
 * whose altitude is not both valid and nonzero. On success the point is edited in place: its
 * altitude becomes the DSM maximum, and it is marked valid, reality type, with no stick offset.
 * The stats object counts checked, updated and failed points and is itself the return value.
 */
package app.mapping.check;

import android.os.Handler;
import android.os.Looper;

import app.cloud.res.ApiResponse;
import app.geo2.GeoPoint2;
import app.land.model.LandDetail;
import app.login.LoginManager;
import app.net.client.DefaultResponseExtractor;
import app.net.client.NetworkChecker;

import com.ralranix.agri.common.AppException;
import com.ralranix.agri.common.executor.SingleTask;
import com.ralranix.agri.mapping.mapping.enums.AltTypeEnum;
import com.ralranix.agri.mapping.mapping.enums.SurveyStick;
import com.ralranix.agri.mapping.model.RecordPoint;
import com.ralranix.cloud.Cloud;
import com.ralranix.cloud.agri.exception.AuthApiException;
import com.ralranix.cloud.agri.model.XagApiResult;
import com.ralranix.cloud.exception.ApiException;
import com.ralranix.cloud.gis.model.DSMApiResult;
import com.ralranix.cloud.gis.model.DSMLocationBean;
import com.ralranix.cloud.gis.model.DSMLocationBody;
import com.ralranix.cloud.util.exception.NoNetworkException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;
import retrofit2.Call;
import retrofit2.Response;

public final class DsmAltitudeTask extends SingleTask {

    /**
     * The land whose stage points are edited in place.
     */
    public final LandDetail surveyLand;

    /**
     * Created only in the constructor, so counts add up across repeated execute calls; within one
     * run checked equals updated plus failed, as each checked point either reaches the
     * updatedCount line or throws.
     */
    public AltitudeStats stats;

    public DsmAltitudeTask(@NotNull LandDetail surveyLand) {
        this.surveyLand = surveyLand;

        stats = new AltitudeStats();

    }

    @Nullable
    @Override
    public Object execute() {

        for (LandDetail.Stage stage : surveyLand.stages) {
            for (RecordPoint recordPoint : stage.recordPoints) {
                // A point is kept only if flagged valid and its absolute altitude exceeds 0.0001,
                // e.g. valid at 0.00005 or invalid at 35.2 are both fetched again.
                boolean isSave = (recordPoint.getAlt_valid()
                        && Math.abs(recordPoint.getAltitude()) > 0.0001d);
                if (!isSave) {
                    stats.checkedCount ++;
                    try {
                        // Each point has its own request, so one failure is counted and the walk
                        // goes on to the next point.
                        updatePointAltitude(recordPoint);
                    } catch (Exception e) {
                        e.printStackTrace();
                        stats.failedCount ++;
                    }
                }
            }
        }

        return stats;
    }


    private void updatePointAltitude(RecordPoint mParam) throws Exception {
        // The point goes in as a one-element GeoPoint2 list, so each request carries exactly one
        // location.
        List<DSMLocationBody> postBody = SurveyCheck.bufferToDsmLocations(kotlin.collections.CollectionsKt.arrayListOf(new GeoPoint2[]{mParam}));
        String userUuid = LoginManager.INSTANCE.user.guid;
        Call<DSMApiResult<DSMLocationBean>> call = Cloud.INSTANCE.getXgisService()
                .uploadDsmLocations(userUuid, postBody);
        Executors.newScheduledThreadPool(3);
        new Handler(Looper.getMainLooper());
        DefaultResponseExtractor extractor = new DefaultResponseExtractor();
        try {
            NetworkChecker checker = NetworkChecker.instance;
            Objects.requireNonNull(checker, "please init netManager first");
            if (!checker.isConnected()) {
                // No connection means code 1001, counted as a failure by execute.
                throw new NoNetworkException(1001, "net not connected");
            }
        } catch (Exception e) {
            // only a missing connection aborts the call, other check failures are ignored
            if (e instanceof NoNetworkException) {
                throw e;
            }
        }
        // Blocks the executing thread until the HTTP exchange ends.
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
        DSMLocationBean data = (DSMLocationBean) extractor.extract(body);
        if (data == null) {
            // A null payload throws here and is counted as failed, leaving the point unchanged.
            throw new AppException(0,"no dsm data");
        }
        // The maximum DSM value at the location becomes the point's altitude.
        mParam.setAltitude(data.getMax());
        mParam.setAlt_type(AltTypeEnum.REALITY.getType());
        mParam.setAlt_offset(SurveyStick.NoneStick.getHeight());
        // Once valid, a later run skips this point unless the stored altitude is within 0.0001 of
        // zero.
        mParam.setAlt_valid(true);
        // Counted only after every field is written.
        this.stats.updatedCount += 1;
    }

}
