/*
 * Refreshes the no-spray fragment's info, highlighted polygon and scroll flag; the passed Int is
 * ignored.
 */
package com.ralranix.agri.mapping.ui.fragment

class NoSprayDetailsCallback(val fragment: SurveyNoSprayFragment) : (Int) -> Unit{
    override fun invoke(p1: Int) {
        fragment.refreshInfo()
        fragment.highlightCurrentPoint()
        fragment.updateClearEnabled()
    }
}
