/*
 * Empty interface; it declares no methods, constants or supertypes.
 */
package app.mission.dao;

public interface MissionDao {
}
