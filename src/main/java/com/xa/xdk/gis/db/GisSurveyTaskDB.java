/*
 * Abstract Room database that exposes the survey task DAO, with a generated subclass implementing
 * it. It also defines a migration that moves the gis_survey_task table from schema version 1 to 2.
 */
package com.xa.xdk.gis.db;

import androidx.room.RoomDatabase;

import app.survey.db.SurveyTaskDao;

public abstract class GisSurveyTaskDB extends RoomDatabase {

    public static Migration1To2 MIGRATION_1_2 = new Migration1To2();

    public static final Companion Companion = new Companion();

    static final class Migration1To2 extends androidx.room.migration.Migration {
        Migration1To2() {
            super(1, 2);
        }

        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            androidx.sqlite.db.SupportSQLiteDatabase frameworkDb = (androidx.sqlite.db.SupportSQLiteDatabase) database;
            // After the rename, the old rows stay under the backup name and the new table starts
            // empty.
            frameworkDb.execSQL("ALTER TABLE gis_survey_task RENAME TO " + "gis_survey_task_bak");
            frameworkDb.execSQL("DROP TABLE IF EXISTS `gis_survey_task`");
            // This column list must match the DDL and the column map validated in
            // GisSurveyTaskDB_Impl; otherwise Room's schema check rejects the migrated database.
            frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `gis_survey_task` (`id` TEXT NOT NULL, " +
                    "`name` TEXT NOT NULL, `locationX` REAL NOT NULL, `locationY` REAL NOT NULL, " +
                    "`createTime` INTEGER NOT NULL, `address` TEXT NOT NULL, `aerialTime` INTEGER NOT NULL, " +
                    "`area` REAL NOT NULL, `extent` TEXT NOT NULL, `projectName` TEXT NOT NULL, " +
                    "`resolution` INTEGER NOT NULL, `type` INTEGER NOT NULL, `typeDesc` TEXT NOT NULL, " +
                    "`dataResultType` TEXT NOT NULL, `detailRawData` TEXT, PRIMARY KEY(`id`))");
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * Implemented by the generated subclass, which returns one lazily created DAO.
     */
    public abstract SurveyTaskDao taskDao();

}
