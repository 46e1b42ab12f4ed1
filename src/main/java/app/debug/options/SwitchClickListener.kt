/*
 * Writes a tapped switch's checked state into its entry, then by reflection into the target's
 * public field whose name the entry's summary holds, and finally notifies the adapter's callback.
 */
package app.debug.options

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import app.config.storage.ConfigStorage.ConfigEntry

class SwitchClickListener(val owner: SwitchListAdapter, val item: ConfigEntry) : View.OnClickListener {

    override fun onClick(v: View?) {
        item.payload = (v as SwitchCompat).isChecked
        try {
            val field = owner.target.javaClass.getField(item.summary ?: "")
            field[owner.target] = item.payload
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e2: IllegalAccessException) {
            e2.printStackTrace()
        }
        // Only entries flagged enabled notify the callback.
        if (item.enabled && owner.callback != null) owner.callback.onToggled()
    }

}
