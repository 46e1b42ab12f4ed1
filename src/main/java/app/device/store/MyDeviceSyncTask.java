/*
 * Pulls the signed-in user's device list from the workspace cloud service and mirrors it into
 * local storage. execute checks connectivity, runs the request synchronously on the calling
 * thread, turns a failing status into an exception, and extracts the list from the body. Each
 * entry with both fc_id and sn is inserted into my_devices. If table_devices already has a row
 * whose device_id is that fc_id as bytes, its lock is set to the entry's lock_at. Success returns
 * true, and any failure leaves execute as the original Throwable.
 */
package app.device.store;

import android.os.Handler;
import android.os.Looper;

import app.devices.db.dao.MyDeviceDao;
import app.devices.db.dao.MyDeviceDaoImpl;
import app.login.LoginManager;

import app.api.ApiService;
import app.cloud.res.ApiResponse;
import app.net.client.ApiCall;
import app.net.client.DefaultResponseExtractor;
import app.net.client.NetworkChecker;

import com.ralranix.agri.common.executor.SingleTask;
import com.ralranix.agri.devices.db.entity.DeviceData;
import com.ralranix.agri.devices.db.entity.MyDeviceData;
import com.ralranix.cloud.Cloud;
import com.ralranix.cloud.agri.exception.AuthApiException;
import com.ralranix.cloud.agri.model.MyDevicesBean;
import com.ralranix.cloud.agri.model.XagApiResult;
import com.ralranix.cloud.exception.ApiException;
import com.ralranix.cloud.gis.model.DSMApiResult;
import com.ralranix.cloud.util.exception.NoNetworkException;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;


import retrofit2.Call;
import retrofit2.Response;
import app.util.ByteConverter;

public final class MyDeviceSyncTask extends SingleTask<Object> {
    /**
     * Both stores are built along with the task. DevicesDataBase must be initialized before a
     * MyDeviceSyncTask is created, or construction fails with "dataBase not init".
     */
    public final MyDeviceStore myDeviceStore = new MyDeviceStore();
    public final DeviceRepository deviceRepository = new DeviceRepository();

