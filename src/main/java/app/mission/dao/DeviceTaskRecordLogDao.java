/*
 * Empty interface implemented by DeviceTaskRecordLogDaoImpl; it declares no methods or constants.
 */
package app.mission.dao;

public interface DeviceTaskRecordLogDao {
}
