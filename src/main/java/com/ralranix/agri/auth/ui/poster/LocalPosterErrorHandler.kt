/*
 * Handles a failed poster load by cancelling any pending load callback, then skipping past the
 * poster.
 */
package com.ralranix.agri.auth.ui.poster

import app.auth.poster.PosterFragment

class LocalPosterErrorHandler(private val fragment: PosterFragment) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        fragment.loadCallback?.cancel()
        fragment.skipCallback?.onSkip()
    }
}
