/*
 * Single-method interface that returns some device object, typed only as Object.
 */
package app.device.model2;

public interface DeviceRef {

    Object getDevice();
}
