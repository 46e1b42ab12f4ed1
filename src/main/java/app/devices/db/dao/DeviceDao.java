/*
 * Marker interface with no members, implemented by DeviceDaoImpl.
 */
package app.devices.db.dao;

public interface DeviceDao {
}
