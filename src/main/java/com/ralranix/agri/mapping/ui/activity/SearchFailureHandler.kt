/*
 * Reports a failed search with a fixed long toast. The exception's content is never shown.
 */
package com.ralranix.agri.mapping.ui.activity

import app.resource.StringResources

internal class SearchFailureHandler(private val activity: LandsActivity) : (Throwable) -> Unit {
    override fun invoke(exception: Throwable) {
        activity.kit
            .showLongToast(activity.getString(StringResources.mapping_search_fail))
    }
}
