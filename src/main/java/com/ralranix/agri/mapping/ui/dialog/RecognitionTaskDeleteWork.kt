package com.ralranix.agri.mapping.ui.dialog

import android.os.Handler
import android.os.Looper
import app.login.LoginManager
import app.mapping.bounds.RecognitionObstacleTaskRunningStateDialog
import app.net.client.NetworkChecker
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.cloud.Cloud
import com.ralranix.cloud.agri.exception.AuthApiException
import com.ralranix.cloud.agri.model.XagApiResult
import com.ralranix.cloud.exception.ApiException
import com.ralranix.cloud.gis.model.DSMApiResult
import com.ralranix.cloud.util.exception.NoNetworkException
import java.util.Objects
import java.util.concurrent.Executors

internal class RecognitionTaskDeleteWork(
  private val dialog: RecognitionObstacleTaskRunningStateDialog
) : Function1<SingleTask<Unit>, Unit> {
  // the task's name as the click finds it: the dialog resets its status right after it starts this work
  private val taskStatus = dialog.taskStatus
  private val name = taskStatus?.name

  /**
   * Does nothing when dialog.taskStatus was null when this work was created. A task with no name is sent with an empty name.
   */
  override fun invoke(p1: SingleTask<Unit>) {
    taskStatus?.let {
      val call = Cloud.gisService.removeAiTask(LoginManager.INSTANCE.user.guid, name ?: "")

      // thread pool and main-thread handler are created but not used
      Executors.newScheduledThreadPool(3)
      Handler(Looper.getMainLooper())
      try {
        val checker = NetworkChecker.instance
        // Only NoNetworkException escapes this block. A null checker or any other error is
        // swallowed, and the request is still sent.
        Objects.requireNonNull(checker, "please init netManager first")
        if (!checker!!.isConnected()) {
          throw NoNetworkException(1001, "net not connected")
        }
      } catch (e: Exception) {
        // only a missing connection aborts the call
        if (e is NoNetworkException) throw e
      }
      val response = try {
        call.execute()
      } catch (e: Exception) {
        throw e
      }
      val code = response?.raw()?.code
      val body: Any? = response?.body()
      if (body != null) {
        when (body) {
          is XagApiResult<*> -> {
            val status = body.status
            val message = body.message
            // Any status other than 200 fails. Statuses 4301 to 4305 become AuthApiException,
            // which DeleteTaskFailureListener turns into a re-login prompt.
            if (status != 200) {
              when (status) {
                4301 -> throw AuthApiException(4301, "")
                4302 -> throw AuthApiException(4302, "")
                4303 -> throw AuthApiException(4303, "")
                4304 -> throw AuthApiException(4304, "")
                4305 -> throw AuthApiException(4305, "")
                else -> throw ApiException(status, message)
              }
            }
          }
          is DSMApiResult<*> -> {
            val status = body.status
            val message = body.message
            // A DSM result fails only on a negative status. Zero and positive statuses pass.
            if (status < 0) {
              throw ApiException(status, message)
            }
          }
        }
        // A body of any other type fails with 2002 even after the status checks. A null response
        // or body fails with 2001.
        when (body) {
          is XagApiResult<*> -> body.data
          is DSMApiResult<*> -> body.data
          else -> throw ApiException(2002, "unknown response")
        }
        return
      }
      throw ApiException(2001, "no body")
    }
  }
}
