package com.ralranix.agri.operation.ugv.r.common.profile;

import android.content.Context;

import androidx.room.RoomDatabase;

import app.rtk.profile.dao.ProfileDao;
import app.rtk.profile.dao.ProfileDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import k0.w.f;
import k0.w.h;
import k0.w.n.d;

public final class ProfileDB_Impl extends ProfileDB {
    public volatile ProfileDao _profileDao;

    @Override
    public k0.y.a.c f(k0.w.a config) {
        // The first hash string passed at the end of this call is the same value written into
        // room_master_table below; the two must change together.
        h openCallback = new h(config, new h.a(1) {
            @Override
            public void a(k0.y.a.b_2 _db) {
                ((k0.y.a.f.a) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `profiles` (`owner` TEXT NOT NULL, `owner_id` TEXT NOT NULL, `key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`owner`, `owner_id`, `key`))");
                k0.y.a.f.a frameworkDb = (k0.y.a.f.a) _db;
                frameworkDb.b.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The row with id 42 is replaced on every create, so the table only ever holds one
                // identity row.
                frameworkDb.b.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ee8541ed7349f581f3eba10d3c4571be')");
            }

            @Override
            public void b(k0.y.a.b_2 _db) {
                ((k0.y.a.f.a) _db).b.execSQL("DROP TABLE IF EXISTS `profiles`");
                // The callback list may be null; each entry is only checked for null, and a null
                // entry throws NullPointerException.
                List<RoomDatabase.b_2> list = ProfileDB_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(ProfileDB_Impl.this.g.get(i));
                    }
                }
            }

            @Override
            public void c(k0.y.a.b_2 _db) {
                List<RoomDatabase.b_2> list = ProfileDB_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(ProfileDB_Impl.this.g.get(i));
                    }
                }
            }

            @Override
            public void d(k0.y.a.b_2 _db) {
                // a_4 is assigned before i(_db) runs, so code reached from that call already sees
                // this database.
                ProfileDB_Impl.this.a_4 = _db;
                ProfileDB_Impl.this.i(_db);
                List<RoomDatabase.b_2> list = ProfileDB_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(ProfileDB_Impl.this.g.get(i));
                    }
                }
            }

            @Override
            public void f(k0.y.a.b_2 _db) {
                k0.w.n.b_2.a(_db);
            }

            @Override
            public h.b_2 g(k0.y.a.b_2 _db) {
                // These entries must mirror the CREATE TABLE statement: true marks the NOT NULL
                // columns, and 1, 2, 3 follow the order of the composite primary key, with 0 for
                // the nullable value column.
                HashMap hashMap = new HashMap(4);
                hashMap.put("owner", new d.a("owner", "TEXT", true, 1, null, 1));
                hashMap.put("owner_id", new d.a("owner_id", "TEXT", true, 2, null, 1));
                hashMap.put("key", new d.a("key", "TEXT", true, 3, null, 1));
                hashMap.put("value", new d.a("value", "TEXT", false, 0, null, 1));
                HashSet foreignKeys = new HashSet(0);
                d expected = new d("profiles", hashMap, foreignKeys, new HashSet(0));
                d existing = d.a(_db, "profiles");
                // Any difference between the expected and existing table description returns false
                // with both printed, for example an added column or a changed key order.
                if (!expected.equals(existing)) {
                    return new h.b_2(false, "profiles(com.ralranix.agri.operation.ugv.r.common.profile.entity.ProfileData).\n Expected:\n" + expected + "\n Found:\n" + existing);
                }
                return new h.b_2(true, null);
            }

            @Override
            public void e(k0.y.a.b_2 _db) {
            }
        }, "ee8541ed7349f581f3eba10d3c4571be", "ebb841f76edcf46812fd52f812f85b2a");
        Context context = config.b;
        String name = config.c;
        // A null context throws IllegalArgumentException here rather than reaching the factory.
        if (context != null) {
            k0.y.a.c.b_2 configuration = new k0.y.a.c.b_2(context, name, openCallback);
            return config.a.a(configuration);
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public f e() {
        // Both maps are empty, so "profiles" is the only table handed over and no views or shadow
        // tables are registered.
        HashMap<String, String> hashMap = new HashMap<>(0);
        HashMap<String, Set<String>> hashMap2 = new HashMap<>(0);
        return new f(this, hashMap, hashMap2, "profiles");
    }

    @Override
    public ProfileDao getProfileDao() {
        ProfileDao profileDao;
        // Double-checked locking on a volatile field: the unlocked read skips the lock once the
        // DAO exists, and the re-check inside the lock ensures only one ProfileDaoImpl is ever
        // stored.
        if (this._profileDao != null) {
            return this._profileDao;
        }
        synchronized (this) {
            if (this._profileDao == null) {
                this._profileDao = new ProfileDaoImpl(this);
            }
            profileDao = this._profileDao;
        }
        return profileDao;
    }
}
