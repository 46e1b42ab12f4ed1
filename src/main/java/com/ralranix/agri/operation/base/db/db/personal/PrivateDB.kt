/*
 * Defines the Room database that holds one account's private data, with DAOs for profile, device,
 * contract and route-progress tables. The companion keeps a single static instance, which
 * createDatabase builds under a file name derived from the account and user id. Until
 * createDatabase has run, requireInstance throws. The 5→6 and 6→7 migrations are registered on
 * every build, so databases at those versions are upgraded rather than failing to open.
 */
package com.ralranix.agri.operation.base.db.db.personal

import android.content.Context
import androidx.room.RoomDatabase
import app.db.dao.ContractDao
import app.db.dao.LandDao
import app.db.dao.ProfileDao
import app.db.dao.ReservedDao
import app.db.dao.RouteProgressDao
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import app.util.ByteConverter
abstract class PrivateDB : RoomDatabase() {
    abstract fun profileDao(): ProfileDao
    abstract fun landDao(): ReservedDao
    abstract fun privateDeviceDao(): LandDao
    abstract fun contractLandDao(): RouteProgressDao
    abstract fun contractDao(): ContractDao

    /**
     * This is empty until createDatabase assigns the same name it built the database with.
     */
    @JvmField
    var dbName = ""

    companion object DbFactory {

        @JvmField
        var instance: PrivateDB? = null

        /**
         * Throws NullPointerException with this message if createDatabase has not yet run.
         */
        fun requireInstance(): PrivateDB = instance ?: throw NullPointerException("Personal DB was not init")

        /**
         * The old private_device rows are kept under private_device_bak, and the new
         * private_device table is created empty with a BLOB id as primary key; no rows are copied
         * into it.
         */
        var MIGRATION_5_6: androidx.room.migration.Migration = object : androidx.room.migration.Migration(5, 6) {
            override fun migrate(database: androidx.sqlite.db.SupportSQLiteDatabase) {
                var database = database
                database as androidx.sqlite.db.SupportSQLiteDatabase
                database.execSQL("ALTER TABLE private_device RENAME TO private_device_bak")
                database.execSQL("DROP TABLE IF EXISTS `private_device`")
                database.execSQL("CREATE TABLE IF NOT EXISTS `private_device` (`id` BLOB NOT NULL, `type` INTEGER NOT NULL, `name` TEXT NOT NULL, `sn` TEXT NOT NULL, `address` BLOB NOT NULL, `rawData` BLOB NOT NULL, `description` TEXT NOT NULL, `updateAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            }
        }
        /**
         * Adds contract_land, keyed by guid, and contract_land_route_progress, with an
         * autoincrement id, then removes the stored SyncOffset profile row.
         */
        var MIGRATION_6_7: androidx.room.migration.Migration = object : androidx.room.migration.Migration(6, 7) {
            override fun migrate(database: androidx.sqlite.db.SupportSQLiteDatabase) {
                var database = database
                database as androidx.sqlite.db.SupportSQLiteDatabase
                database.execSQL("CREATE TABLE IF NOT EXISTS `contract_land` (`id` INTEGER NOT NULL, `guid` TEXT NOT NULL, `field_id` INTEGER NOT NULL, `field_guid` TEXT NOT NULL, `type` INTEGER NOT NULL, `source` INTEGER NOT NULL, `name` TEXT NOT NULL, `contract_id` INTEGER NOT NULL, `contract_uid` TEXT NOT NULL, `center_lat` REAL NOT NULL, `center_lng` REAL NOT NULL, `area_id` INTEGER NOT NULL, `area_name` TEXT NOT NULL, `province_id` INTEGER NOT NULL, `province_name` TEXT NOT NULL, `city_id` INTEGER NOT NULL, `city_name` TEXT NOT NULL, `bound_area_size` REAL NOT NULL, `bound_count` INTEGER NOT NULL, `update_microts` INTEGER NOT NULL, `update_at` INTEGER NOT NULL, `content` TEXT, PRIMARY KEY(`guid`))");
                database.execSQL("CREATE TABLE IF NOT EXISTS `contract_land_route_progress` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contract_guid` TEXT, `land_guid` TEXT, `land_type` INTEGER NOT NULL, `land_revision` INTEGER NOT NULL, `route_guid` TEXT, `user_id` TEXT, `device_id` TEXT, `start_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `progress` TEXT, `reset` INTEGER NOT NULL)");
                // Only the row whose key is exactly 'SyncOffset' is removed.
                database.execSQL("DELETE FROM `private_profile` WHERE `key`='SyncOffset'")
            }
        }

        /**
         * Each call replaces any earlier instance, so calling it for another account switches
         * every later requireInstance caller to that account's database.
         */
        fun createDatabase(context: Context, account: String, userId: String) {
            val pdb = androidx.room.Room.databaseBuilder(context, PrivateDB::class.java, buildDatabaseName(account, userId))
            pdb.addMigrations(MIGRATION_5_6)
            pdb.addMigrations(MIGRATION_6_7)
            // Main-thread queries are permitted, so DAO calls from the UI thread do not throw.
            pdb.allowMainThreadQueries()
            instance = pdb.build()
            // buildDatabaseName is deterministic, so this second call yields the same name as the
            // one used to open the file.
            instance!!.dbName = buildDatabaseName(account, userId)
        }

        // The name is derived from the MD5 of the lower-cased account and user id.
        fun buildDatabaseName(account: String, userId: String): String {
            try {
                // For example, account "Farm" and user "U1" give the key "farm:u1", so case
                // differences in either input map to the same database; toLowerCase follows the
                // default locale.
                val key = "${account.toLowerCase()}:${userId.toLowerCase()}"
                val md5 = MessageDigest.getInstance("MD5")
                val byteArray = md5.digest(key.toByteArray())
                return "private_${ByteConverter.toHexString(byteArray, "")}"
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
                // This fallback name is the same for every account, so all users would share one
                // database file if MD5 were unavailable.
                return "private_db"
            }
        }
    }
}
