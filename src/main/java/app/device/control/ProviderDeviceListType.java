package app.device.control;

import com.google.gson.reflect.TypeToken;
import com.ralranix.agri.operation.model.provider.ProviderDevice;

import java.util.ArrayList;

public final class ProviderDeviceListType extends TypeToken<ArrayList<ProviderDevice>> {}
