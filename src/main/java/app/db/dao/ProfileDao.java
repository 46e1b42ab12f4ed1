package app.db.dao;

import com.ralranix.agri.operation.uav.p.base.db.db.personal.entity.ProfileEntity;

/**
 * The private_profile queries; ProfileDaoImpl runs them.
 */
public interface ProfileDao {
    long insert(ProfileEntity profileEntity);

    ProfileEntity getProfile(String object, String objectId, String key);
}
