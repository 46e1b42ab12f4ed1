/*
 * Holds the steps of a battery unlock: fetching a battery's SN from the cloud workspace service,
 * posting an operation record with code 20401, and sending an SPPP command to the battery over a
 * session. The cloud calls use synchronous Retrofit execute(), so they must run off the main
 * thread. Each static step catches every exception and rethrows it as an AppException with its own
 * code (3501, 3502, 3504), so a caller can tell which step failed. Cloud responses pass through
 * unwrapBody first, and then through unwrapResult where the reply is a result envelope.
 */
package app.uav.detail.battery.model;

import app.device.status.DeviceStatus2;
import app.protocol.fc.Command;
import app.session.core.Addressable;
import app.session.core.Session;
import app.uav.model.Uav;
import app.login.LoginManager;

import com.ralranix.agri.common.AppException;
import com.ralranix.agri.common.executor.SingleTask;
import com.ralranix.agri.operation.uav.p.component.uav.detail.battery.UnlockBatteryTask;
import com.ralranix.agri.operation.session.protocol.CommandManager;
import com.ralranix.agri.operation.session.protocol.fc.model.BatteryProto;
import com.ralranix.agri.operation.uav.p.base.exception.FailureException;
import com.ralranix.cloud.Cloud;
import com.ralranix.cloud.agri.exception.AuthApiException;
import com.ralranix.cloud.agri.model.Device;
import com.ralranix.cloud.agri.model.XagApiResult;
import com.ralranix.cloud.exception.ApiException;

import java.util.GregorianCalendar;
import java.util.Objects;
import java.util.TimeZone;

import kotlin.Unit;
import retrofit2.Response;

public final class BatteryUnlockHelper {

    /**
     * The unlock run (battery SN from the cloud, operation record, SPPP command to the battery),
     * as a task that the caller starts.
     */
    public final SingleTask<Unit> unlockBattery(Uav uav) {
        // unlockBattery only builds the task with UnlockBatteryTask as its body; nothing runs
        // until the caller starts it.
        SingleTask<Unit> task = new SingleTask<>();
        task.setBody(new UnlockBatteryTask(this, uav));
        return task;
    }

    /**
     * Fails with AppException 3501 on a failed call, a non-2xx response, a missing body, a non-200
     * result status, or a null or empty SN. The empty-SN case is raised as a NullPointerException
     * and caught below.
     */
    public static final String getDeviceSn(BatteryUnlockHelper api, String batteryId) throws AppException {
        try {
            Response<XagApiResult<Device>> resp = Cloud.Companion.createWorkspaceService().fetchDevice(batteryId).execute();
            Device result = api.unwrapResult(api.unwrapBody(resp));
            String sn = result.getSn();
            if (sn == null || sn.isEmpty()) {
                throw new NullPointerException("no sn");
            }
            return sn;
        } catch (Exception e) {
            throw new AppException(3501, "", e);
        }
    }

    // Timestamp is sent as seconds since the epoch (GMT)
    public static final void sendOperationRecord(BatteryUnlockHelper api, DeviceStatus2 deviceStatus) throws AppException {
        try {
            // Objects.requireNonNull fails when deviceName has not been set, for example by
            // BatteryDeviceObserver, and that ends as 3502. The timestamp divides milliseconds by
            // 1000, so 1700000000123 ms becomes "1700000000".
            Response<XagApiResult<String>> resp = Cloud.Companion.createWorkspaceService()
                    .createRecord(LoginManager.INSTANCE.user.accessToken, 20401, Objects.requireNonNull(deviceStatus.deviceName), "",
                            String.valueOf(new GregorianCalendar(TimeZone.getTimeZone("GMT")).getTimeInMillis() / 1000L)).execute();
            // Only the HTTP status and a non-null body are checked here; the result envelope's
            // status is not unwrapped.
            api.unwrapBody(resp);
        } catch (Exception e) {
            throw new AppException(3502, "", e);
        }
    }

    public static final void sendSpppCommand(BatteryUnlockHelper api, Session session, Addressable target, byte[] params) throws AppException {
        try {
            // The 16-byte payload holds params first, then 0x03 0x00 0x00 0x00 right after them,
            // with the rest left zero. For 8 params bytes, bytes 8-11 are 03 00 00 00 and bytes
            // 12-15 are zero. More than 12 params bytes overruns the array and ends as 3504.
            byte[] allParams = new byte[16];
            int i = 0;
            while (i < params.length) {
                allParams[i] = params[i];
                i++;
            }
            allParams[i++] = 0x03;
            allParams[i++] = 0x00;
            allParams[i++] = 0x00;
            allParams[i++] = 0x00;
            Command<BatteryProto.SPPPResult> command = CommandManager.instance.getFcCommand().queryBatteryProto(new BatteryProto.SPPP(0x21, allParams));
            // The request goes to the given target with a 1000 ms timeout and priority 1, and
            // get() waits for its outcome.
            byte[] sppp = ((BatteryProto.SPPPResult) session.newRequest(command)
                    .setTimeout(1000L)
                    .setPriority(1)
                    .setTarget(target)
                    .getOutcome()
                    .get()).params;
            if (sppp == null) {
                throw new IllegalArgumentException("no data");
            }
            // A first reply byte of 1 is success; any other value raises FailureException. An
            // empty reply array throws on the index. Every failure here becomes AppException 3504.
            if (sppp[0] != 1) {
                throw new FailureException();
            }
        } catch (Exception e) {
            throw new AppException(3504, "", e);
        }
    }

    /**
     * Status 200 returns the data, or throws ApiException 2001 when the data is null. Statuses
     * 4301-4305 throw AuthApiException with an empty message, and any other status throws
     * ApiException with the server's message.
     */
    public final <T> T unwrapResult(XagApiResult<T> result) {
        int status = result.getStatus();
        String message = result.getMessage();
        switch (status) {
            case 200: {
                T data = result.getData();
                if (data == null) {
                    throw new ApiException(2001, "no data");
                }
                return data;
            }
            case 4301:
                throw new AuthApiException(status, "");
            case 4302:
                throw new AuthApiException(status, "");
            case 4303:
                throw new AuthApiException(status, "");
            case 4304:
                throw new AuthApiException(status, "");
            case 4305:
                throw new AuthApiException(status, "");
            default:
                throw new ApiException(status, message);
        }
    }

    /**
     * A non-2xx response throws a RuntimeException naming the HTTP code, and a null body throws a
     * NullPointerException.
     */
    public final <T> T unwrapBody(Response<T> resp) {
        if (!resp.isSuccessful()) {
            throw new RuntimeException("response code:" + resp.code());
        }
        T body = resp.body();
        Objects.requireNonNull(body, "no body");
        return body;
    }
}
