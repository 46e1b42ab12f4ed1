/*
 * Room migration that creates the my_devices table when a database moves from schema version 1 to
 * 2, with fc_id as the text primary key and every column NOT NULL.
 */
package app.devices.db.migration;

import kotlin.jvm.internal.Intrinsics;

public final class CreateMyDevicesMigration extends androidx.room.migration.Migration {
    public CreateMyDevicesMigration() {
        // Runs only for an upgrade from version 1 to version 2.
        super(1, 2);
    }

    @java.lang.Override
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        try {
            ((androidx.sqlite.db.SupportSQLiteDatabase) database).execSQL("CREATE TABLE my_devices(\n            fc_id text PRIMARY KEY NOT NULL,\n            sn text NOT NULL,\n            name text NOT NULL,\n            model_type text NOT NULL,\n            model text NOT NULL,\n            lock_at int NOT NULL)");
        } catch (java.lang.Exception e) {
            // A failing CREATE TABLE is printed and not rethrown, so migrate() returns normally
            // even if the table was not created.
            e.printStackTrace();
        }
    }
}
