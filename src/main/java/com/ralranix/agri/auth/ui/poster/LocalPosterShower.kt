/*
 * Shows a poster file in the ad image view and starts a three-step countdown. Each tick updates
 * the skip button, and the end triggers skip. It also raises a persisted display counter.
 */
package com.ralranix.agri.auth.ui.poster

import android.widget.ImageView
import app.auth.poster.PosterFragment
import app.task.LambdaTask
import app.resources5.ViewIds
import com.bumptech.glide.request.RequestOptions
import com.ralranix.agri.common.glide.GlideApp
import java.io.File

class LocalPosterShower(private val fragment: PosterFragment) : Function1<File, Unit> {
    override fun invoke(file: File) {
        val ivAd = fragment.requireView().findViewById<ImageView>(ViewIds.iv_ad)

        // Decodes the image at the view's measured size, so the view should already be laid out.
        val requestOptions = RequestOptions().override(ivAd.measuredWidth, ivAd.measuredHeight)
        GlideApp.with(fragment).load(file).apply(requestOptions).into(ivAd)

        // 计时
        val timer = LambdaTask(PosterCountdownTask)
        timer.onProgress(PosterCountdownTick(fragment))
        timer.onResult(PosterCountdownFinish(fragment))
        // LocalPosterErrorHandler cancels whatever is stored here.
        fragment.loadCallback = timer
        timer.start()

        // 增加计数
        var counter = fragment.preHelper.preferences.getInt("POSTER_COUNTER", 0)
        counter++
        fragment.preHelper.putInt("POSTER_COUNTER", counter)
    }
}
