package app.firmware.api;

/**
 * 固件服务标记
 */
public interface FirmwareMarker {
}
