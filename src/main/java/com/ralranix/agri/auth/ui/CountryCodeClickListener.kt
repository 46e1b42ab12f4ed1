/*
 * Opens a country-code picker when clicked. When a code is picked, it is stored in the register
 * dialog's requestCode. The code is then shown in that dialog's code label with a leading plus
 * sign, so picking 86 shows "+86".
 */
package com.ralranix.agri.auth.ui

import android.view.View
import android.widget.TextView
import app.auth.ui.CountryCodeDialog
import app.auth.ui.RegisterDialog
import app.resources5.R

/**
 * 点击后弹出区号选择框，选中后更新区号显示
 */
class CountryCodeClickListener(private val fragment: RegisterDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        val dialog = CountryCodeDialog()
        dialog.countrySelectedListener = { code ->
            fragment.requestCode = code
            val t = fragment.findViewCached(R.id.tv_QCellCore) as TextView
            t.setText("+" + fragment.requestCode)
        }
        dialog.show(fragment.getChildFragmentManager(), "QCellCore")
    }
}
