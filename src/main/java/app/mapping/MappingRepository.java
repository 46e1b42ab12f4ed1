/*
 * Holds a location provider, an executor bundle and a DataRepository over a per-user Room
 * database; Companion.init stores a new instance in the static serverRegistry. Building one
 * switches the shared MappingDataBase to the current user. It sets the database name, closes any
 * open instance, then builds a fresh one with the land-data migration. Calling init again after
 * another user logs in therefore reopens the database under that user's name.
 */
package app.mapping;

import android.content.Context;

import androidx.room.RoomDatabase;

import app.executor.AppExecutors2;
import app.land.repository.DataRepository;
import app.location.AMapLocationProvider;
import app.location.LocationProvider;
import app.login.LoginManager;
import mapping.database.migration.LandDataMigration;

import com.ralranix.agri.mapping.database.MappingDataBase;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MappingRepository {
    public static final Companion Companion = new Companion(null);
    public static MappingRepository serverRegistry;

    public final LocationProvider database;
    public final AppExecutors2 cache;
    public final DataRepository repository;

    /**
     * Every construction opens the Room database named after the logged-in user. A null user guid
     * throws here.
     */
    public MappingRepository(Context context, DefaultConstructorMarker marker) {
        this.database = new AMapLocationProvider(context);
        this.cache = new AppExecutors2();
        String dbName = LoginManager.INSTANCE.user.guid;

        // An empty guid falls back to the fixed name mapping.
        if (dbName.length() == 0) {
            dbName = "mapping";
        }
        String message = "TAG 数据库名称:" + dbName;
        System.out.println((Object) message);

        MappingDataBase.databaseName = dbName;
        // The previous database is closed and cleared first, so the check below normally builds a
        // new one.
        if (MappingDataBase.instance != null) {
            MappingDataBase.instance.close();
        }
        MappingDataBase.instance = null;
        Class<MappingDataBase> clazz = MappingDataBase.class;

        // double-checked creation of the Room database
        if (MappingDataBase.instance == null) {
            synchronized (clazz) {
                if (MappingDataBase.instance == null) {
                    String message2 = "TAG 创建数据库:" + MappingDataBase.databaseName;
                    System.out.println((Object) message2);

                    RoomDatabase.Builder builder = androidx.room.Room.databaseBuilder(context, MappingDataBase.class, MappingDataBase.databaseName);
                    builder.addMigrations(new LandDataMigration());
                    MappingDataBase.instance = (MappingDataBase) builder.build();
                }
            }
        }
        MappingDataBase mappingDataBase = MappingDataBase.instance;
        Objects.requireNonNull(mappingDataBase);
        this.repository = new DataRepository(mappingDataBase);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final void init( Context context) {
            // Serialises concurrent init calls on the companion, so each construction finishes
            // before the next one replaces serverRegistry.
            synchronized (this) {
                MappingRepository.serverRegistry = new MappingRepository(context,null);
            }

        }
    }


}
