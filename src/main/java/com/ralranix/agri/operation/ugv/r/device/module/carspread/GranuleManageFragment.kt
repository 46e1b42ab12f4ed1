/*
 * Shows a full-screen list of named granule calibration items for a RugvDevice and lets the user
 * add, recalibrate or manage them. loadData fetches the items and the device's current index
 * through GranuleCalibrationManager in a SingleTask, hides unnamed slots and selects the current
 * item. Every start of the fragment reloads the list. Each dialog opened from here reloads it
 * again when it finishes. mAdapter is created in initHeader and is read by loadData and by the
 * handlers set up in initBody.
 */
package com.ralranix.agri.operation.ugv.r.device.module.carspread

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.materiel.GranuleCalibrationManager
import app.materiel.GranuleItemAdapter
import app.materiel.MaterielDialog
import app.recycler.widget.ItemClickListener
import app.recycler.widget.RecyclerItemClickListener
import app.resources2.LayoutIds
import app.resources2.StringResources
import app.resources2.ViewIds
import app.talvevex.RugvDevice
import app.task.LambdaSingleTask
import app.ui.dialog.DialogFactory
import app.ui.fragment2.KitFragment
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.agri.operation.session.protocol.fc.carspread.model.CalibrationItemInfo
import support.ext.uiEx
class GranuleManageFragment : KitFragment() {
    /**
     * Must be assigned before onStart, because loadData's task and every dialog opened here read
     * it.
     */
    lateinit var rugv: RugvDevice
    private lateinit var mAdapter: GranuleItemAdapter
    /**
     * Called after each load with the named item whose Index equals the device's current index.
     */
    var calibrationListener: ((CalibrationItemInfo) -> Unit)? = null
    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * A message dialog stays up while the task runs and is dismissed on both success and error.
     */
    fun loadData() {
        val loadDialog = DialogFactory.INSTANCE.createMessageDialog(
            getString(StringResources.r_ugv_calibrating_loading_hint)
        )
        loadDialog.showDialog(getChildFragmentManager())
        // The items are loaded before the current index, and onSuccess compares against both.
        val task: SingleTask<Unit> = LambdaSingleTask {
            GranuleCalibrationManager.loadCalibrationItems(rugv)
            GranuleCalibrationManager.loadCurrentIndex(rugv)
        }
        task.onSuccess {
            val items = ArrayList<CalibrationItemInfo>()
            GranuleCalibrationManager.calibrationItems.forEach {
                if (it.Name.isNotEmpty()){
                    items.add(it)
                }
                // The position is taken after the item is added, so it indexes the filtered list.
                // For names ["A", "", "B"] with currentIndex equal to B's Index, B is selected at
                // position 1.
                if (it.Name.isNotEmpty() && it.Index == GranuleCalibrationManager.currentIndex) {
                    val index = items.indexOf(it)
                    mAdapter.tracker.setSelection(index, true)
                    calibrationListener?.invoke(it)
                }
            }
            mAdapter.replaceAll(items)
            loadDialog.dismissAllowingStateLoss()
        }
        // On failure the adapter keeps its previous items, and the toast shows the hint text, a
        // colon and the exception message.
        task.onError {
            it.printStackTrace()
            loadDialog.dismissAllowingStateLoss()
            this.uiEx {
                kit!!.showLongToast(
                    getString(
                        StringResources.r_ugv_spread_calibration_get_list_exception_hint
                    ) + ":" + it.message)
            }
        }
        task.start()
    }

    /**
     * Opens SpreadCalibrationFragment for the item, with onDone reloading the list so a new or
     * recalibrated granule shows up.
     */
    private fun gotoCalibration(item: CalibrationItemInfo) {
        SpreadCalibrationFragment().apply {
            ugvDevice = this@GranuleManageFragment.rugv
            calibrationItem = item
            onDone = {
                loadData()
            }
        }.also {
            val manager = getParentFragmentManager()
            // If the fragment manager rejects the show with an IllegalStateException, it is
            // swallowed and no dialog appears.
            try {
                it.show(manager, "DIALOG")
            } catch (e: IllegalStateException) {
                // Ignore Dialog Exception
            }
        }
    }

    override fun getLayoutId(): Int {
        return LayoutIds.r_ugv_dialog_spread_granule_manage
    }

    override fun initBody(inflater: LayoutInflater, container: View, bundle: Bundle?) {
        super.initBody(inflater, container, bundle)
        requireView().findViewById<AppCompatImageButton>(
            ViewIds.ib_top_back
        ).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(ViewIds.tv_add).setOnClickListener {
            // The adapter holds only named items, so at most 8 named granules can be added from
            // here.
            if (mAdapter.getItemCount() >= 8) {
                Toast.makeText(getContext(), getString(StringResources.r_ugv_spread_add_upto), Toast.LENGTH_SHORT)
                    .show()
            } else {
                val addDialog = MaterielDialog()
                addDialog.setTitle2(getString(StringResources.r_ugv_spread_add_granular))
                addDialog.onConfirmListener = {
                    val item = CalibrationItemInfo()
                    item.Name = it
                    // The new granule takes the index of the first unnamed slot
                    for (calibrationItem in GranuleCalibrationManager.calibrationItems) {
                        // If no unnamed slot exists, item.Index keeps the value
                        // CalibrationItemInfo() was created with.
                        if (calibrationItem.Name.isEmpty()) {
                            item.Index = calibrationItem.Index
                            break
                        }
                    }
                    addDialog.dismiss()
                    gotoCalibration(item)
                }
                val manager = getParentFragmentManager()
                try {
                    addDialog.show(manager, "DIALOG")
                } catch (e: IllegalStateException) {
                    // Ignore Dialog Exception
                }
            }
        }

        val recycler = requireView().findViewById<RecyclerView>(ViewIds.rv_granule)
        val listener = RecyclerItemClickListener(requireContext(), object : ItemClickListener() {
            override fun onItemClick(view: View, position: Int) {
                // The position comes from the touch listener and is looked up in the adapter's
                // filtered list.
                val item = mAdapter.getItem(position) as CalibrationItemInfo
                GranuleSheetDialog().apply {
                    rugv = this@GranuleManageFragment.rugv
                    granule = item
                    callback = {
                        // Action 1 recalibrates the item, actions 0 and 2 reload the list
                        when (it) {
                            0 -> {
                                loadData()
                            }
                            1 -> {
                                gotoCalibration(item)
                            }
                            2 -> {
                                loadData()
                            }
                            else -> {}
                        }
                    }
                }.show(getParentFragmentManager(), GranuleSheetDialog::class.java.simpleName)
            }
        })
        recycler.addOnItemTouchListener(listener)
    }

    /**
     * Sets up the full-screen layout and attaches a vertical list with a new GranuleItemAdapter.
     */
    override fun initHeader(inflater: LayoutInflater, container: View, bundle: Bundle?) {
        setFullScreen(true)
        setTopBarVisible(false)
        mAdapter = GranuleItemAdapter()
        requireView().findViewById<RecyclerView>(ViewIds.rv_granule).apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = mAdapter
        }
    }

    /**
     * Reloads on every start, so returning to the fragment refreshes the list and selection.
     */
    override fun onStart() {
        super.onStart()
        loadData()
    }

}
