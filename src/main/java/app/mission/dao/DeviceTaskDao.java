/*
 * Empty interface that DeviceTaskDaoImpl implements; it declares no members.
 */
package app.mission.dao;

public interface DeviceTaskDao {
}
