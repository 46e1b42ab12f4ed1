/*
 * Invoked as a no-argument function, it sets the visibility of four warning icons on the given
 * fragment from a boolean array. Each icon is looked up with findCachedView and cast to ImageView.
 * A true flag shows its icon, and a false flag sets it to GONE, which also removes it from the
 * layout.
 */
package com.ralranix.agri.operation.uav.p.component.uav.detail.power

import android.view.View
import android.widget.ImageView
import app.uav.detail.power.check.PowerIdlingCheckFragment
import app.uav.resource.ResourceIds

class SetWarnings1(private val fragment: PowerIdlingCheckFragment, private val enables: BooleanArray) : () -> Unit {
    override fun invoke() {
        // Only an array of exactly four flags is mapped. Any other length, including an empty
        // array, hides all four icons, so a short array never causes an index error.
        when (enables.size) {
            // Index 0 drives iv_warning_m1 through index 3 driving iv_warning_m4, so [true, false,
            // false, true] shows only the first and last icons.
            4 -> {
                (fragment.findCachedView(ResourceIds.iv_warning_m1) as ImageView).apply { visibility = if (enables[0]) View.VISIBLE else View.GONE }
                (fragment.findCachedView(ResourceIds.iv_warning_m2) as ImageView).apply { visibility = if (enables[1]) View.VISIBLE else View.GONE }
                (fragment.findCachedView(ResourceIds.iv_warning_m3) as ImageView).apply { visibility = if (enables[2]) View.VISIBLE else View.GONE }
                (fragment.findCachedView(ResourceIds.iv_warning_m4) as ImageView).apply { visibility = if (enables[3]) View.VISIBLE else View.GONE }
            }
            else -> {
                (fragment.findCachedView(ResourceIds.iv_warning_m1) as ImageView).apply { visibility = View.GONE }
                (fragment.findCachedView(ResourceIds.iv_warning_m2) as ImageView).apply { visibility = View.GONE }
                (fragment.findCachedView(ResourceIds.iv_warning_m3) as ImageView).apply { visibility = View.GONE }
                (fragment.findCachedView(ResourceIds.iv_warning_m4) as ImageView).apply { visibility = View.GONE }
            }
        }
    }
}
