/*
 * Fetches the user's whitelist from the remote API, replaces the matching stored rows with it in
 * one transaction and returns the fetched list. A null body or a null list returns an empty list
 * and leaves the database untouched.
 */
package nofly.task;

import android.content.Context;

import com.ralranix.nofly.NoFlyException;
import com.ralranix.nofly.model.NoFlyWhite;
import com.ralranix.nofly.model.NoFlyWhiteListResult;

import app.res2.NoFlyManager;
import app.res2.ResourceIds;
import app.noflyzone.api.NoFlyApi;
import nofly.db.NoFlyDatabase;
import nofly.db.NoFlyWhiteDao;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.List;

import kotlin.collections.EmptyList;

public final class WhiteListLoadTask extends BackgroundTask {
    public final Context context;
    public final NoFlyManager manager;
    /**
     * Sent to the API together with the user guid, and also used as the user_guid value whose rows
     * are deleted before the insert.
     */
    public final String accessId;

    public WhiteListLoadTask(Context context, NoFlyManager manager, String accessId) {
        super();
        this.context = context;
        this.manager = manager;
        this.accessId = accessId;
    }

    @Override
    public Object doInBackground() throws IOException {
        String userGuid = NoFlyApi.Companion.getUserGuid();
        // Only the body is read: an unsuccessful response gives a null body and so an empty
        // result, and an IOException from execute propagates unwrapped.
        NoFlyWhiteListResult body = (NoFlyWhiteListResult) this.manager.api.getWhiteList(userGuid, accessId).execute().body();

        List result;
        if (body != null) {
            List<NoFlyWhite> list = body.getData();
            if (list != null) {
                try {
                    // never runs; keeps the UnknownHostException handler below legal
                    if (false) {
                        throw (UnknownHostException) null;
                    }
                    // Checked only after a non-null list arrives, so a closed database fails with
                    // code 10001 only when there is something to store.
                    if (!this.manager.database.isOpen()) {
                        throw new NoFlyException(
                                10001,
                                context.getString(ResourceIds.nofly_error_10001));
                    }
                    NoFlyWhiteDao whiteDao = this.manager.database.getWhiteDao();
                    String credentials = accessId;
                    whiteDao.database.beginTransaction();
                    try {
                        // Removes only the rows whose user_guid equals accessId; rows with other
                        // values are kept.
                        whiteDao.database.delete("white", "user_guid=?", new String[]{credentials});
                        NoFlyDatabase database = this.manager.database;
                        // The delete and the inserts run in one transaction. A failed insert
                        // therefore keeps the old rows.
                        database.getWhiteDao().insertWhites(list);
                        whiteDao.database.setTransactionSuccessful();
                    } finally {
                        whiteDao.database.endTransaction();
                    }
                    // The fetched list itself is returned; nothing is read back from the database.
                    result = list;
                } catch (UnknownHostException e) {
                    throw new NoFlyException(20001, context.getString(ResourceIds.nofly_error_20001), e);
                }
            } else {
                result = EmptyList.INSTANCE;
            }
        } else {
            result = EmptyList.INSTANCE;
        }

        return result;
    }
}
