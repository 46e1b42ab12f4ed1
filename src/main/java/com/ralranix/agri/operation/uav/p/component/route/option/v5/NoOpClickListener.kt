/*
 * Shared click listener whose handler is empty, so clicks do nothing.
 */
package com.ralranix.agri.operation.uav.p.component.route.option.v5

import android.view.View

val NoOpClickListener = View.OnClickListener {

}
