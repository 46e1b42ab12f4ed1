package app.db.dao;

import com.ralranix.agri.operation.uav.p.base.db.db.personal.entity.LandEntity;

/**
 * The contract_land queries; LandDaoImpl runs them.
 */
public interface LandDao {
    LandEntity getLandByGuid(String guid);
}
