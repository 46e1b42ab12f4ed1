/*
 * Runs after a manual base source is applied and pops the status fragment's back stack.
 */
package com.ralranix.agri.galratra.ui.fragment

import app.ralreto.status.StatusFragment

class BaseSourceManualAction(private val statusFragment: StatusFragment) : () -> Unit {

    override fun invoke() {
        statusFragment.fragmentManager?.popBackStack()
    }

}
