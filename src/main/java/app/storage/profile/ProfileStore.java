/*
 * Stores typed settings as text in the profile table of the personal database, keyed by object
 * name, object id and key. Ints are written as decimal strings and objects as Gson JSON, and both
 * go through putString. On the way back, getString supplies getInt and getObject.
 * PrivateDB.instance must be set before any call, or requireNonNull throws a NullPointerException
 * with the "not init" message.
 */
package app.storage.profile;

import app.db.dao.ProfileDao;

import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.ralranix.agri.operation.base.db.db.personal.PrivateDB;
import com.ralranix.agri.operation.session.util.JsonUtils;
import com.ralranix.agri.operation.uav.p.base.db.db.personal.entity.ProfileEntity;

import java.util.Objects;

public final class ProfileStore {

    public static final int getInt(final String objectName, final String objectId, final String key,
        int defaultValue) {

        String temp = getString(objectName, objectId, key, null);

        if (temp != null) {
            // A stored value that is not a decimal integer makes parseInt throw
            // NumberFormatException. Only a missing row or a null value yields defaultValue.
            return Integer.parseInt(temp);
        }
        return defaultValue;
    }

    public static final <T> T getObject(final String objectName, final String objectId,
        final String key,
        final Class<T> classOfT) {

        final String json = getString(objectName, objectId, key, null);

        T clz = null;

        if (json != null) {
            try {
                clz = com.ralranix.agri.operation.session.util.JsonUtils.getGson()
                    .fromJson(json, classOfT);
            } catch (JsonSyntaxException exception) {
                // Malformed JSON is printed and swallowed, so the caller gets null exactly as for
                // a missing key.
                exception.printStackTrace();
            }
        }

        return clz;
    }

    public static final String getString(String objectName, String objectId, String key,
        String defaultValue) {

        final ProfileEntity temp = routeProgressDao().getProfile(objectName, objectId, key);

        if (temp != null) {
            final String v = temp.getValue();
            if (v != null) {
                return v;
            }
        }

        // Reached both when no row exists for the three-part key and when the row holds a null
        // value.
        return defaultValue;
    }

    public static final boolean putInt(String objectName, String objectId, String key, int value) {

        String temp = String.valueOf(value);
        return putString(objectName, objectId, key, temp);
    }

    public static final boolean putObject(final String objectName, final String objectId,
        final String key,
        Object obj) {

        try {
            final String json = com.ralranix.agri.operation.session.util.JsonUtils.getGson()
                .toJson(obj);
            if (json != null) {
                return putString(objectName, objectId, key, json);
            }
        } catch (JsonIOException exception) {
            // A serialization failure is printed and reported as false, the same as a failed
            // insert.
            exception.printStackTrace();
        }

        return false;
    }

    public static final boolean putString(String objectName, String objectId, String key,
        String value) {

        // Success means the DAO's insert returned a value above -1.
        return routeProgressDao().insert(
            new ProfileEntity(objectName, objectId, key, value)) > -1;
    }

    private static ProfileDao routeProgressDao() {
        PrivateDB db = PrivateDB.instance;
        Objects.requireNonNull(db, "Personal DB was not init");
        return db.profileDao();
    }
}
