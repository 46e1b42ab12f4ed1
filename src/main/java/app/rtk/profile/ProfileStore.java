package app.rtk.profile;

import app.db.dao.ProfileDao;
import app.util.GsonHolder;

import com.ralranix.agri.operation.ugv.r.common.profile.ProfileDB;
import com.ralranix.agri.operation.uav.p.base.db.db.personal.entity.ProfileEntity;

/**
 * The UGV's profile rows (objectName, objectId, key) in the user's and team's ProfileDB, which
 * DatabaseInitializer opens at each login: read as the stored row, written as the value's JSON.
 */
public final class ProfileStore {

    private static final ProfileStore INSTANCE = new ProfileStore();

    public static ProfileStore getInstance() {
        return INSTANCE;
    }

    /** The stored row, or null when there is none. */
    public ProfileEntity getProfile(String objectName, String objectId, String key) {
        return dao().getProfile(objectName, objectId, key);
    }

    /** Stores value as JSON, replacing the row of the same keys; false when the insert fails. */
    public boolean saveProfile(String objectName, String objectId, String key, Object value) {
        String json = GsonHolder.gson.toJson(value);
        return dao().insert(new ProfileEntity(objectName, objectId, key, json)) > -1;
    }

    private static ProfileDao dao() {
        return ProfileDB.instance.getProfileDao();
    }
}
