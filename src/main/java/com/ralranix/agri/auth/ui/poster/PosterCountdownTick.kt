/*
 * On each countdown tick, makes the skip button visible and labels it with the remaining seconds.
 */
package com.ralranix.agri.auth.ui.poster

import android.view.View
import android.widget.Button
import androidx.appcompat.widget.AppCompatButton
import app.auth.poster.PosterFragment
import app.resources5.StringIds
import app.resources5.ViewIds

class PosterCountdownTick(private val fragment: PosterFragment) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        fragment.requireView().findViewById<AppCompatButton>(ViewIds.btn_skip).apply {
            visibility = View.VISIBLE
        }

        fragment.requireView().findViewById<Button>(ViewIds.btn_skip).apply {
            // For example, a tick of 2 gives "2" followed directly by the skip string, with no
            // space.
            text = "${p1}${fragment.getString(StringIds.skip)}"
        }
    }
}
