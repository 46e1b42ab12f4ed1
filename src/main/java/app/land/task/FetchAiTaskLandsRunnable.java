/*
 * Downloads the lands detected by one AI task and turns them into AiTaskLand objects for the
 * caller's LiveData. run posts LOADING, checks connectivity, and executes the fetch call for the
 * logged-in user and taskUuid synchronously. It then passes the body through the default validator
 * and extractor. Each land in the returned AiTaskLandBean becomes one AiTaskLand, its obstacles
 * become Boundary entries, and the finished list is posted as SUCCESS. Every exception, including
 * a missing body or missing data, is printed and posted as FAIL with that exception.
 */
package app.land.task;

import android.os.Handler;
import android.os.Looper;

import app.land.model.AiTaskLand;
import app.login.LoginManager;
import app.cloud.res.ApiResponse;
import app.net.client.DefaultResponseExtractor;
import app.net.client.DefaultResponseValidator;
import app.net.client.ApiCall.ResponseExtractor;
import app.net.client.ApiCall.ResponseValidator;
import app.net.client.NetworkChecker;
import app.net.client.RequestResult;

import com.ralranix.cloud.exception.ApiException;
import com.ralranix.cloud.gis.model.AiTaskLandBean;
import com.ralranix.cloud.gis.model.DSMApiResult;
import com.ralranix.cloud.util.RequestState;
import com.ralranix.cloud.util.exception.NoNetworkException;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;

import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Response;

public final class FetchAiTaskLandsRunnable implements Runnable {
   public final AiTaskViewModel api;
   public final MutableLiveData callback;
   public final String extent;
   public final String taskUuid;

   /**
    * taskUuid selects the task on the server. extent is not sent; it is only copied into every
    * AiTaskLand and Boundary built from the response.
    */
   public FetchAiTaskLandsRunnable(AiTaskViewModel api, MutableLiveData callback, String taskUuid, String extent) {
      this.api = api;
      this.callback = callback;
      this.taskUuid = taskUuid;
      this.extent = extent;
   }

   @Override
   public final void run() {
      try {
         Response response = null;
         this.callback.postValue(new RequestResult<>(RequestState.LOADING, null, null));
         LoginManager loginManager = LoginManager.INSTANCE;
         // A null user throws on this dereference and becomes FAIL before any request is sent.
         Call<DSMApiResult<AiTaskLandBean>> call = this.api.cloudService.fetchAiTaskData(loginManager.user.guid, this.taskUuid);
         Executors.newScheduledThreadPool(3);
         Looper mainLooper = Looper.getMainLooper();
         new Handler(mainLooper);
         ResponseValidator validator = new DefaultResponseValidator();
         ResponseExtractor extractor = new DefaultResponseExtractor();
         int retries = 0;

         // only a missing connection aborts here; other errors of the check are ignored
         try {
            NetworkChecker checker = NetworkChecker.instance;
            Objects.requireNonNull(checker, "please init netManager first");
            if (!checker.isConnected()) {
               throw new NoNetworkException(1001, "net not connected");
            }
         } catch (Exception e) {
            if (e instanceof NoNetworkException) {
               throw e;
            }
         }

         // retries starts at 0, so a failed call is rethrown at once
         while (true) {
            try {
               // execute blocks on network I/O, so run belongs on a worker thread.
               response = call.execute();
            } catch (Exception e) {
               if (retries <= 0) {
                  throw e;
               }

               if (--retries > 0) {
                  continue;
               }
            }

            if (response != null) {
               int code = response.code();
            }

            if (response != null) {
               ApiResponse body = (ApiResponse)response.body();
               if (body != null) {
                  validator.validate(body);
                  AiTaskLandBean landsBean = (AiTaskLandBean)extractor.extract(body);
                  if (landsBean == null) {
                     throw new ApiException(1000, "no data return");
                  }

                  // A null land list or a null obstacle list makes the for-each loops below throw,
                  // which ends as FAIL. An empty land list yields SUCCESS with an empty result.
                  List<AiTaskLandBean.LandBean> landBeans = landsBean.getLand();
                  String taskExtent = landsBean.getExtent();
                  String taskName = landsBean.getTaskName();
                  // The task uuid put into each AiTaskLand comes from the response, not from the
                  // taskUuid field used to make the request.
                  String resultTaskUuid = landsBean.getTaskUuid();
                  ArrayList<AiTaskLand> lands = new ArrayList<>();
                  for (AiTaskLandBean.LandBean landBean : landBeans) {
                     ArrayList<AiTaskLand.Boundary> boundaries = new ArrayList<>();
                     Iterable obstacles = landBean.getObstacle();
                     for (AiTaskLandBean.LandBean.ObstacleBean obstacle : (Iterable<AiTaskLandBean.LandBean.ObstacleBean>)obstacles) {
                        String obstacleExtent = obstacle.getExtent();
                        int obstacleId = obstacle.getId();
                        // The caller's extent, not the response's, goes into each Boundary next to
                        // the obstacle's own extent and id.
                        boundaries.add(new AiTaskLand.Boundary(obstacleExtent, this.extent, obstacleId));
                     }

                     String landExtent = landBean.getExtent();
                     String center = landBean.getCenter();
                     int landId = landBean.getId();
                     double altitude = landBean.getAltitude();
                     // Argument order: response task uuid and name, caller's extent, response task
                     // extent, then this land's extent, center, id, altitude and its boundary
                     // list.
                     lands.add(new AiTaskLand(resultTaskUuid, taskName, this.extent, taskExtent, landExtent, center, landId,
                             altitude, boundaries));
                  }

                  // Lands keep the order in which the response lists them, and each keeps its
                  // obstacles in response order.
                  this.callback.postValue(new RequestResult<>(RequestState.SUCCESS, null, lands));
                  return;
               }
            }

            // Reached when the response or its body is null; it becomes FAIL in the outer catch.
            throw new ApiException(2001, "no body");
         }
      } catch (Exception e) {
         e.printStackTrace();
         this.callback.postValue(new RequestResult<>(RequestState.FAIL, e, null));
      }
   }
}
