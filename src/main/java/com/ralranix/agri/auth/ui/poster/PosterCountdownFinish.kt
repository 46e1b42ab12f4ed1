/*
 * Runs when the countdown ends and skips past the poster if a skip callback is set.
 */
package com.ralranix.agri.auth.ui.poster

import app.auth.poster.PosterFragment

class PosterCountdownFinish(private val fragment: PosterFragment) : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        fragment.skipCallback?.onSkip()
    }
}
