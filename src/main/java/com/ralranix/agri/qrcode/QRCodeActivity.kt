/*
 * Scans a QR code and returns the first decoded text to the calling screen. onStart starts the
 * ZXingView camera and spotting, and the view reports back through the ScanDelegate callbacks. On
 * success the text is returned under the "qrCode" extra with RESULT_OK, and the screen finishes.
 * onStop and onDestroy stop the camera. Two buttons toggle the torch and close the screen.
 */
package com.ralranix.agri.qrcode

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Vibrator
import android.view.View
import android.widget.ImageButton
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import lib.app.agri.qrcode.DrawableIds
import lib.app.agri.qrcode.LayoutIds
import app.qrcode.StringIds
import app.qrcode.ViewIds
import lib.app.agri.qrcode.camera.StartPreviewRunnable
import com.ralranix.agri.qrcode.core.QRCodeView
import com.ralranix.agri.qrcode.zxing.ZXingView

class QRCodeActivity : AppCompatActivity(), QRCodeView.ScanDelegate {

  /**
   * Tracks the torch state that the light button's icon shows, starting off.
   */
  private var lightOn = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(LayoutIds.qr_code_activity_scan)
    findViewById<ZXingView>(ViewIds.qr_code_zing_view).setDelegate(this)
    findViewById<ImageButton>(ViewIds.qr_code_btn_light).setImageResource(DrawableIds.qr_code_ic_light)
    // Kind 0 is the torch toggle and kind 1 closes the screen, matching the when branches in
    // ButtonClickListener.
    findViewById<ImageButton>(ViewIds.qr_code_btn_light).setOnClickListener(ButtonClickListener(0, this))
    findViewById<ImageButton>(ViewIds.qr_code_btn_back).setOnClickListener(ButtonClickListener(1, this))
  }

  override fun onDestroy() {
    findViewById<ZXingView>(ViewIds.qr_code_zing_view).apply {
      stopCamera()
      // Clearing the delegate stops any later scan callbacks from reaching this finished activity.
      this.delegate = null
    }
    super.onDestroy()
  }

  override fun onStart() {
    super.onStart()
    findViewById<ZXingView>(ViewIds.qr_code_zing_view).startCamera()
    findViewById<ZXingView>(ViewIds.qr_code_zing_view).apply {
      this.isStarted = true
      startCamera()
      startSpot()
      scanBoxView?.visibility = View.VISIBLE
    }
  }

  override fun onStop() {
    findViewById<ZXingView>(ViewIds.qr_code_zing_view).stopCamera()
    super.onStop()
  }

  override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {}


  override fun onScanQRCodeOpenCameraError() {
    Toast.makeText(applicationContext, getString(StringIds.qrcode_camera_open_fail), Toast.LENGTH_SHORT).show()
  }

  override fun onScanQRCodeSuccess(result: String) {
    val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    // Vibrates for 200 ms as feedback before the result is returned.
    vibrator.vibrate(200)
    val intent = Intent()
    intent.putExtra("qrCode", result)
    setResult(RESULT_OK, intent)
    finish()
  }

  private class ButtonClickListener(private val kind: Int, private val owner: Any) : View.OnClickListener {

    override fun onClick(view: View) {
      when (kind) {
        0 -> {
          // owner must be a QRCodeActivity, or this cast throws ClassCastException.
          with(owner as QRCodeActivity) {
            if (lightOn) {
              findViewById<ZXingView>(ViewIds.qr_code_zing_view).cameraPreview.apply {
                if (this.isPreviewOpen())
                  // The torch is switched off only when the preview is open, but the icon and flag
                  // change either way.
                  flashManager.setTorch(camera, false)
              }
              findViewById<ImageButton>(ViewIds.qr_code_btn_light).setImageResource(DrawableIds.qr_code_ic_light)
            } else {
              findViewById<ZXingView>(ViewIds.qr_code_zing_view).let {
                // Posts the runnable at once when the camera is already open, otherwise after a
                // 500 ms delay.
                it.postDelayed(
                    StartPreviewRunnable(it), (if (it.cameraPreview.isCameraOpened()) 0 else 500).toLong()
                )
              }
              findViewById<ImageButton>(ViewIds.qr_code_btn_light).setImageResource(DrawableIds.qr_code_ic_light_on)
            }
            // Flips the flag after either branch, so the next tap takes the other path.
            lightOn = !lightOn
          }
        }
        1 -> {
          with(owner as QRCodeActivity) {
            finish()
          }
        }
      }
    }

  }
}
