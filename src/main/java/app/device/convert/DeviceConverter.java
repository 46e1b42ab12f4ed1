/*
 * Builds a DeviceInfo2 record from a discovered device by copying its device type, address and a
 * wall-clock timestamp, then filling identity fields according to which Description subtype it
 * carries. P- and R-series descriptions supply serial, names, edition, region and model as
 * ready-made values. RTK and SelveMex descriptions carry raw serial bytes, which are hex-encoded
 * and uppercased, and their product model is a localized label read through the shared
 * ResUtils.resources. A WG1 description only gets ids, versions and a localized product model. Any
 * other description, including null, leaves the identity fields at their DeviceInfo2 defaults.
 */
package app.device.convert;

import android.content.res.Resources;

import app.common.ResUtils;
import app.resource2.StringResources;
import app.devices.model.DeviceInfo2;

import com.ralranix.agri.operation.session.protocol.dls.model.Description;
import com.ralranix.agri.operation.session.protocol.dls.model.DiscoveryDevice;
import com.ralranix.agri.operation.session.protocol.dls.model.PSeriesDescription;
import com.ralranix.agri.operation.session.protocol.dls.model.RSeriesDescription;
import com.ralranix.agri.operation.session.protocol.dls.model.RTKDescription;
import com.ralranix.agri.operation.session.protocol.dls.model.WG1Description;
import com.ralranix.agri.operation.session.protocol.dls.model.SelveMexDescription;

import java.nio.charset.Charset;
import java.util.Locale;


import kotlin.jvm.internal.Intrinsics;
import app.util.ByteConverter;

