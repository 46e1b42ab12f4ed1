package com.xa.xdk.gis.db;

import android.content.Context;

import androidx.room.RoomDatabase;

import app.survey.db.SurveyTaskDao;
import app.survey.db.SurveyTaskDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import k0.w.f;
import k0.w.h;
import k0.w.n.d;

/**
 * Database for schema version 2, with the single table gis_survey_task.
 */
public final class GisSurveyTaskDB_Impl extends GisSurveyTaskDB {

    public volatile SurveyTaskDao taskDaoInstance;

    @Override // com.xa.xdk.gis.db.GisSurveyTaskDB
    public SurveyTaskDao taskDao() {
        SurveyTaskDao surveyTaskDao;
        // Double-checked lazy creation. The volatile field makes other threads see the DAO only
        // once it is fully built, and the lock ensures only one instance is created.
        if (taskDaoInstance != null) {
            return taskDaoInstance;
        }
        synchronized (this) {
            if (taskDaoInstance == null) {
                taskDaoInstance = new SurveyTaskDaoImpl(this);
            }
            surveyTaskDao = taskDaoInstance;
        }
        return surveyTaskDao;
    }


    @Override // androidx.room.RoomDatabase
    public k0.y.a.c f(k0.w.a configuration) {
        h openHelper = new h(configuration, new h.a(2) {
            public void a(k0.y.a.b_2 _db) {
                k0.y.a.f.a db = (k0.y.a.f.a) _db;
                // This column list must stay identical to the migration in GisSurveyTaskDB and to
                // the column map below.
                db.b.execSQL("CREATE TABLE IF NOT EXISTS `gis_survey_task` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `locationX` REAL NOT NULL, `locationY` REAL NOT NULL, `createTime` INTEGER NOT NULL, `address` TEXT NOT NULL, `aerialTime` INTEGER NOT NULL, `area` REAL NOT NULL, `extent` TEXT NOT NULL, `projectName` TEXT NOT NULL, `resolution` INTEGER NOT NULL, `type` INTEGER NOT NULL, `typeDesc` TEXT NOT NULL, `dataResultType` TEXT NOT NULL, `detailRawData` TEXT, PRIMARY KEY(`id`))");
                db.b.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row id 42 holds the identity string. It must equal the first string passed after
                // this callback.
                db.b.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cabd9ddf0b3169b5b3ec6811dcd58131')");
            }

            @Override // k0.w.h.a
            public void b(k0.y.a.b_2 _db) {
                k0.y.a.f.a db = (k0.y.a.f.a) _db;
                // Drops the table, then null-checks each entry of g. A null entry throws
                // NullPointerException.
                db.b.execSQL("DROP TABLE IF EXISTS `gis_survey_task`");
                List<RoomDatabase.b_2> list = GisSurveyTaskDB_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(GisSurveyTaskDB_Impl.this.g.get(i));
                    }
                }
            }

            @Override // k0.w.h.a
            public void c(k0.y.a.b_2 _db) {
                List<RoomDatabase.b_2> list = GisSurveyTaskDB_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(GisSurveyTaskDB_Impl.this.g.get(i));
                    }
                }
            }

            @Override // k0.w.h.a
            public void d(k0.y.a.b_2 _db) {
                GisSurveyTaskDB_Impl.this.a_4 = _db;
                GisSurveyTaskDB_Impl.this.i(_db);
                List<RoomDatabase.b_2> list = GisSurveyTaskDB_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(GisSurveyTaskDB_Impl.this.g.get(i));
                    }
                }
            }

            @Override // k0.w.h.a
            public void e(k0.y.a.b_2 _db) {
            }

            @Override // k0.w.h.a
            public void f(k0.y.a.b_2 _db) {
                k0.w.n.b_2.a(_db);
            }


            @Override // k0.w.h.a
            public h.b_2 g(k0.y.a.b_2 _db) {
                // Capacity 15 equals the column count. Only id has primary-key position 1, and
                // detailRawData is the only nullable column, as in the CREATE statements.
                HashMap hashMap = new HashMap(15);
                hashMap.put("id", new d.a("id", "TEXT", true, 1, null, 1));
                hashMap.put("name", new d.a("name", "TEXT", true, 0, null, 1));
                hashMap.put("locationX", new d.a("locationX", "REAL", true, 0, null, 1));
                hashMap.put("locationY", new d.a("locationY", "REAL", true, 0, null, 1));
                hashMap.put("createTime", new d.a("createTime", "INTEGER", true, 0, null, 1));
                hashMap.put("address", new d.a("address", "TEXT", true, 0, null, 1));
                hashMap.put("aerialTime", new d.a("aerialTime", "INTEGER", true, 0, null, 1));
                hashMap.put("area", new d.a("area", "REAL", true, 0, null, 1));
                hashMap.put("extent", new d.a("extent", "TEXT", true, 0, null, 1));
                hashMap.put("projectName", new d.a("projectName", "TEXT", true, 0, null, 1));
                hashMap.put("resolution", new d.a("resolution", "INTEGER", true, 0, null, 1));
                hashMap.put("type", new d.a("type", "INTEGER", true, 0, null, 1));
                hashMap.put("typeDesc", new d.a("typeDesc", "TEXT", true, 0, null, 1));
                hashMap.put("dataResultType", new d.a("dataResultType", "TEXT", true, 0, null, 1));
                d.a detailRawDataColumn = new d.a("detailRawData", "TEXT", false, 0, null, 1);
                hashMap.put("detailRawData", detailRawDataColumn);
                HashSet datumSet = new HashSet(0);
                d expected = new d("gis_survey_task", hashMap, datumSet, new HashSet(0));
                // The table read from _db must equal this description exactly. On a mismatch both
                // are put in the message, so a missing detailRawData column, for example, shows
                // under Found.
                d existing = d.a(_db, "gis_survey_task");
                if (expected.equals(existing)) {
                    return new h.b_2(true, null);
                }
                return new h.b_2(false, "gis_survey_task(com.xa.xdk.gis.db.GisSurveyTaskData).\n Expected:\n" + expected + "\n Found:\n" + existing);
            }
        }, "cabd9ddf0b3169b5b3ec6811dcd58131", "790755401951213ed23941332c5a9ce0");
        // A null context throws IllegalArgumentException, so nothing is returned.
        Context context = configuration.b;
        String str = configuration.c;
        if (context != null) {
            return configuration.a.a(new k0.y.a.c.b_2(context, str, openHelper));
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override // androidx.room.RoomDatabase
    public f e() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // Both maps are empty, and gis_survey_task is the only table listed.
        return new f(this, hashMap, hashMap2, "gis_survey_task");
    }
}
