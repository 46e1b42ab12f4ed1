/*
 * Submits a polygon built from the given points to the GIS cloud service as a new 3D obstacle
 * recognition task and returns the created task. execute runs on the calling thread: it rejects
 * fewer than three points, closes the ring, turns it into WKT text through JTS, and fills the
 * request with the logged-in user's name and uuid. It then checks connectivity, runs the HTTP call
 * and maps the response status to exceptions before the NewAiTaskBean payload is unwrapped. Any
 * throwable, checked or not, leaves execute unchanged through rethrow.
 */
package app.mapping.check;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import app.resource.StringResources;
import app.common.ResUtils;
import app.net.client.DefaultResponseExtractor;
import app.net.client.NetworkChecker;
import app.login.LoginManager;
import app.cloud.res.ApiResponse;
import app.gis.api.GisService;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.ralranix.agri.common.exception.XAException;
import com.ralranix.agri.common.executor.SingleTask;
import com.ralranix.cloud.Cloud;
import com.ralranix.cloud.agri.exception.AuthApiException;
import com.ralranix.cloud.agri.model.XagApiResult;
import com.ralranix.cloud.exception.ApiException;
import com.ralranix.cloud.gis.model.AiTaskRequestBean;
import com.ralranix.cloud.gis.model.DSMApiResult;
import com.ralranix.cloud.gis.model.NewAiTaskBean;
import com.ralranix.cloud.util.exception.NoNetworkException;
import com.xaircraft.support.geo.LatLng;
import com.xaircraft.support.math.jts.JtsHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;
import retrofit2.Call;
import retrofit2.Response;

public final class AiObstacleSubmitTask extends SingleTask {


    /**
     * Each vertex becomes one polygon coordinate, and execute appends a copy of the first vertex
     * at the end to close the ring.
     */
    public final List<LatLng> points;
    public final GisService cloudApi;
    /**
     * Fixed recognition type sent with every request from this task.
     */
    public final String recognitionType;

    public AiObstacleSubmitTask(@NotNull List<LatLng> points) {
        this.points = points;
        this.cloudApi = Cloud.INSTANCE.getXgisService();
        this.recognitionType = "obstacle3D";
    }

    @Nullable
    @Override
    public Object execute() {
        try {
            int size = points.size();
            // JTS needs a closed ring of at least four coordinates, so two points (three
            // coordinates once closed) are refused with a localized XAException.
            if(size < 3) {
                int resId = StringResources.mapping_invalid_recognition_boundary;
                String message;
                // The lookup is guarded so that a failing resource read still ends in the
                // XAException, carrying a placeholder text instead of the localized one.
                try {
                    Resources resources = ResUtils.resources;
                    message = resources.getString(resId);
                } catch (Exception e) {
                    e.printStackTrace();
                    message = "[String Error]";
                }
                throw new XAException(0, message);
            }

            GeometryFactory gf = JtsHelper.getGeometryFactory();
            // The extra slot holds the closing coordinate: three points give an array of four,
            // with index 3 set to the same coordinate as index 0.
            Coordinate[] coordinates = new Coordinate[size + 1];
            int index = 0;
            for(LatLng latLng : points) {
                // JTS coordinates are x then y, so longitude goes first and latitude second.
                Coordinate coordinate = new Coordinate(latLng.getLongitude(), latLng.getLatitude());
                coordinates[index] = coordinate;
                index++;
            }
            //add the last
            coordinates[size] = coordinates[0];

            // createPolygon needs the first and last coordinates equal, which the copy at index
            // size ensures; toText gives WKT such as POLYGON ((lon lat, ...)).
            String bound = gf.createPolygon(coordinates).toText();
            AiTaskRequestBean params = new AiTaskRequestBean();
            // Reads the user from LoginManager, so a user must be logged in before this task runs.
            params.setUserName(LoginManager.INSTANCE.user.name);
            params.setUserUuid(LoginManager.INSTANCE.user.guid);
            params.setRecognitionType(recognitionType);
            params.setExtent(bound);

            String userUuid = LoginManager.INSTANCE.user.guid;
            // Building the Call sends nothing; the request goes out only at call.execute below.
            Call<DSMApiResult<NewAiTaskBean>> call = cloudApi.buildAiTask(userUuid, params);
            Executors.newScheduledThreadPool(3);
            new Handler(Looper.getMainLooper());
            DefaultResponseExtractor extractor = new DefaultResponseExtractor();
            try {
                NetworkChecker checker = NetworkChecker.instance;
                Objects.requireNonNull(checker, "please init netManager first");
                // A disconnected network fails fast with code 1001 before any request is made.
                if (!checker.isConnected()) {
                    throw new NoNetworkException(1001, "net not connected");
                }
            } catch (Exception e) {
                // only a missing connection aborts the call, other check failures are ignored
                if (e instanceof NoNetworkException) {
                    throw e;
                }
            }
            // Blocks this thread until the HTTP exchange ends; an IOException reaches the outer
            // catch and is rethrown as is.
            Response response = call.execute();
            if (response != null) {
                // HTTP status code, read but not used
                int code = response.code();
            }
            // A missing response or body ends with code 2001.
            if (response == null || response.body() == null) {
                throw new ApiException(2001, "no body");
            }
            ApiResponse body = (ApiResponse) response.body();
            // XagApiResult succeeds only on status 200, with 4301 to 4305 raised as
            // AuthApiException and other codes as ApiException with the server message;
            // DSMApiResult fails only on a negative status; any other body type goes straight to
            // extraction.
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
            // A null payload after unwrapping becomes code 1000, so a non-null return is always
            // the created task.
            NewAiTaskBean newTask = (NewAiTaskBean) extractor.extract(body);
            if(newTask == null) {
                throw new ApiException(1000, "no data return");
            }

            return newTask;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /** Rethrows {@code thrown} unchanged, also when it is a checked exception. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so no runtime check runs and the original throwable is thrown;
        // the RuntimeException return type lets callers write throw rethrow(e) as the last
        // statement.
        throw (T) thrown;
    }
}