public final class DeviceConverter {
    /**
     * Returns a fresh record on every call. updatedAt comes from the system clock, so converting
     * the same discovery twice gives two different timestamps.
     */
    public static final DeviceInfo2 fromDiscoveryDevice(DiscoveryDevice discoveryDevice) {
        Intrinsics.checkNotNullParameter(discoveryDevice, "discoveryDevice");
        DeviceInfo2 device = new DeviceInfo2();
        device.networkId = discoveryDevice.getDeviceType();
        device.setMeshId(discoveryDevice.getAddress());
        device.updatedAt = System.currentTimeMillis();
        // A null description fails every instanceof test below, so only networkId, meshId and
        // updatedAt are set in that case.
        Description description = discoveryDevice.getDescription();
        if (description instanceof PSeriesDescription) {
            device.setDeviceId(description.getDeviceId());
            device.hardwareVersion = description.getHardwareVersion();
            device.firmwareVersion = description.getFirmwareVersion();
            PSeriesDescription pSerial = (PSeriesDescription) description;
            device.setProductModel(pSerial.getProductName());
            device.setProductName(pSerial.getDeviceName());
            // The serial number, not the device name, becomes the record's name; the device name
            // is stored as productName and the product name as productModel.
            device.setName(pSerial.getSn());
            device.edition = pSerial.getEdition();
            device.region = pSerial.getRegion();
            device.model = pSerial.getModel();
        } else if (description instanceof RSeriesDescription) {
            device.setDeviceId(description.getDeviceId());
            device.hardwareVersion = description.getHardwareVersion();
            device.firmwareVersion = description.getFirmwareVersion();
            RSeriesDescription rSeries = (RSeriesDescription) description;
            device.setProductModel(rSeries.getProductName());
            device.setProductName(rSeries.getDeviceName());
            device.setName(rSeries.getSn());
            device.edition = rSeries.getEdition();
            device.region = rSeries.getRegion();
            device.model = rSeries.getModel();
        } else {
            boolean isRtk = description instanceof RTKDescription;
            // Shared placeholder: if a localized lookup below fails, the product model is set to
            // this text rather than left unset. deviceName stays empty when no name bytes come
            // before the terminator.
            String deviceTypeName = "[String Error]";
            String deviceName = "";
            if (isRtk) {
                device.setDeviceId(description.getDeviceId());
                device.hardwareVersion = description.getHardwareVersion();
                device.firmwareVersion = description.getFirmwareVersion();
                RTKDescription rTKDescription = (RTKDescription) description;
                // Only the first getSnLength() bytes of the serial buffer are encoded, joined with
                // an empty separator. The uppercase step means, for example, hex text "0aff" is
                // stored as "0AFF".
                String sn = ByteConverter.toHexString(rTKDescription.getSn(), 0, rTKDescription.getSnLength(), "");
                Intrinsics.checkNotNullExpressionValue(sn, "HexString.valueOf(descri\u2026description.snLength, \"\")");
                Locale locale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale, "Locale.getDefault()");
                String upperCase = sn.toUpperCase(locale);
                Intrinsics.checkNotNullExpressionValue(upperCase, "(this as java.lang.String).toUpperCase(locale)");
                int devices_type_rtk = StringResources.devices_type_rtk;
                // Any failure in the lookup, including resources not yet being assigned, is caught
                // and printed. The placeholder is kept, so the conversion still finishes and
                // returns a record.
                try {
                    Resources resources = ResUtils.resources;
                    if (resources == null) {
                        // This call throws, so the following throw is never reached and control
                        // goes to the catch below.
                        Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }
                    String string = resources.getString(devices_type_rtk);
                    Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
                    deviceTypeName = string;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                device.setProductModel(deviceTypeName);
                byte[] name = rTKDescription.getName();
                Intrinsics.checkNotNullParameter(name, "bytes");
                // length of the zero-terminated name
                int length;
                // Stops at the first zero byte or at the end of the array. For bytes 0x41 0x42
                // 0x00 0x43, length is 2 and the name decodes as "AB". If the first byte is zero,
                // the name stays empty.
                for (length = 0; length < name.length && name[length] != 0; length++) {}
                if (length > 0) {
                    // Only the counted bytes are decoded as UTF-8, so anything after the
                    // terminator is ignored.
                    Charset forName = Charset.forName("UTF8");
                    Intrinsics.checkNotNullExpressionValue(forName, "Charset.forName(\"UTF8\")");
                    deviceName = new String(name, 0, length, forName);
                }
                device.setProductName(deviceName);
                // The uppercased hex serial becomes the record's name, matching how the P and R
                // branches store the serial.
                device.setName(upperCase);
            } else if (description instanceof WG1Description) {
                device.setDeviceId(description.getDeviceId());
                device.hardwareVersion = description.getHardwareVersion();
                device.firmwareVersion = description.getFirmwareVersion();
                int devices_relay_equipment = StringResources.devices_relay_equipment;
                try {
                    Resources resources = ResUtils.resources;
                    if (resources == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }
                    String string = resources.getString(devices_relay_equipment);
                    Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
                    deviceTypeName = string;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                device.setProductModel(deviceTypeName);
            } else if (description instanceof SelveMexDescription) {
                device.setDeviceId(description.getDeviceId());
                device.hardwareVersion = description.getHardwareVersion();
                device.firmwareVersion = description.getFirmwareVersion();
                SelveMexDescription selveMex = (SelveMexDescription) description;
                String sn2 = ByteConverter.toHexString(selveMex.getSn(), 0, selveMex.getSnLength(), "");
                Intrinsics.checkNotNullExpressionValue(sn2, "HexString.valueOf(descri\u2026description.snLength, \"\")");
                Locale locale2 = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale2, "Locale.getDefault()");
                String upperCase2 = sn2.toUpperCase(locale2);
                Intrinsics.checkNotNullExpressionValue(upperCase2, "(this as java.lang.String).toUpperCase(locale)");
                int devices_digital_process_terminal = StringResources.devices_digital_process_terminal;
                try {
                    Resources resources = ResUtils.resources;
                    if (resources == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }
                    String string = resources.getString(devices_digital_process_terminal);
                    Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
                    deviceTypeName = string;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                device.setProductModel(deviceTypeName);
                device.setName(upperCase2);
            }
        }
        // Any field the matching branch did not set keeps the value given by DeviceInfo2's
        // constructor.
        return device;
    }
}
