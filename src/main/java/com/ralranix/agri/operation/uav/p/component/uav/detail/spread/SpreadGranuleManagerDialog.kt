/*
 * Shows a full-screen, non-cancelable list of the spreader's granule configurations and lets the
 * user select, add, rename or calibrate them. loadData fetches the data through the current
 * session on a background task behind a loading dialog. It then fills GranuleAdapter with the
 * named granules and marks the selected one. It runs at creation and again after the rename and
 * reload options and after calibration step 2. The operation field must be set before the fragment
 * is created, because loadData reads it. Taps go to the listener classes wired up in
 * onViewCreated.
 */
package com.ralranix.agri.operation.uav.p.component.uav.detail.spread

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R as BaseR
import app.common.ResUtils
import app.recycler.widget.RecyclerItemClickListener
import app.task.LambdaSingleTask
import app.ui.dialog.DialogFactory
import app.ui.recycler.BaseListAdapter
import app.ui.recycler.BaseViewHolder
import com.ralranix.agri.operation.session.protocol.fc.spread.v2.model.SpreadCalibrationV2.GranuleConfig
import com.ralranix.agri.operation.uav.p.R
import java.util.Objects
import androidx.recyclerview.widget.DividerItemDecoration
import uav.session.helper.SessionHelper
import app.uav.spread.ui.GranuleItemClickListener
import unnamed.SpreadGranuleAddClickListener

class SpreadGranuleManagerDialog: DialogFragment() {
  lateinit var mAdapter:GranuleAdapter
  var onCloseCallback:(()->Unit)? = null
  /**
   * Supplies both the uav whose spread data is listed and the command channel used for writes; it
   * must be assigned before onCreate.
   */
  lateinit var operation:SpreadCommandOperation
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    // Back presses and outside taps don't close the dialog; onCreateView sets the same flag on the
    // fragment.
    dialog.setCancelable(false)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    val window = dialog.window
    if (window != null) {
      window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
      window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
      // The transparent window lets the 0.75 dim show over the screen behind it.
      window.setDimAmount(0.75f)
    }
    return dialog
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    loadData()
  }

  fun loadData(){
    val uav = operation.uav
    // Shown on the child fragment manager; both the success and the error callbacks dismiss it.
    val dlg = DialogFactory.INSTANCE.createMessageDialogById(BaseR.string.base_dialog_loading)
    dlg.showDialog(getChildFragmentManager())
    val task = LambdaSingleTask<Unit> {
      val session = SessionHelper.currentSession()
      // A null session throws here, so the task ends in onError: only the loading dialog is
      // dismissed and the list keeps its previous contents.
      Objects.requireNonNull(session, "Communication Error")
      uav.spreadData.granuleManager.asynUpdateData(session, uav)
    }
    task.onSuccess {
      dlg.dismiss()
      val granuleManager = operation.uav.spreadData.granuleManager
      // Entries with an empty or null name are left out, so adapter positions can differ from each
      // granule's own index.
      val list = granuleManager.granules().asSequence().filter { !TextUtils.isEmpty(it.name) }.toList()
      mAdapter.replaceAll(list)
      // Selects the adapter position whose granule index equals selectGranuleIndex. For example,
      // with named granules of index 2 and 5 and selectGranuleIndex 5, position 1 is selected. If
      // none matches, no selection is set here.
      list.forEachIndexed { index, it ->
        if(it.index == granuleManager.selectGranuleIndex){
          mAdapter.tracker.setSelection(index,true)
          mAdapter.notifyDataSetChanged()
        }
      }
    }
    task.onError {
      dlg.dismiss()
    }
    task.start()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val view = inflater.inflate(R.layout.p_uav_dialog_spread_granule_manage, container, false)
    setCancelable(false)
    return view
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onResume() {
    super.onResume()
    // Runs onCloseCallback, if set, on every resume, including the first one after the dialog
    // opens.
    onCloseCallback?.invoke()
  }

  override fun onStart() {
    super.onStart()
    if(isAdded()){
       getDialog()?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // SpreadGranuleAddClickListener gets 0 for the back button and 1 for the add text.
    view.findViewById<AppCompatImageButton>(R.id.ib_top_back).setOnClickListener(SpreadGranuleAddClickListener(0,this))
    view.findViewById<TextView>(R.id.tv_add).setOnClickListener(SpreadGranuleAddClickListener(1,this))
    mAdapter = GranuleAdapter()
    view.findViewById<RecyclerView>(R.id.rv_granule).apply {
      layoutManager = LinearLayoutManager(requireContext())
      addItemDecoration(DividerItemDecoration(getContext(), RecyclerView.VERTICAL))
      adapter = mAdapter
      // Row taps go through RecyclerItemClickListener to GranuleItemClickListener, which receives
      // this dialog.
      addOnItemTouchListener(RecyclerItemClickListener(requireContext(),GranuleItemClickListener(this@SpreadGranuleManagerDialog)))
    }
  }



  /**
   * Binds one granule row: the check icon follows the tracker's selection at that position, and
   * the status text depends on whether the granule is calibrated.
   */
  class GranuleAdapter: BaseListAdapter<GranuleConfig>(R.layout.p_uav_item_spread_granule_manage){
    override fun bindItem(holder: BaseViewHolder, position: Int, item: GranuleConfig?) {
      val ivSelected = holder.getChildView<AppCompatImageView>(R.id.iv_selected)
      val tvGranuleName = holder.getChildView<TextView>(R.id.tv_granule_name)
      val tvCalibrationStatus  = holder.getChildView<TextView>(R.id.tv_calibration_status)
      if (tracker.selectedItems.get(position)) {
        ivSelected.visibility = View.VISIBLE
      } else {
        ivSelected.visibility = View.INVISIBLE
      }
      item?.let {
        tvGranuleName.text = it.name
        // When calibrated, the status text is empty if actual[3] is zero. If actual[3] is above
        // zero, it shows that count in parentheses with a suffix in light text; for example, 4 is
        // shown as 4 in parentheses.
        if (it.isCalibrated()) {
          tvCalibrationStatus.text = ""
          if (it.actual[3] > 0) {
            tvCalibrationStatus.text = "(" + it.actual[3] + "槽)"
            tvCalibrationStatus.setTextColor(
              ResourcesCompat.getColor(ResUtils.resources,R.color.base_color_text_light, null)
            )
          }
        } else {
          // When not calibrated, the status shows a fixed string in red.
          tvCalibrationStatus.text = ResUtils.getString(R.string.p_uav_0228_9)
          tvCalibrationStatus.setTextColor(
            ResourcesCompat.getColor(ResUtils.resources,R.color.base_color_red, null)
          )
        }
      }
    }

  }
  companion object {

    const val DEFAULT_REQUEST_CODE = 0
  }

}

/**
 * Opens the calibration fragment for this granule on the manager's child fragment manager and
 * gives it the same operation. Finishing step 2 reloads the list, so the new calibration status
 * appears.
 */
fun toCalibration(dialog: SpreadGranuleManagerDialog,granule: GranuleConfig) {
  SpreadCalibrateFragment().apply {
    setTitle2(ResUtils.getString(R.string.p_uav_0228_336))
    operation = dialog.operation
    this.granule = granule
    this.onStep2Complete = {dialog.loadData()}
  }.show(dialog.getChildFragmentManager(),"CALIBRATION")
}
