/*
 * Asks the device to format with the caller's type and then, before waiting, issues a second
 * format command with type 4. Only the first command's reply decides SUCCESS or FAIL, and the
 * second one's reply never reaches the LiveData. Both requests use the command API and client held
 * statically by DeviceStatusSync.
 */
package app.device.loader;

import app.session.core.Session;
import app.session.core.TimedFuture;
import app.session.protocol.selvemex.ResponseHandler;
import app.session.protocol.selvemex.SelveMexService;
import app.device.session.DeviceStatusSync;
import app.net.client.RequestResult;

import com.ralranix.agri.operation.session.protocol.selvemex.model.SelveMexFormat;
import com.ralranix.cloud.util.RequestState;

import androidx.lifecycle.MutableLiveData;

/**
 * 设备格式化
 */
public final class FormatTask implements Runnable {
    public final MutableLiveData<RequestResult<SelveMexFormat>> result;
    /**
     * Passed unchanged as the "type" parameter, with no range check here; if it is 4, the same
     * command goes out twice.
     */
    public final int formatType;
    public final Session session;

    public FormatTask(MutableLiveData<RequestResult<SelveMexFormat>> result, int formatType, Session session) {
        this.result = result;
        this.formatType = formatType;
        this.session = session;
    }

    @Override
    public final void run() {
        try {
            result.postValue(new RequestResult<>(RequestState.LOADING,null,null));
            DeviceStatusSync.DeviceStatusUpdater deviceStatusUpdater = DeviceStatusSync.companion;

            SelveMexService commandApi = DeviceStatusSync.commandApi;
            SelveMexFormat selveMexFormat = new SelveMexFormat();
            selveMexFormat.addParam("type",formatType);
            ResponseHandler<SelveMexFormat> command = commandApi.format(selveMexFormat);
            // Only the future is kept here, and waiting is put off until the second command has
            // been issued, so both are sent before this thread blocks.
            TimedFuture _command = session.newRequest(command)
                    .withClient(DeviceStatusSync.client)
                    .prepare()
                    .withTimeout(3000)
                    .noTimeout();

            // 再发送一条 type 为 4 的格式化命令, 不等待它的结果
            SelveMexFormat selveMexFormat1 = new SelveMexFormat();
            selveMexFormat1.addParam("type", 4);
            ResponseHandler<SelveMexFormat> command1 = commandApi.format(selveMexFormat1);
            session.newRequest(command1)
                    .withClient(DeviceStatusSync.client)
                    .prepare()
                    .withTimeout(3000)
                    .noTimeout();

            // The cast is needed because the future is held as a raw TimedFuture.
            SelveMexFormat data = (SelveMexFormat) _command.get();
            if (data.getSuccess()) {
                result.postValue(new RequestResult<>(RequestState.SUCCESS,null,data));
            } else {
                // A negative reply posts FAIL with no exception, so the observer cannot tell why
                // it failed.
                result.postValue(new RequestResult<>(RequestState.FAIL,null,null));
            }
        } catch (Exception e) {
            // An exception from either request, including the second one's setup, ends the run in
            // FAIL.
            result.postValue(new RequestResult<>(RequestState.FAIL,e,null));
        }
    }
}
