/*
 * Captures the generic list type so Gson can deserialize provider device JSON into an ArrayList of
 * DeviceData.
 */
package app.device.control;

import com.google.gson.reflect.TypeToken;
import com.ralranix.agri.devices.db.entity.DeviceData;

import java.util.ArrayList;

public final class ProviderDeviceListType extends TypeToken<ArrayList<DeviceData>> {}
