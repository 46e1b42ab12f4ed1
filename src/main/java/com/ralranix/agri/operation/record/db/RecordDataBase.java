package com.ralranix.agri.operation.record.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.record.db.dao.DayWordDao;

/**
 * Room database for daily records; RecordDataBase_Impl supplies the concrete DAO and the open
 * helper.
 */
public abstract class RecordDataBase extends RoomDatabase {
    public static RecordDataBase instance;

    public abstract DayWordDao getDayWordDao();

    /** Opens the named database (one per account) as the instance that the records screens use. */
    public static RecordDataBase getDataBase(Context context, String name) {
        if (instance != null) {
            instance.close();
        }
        instance = Room.databaseBuilder(context, RecordDataBase.class, name).build();
        return instance;
    }

    public static RecordDataBase getDataBase() {
        return instance;
    }
}
