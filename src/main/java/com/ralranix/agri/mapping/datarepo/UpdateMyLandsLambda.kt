/*
 * Records one finished item per call on the shared CallState and reports the new progress count to
 * the optional callback, if one was given.
 */
package com.ralranix.agri.mapping.datarepo

import com.google.gson.Gson
import app.land.model.CallState
import app.land.repository.DataRepository
import java.util.concurrent.LinkedBlockingQueue

class UpdateMyLandsLambda(
    private val repository: DataRepository,
    private val queue: LinkedBlockingQueue<Int>,
    private val itemGroups: ArrayList<*>,
    private val gson: Gson,
    private val callState: CallState,
    private val progress: ((Long) -> Unit)?
) :
    Function1<Int, Unit> {
    override fun invoke(index: Int) {
        callState.progress++
        callState.remaining--
        progress?.invoke(callState.progress)
        val indices = StringBuilder("更新进度:").append(callState).toString()
    }

}
