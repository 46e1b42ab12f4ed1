package com.ralranix.agri.operation.record.db;

import androidx.room.RoomDatabase;

import app.record.db.dao.DayWordDao;

/**
 * Room database for daily records; RecordDataBase_Impl supplies the concrete DAO and the open
 * helper.
 */
public abstract class RecordDataBase extends RoomDatabase {
    public static RecordDataBase instance;

    public abstract DayWordDao getDayWordDao();
}
