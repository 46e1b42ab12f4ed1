/*
 * Background task that switches spreading on or off. When enabled, it sends mode-1 control data
 * with the motor rate and fan speed, then selects spread channel 1. When disabled, it only selects
 * channel 0. Both requests go to the UAV's current address on the current session. A failure whose
 * RuntimeException message equals "running", ignoring case, shows the
 * p_uav_message_can_not_operate_in_fly toast; every error's stack trace is printed.
 */
package app.uav.spread.ui;

import app.session.core.Addressable;
import app.session.core.Session;
import app.uav.resource.StringResources;
import uav.session.helper.SessionHelper;
import app.geo.coordinates.task.BaseTask;
import app.geo.coordinates.toast.ToastUtil;

import com.ralranix.agri.operation.session.protocol.CommandManager;
import com.ralranix.agri.operation.session.protocol.fc.spread.v1.model.SetSpreadControlData;
import com.ralranix.agri.operation.session.protocol.fc.spread.v1.model.SpreadMode1ControlData;
import com.ralranix.agri.operation.uav.p.component.uav.detail.spread.SpreadCommandOperation;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class SpreadMode1SetTask extends BaseTask {

    public final SpreadCommandOperation operation;
    public final int motorRate;
    public final int fanSpeed;
    public final boolean sprayEnabled;

    public SpreadMode1SetTask(SpreadCommandOperation spreadCommandOperation, int i, int i2, boolean z) {
        this.operation = spreadCommandOperation;
        this.motorRate = i;
        this.fanSpeed = i2;
        this.sprayEnabled = z;
    }

    @Override
    public void onError(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "error");
        th.printStackTrace();
        // Only a RuntimeException whose message matches "running" case-insensitively gets the
        // toast; other errors are only printed.
        if ((th instanceof RuntimeException) && th.getMessage() != null && kotlin.text.StringsKt.equals(th.getMessage(), "running", true)) {
            ToastUtil.showCustomToastRes(StringResources.p_uav_message_can_not_operate_in_fly);
        }
    }

    @Override
    public Object computeResult() {
        Session session = SessionHelper.INSTANCE.currentSession();
        // With no active session this throws NullPointerException before any request is built.
        Objects.requireNonNull(session);
        Addressable address = this.operation.uav.getCurrentPoint();
        SpreadMode1ControlData spreadMode1ControlData = new SpreadMode1ControlData();
        spreadMode1ControlData.MotorRate = this.motorRate;
        spreadMode1ControlData.FanSpeed = this.fanSpeed;
        // When enabled, the control data is sent before channel 1 is selected. These requests use
        // the builder's default retry and timeout, unlike the calibration tasks.
        if (this.sprayEnabled) {
            session.newRequest(CommandManager.instance.getSpreadCommandV1().applySpreadControl(new SetSpreadControlData(1, spreadMode1ControlData))).target(address).execute();
            session.newRequest(CommandManager.instance.getSpreadCommandV2().selectSpreadChannel(1)).target(address).execute();
        } else {
            session.newRequest(CommandManager.instance.getSpreadCommandV2().selectSpreadChannel(0)).target(address).execute();
        }
        // The result is always true once the requests return.
        return true;
    }
}
