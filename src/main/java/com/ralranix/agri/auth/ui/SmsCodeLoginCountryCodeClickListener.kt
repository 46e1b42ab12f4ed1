/*
 * Lets the SMS-code login screen pick a country code; the choice is kept in the fragment's
 * defaultCountryCode and written, with a plus sign in front, into its code label.
 */
package com.ralranix.agri.auth.ui

import android.view.View
import android.widget.TextView
import app.auth.ui.CountryCodeDialog
import app.auth.ui.SmsCodeLoginFragment
import app.resources5.ViewIds

class SmsCodeLoginCountryCodeClickListener(private val fragment: SmsCodeLoginFragment) : View.OnClickListener {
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
