/*
 * Fetches firmware info for a numeric mt_key and a hardware version, parsed into a FirmwareBean.
 */
package app.firmware.api;

import com.ralranix.cloud.firmware.model.FirmwareBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface FirmwareService {
    @GET("/firmware_api/get_module_firmware")
    Call<FirmwareBean> getModuleFirmware(
            @Query("mt_key") int mtKey,
            @Query("query_hardwareVersion") String hardwareVersion);
}
