/*
 * Abstract Room database that exposes the two contract DAOs, which OperationDataBase_Impl builds
 * lazily; databaseName and instance are static, mutable and shared across the process.
 */
package com.ralranix.agri.operation.db;

import androidx.room.RoomDatabase;

import app.data.contractland.ContractQuery;
import app.data.contractland.ContractStore;

public abstract class OperationDataBase extends RoomDatabase {

    public static String databaseName = "";
    public static OperationDataBase instance;

    public abstract ContractQuery contractDao();

    public abstract ContractStore contractLandDao();
}
