package com.ralranix.support.telnera.db;

import androidx.room.RoomDatabase;

import telnera.db.StoreDao;

/**
 * Room database of a key-value store (telnera.SQLiteStore); StoreDB_Impl holds the `store` table.
 */
public abstract class StoreDB extends RoomDatabase {
    public abstract StoreDao getDao();
}