    @Override
    public Object execute() {
        try {
            ApiService mIntraCloudService = Cloud.INSTANCE.createWorkspaceService();
            // Reads the current user's access token now. The request is only built here and is not
            // sent until execute is called below.
            Call<XagApiResult<List<MyDevicesBean>>> myDevices = mIntraCloudService.getMyDevices(LoginManager.INSTANCE.user.accessToken);
            Executors.newScheduledThreadPool(3);
            new Handler(Looper.getMainLooper());
            ApiCall.ResponseExtractor converter = new DefaultResponseExtractor();
            // Only a confirmed disconnect stops the sync. Any other exception here, including the
            // one for a missing NetworkChecker, is swallowed and the request still goes out.
            try {
                NetworkChecker netManager = NetworkChecker.instance;
                Objects.requireNonNull(netManager, "please init netManager first");
                if (!netManager.isConnected()) {
                    throw new NoNetworkException(1001, "net not connected");
                }
            } catch (Exception e) {
                if (e instanceof NoNetworkException) {
                    throw e;
                }
            }
            try {
                // Blocking Retrofit call. Network errors surface here as exceptions and pass to
                // the outer handler.
                Response<XagApiResult<List<MyDevicesBean>>> response = myDevices.execute();
                if (response != null) {
                    response.raw().code();
                }
                if (response != null) {
                    ApiResponse body = (ApiResponse) response.body();
                    if (body != null) {
                        String str = "";
                        // Status is checked by body type. An XagApiResult must report exactly 200,
                        // a DSMApiResult must not be negative, and any other body type is accepted
                        // without a status check.
                        if (body instanceof XagApiResult) {
                            XagApiResult xagApiResult = (XagApiResult) body;
                            int status = xagApiResult.getStatus();
                            String message = xagApiResult.getMessage();
                            if (status != 200) {
                                // For example, status 4302 throws AuthApiException(4302) with an
                                // empty message, since str is empty. Status 500 throws
                                // ApiException(500) carrying the server's message.
                                switch (status) {
                                    case 4301:
                                        throw new AuthApiException(4301, str);
                                    case 4302:
                                        throw new AuthApiException(4302, str);
                                    case 4303:
                                        throw new AuthApiException(4303, str);
                                    case 4304:
                                        throw new AuthApiException(4304, str);
                                    case 4305:
                                        throw new AuthApiException(4305, str);
                                    default:
                                        throw new ApiException(status, message);
                                }
                            }
                        } else if (body instanceof DSMApiResult) {
                            DSMApiResult dsmApiResult = (DSMApiResult) body;
                            int status = dsmApiResult.getStatus();
                            String message = dsmApiResult.getMessage();
                            if (status < 0) {
                                throw new ApiException(status, message);
                            }
                        }
                        // The extractor decides which list the body carries. A null result ends in
                        // the "Empty Body" RuntimeException.
                        List list2 = (List) converter.extract(body);
                        if (list2 != null) {
                            for (MyDevicesBean myDevicesBean : (List<MyDevicesBean>) list2) {
                                MyDeviceData myDeviceData = new MyDeviceData();
                                String fc_id_temp = myDevicesBean.getFc_id();
                                // Entries missing fc_id or sn are skipped entirely, and neither
                                // table is touched for them.
                                if (fc_id_temp != null) {
                                    myDeviceData.setFcId(fc_id_temp);
                                    String sn_temp = myDevicesBean.getSn();
                                    if(sn_temp != null){
                                        myDeviceData.setSn(sn_temp);
                                        myDeviceData.setLockAt(myDevicesBean.getLock_at());
                                        String name_temp = myDevicesBean.getName();
                                        // str2 stays empty until model_type is read, so a null
                                        // name and a null model both fall back to an empty string
                                        // before str2 may be reassigned for model_type.
                                        String str2 = "";
                                        if (name_temp == null) {
                                            name_temp = str2;
                                        }
                                        myDeviceData.setName(name_temp);
                                        String model_temp = myDevicesBean.getModel();
                                        if (model_temp == null) {
                                            model_temp = str2;
                                        }
                                        myDeviceData.setModel(model_temp);
                                        String model_type_temp = myDevicesBean.getModel_type();
                                        if (model_type_temp != null) {
                                            str2 = model_type_temp;
                                        }
                                        myDeviceData.setModelType(str2);
                                        MyDeviceStore store = this.myDeviceStore;
                                        MyDeviceDao myDeviceDao = store.database.getMyDeviceDao();
                                        // Each entry is inserted in its own transaction. If a
                                        // later entry throws, the loop stops and rows already
                                        // committed stay in my_devices.
                                        MyDeviceData[] data = new MyDeviceData[]{myDeviceData};
                                        MyDeviceDaoImpl myDeviceDaoImpl = (MyDeviceDaoImpl) myDeviceDao;
                                        myDeviceDaoImpl.__db.assertNotSuspendingTransaction();
                                        myDeviceDaoImpl.__db.beginTransaction();
                                        try {
                                            myDeviceDaoImpl.__insertionAdapterOfMyDeviceData.insert(data);
                                            myDeviceDaoImpl.__db.setTransactionSuccessful();
                                        } finally {
                                            myDeviceDaoImpl.__db.endTransaction();
                                        }

                                        // The fc_id string is turned into bytes by
                                        // ByteConverter.hexToBytes and used as the device_id to
                                        // look up the matching table_devices row.
                                        byte[] id = ByteConverter.hexToBytes(myDevicesBean.getFc_id());
                                        DeviceRepository repository = deviceRepository;
                                        DeviceData deviceById = repository.getDeviceById(id);
                                        // Only an existing device row gets its lock updated. No
                                        // row is created in table_devices for an fc_id it doesn't
                                        // hold.
                                        if (deviceById != null) {
                                            deviceById.setLock(myDevicesBean.getLock_at());
                                            deviceRepository.updateDevice(deviceById);
                                        }
                                    }
                                }
                            }
                            // Returned once every entry is processed, even when the list was empty
                            // or every entry was skipped.
                            return true;
                        } else {
                            throw new RuntimeException("Empty Body");
                        }
                    }
                }
                // Reached when the response or its body is null.
                throw new ApiException(2001, "no body");
            } catch (Exception e) {
                throw e;
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw statement only satisfies the compiler.
            // Checked exceptions, such as the IOException that Call.execute can raise, propagate
            // unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
