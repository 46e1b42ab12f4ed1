/*
 * Asks the server to start a new AI recognition task over a given extent and hands the created
 * task back as a LandRecord. run fills an AiTaskRequestBean with the logged-in user's name and
 * guid plus recognitionType and extent. It then checks connectivity, executes the build call
 * synchronously and runs the body through the default validator and extractor. The extracted
 * NewAiTaskBean is copied field by field into a LandRecord, which is posted as SUCCESS after an
 * initial LOADING. Any exception, including a missing body or missing data, is printed and posted
 * as FAIL with that exception.
 */
package app.land.task;

import android.os.Handler;
import android.os.Looper;

import app.land.model.LandRecord;
import app.login.LoginManager;
import app.cloud.res.ApiResponse;
import app.net.client.DefaultResponseExtractor;
import app.net.client.DefaultResponseValidator;
import app.net.client.ApiCall.ResponseExtractor;
import app.net.client.ApiCall.ResponseValidator;
import app.net.client.NetworkChecker;
import app.net.client.RequestResult;

import com.ralranix.cloud.exception.ApiException;
import com.ralranix.cloud.gis.model.AiTaskRequestBean;
import com.ralranix.cloud.gis.model.DSMApiResult;
import com.ralranix.cloud.gis.model.NewAiTaskBean;
import com.ralranix.cloud.util.RequestState;
import com.ralranix.cloud.util.exception.NoNetworkException;

import java.util.Objects;
import java.util.concurrent.Executors;

import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Response;

public final class CreateAiTaskRunnable implements Runnable {
   public final AiTaskViewModel api;
   public final MutableLiveData callback;
   public final String extent;
   public final String recognitionType;

   /**
    * Parameter order is recognitionType then extent, the reverse of the field order; swapping the
    * two String arguments still compiles and sends the values in the wrong request fields.
    */
   public CreateAiTaskRunnable(AiTaskViewModel api, MutableLiveData callback, String recognitionType, String extent) {
      this.api = api;
      this.callback = callback;
      this.recognitionType = recognitionType;
      this.extent = extent;
   }

   @Override
   public final void run() {
      try {
         this.callback.postValue(new RequestResult<>(RequestState.LOADING, null, null));
         AiTaskRequestBean request = new AiTaskRequestBean();
         LoginManager loginManager = LoginManager.INSTANCE;
         // A null user throws here and becomes FAIL before the request is built or sent.
         request.setUserName(loginManager.user.username);
         request.setUserUuid(loginManager.user.guid);
         request.setRecognitionType(this.recognitionType);
         request.setExtent(this.extent);
         Call<DSMApiResult<NewAiTaskBean>> call = this.api.cloudService.buildAiTask(loginManager.user.guid, request);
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
            Response response;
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

               response = null;
            }

            if (response != null) {
               int code = response.code();
            }

            if (response != null) {
               ApiResponse body = (ApiResponse)response.body();
               if (body != null) {
                  validator.validate(body);
                  NewAiTaskBean taskBean = (NewAiTaskBean)extractor.extract(body);
                  // A body that passes validation but extracts to null is treated as an error, not
                  // as an empty success.
                  if (taskBean == null) {
                     throw new ApiException(1000, "no data return");
                  }

                  String taskExtent = taskBean.getExtent();
                  String statusDesc = taskBean.getStatusDesc();
                  String taskRecognitionType = taskBean.getRecognitionType();
                  Long createTime = taskBean.getCreateTime();
                  // Unboxing a null createTime throws here, so a task without a create time ends
                  // as FAIL rather than as a record with time 0.
                  long createTimeValue = createTime;
                  String userUuid = taskBean.getUserUuid();
                  float progress = taskBean.getProgress();
                  String taskName = taskBean.getTaskName();
                  String userName = taskBean.getUserName();
                  String taskUuid = taskBean.getTaskUuid();
                  int status = taskBean.getStatus();
                  // Argument order must match the LandRecord constructor: extent, status text,
                  // recognition type, create time, user guid, progress, task name, user name, task
                  // uuid, status.
                  LandRecord task = new LandRecord(taskExtent, statusDesc, taskRecognitionType, createTimeValue, userUuid,
                          progress, taskName, userName, taskUuid, status);
                  this.callback.postValue(new RequestResult<>(RequestState.SUCCESS, null, task));
                  return;
               }
            }

            // Reached when the response or its body is null; it leaves the loop into the outer
            // catch and becomes FAIL.
            throw new ApiException(2001, "no body");
         }
      } catch (Exception e) {
         e.printStackTrace();
         this.callback.postValue(new RequestResult<>(RequestState.FAIL, e, null));
      }

   }
}
