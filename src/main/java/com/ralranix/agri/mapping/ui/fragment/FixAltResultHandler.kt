/*
 * Handles the result of an altitude check for a land. Inside the fragment's uiEx block it turns
 * off the loading dialog, notifies the land's listeners so views refresh, and shows a warning
 * built from the checked, updated and failed counts.
 */
package com.ralranix.agri.mapping.ui.fragment

import app.resource.StringResources
import app.mapping.check.AltitudeStats
import app.ui.dialog.DialogFactory
import app.ui.dialog.MessageDialog
import support.ext.uiEx
class FixAltResultHandler(private val fragment: LandCustomFragment, private val loadingDialog: MessageDialog) :
    (AltitudeStats) -> Unit {
    override fun invoke(p1: AltitudeStats) {
        fragment.uiEx {
            // The loading dialog may already be gone from its fragment manager, so its loading
            // state is only changed while it is still added.
            if (loadingDialog.isAdded) {
                loadingDialog.setLoading(false, false)
            }
            fragment.landInfo?.notifyListeners()
            val stringFormat = fragment.getString(StringResources.mapping_exception_points)
            // The format string takes the three counts in this order; for example 12, 9 and 3 fill
            // its first, second and third placeholders.
            val message = String.format(stringFormat, p1.checkedCount, p1.updatedCount, p1.failedCount)
            DialogFactory.INSTANCE.createWarning(message).showDialog(fragment.parentFragmentManager)
        }
    }
}
