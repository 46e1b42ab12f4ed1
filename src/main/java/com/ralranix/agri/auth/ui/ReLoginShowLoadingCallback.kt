package com.ralranix.agri.auth.ui

import app.auth.ui.ReLoginDialogFragment
import kotlin.jvm.internal.Lambda

/**
 * 显示加载框
 */
class ReLoginShowLoadingCallback(private val fragment: ReLoginDialogFragment) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // Shows only when loadingView.isAdded() is false, the inverse of the hide callback's check.
        if (!fragment.loadingView.isAdded()) {
            fragment.loadingView.showDialog(fragment.fragmentManager)
        }
    }
}
