package com.ralranix.agri.qrcode

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.qrcode.QrResultHolder
import app.qrcode.QrScanFragment

/**
 * Starts the QR code scanner screen for a result through a [QrScanFragment] added to the activity;
 * the scanned text goes to the listener set by [setOnScanListener].
 */
class QRCodeScan {
    private val holder = QrResultHolder()

    fun startScan(activity: FragmentActivity) {
        val fragment = QrScanFragment()
        fragment.launchIntent = Intent().setClassName(activity, "com.ralranix.agri.qrcode.QRCodeActivity")
        fragment.resultCallback = QrResultForwarder(holder)
        activity.supportFragmentManager.beginTransaction().add(fragment, QRCodeScan::class.java.simpleName).commit()
    }

    fun setOnScanListener(listener: (String) -> Unit) {
        holder.callback = listener
    }
}
