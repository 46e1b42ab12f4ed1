/*
 * Exposes the day_word table to the UI layer as a ViewModel backed by the RecordDataBase
 * singleton. The constructor captures the database. deleteAll removes every row. insert writes one
 * row inside a transaction by driving DayWordDaoImpl's insertion adapter directly. Both run
 * synchronously on the calling thread.
 */
package app.record.daywork.viewmodel;

import com.ralranix.agri.operation.record.db.RecordDataBase;
import com.ralranix.agri.operation.record.db.data.DayWordData;

import app.record.db.dao.DayWordDao;
import app.record.db.dao.DayWordDaoImpl;

import java.util.ArrayList;

import androidx.lifecycle.ViewModel;
import androidx.room.EntityInsertionAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class DayWorkViewModel extends ViewModel {
    public final RecordDataBase database;

    public DayWorkViewModel() {
        RecordDataBase instance = RecordDataBase.instance;
        // A null instance means the database was never set up, so construction fails here instead
        // of leaving the field null.
        if (instance != null) {
            Intrinsics.checkNotNull(instance);
            this.database = instance;
        } else {
            throw new RuntimeException("dataBase not init");
        }
    }

    public final void deleteAll() {
        DayWordDao dao = this.database.getDayWordDao();
        // All rows are loaded first, then deleted by guid in one transaction inside delete.
        dao.delete(dao.getAll());
    }

    public final void insert(DayWordData dayWordData) {
        Intrinsics.checkNotNullParameter(dayWordData, "dayWorkData");
        DayWordDao dao = this.database.getDayWordDao();
        DayWordData[] entities = new DayWordData[1];
        int i = 0;
        entities[0] = dayWordData;
        // Relies on the database returning DayWordDaoImpl; any other DAO type throws
        // ClassCastException here.
        DayWordDaoImpl daoImpl = (DayWordDaoImpl) dao;
        // Insert the entity through the insertion adapter inside a transaction
        daoImpl.database.assertNotSuspendingTransaction();
        daoImpl.database.beginTransaction();
        try {
            EntityInsertionAdapter<DayWordData> insertionAdapter = daoImpl.insertionAdapter;
            androidx.sqlite.db.SupportSQLiteStatement statement = insertionAdapter.acquire();
            try {
                ArrayList list = new ArrayList<>(1);
                int index = 0;
                for (; i < 1; i++) {
                    // The adapter's INSERT OR REPLACE means a row that clashes with an existing
                    // key overwrites it instead of failing.
                    list.add(index, Long.valueOf(insertionAdapter.insertAndReturnId(entities[i])));
                    index++;
                }
            } finally {
                insertionAdapter.release(statement);
            }
            // Only after this mark does endTransaction commit; if the insert throws, the finally
            // blocks release the statement and roll back.
            daoImpl.database.setTransactionSuccessful();
        } finally {
            daoImpl.database.endTransaction();
        }
    }
}
