/*
 * Deletes the task held by the error-state dialog by calling the GIS service synchronously with
 * the user's guid and the task name, or an empty name when it is null. Nothing happens when the
 * dialog has no task status. The call throws on a lost connection, a missing body or a failing
 * status, so a normal return is the only success signal.
 */
package com.ralranix.agri.mapping.ui.dialog

import android.os.Handler
import android.os.Looper
import app.login.LoginManager
import app.mapping.bounds.RecognitionObstacleTaskErrorStateDialog
import app.cloud.res.ApiResponse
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

class DeleteRecognitionTaskAction(
  private val dialog: RecognitionObstacleTaskErrorStateDialog
) : (SingleTask<*>) -> Unit {

  override fun invoke(task: SingleTask<*>) {
    dialog.taskStatus?.run {
      val call = Cloud.gisService.removeAiTask(
        LoginManager.INSTANCE.user.guid,
        name ?: ""
      )
      Executors.newScheduledThreadPool(3)
      Handler(Looper.getMainLooper())
      try {
        val networkChecker = NetworkChecker.instance
        Objects.requireNonNull(networkChecker, "please init netManager first")
        // A lost connection raises NoNetworkException with code 1001; other exceptions from the
        // check, such as a null checker, are swallowed and the call still goes out.
        if (!networkChecker!!.isConnected()) {
          throw NoNetworkException(1001, "net not connected")
        }
      } catch (e: Exception) {
        // Only a missing connection stops the request here
        if (e is NoNetworkException) {
          throw e
        }
      }
      // execute() blocks the calling thread until the response arrives.
      val response = call.execute()
      response?.code()
      val body = response?.body() as ApiResponse<*>?
      if (body != null) {
        if (body is XagApiResult<*>) {
          val status = body.status
          val message = body.message
          // For XagApiResult only status 200 passes; statuses 4301 to 4305 become AuthApiException
          // with an empty message, for example 4302 throws AuthApiException(4302, ""), and any
          // other status becomes ApiException with the server message.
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
        } else if (body is DSMApiResult<*>) {
          val status = body.status
          val message = body.message
          // DSMApiResult uses a different rule: only negative statuses fail, so 0 or any positive
          // status passes.
          if (status < 0) {
            throw ApiException(status, message)
          }
        }
        if (body is XagApiResult<*>) {
          body.data
        } else {
          // A body of any other ApiResponse type fails with code 2002.
          if (body !is DSMApiResult<*>) {
            throw ApiException(2002, "unknown response")
          }
          body.data
        }
        return
      }
      // A null body, including one from a null response, ends in code 2001.
      throw ApiException(2001, "no body")
    }
  }

}
