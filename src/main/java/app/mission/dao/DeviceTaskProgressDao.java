/*
 * Empty interface that DeviceTaskProgressDaoImpl implements; it declares no members.
 */
package app.mission.dao;

public interface DeviceTaskProgressDao {
}
