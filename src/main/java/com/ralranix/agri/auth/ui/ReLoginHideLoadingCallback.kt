package com.ralranix.agri.auth.ui

import app.auth.ui.ReLoginDialogFragment
import kotlin.jvm.internal.Lambda

/**
 * 隐藏加载框
 */
class ReLoginHideLoadingCallback(private val fragment: ReLoginDialogFragment) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // Dismisses only when loadingView.isAdded() is true. The show callback checks the negation.
        if (fragment.loadingView.isAdded()) {
            fragment.loadingView.dismiss()
        }
    }
}
