/*
 * Handles a click according to its kind. Kind 0 ignores the click, kind 1 runs the standard's
 * action if one is set, and any other kind throws.
 */
package com.ralranix.agri.operation.uav.p.component.route.option.v5

import android.view.View

class StandardClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (this.kind) {
            // The first kind has no action.
            0 -> {
            }
            // The target must be a RoutePlanningContentStandard, or the cast throws
            // ClassCastException.
            1 -> {
                (this.target as RoutePlanningContentStandard).action?.run()
            }
            else -> throw NullPointerException()
        }
    }
}
