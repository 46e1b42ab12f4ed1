package app.mapping.ui.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.land.model.LandDraft

/**
 * Lists the lands given in [lands] (those under a tapped land marker, or the land to assign) by
 * their names.
 */
class LandListDialogFragment : DialogFragment() {

    val lands = ArrayList<LandDraft>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setItems(lands.map { it.remark ?: it.name ?: "" }.toTypedArray(), null)
            .create()
    }
}
