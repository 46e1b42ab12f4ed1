/*
 * Deletes one AI task on a worker thread and reports progress through a LiveData of RequestResult
 * values: LOADING first, then SUCCESS or FAIL. run builds the delete call from the logged-in
 * user's guid and taskUuid, checks connectivity, executes the call synchronously, and then passes
 * the body through the default validator and extractor before posting. Every exception along the
 * way ends in the outer catch, whether it comes from the network check, the call, validation or
 * extraction. There it becomes a FAIL result carrying that exception.
 */
package app.land.task;

import android.os.Handler;
import android.os.Looper;

import app.login.LoginManager;
import app.cloud.res.ApiResponse;
import app.net.client.DefaultResponseExtractor;
import app.net.client.DefaultResponseValidator;
import app.net.client.ApiCall.ResponseExtractor;
import app.net.client.ApiCall.ResponseValidator;
import app.net.client.NetworkChecker;
import app.net.client.RequestResult;

import com.ralranix.cloud.exception.ApiException;
import com.ralranix.cloud.gis.model.DSMApiResult;
import com.ralranix.cloud.util.RequestState;
import com.ralranix.cloud.util.exception.NoNetworkException;

import java.util.Objects;
import java.util.concurrent.Executors;

import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Removes one AI task of the user; taskUuid holds the task's name, as the delete confirmation
 * passes it. On success the result carries Boolean.TRUE, not a payload.
 */
public final class AiTaskActionRunnable implements Runnable {
   public final AiTaskViewModel api;
   /**
    * Raw LiveData that receives RequestResult posts. postValue is used because run is off the main
    * thread. A later post can replace an earlier one that has not been delivered yet, so observers
    * may see SUCCESS or FAIL without LOADING.
    */
   public final MutableLiveData callback;
   public final String taskUuid;

   public AiTaskActionRunnable(AiTaskViewModel api, MutableLiveData callback, String taskUuid) {
      this.api = api;
      this.callback = callback;
      this.taskUuid = taskUuid;
   }

   @Override
   public final void run() {
      try {
         this.callback.postValue(new RequestResult<>(RequestState.LOADING, null, null));
         LoginManager loginManager = LoginManager.INSTANCE;
         // user is dereferenced here, so a null user throws and becomes FAIL before any request is
         // sent.
         Call<DSMApiResult<Object>> call = this.api.cloudService.removeAiTask(loginManager.user.guid, this.taskUuid);
         Executors.newScheduledThreadPool(3);
         new Handler(Looper.getMainLooper());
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
               // execute blocks until the server answers, so run must not be called on the main
               // thread.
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
                  // Anything thrown by validate or extract ends as FAIL; only a body that gets
                  // through both reaches the SUCCESS post.
                  validator.validate(body);
                  extractor.extract(body);
                  this.callback.postValue(new RequestResult<>(RequestState.SUCCESS, null, Boolean.TRUE));
                  return;
               }
            }

            // Reached when the response or its body is null; the exception leaves the loop and
            // becomes FAIL.
            throw new ApiException(2001, "no body");
         }
      } catch (Exception e) {
         e.printStackTrace();
         this.callback.postValue(new RequestResult<>(RequestState.FAIL, e, null));
      }

   }
}
