/*
 * Lets an operator drive a device's outputs, IO lines and 5V/48V supplies by hand while the screen
 * is visible. Checkbox and switch listeners on the UI thread write into shared flag arrays and
 * volatile ints. While started, a background task reads them once a second and sends commands to
 * the current session task. Those commands are a manual-control parameter plus route 1, or route 0
 * when nothing is selected. On stop the polling task is cancelled and a one-off task sends route 0
 * with retries, then toasts the outcome.
 */
package com.ralranix.agri.operation.ugv.r.device.module.io

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import app.registry.ModuleRegistry
import app.resources2.LayoutIds
import app.resources2.StringResources
import app.resources2.ViewIds
import app.talvevex.RugvDevice
import app.task.LambdaSingleTask
import app.ui.fragment2.BaseFragment2
import com.xa.kit.widget.item.SwitchSaoItem
import com.ralranix.agri.common.exception.XAException
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.agri.operation.session.exception.CommandTimeoutException
import com.ralranix.agri.operation.session.protocol.CommandManager
import com.ralranix.agri.operation.session.protocol.fc.io.model.IOManualControlParam

class ManualIOCheckFragment :BaseFragment2() {
    private val session = ModuleRegistry.getSessionManager();
    /**
     * Must be assigned before onStart or onStop runs, because both background tasks read its
     * currentPoint as the request target.
     */
    lateinit var rugv: RugvDevice
    override fun getLayoutId(): Int = LayoutIds.r_ugv_fragment_io_manual_check
    override fun initBody(
        inflater: LayoutInflater, container: View, savedInstanceState: Bundle?
    ) {
        // Each checkbox owns one slot of outputFlags or ioFlags. The array itself is the lock,
        // because the polling task copies the array on another thread.
        requireView().findViewById<CheckBox>(ViewIds.cb_output_manual_num1).setOnCheckedChangeListener {v,checked->
            synchronized(outputFlags) { outputFlags[0] = checked; }
        }
        requireView().findViewById<CheckBox>(ViewIds.cb_output_manual_num2).setOnCheckedChangeListener {v,checked->
            synchronized(outputFlags) { outputFlags[1] = checked; }
        }
        requireView().findViewById<CheckBox>(ViewIds.cb_output_manual_num3).setOnCheckedChangeListener {v,checked->
            synchronized(outputFlags) { outputFlags[2] = checked; }
        }
        requireView().findViewById<CheckBox>(ViewIds.cb_output_manual_num4).setOnCheckedChangeListener {v,checked->
            synchronized(outputFlags) { outputFlags[3] = checked; }
        }

        requireView().findViewById<CheckBox>(ViewIds.cb_io_manual_num1).setOnCheckedChangeListener {v,checked->
            synchronized(ioFlags) { ioFlags[0] = checked; }
        }
        requireView().findViewById<CheckBox>(ViewIds.cb_io_manual_num2).setOnCheckedChangeListener {v,checked->
            synchronized(ioFlags) { ioFlags[1] = checked; }
        }
        requireView().findViewById<CheckBox>(ViewIds.cb_io_manual_num3).setOnCheckedChangeListener {v,checked->
            synchronized(ioFlags) { ioFlags[2] = checked; }
        }
        requireView().findViewById<CheckBox>(ViewIds.cb_io_manual_num4).setOnCheckedChangeListener {v,checked->
            synchronized(ioFlags) { ioFlags[3] = checked; }
        }

        // The switches store 1 or 0. These values are copied unchanged into Output5v and
        // Output48v, and any nonzero value alone is enough to make the loop send manual control.
        requireView().findViewById<SwitchSaoItem>(ViewIds.sao_sw_output5v).setSwitchChangedAction{v->
            output5vState = if(v.checked) 1 else 0;
        }

        requireView().findViewById<SwitchSaoItem>(ViewIds.sao_sw_output48v).setSwitchChangedAction{v->
             output48vState = if(v.checked) 1 else 0;
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The arrays are indexed 0 to 3 and map to bits 1, 2, 4 and 8 of the Output and OutputIo
     * fields.
     */
    val outputFlags = booleanArrayOf(false,false,false,false);
    val ioFlags = booleanArrayOf(false,false,false,false);
    private var checkTask:SingleTask<*>?=null;
    /**
     * Volatile so the polling thread sees switch changes made on the UI thread without taking a
     * lock.
     */
    @Volatile
    private var output5vState = 0;
    @Volatile
    private var output48vState = 0;
    override fun onStop() {

        super.onStop()

        // Cancels the polling task from onStart before the route-0 command is queued, so the loop
        // does not send route 1 again after stop.
        checkTask?.cancel();
        val task = LambdaSingleTask {
                try {
                    Thread.sleep(10);
                    // With no current session task, nothing is sent and the task ends with false.
                    val task = session.currentTask ?: return@LambdaSingleTask false;
                    val rugvPoint = rugv.currentPoint;
                    //手動控制開關
                    val ioCommands= CommandManager.instance.r150IOCommands;
                    val data = ioCommands.setActiveRoute(0);
                    val turnedOff =
                        task.newRequest(data).to(rugvPoint)
                            .timeout(500)
                            .retry(5)
                            .execute().result() ?: false;
                    if (turnedOff != true) {
                        throw XAException(0, getString(StringResources.r_ugv_device_command_error));
                    }
                    Thread.sleep(50);
                }catch (e:Exception){
                    // A timeout reaches onFailure as an XAException carrying the overtime
                    // text. Other errors are printed and reported as a command error.
                    if (e is CommandTimeoutException) {
                        throw XAException(0, getString(StringResources.r_ugv_device_command_overtime));
                    } else {
                        e.printStackTrace();
                        // An XAException from the acknowledgement check is rethrown as is.
                        // Anything else becomes a generic command-error XAException.
                        throw if (e is XAException) e else XAException(0, getString(StringResources.r_ugv_device_command_error));
                    }
                }
                // Waits a second before reporting success once mode 0 is acknowledged.
                Thread.sleep(1000);
                true
        };
        task.onSuccess {
            runWhenAlive {
                kit.showLongToast(getString(StringResources.r_ugv_device_sprayer_turn_off));
            }
        };
        task.onError {
            runWhenAlive {
                if (it is XAException) {
                    // XAException errors show their message followed by the numeric code. Any
                    // other error type shows the generic command-error text.
                    kit.showShortToast("${it.message} code${it.code}");
                } else {
                    kit.showShortToast(getString(StringResources.r_ugv_device_command_error));
                }
            }
        };
        task.start();

    }

    override fun onStart() {
        super.onStart()

        // Only a task that is still running is cancelled. A finished one is simply replaced.
        checkTask?.let {
            if (it.isRunning()) {
                checkTask?.cancel();
            }
        }

        checkTask = LambdaSingleTask<Boolean> {

            // Polls until the task is cancelled, which happens in onStop or on the next onStart.
            while(it.isRunning()) {
                try{

                    // With no current session task the loop ends for good, returning false. A
                    // later onStart is needed to resume polling.
                    val task = session.currentTask ?: return@LambdaSingleTask false;
                    val rugvPoint = rugv.currentPoint;
                    //手動控制開關
                    val ioCommands= CommandManager.instance.r150IOCommands;


                    // Snapshots are taken under the same locks the listeners use, so one cycle
                    // works on a consistent set of values even if boxes change mid-cycle.
                    val outputSelection = synchronized(outputFlags) { outputFlags.copyOf() };
                    val ioSelection = synchronized(ioFlags) { ioFlags.copyOf() };
                    // needHandle becomes true if any output box, any IO box, or either supply
                    // switch is on. Otherwise the loop falls through to route 0.
                    var needHandle = false;
                    for (state in outputSelection){
                        if(state){
                            needHandle = true;
                            break;
                        }
                    }

                    if(!needHandle) {
                        for (state in ioSelection) {
                            if (state) {
                                needHandle = true;
                                break;
                            }
                        }
                    }

                    if(!needHandle){
                        if(output5vState>0||output48vState>0){
                            needHandle = true;
                        }
                    }
                    
                    if(needHandle) {
                        val ioAutoControlParam = IOManualControlParam();

                        val defaultIndex = 0;

                        // Builds a bitmask from the output boxes. For example, boxes 1 and 3
                        // checked (indices 0 and 2) give 1 or 4 = 5.
                        var outputInt = 0;
                        outputSelection.forEachIndexed { index, b ->
                            val mask = if (b) 1 else 0;
                            outputInt = when(index) {
                                defaultIndex -> outputInt or mask;
                                1 -> outputInt or (if (b) 2 else 0)
                                2 -> outputInt or (if (b) 4 else 0)
                                3 -> outputInt or (if (b) 8 else 0)
                                else -> outputInt or mask;
                            }
                        }

                        var ioInt = 0;
                        // Same encoding for the IO boxes. Only box 2 checked gives OutputIo = 2.
                        ioSelection.forEachIndexed { index, b ->
                            val mask =
                                when(index) {
                                defaultIndex -> if (b) 1 else 0;
                                1 -> if (b) 2 else 0
                                2 -> if (b) 4 else 0
                                3 -> if (b) 8 else 0
                                else -> return@forEachIndexed;
                            }
                            ioInt = ioInt or mask;
                        }
                        ioAutoControlParam.Data.Output = outputInt;
                        ioAutoControlParam.Data.Output5v = output5vState;
                        ioAutoControlParam.Data.Output48v = output48vState;
                        ioAutoControlParam.Data.OutputIo = ioInt;
                        // Mode is 2 when both masks are nonzero and 0 when only outputs are set.
                        // It is 1 when no output box is set, which includes only IO boxes or only
                        // a supply switch being on.
                        if (outputInt > 0) {
                            if (ioInt > 0) {
                                ioAutoControlParam.Data.Mode = 2;
                            } else {
                                ioAutoControlParam.Data.Mode = 0;
                            }
                        } else {
                            ioAutoControlParam.Data.Mode = 1;
                        }

                        val message = "手动控制IO ioAutoControlParam=${ioAutoControlParam}";


                        // The manual-control request uses the request's default timeout and retry
                        // settings. Route 1 is then sent with a 500 timeout and 5 retries.
                        val controlConfigCall = ioCommands.setManualControl(ioAutoControlParam);
                        val wroteResult =
                            task.newRequest(controlConfigCall).to(rugvPoint)
                                .execute().result() ?: false;


                        val autocontrolCommands = ioCommands.setActiveRoute(1);

                        task.newRequest(autocontrolCommands).to(rugvPoint)
                            .timeout(500)
                            .retry(5)
                            .execute().result();

                    }else {

                        // With nothing selected, each cycle re-sends route 0, using the default
                        // request settings.
                        val data = ioCommands.setActiveRoute(0);

                        val wroteResult =
                            task.newRequest(data).to(rugvPoint)
                                .execute().result();

                        val message = "手动控制IO success=${wroteResult}";
                    }
                    // Paces the loop to about one command cycle per second after a cycle that
                    // succeeds.
                    Thread.sleep(1000);
                }catch (e:Exception){
                    e.printStackTrace();
                }
            }
            true;
        }

        checkTask!!.start();

    }
}
