/*
 * Handles taps on a discovery row's icon by flipping the binder's shared snMode and rewriting that
 * row's serial line. In serial mode, R- and P-series devices refresh the refs and show "SN …",
 * other types show the serial captured at bind, and the address becomes visible. Otherwise the
 * uppercase device id string is shown and the address is removed from layout. Because the flag is
 * shared, which way a tap goes depends on taps made on other rows.
 */
package app.device.discovery

import android.view.View
import android.widget.TextView
import com.ralranix.agri.operation.session.protocol.dls.model.DiscoveryDevice
import com.ralranix.agri.operation.session.protocol.dls.model.PSeriesDescription
import com.ralranix.agri.operation.session.protocol.dls.model.RSeriesDescription
import kotlin.jvm.internal.Ref
import java.util.Locale

// Switches the SN view between the serial number and the device id
class SnToggleListener(
    private val owner: DiscoveryItemBinder,
    private val device: DiscoveryDevice,
    private val nameRef: Ref.ObjectRef<String>,
    private val snRef: Ref.ObjectRef<String>,
    private val snView: TextView,
    private val addressView: TextView
) : View.OnClickListener {
    override fun onClick(view: View) {
        owner.snMode = !owner.snMode

        if(owner.snMode) {
            val desc = device.description
            if(desc is RSeriesDescription) {
                nameRef.element = desc.deviceName
                snRef.element = "SN ${desc.sn}"
            }else if (desc is PSeriesDescription) {
                nameRef.element = desc.deviceName
                snRef.element = "SN ${desc.sn}"
            }
            snView.text = snRef.element
            addressView.visibility= View.VISIBLE
        }else {
            val sn = device.description.deviceIdString
            snView.text = sn.uppercase(Locale.getDefault())
            addressView.visibility= View.GONE
        }
    }
}
