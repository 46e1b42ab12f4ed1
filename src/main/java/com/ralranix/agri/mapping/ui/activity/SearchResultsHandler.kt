/*
 * Handles finished search results. It closes the loading dialog, then either reports that nothing
 * was found or shows the results in both the list and the map overlay.
 */
package com.ralranix.agri.mapping.ui.activity

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.dialog.MessageDialog
import app.resource.ResourceIds
import app.resource.StringResources
import com.ralranix.agri.mapping.model.SearchResult

internal class SearchResultsHandler(
    private val activity: LandsActivity,
    private val loadingDialog: MessageDialog
) : (ArrayList<SearchResult>) -> Unit {
    override fun invoke(results: ArrayList<SearchResult>) {
        // The dialog is dismissed only while it is added, which skips the case where it is not
        // currently shown.
        if (loadingDialog.isAdded()) {
            loadingDialog.dismiss()
        }
        if (results.isEmpty()) {
            activity.kit.showLongToast(activity.getString(StringResources.mapping_search_result_none))
        } else {
            // The list switches from its current adapter to the search adapter before the results
            // are loaded into it.
            activity.findViewById<RecyclerView>(ResourceIds.rv_lands)
                .adapter = activity.searchAdapter

            activity.searchAdapter.replaceAll(results)
            activity.searchResultOverlay.results = results
            // The keyboard is hidden after a 200 ms delay rather than at once. The null-safe cast
            // and calls turn this into a no-op if the service or window is missing.
            activity.kit.postDelayed({
                (activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as? InputMethodManager)?.hideSoftInputFromWindow(
                    activity.window?.decorView?.windowToken,
                    0
                )
            }, 200)
        }

    }
}
