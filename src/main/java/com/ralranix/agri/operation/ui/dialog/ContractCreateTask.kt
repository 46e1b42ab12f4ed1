/*
 * Submits a new contract to the workspace service with the logged-in user's access token,
 * synchronously on the calling thread. It checks connectivity first, then executes the call and
 * accepts the response only if the validator passes it and the extractor yields data. Success is
 * signalled by returning normally, and failures surface as exceptions to the caller.
 */
package com.ralranix.agri.operation.ui.dialog

import android.os.Handler
import android.os.Looper
import app.login.LoginManager
import app.net.client.DefaultResponseExtractor
import app.net.client.DefaultResponseValidator
import app.net.client.NetworkChecker
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.cloud.Cloud
import com.ralranix.cloud.agri.model.NewContractBody
import com.ralranix.cloud.agri.model.SaveContractBean
import com.ralranix.cloud.agri.model.XagApiResult
import com.ralranix.cloud.exception.ApiException
import com.ralranix.cloud.util.exception.NoNetworkException
import retrofit2.Response
import java.util.Objects
import java.util.concurrent.Executors

class ContractCreateTask(val body: NewContractBody): (SingleTask<*>) -> Unit{
    override fun invoke(st: SingleTask<*>) {
        val token = LoginManager.INSTANCE.user.accessToken
        val call = Cloud.createWorkspaceService().saveContract(token, body)
        val executor = Executors.newScheduledThreadPool(3)
        val mHandler = Handler(Looper.getMainLooper())
        val validator = DefaultResponseValidator()
        val extractor = DefaultResponseExtractor()
        var retry = 0

        try {
            val checker = NetworkChecker.instance
            Objects.requireNonNull(checker, "please init netManager first")
            // Only NoNetworkException, with code 1001, leaves this block, so an offline device
            // fails before any request is sent.
            if (!checker!!.isConnected()) {
                throw NoNetworkException(1001, "net not connected")
            }
        } catch (e: Exception) {
            if (e is NoNetworkException) throw e
        }
        while (true) {

            var response: Response<XagApiResult<SaveContractBean>>? = null
            try {
                // execute() is Retrofit's blocking call, so this task must run off the main
                // thread.
                response = call.execute()
            } catch (e: Exception) {
                if (retry > 0) {
                    --retry
                    if (retry > 0) continue
                } else {
                    throw e
                }
            }
            if (response != null) {
                val code = response.raw().code
            }
            // A missing body raises ApiException 2001, and a body whose extracted data is null
            // raises ApiException 2000; the extracted data itself is not kept.
            val r = response?.body()
            r?.let {
                validator.validate(it)
                val data = extractor.extract(it)
                if (data == null) throw ApiException(2000, "no data return")
            } ?: run {
                throw ApiException(2001, "no body")
            }
            break
        }
    }

}
