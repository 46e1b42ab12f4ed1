/*
 * Marker interface with no members, implemented by MyDeviceDaoImpl.
 */
package app.devices.db.dao;

public interface MyDeviceDao {
}
