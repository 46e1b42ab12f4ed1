/*
 * Gives the UI the device's Wi-Fi actions: each call makes a fresh LiveData, hands the work to a
 * thread pool and returns at once, so the caller observes LOADING and then SUCCESS or FAIL.
 * connect, disconnect and forget run the matching task classes, while refreshWifiList does its
 * work in a lambda and turns the device's network list into TaskDraft items. Calls share only the
 * executor, so concurrent calls each report to their own LiveData.
 */
package app.device.loader;

import app.session.core.Session;
import app.res.string.AppExecutors2;
import app.net.client.RequestResult;

import app.device.session.DeviceStatusSync;
import app.flight.task.TaskDraft;

import com.ralranix.agri.operation.session.protocol.selvemex.model.SelveMexWireless;
import com.ralranix.agri.operation.session.protocol.selvemex.model.SelveMexWirelessConnect;
import com.ralranix.agri.operation.session.protocol.selvemex.model.SelveMexWirelessDisConnect;
import com.ralranix.agri.operation.session.protocol.selvemex.model.SelveMexWirelessForget;
import com.ralranix.cloud.util.RequestState;

import java.util.ArrayList;
import java.util.List;

import java.util.concurrent.Executor;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

/**
 * 设备和热点连接
 */
public final class WirelessViewModel extends ViewModel {
    /**
     * Every method submits here, so their blocking device calls stay off the caller's thread.
     */
    public final Executor executor = new AppExecutors2().threadPool;

    public WirelessViewModel() {
    }

    public final MutableLiveData<RequestResult<SelveMexWirelessConnect>> connect(Session session, String ssid, String password) {
        // Only connect checks its arguments; disconnect and forgetWireless pass nulls on to their
        // tasks.
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(ssid, "ssid");
        Intrinsics.checkNotNullParameter(password, "password");
        // This is returned before the task runs, so the caller must observe it to see any state.
        MutableLiveData<RequestResult<SelveMexWirelessConnect>> result = new MutableLiveData<>();
        executor.execute(new WirelessConnectTask(result, ssid, password, session));
        return result;
    }

    public final MutableLiveData<RequestResult<SelveMexWirelessDisConnect>> disconnect(Session session) {
        MutableLiveData<RequestResult<SelveMexWirelessDisConnect>> result = new MutableLiveData<>();
        executor.execute(new WirelessDisconnectTask(result, session));
        return result;
    }

    public final MutableLiveData<RequestResult<SelveMexWirelessForget>> forgetWireless(Session session, String ssid) {
        MutableLiveData<RequestResult<SelveMexWirelessForget>> result = new MutableLiveData<>();
        executor.execute(new WirelessForgetTask(result, ssid, session));
        return result;
    }

    /**
     * The networks that the station sees, one item each: the ssid as note, the remembered
     * password as label, enabled when the station remembers it.
     */
    public final MutableLiveData<RequestResult<List<TaskDraft>>> refreshWifiList(Session session) {
        MutableLiveData<RequestResult<List<TaskDraft>>> result = new MutableLiveData<>();
        // The lambda captures result, so its posts land on the same LiveData returned below.
        executor.execute(() -> {
            try {
                result.postValue(new RequestResult<>(RequestState.LOADING, null, null));
                // An empty query is sent with only a timeout of 3000 and no deadline, and get()
                // blocks this pool thread for the reply.
                SelveMexWireless reply = session.newRequest(DeviceStatusSync.commandApi.wireless(new SelveMexWireless()))
                        .withClient(DeviceStatusSync.client)
                        .prepare()
                        .withTimeout(3000)
                        .noTimeout().get();
                if (!reply.getSuccess()) {
                    result.postValue(new RequestResult<>(RequestState.FAIL, null, null));
                    // Returning here keeps the loop from reading the data of a failed reply.
                    return;
                }
                List<TaskDraft> items = new ArrayList<>();
                // A null data or network list throws and ends as FAIL through the catch; an empty
                // list gives SUCCESS with no items.
                for (SelveMexWireless.Wireless wireless : reply.getData().getWirelesses()) {
                    TaskDraft item = new TaskDraft();
                    item.note = wireless.getSsid();
                    item.label = wireless.getPassword();
                    item.enabled = wireless.isRem();
                    items.add(item);
                }
                // The list is built in full before it is posted, so observers never see it half
                // filled.
                result.postValue(new RequestResult<>(RequestState.SUCCESS, null, items));
            } catch (Exception e) {
                result.postValue(new RequestResult<>(RequestState.FAIL, e, null));
            }
        });
        return result;
    }
}
