/*
 * Shows the given message as a short Android toast using the stored context; the RTK hub is not
 * consulted.
 */
package com.ralranix.agri.mapping.rover

import app.land.session.RtkListenerHub

import android.content.Context
import android.widget.Toast

class StartToastLambda(private val rtk: RtkListenerHub, private val context: Context) :
    Function1<String, Unit> {
    override fun invoke(it: String) {
        Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
    }
}
