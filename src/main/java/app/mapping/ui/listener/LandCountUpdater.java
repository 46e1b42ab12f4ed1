/*
 * Counts the rows of lands_v5 four times: once in total and once each for type 1, 2 and 3. It
 * stores the four counts on the LandsActivity, then posts a UI task that writes them into the
 * activity's four count TextViews. Each query runs on the calling thread and follows the same
 * steps: acquire a RoomSQLiteQuery, assert there is no suspending transaction, query through
 * DBUtil, then close the cursor and release the query in a finally block.
 * MappingRepository.serverRegistry must be set before run is called.
 */
package app.mapping.ui.listener;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.database.dao.LandDaoImpl;
import app.land.repository.DataRepository;
import app.mapping.MappingRepository;

import com.ralranix.agri.mapping.ui.activity.LandsActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Description:统计耕地总数
 */
public final class LandCountUpdater implements Runnable{
    /**
     * The activity is both the place the counts are stored and the owner of the TextViews that
     * display them.
     */
    public final LandsActivity activity;
    @Override
    public final void run() {

        // If serverRegistry is unset, the Kotlin intrinsic throws
        // UninitializedPropertyAccessException before any query runs, and the throw null after it
        // is never reached.
        MappingRepository registry = MappingRepository.serverRegistry;
        if (registry == null) {
            Intrinsics.throwUninitializedPropertyAccessException("serverRegistry");
            throw null;
        }

        DataRepository repository = registry.repository;
        LandsActivity it = activity;

        LandDaoImpl totalDao = (LandDaoImpl) repository.database.getMappingDao();
        // The query takes 0 bind arguments. Releasing it in the finally block returns it to Room's
        // shared query pool even when reading the cursor throws.
        RoomSQLiteQuery totalQuery = RoomSQLiteQuery.acquire("SELECT count(*) FROM lands_v5", 0);
        totalDao.database.assertNotSuspendingTransaction();
        Cursor totalCursor = DBUtil.query(totalDao.database, totalQuery, false, null);
        int totalCount;
        try {
            // count(*) always yields one row, so an empty table gives 0 through getInt(0). The 0
            // fallback only applies to a cursor with no row at all.
            totalCount = totalCursor.moveToFirst() ? totalCursor.getInt(0) : 0;
        } finally {
            totalCursor.close();
            totalQuery.release();
        }
        // The counts are kept on activity fields because the UI runnable below reads them back
        // from there rather than from locals.
        it.totalLandCount = totalCount;

        LandDaoImpl standerDao = (LandDaoImpl) repository.database.getMappingDao();
        // Example: with 5 rows of types 1, 1, 3, 3, 3, the counts come out as total 5, stander 2,
        // spot 0 and custom 3.
        RoomSQLiteQuery standerQuery = RoomSQLiteQuery.acquire("SELECT count(*) FROM lands_v5 where type == 1", 0);
        standerDao.database.assertNotSuspendingTransaction();
        Cursor standerCursor = DBUtil.query(standerDao.database, standerQuery, false, null);
        int standerCount;
        try {
            standerCount = standerCursor.moveToFirst() ? standerCursor.getInt(0) : 0;
        } finally {
            standerCursor.close();
            standerQuery.release();
        }
        it.standerLandCount = standerCount;

        LandDaoImpl spotDao = (LandDaoImpl) repository.database.getMappingDao();
        RoomSQLiteQuery spotQuery = RoomSQLiteQuery.acquire("SELECT count(*) FROM lands_v5 where type == 2", 0);
        spotDao.database.assertNotSuspendingTransaction();
        Cursor spotCursor = DBUtil.query(spotDao.database, spotQuery, false, null);
        int spotCount;
        try {
            spotCount = spotCursor.moveToFirst() ? spotCursor.getInt(0) : 0;
        } finally {
            spotCursor.close();
            spotQuery.release();
        }
        it.spotLandCount = spotCount;

        LandDaoImpl customDao = (LandDaoImpl) repository.database.getMappingDao();
        RoomSQLiteQuery customQuery = RoomSQLiteQuery.acquire("SELECT count(*) FROM lands_v5 where type == 3", 0);
        customDao.database.assertNotSuspendingTransaction();
        Cursor customCursor = DBUtil.query(customDao.database, customQuery, false, null);
        int customCount;
        try {
            customCount = customCursor.moveToFirst() ? customCursor.getInt(0) : 0;
        } finally {
            customCursor.close();
            customQuery.release();
        }
        it.customLandCount = customCount;

        // A destroyed activity still receives the four counts; only the view update is skipped.
        if(activity.isDestroyed()){
            return;
        }
        // The setText calls run only inside this runOnUi callback, so the views are touched on the
        // UI thread and not on the thread that ran the queries.
        activity.getKit().runOnUi(new Runnable() {
            @Override
            public void run() {
                activity.landCountTv.setText(String.valueOf(activity.totalLandCount));
                activity.standerLandCountTv.setText(String.valueOf(activity.standerLandCount));
                activity.spotLandCountTv.setText(String.valueOf(activity.spotLandCount));
                activity.customLandCountTv.setText(String.valueOf(activity.customLandCount));
            }
        });
    }

    public LandCountUpdater(LandsActivity activity) {
        this.activity = activity;
    }
}
