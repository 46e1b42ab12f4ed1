/*
 * Declares writes and lookups of per-route progress records keyed by land, contract and route
 * guids, plus a fetch of records whose start time lies in a range.
 */
package app.db.dao;

import com.ralranix.agri.operation.uav.p.base.db.db.personal.entity.ContractLandRouteProgressData;

import java.util.List;

/**
 * The contract_land_route_progress queries; RouteProgressDaoImpl runs them.
 */
public interface RouteProgressDao {
    void insert(ContractLandRouteProgressData contractLandRouteProgressData);

    ContractLandRouteProgressData getProgress(String landGuid, String contractGuid, String routeGuid);

    List<ContractLandRouteProgressData> getProgressInRange(String landGuid, String contractGuid, long startTimeFrom, long startTimeTo);
}
