/*
 * Downloads the full list of no-fly areas from the remote API, page by page. When the server
 * reports a version newer than the local one, it replaces every stored area in one transaction.
 * Each page sends a Progress through the inherited progress subject, and network and response
 * failures become NoFlyException with numbered codes. The whole download has a fifteen-second
 * budget, and the fetched list is returned whether or not it was saved.
 */
package nofly.task;

import android.content.Context;

import com.ralranix.nofly.NoFlyException;
import com.ralranix.nofly.model.NoFlyArea;
import com.ralranix.nofly.model.NoFlyPagingResult;

import io.reactivex.subjects.PublishSubject;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import app.res2.NoFlyManager;
import app.res2.ResourceIds;
import app.noflyzone.api.NoFlyApi;
import nofly.db.NoFlyAreaDao;

import retrofit2.Response;

public final class AreaLoadTask extends BackgroundTask {
    public final Context context;
    public final NoFlyManager manager;
    /**
     * Version the caller already holds; it is sent to the server and compared with the returned
     * version before saving.
     */
    public final long localVersion;

    public AreaLoadTask(Context context, NoFlyManager manager, long localVersion) {
        super();
        this.context = context;
        this.manager = manager;
        this.localVersion = localVersion;
    }

    @Override
    public Object doInBackground() throws IOException {
        // The deadline is checked only after each page arrives, so one slow request can run past
        // it; a page that lands after the deadline throws away everything fetched so far.
        long timeout = System.currentTimeMillis() + 15000;
        String userGuid = NoFlyApi.Companion.getUserGuid();
        List<NoFlyArea> areas = new ArrayList<>();
        int page = 1;
        int totalCount = 0;
        int recordCount = 0;
        long newerVersion = 0;

        try {
            int pageCount;
            // E.g. recordCount 85 and pageCount 3 fetch pages 1, 2 and 3 with 40, 40 and 5 rows;
            // totalCount then reaches 85 and the loop stops.
            do {
                // Pages start at 1 and hold 40 records each; the local version is sent as text.
                Response resp = this.manager.api.getPagingList(
                        page, 40, userGuid, String.valueOf(localVersion)).execute();
                if (!resp.isSuccessful()) {
                    throw new NoFlyException(20002,
                            context.getString(
                                    ResourceIds.nofly_error_20002,
                                    Integer.valueOf(resp.code())));
                }
                NoFlyPagingResult body = (NoFlyPagingResult) resp.body();
                if (body == null) {
                    throw new NoFlyException(20003,
                            context.getString(
                                    ResourceIds.nofly_error_20003));
                }
                NoFlyPagingResult.Data data = body.getData();
                if (data != null) {
                    List<NoFlyArea> ad = data.getData();
                    if (ad != null) {
                        areas.addAll(ad);
                        totalCount += ad.size();
                        pageCount = data.getPageCount();
                        recordCount = data.getRecordCount();
                        newerVersion = data.getVersion();
                        page += 1;
                        if (System.currentTimeMillis() > timeout) {
                            throw new NoFlyException(20004,
                                    context.getString(
                                            ResourceIds.nofly_error_20004));
                        }
                        AreaLoadTask.Progress p = new AreaLoadTask.Progress(totalCount, recordCount);
                        PublishSubject<AreaLoadTask.Progress> progressSubject = this.progressSubject;
                        if (progressSubject != null) {
                            progressSubject.onNext(p);
                        }
                        continue;
                    }
                }
                // A missing data object or list ends the loop without an error and keeps whatever
                // was gathered.
                break;
            } while (page <= pageCount && totalCount < recordCount);
        } catch (UnknownHostException e) {
            throw new NoFlyException(20001, context.getString(ResourceIds.nofly_error_20001), e);
        }

        // Saves only a complete download: a positive record count, every record received and a
        // strictly newer version; otherwise the database is left untouched.
        if (recordCount > 0 && totalCount == recordCount && newerVersion > localVersion) {
            for (NoFlyArea area : areas) {
                area.setVersion(newerVersion);
            }
            if (!this.manager.database.isOpen()) {
                throw new NoFlyException(10001, context.getString(ResourceIds.nofly_error_10001));
            }
            NoFlyAreaDao areaDao;
            areaDao = this.manager.database.getAreaDao();
            areaDao.database.beginTransaction();
            try {
                // All rows are deleted before the insert, inside the same transaction, so a failed
                // insert restores the previous areas.
                areaDao.database.delete("nofly", null, null);
                areaDao = this.manager.database.getAreaDao();
                areaDao.insertAreas(areas);
                areaDao.database.setTransactionSuccessful();
            } finally {
                areaDao.database.endTransaction();
            }
        }
        return areas;
    }

    /**
     * Counts passed to onProgress on the main thread: records loaded so far and the server's total
     * record count.
     */
    public static final class Progress {
        public int loadedCount;
        public int totalCount;

        public Progress(int loadedCount, int totalCount) {
            this.loadedCount = loadedCount;
            this.totalCount = totalCount;
        }
    }
}
