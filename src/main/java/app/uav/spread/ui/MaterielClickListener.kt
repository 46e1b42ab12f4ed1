/*
 * Handles the two buttons of the materiel dialog. Cancel closes the dialog. OK rejects a blank
 * entry by putting an error on the field and focusing it; otherwise it disables OK and passes the
 * trimmed text to onConfirm.
 */
package app.uav.spread.ui

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import app.common.ResUtils.getString as string
import app.uav.resource.ResourceIds
import app.uav.resource.StringResources

/**
 * Only a MaterielDialog is handled; any other kind throws on the first click.
 */
class MaterielClickListener(val kind: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            is MaterielDialog -> {
                when (v?.id) {
                    ResourceIds.btn_cancel -> {
                        kind.dismissDialog(false, false)
                    }
                    ResourceIds.btn_ok -> {
                        // The text is trimmed, so an entry of only spaces gets the error instead
                        // of being confirmed.
                        val materiel = kind.findCachedView<EditText>(ResourceIds.et_materiel)!!.text.toString().trim()
                        if(TextUtils.isEmpty(materiel)) {
                            kind.findCachedView<EditText>(ResourceIds.et_materiel)!!.error = string(StringResources.p_uav_0228_15)
                            kind.findCachedView<EditText>(ResourceIds.et_materiel)!!.requestFocus()
                        } else {
                            // OK is disabled before onConfirm runs so a repeated tap cannot
                            // confirm twice; this listener never re-enables it.
                            kind.findCachedView<Button>(ResourceIds.btn_ok)!!.isEnabled = false
                            kind.onConfirm?.invoke(materiel)
                        }
                    }
                }
            }
            else -> throw NullPointerException()
        }
    }
}
