/*
 * Opens a country-code picker over the forget-password dialog; the picked code is stored on that
 * dialog and shown in its label with a leading plus sign.
 */
package com.ralranix.agri.auth.ui

import android.view.View
import android.widget.TextView
import app.auth.ui.CountryCodeDialog
import app.auth.ui.ForgetPasswordDialog
import app.resources5.ViewIds

class ForgetPasswordCountryCodeClickListener(private val fragment: ForgetPasswordDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        CountryCodeDialog().apply {
            // Runs per selection: a code of 44 is stored as is and displayed as +44.
            this.countrySelectedListener = {
                fragment.defaultCountryCode = it
                fragment.requireView().findViewById<TextView>(ViewIds.tv_QCellCore).text = "+" + "${fragment.defaultCountryCode}"
            }
        }.show(fragment.getChildFragmentManager(), "QCellCore")
    }
}
