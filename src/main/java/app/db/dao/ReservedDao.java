/*
 * Declares route operations on RouteEntity: create, update, delete by record uid, lookups by
 * record or land uid, histories per contract and land uid, and getMaxSeq for a contract and land.
 */
package app.db.dao;

import com.ralranix.agri.operation.uav.p.base.db.db.personal.entity.RouteEntity;

import java.util.List;

/**
 * The route DAO of PrivateDB (table private_route): what RouteDaoImpl runs.
 */
public interface ReservedDao {
    long create(RouteEntity route);

    void deleteByRecordUid(String recordUid);

    int getMaxSeq(String contractUid, String landUid);

    RouteEntity getByRecordUid(String recordUid);

    RouteEntity getOneByLandUid(String landUid);

    List<RouteEntity> getHistories(String contractUid, String landUid);

    int update(RouteEntity route);
}
