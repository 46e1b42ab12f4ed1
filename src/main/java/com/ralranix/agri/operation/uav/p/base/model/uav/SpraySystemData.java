/*
 * Keeps the spray system's latest telemetry and calibration data from the flight controller,
 * filling the setters and arrays of SprayDataBase. Three update overloads take a v5 status result,
 * a v5 config result or a v1 status result, and each one ignores null. The v5 status path also
 * estimates container capacity. It takes a fresh optical residual reading when that reading
 * changes, when the system status changes or when ten minutes pass, then subtracts the pump flow
 * counted since that reference. The config path refreshes the 60-second config Timeout and the
 * atomizer delay.
 */
package com.ralranix.agri.operation.uav.p.base.model.uav;

import app.geo.coordinates.Timeout;
import app.spray.profile.SprayProfile;

import com.ralranix.agri.operation.session.protocol.fc.model.spray.v5.SprayConfigResult;
import com.ralranix.agri.operation.session.protocol.fc.model.spray.v5.SprayStatusResult;
import com.ralranix.agri.operation.uav.p.base.model.uav.sprayprofile.SprayProfileFactory;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SpraySystemData extends SprayDataBase {

    @NotNull
    private SprayProfile profile = SprayProfileFactory.INSTANCE.getDEFAULT();
    /**
     * Set only by the v1 status update (true when isRunning is positive) or by the setter; the v5
     * status path leaves it alone.
     */
    private boolean running;

    @NotNull
    private final SprayExceptionData exception = new SprayExceptionData();

    private boolean sprayEmptyAction;
    private int sprayEmptyActionCount;

    @NotNull
    private final Timeout dataUpdateStateGetSprayConfig = new Timeout(60000L);

    /**
     * Low mode starts when a refresh sees a residual of 1800 or less. Capacity then comes from the
     * residual and pump flow frozen at that moment in the two ...2000 fields, not from the live
     * residual.
     */
    private boolean isLow;
    /**
     * Pump flow and time of the last optical reading above 1800; the time drives the ten-minute
     * refresh in the v5 status update.
     */
    private int opticalContainerPumpFlow;
    private long opticalContainerTime;
    private int opticalContainerPumpFlow2000;
    private int opticalContainerResidual2000;
    /**
     * Exact capacities that isContainerLow reports as low. Only equality counts, so 400 matches
     * and 410 matches none of the four lists.
     */
    private final ArrayList<Integer> containerCapacityMin10L = CollectionsKt.arrayListOf(400, 440, 480, 520);
    private final ArrayList<Integer> containerCapacityMin16L = CollectionsKt.arrayListOf(680, 720, 760, 800);
    private final ArrayList<Integer> containerCapacityMin20LA = CollectionsKt.arrayListOf(1430, 1480, 1580);
    private final ArrayList<Integer> containerCapacityMin20LB = CollectionsKt.arrayListOf(590, 680, 760, 810);
    private int aacount;
    /**
     * Residual and system status from the previous v5 status update, compared with the new ones to
     * decide when to refresh.
     */
    private int lastContainerResidual;
    private int lastSystemStatus;

    /**
     * Default until the first v5 config update overwrites it with the controller's value.
     */
    private int atomDelay = 5000;

    public final void setAtomDelay(int value) {
        atomDelay = value;
    }

    public final int getAtomDelay() {
        return atomDelay;
    }

    @NotNull
    public final Timeout getDataUpdateStateGetSprayConfig() {
        return dataUpdateStateGetSprayConfig;
    }

    @NotNull
    public final SprayExceptionData getException() {
        return exception;
    }

    @NotNull
    public final SprayProfile getProfile() {
        return profile;
    }

    public final boolean getRunning() {
        return running;
    }

    public final boolean getSprayEmptyAction() {
        return sprayEmptyAction;
    }

    public final int getSprayEmptyActionCount() {
        return sprayEmptyActionCount;
    }

    /**
     * Any positive exception status counts, and zero or negative means none; the v1 update stores
     * its breakpoint flag here too.
     */
    public final boolean hasException() {
        return getExceptionStatus() > 0;
    }


    public final boolean isContainerLow(int capacity) {
        return this.containerCapacityMin10L.contains(capacity) || this.containerCapacityMin16L.contains(capacity) || this.containerCapacityMin20LA.contains(capacity) || this.containerCapacityMin20LB.contains(capacity);
    }


    public final void setProfile(@NotNull SprayProfile value) {
        profile = value;
    }

    public final void setRunning(boolean value) {
        running = value;
    }

    public final void setSprayEmptyAction(boolean value) {
        sprayEmptyAction = value;
    }

    public final void setSprayEmptyActionCount(int value) {
        sprayEmptyActionCount = value;
    }

    /**
     * Each arraycopy copies the full source length into the base class arrays. A source array
     * longer than its target throws ArrayIndexOutOfBoundsException, after the earlier fields are
     * already set.
     */
    public final void update(@Nullable SprayStatusResult data) {
        if (data == null) {
            return;
        }

        setPumpRate(data.PumpRate);
        setPumpFlow(data.PumpFlow);
        setFlowmeterFlow(data.FlowmeterFlow);
        setFlowmeterRate(data.FlowmeterRate);
        System.arraycopy(data.PumpSpeed, 0, getPumpSpeed(), 0, data.PumpSpeed.length);
        System.arraycopy(data.AtomizerSpeed, 0, getAtomizerSpeed(), 0, data.AtomizerSpeed.length);
        System.arraycopy(data.PumpCurrent, 0, getPumpCurrent(), 0, data.PumpCurrent.length);
        System.arraycopy(data.AtomizerCurrent, 0, getAtomizerCurrent(), 0, data.AtomizerCurrent.length);
        System.arraycopy(data.PumpStatus, 0, getPumpStatus(), 0, data.PumpStatus.length);
        System.arraycopy(data.AtomizerStatus, 0, getAtomizerStatus(), 0, data.AtomizerStatus.length);
        setTemperature(data.Temperature);
        setPressure(data.Pressure);
        setHumidity(data.Humidity);
        // Keep the old status before overwriting it so that the refresh check below can see a
        // change.
        lastSystemStatus = getSystemStatus();
        setSystemStatus(data.SystemStatus);
        setExceptionStatus(data.ExceptionStatus);
        setSearchLightBrightness(data.SearchlightBrightness);
        setIndicatorColor(data.IndicatorColor);
        setSystemMode(data.SystemMode);
        setFlowMeterStatus(data.FlowmeterStatus);
        setContainerStatus(data.ContainerStatus);
        setIndicatorStatus(data.IndicatorStatus);
        setUpdateTime(System.currentTimeMillis());
        int value = data.ContainerResidual;

        // A zero residual clears low mode. If a refresh runs in the same call, zero is at most
        // 1800, so low mode starts again with a reference of 0; otherwise the capacity below comes
        // out as 0 either way.
        if (value == 0) {
            isLow = false;
        }

        // Take a new optical reading when it changes, the system status changes or ten minutes have passed
        if (lastContainerResidual != value || lastSystemStatus != data.SystemStatus || System.currentTimeMillis() - opticalContainerTime > 600000) {
            // Example: residual 2000 with PumpFlow 100 stores 100 as the reference. A later call
            // with the same residual and PumpFlow 150 gives capacity 2000 - 50 = 1950. The
            // setCapacity here is overwritten by the one below in the same call.
            if (data.ContainerResidual > 1800) {
                isLow = false;
                opticalContainerPumpFlow = data.PumpFlow;
                opticalContainerTime = System.currentTimeMillis();
                setCapacity(data.ContainerResidual);
            } else if (!isLow) {
                // Remember the level and pumped flow at the moment the container became low
                opticalContainerPumpFlow2000 = data.PumpFlow;
                opticalContainerResidual2000 = value;
                isLow = true;
            }

            // Updated only on refresh, so the next comparison uses the residual from the last
            // refresh.
            lastContainerResidual = data.ContainerResidual;
        }

        // Subtract what was pumped since the reference reading
        if (isLow) {
            // The inner max stops a pump flow counter that went backwards from adding capacity,
            // and the outer max keeps capacity from going negative.
            value = Math.max(data.PumpFlow - opticalContainerPumpFlow2000, 0);
            setCapacity(Math.max(opticalContainerResidual2000 - value, 0));
        } else {
            value = Math.max(data.PumpFlow - opticalContainerPumpFlow, 0);
            setCapacity(Math.max(data.ContainerResidual - value, 0));
        }

    }

    /**
     * The length rule of the status update applies to Factor, ExpirationTime and Timestamps as
     * well; the loop indexes the calibration array by the source length.
     */
    public final void update(@Nullable SprayConfigResult data) {
        if (data == null) {
            return;
        }

        System.arraycopy(data.Factor, 0, getFactor(), 0, data.Factor.length);
        System.arraycopy(data.ExpirationTime, 0, getCalibrationExpirationTime(), 0, data.ExpirationTime.length);

        for (int i = 0, cnt = data.Timestamps.length; i < cnt; i++) {
            getCalibrationTimestamps()[i] = data.Timestamps[i].getTimestamp();
        }
        setDefaultFactor(data.DefaultFactor);
        dataUpdateStateGetSprayConfig.touch();
        atomDelay = data.atomDelay;
    }

    /**
     * The v1 status carries fewer fields. Arrays, environment readings, lights, capacity and
     * lastSystemStatus are left unchanged, and its breakpoint flag becomes the exception status.
     */
    public final void update(@Nullable com.ralranix.agri.operation.session.protocol.fc.model.spray.v1.SprayStatusResult data) {
        if (data == null) {
            return;
        }

        setPumpRate(data.currentRate);
        setPumpFlow(data.currentFlow);
        setFlowmeterFlow(data.flowmeterFlow);
        setFlowmeterRate(data.flowmeterRate);
        setExceptionStatus(data.hasBreakPoint);

        running = data.isRunning > 0;

        setSystemStatus(data.status);
        setUpdateTime(System.currentTimeMillis());
    }
}
