/*
 * Abstract Room database exposing a contract DAO and a land DAO, plus a static database name and a
 * static instance slot.
 */
package com.ralranix.agri.mapping.database;

import androidx.room.RoomDatabase;

import app.database.dao.ContractDao;
import app.database.dao.LandDao;

public abstract class MappingDataBase extends RoomDatabase {
    public static String databaseName = "survey";
    public static MappingDataBase instance;

    public abstract ContractDao getSurveyDao();

    public abstract LandDao getMappingDao();
}
