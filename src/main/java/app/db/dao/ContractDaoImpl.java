/*
 * Implements ContractDao, which declares no queries, by holding the RoomDatabase passed in; the
 * constructor only stores it and builds discarded flags.
 */
package app.db.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ContractDaoImpl implements ContractDao {

    public final RoomDatabase database;

    public ContractDaoImpl(RoomDatabase roomDatabase) {
        database = roomDatabase;
        // Flags are created but not kept
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }
}
