/*
 * Opens a Room database whose name is derived from an owner and a scope, and keeps it in a
 * companion field. init must run before instance or databaseName is read, or the lateinit access
 * throws.
 */
package com.ralranix.agri.operation.ugv.r.common.profile

import android.content.Context
import androidx.room.RoomDatabase
import app.db.dao.ProfileDao
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import app.util.ByteConverter
abstract class ProfileDB : RoomDatabase() {
    lateinit var databaseName: String
    abstract fun getProfileDao(): ProfileDao

    companion object {
        lateinit var instance: ProfileDB

        @JvmStatic
        fun init(context: Context, owner: String, scope: String) {
            // The name is built twice from the same inputs, so databaseName matches the name given
            // to Room; main-thread queries are allowed, so DAO calls from the UI thread do not
            // throw.
            val builder = androidx.room.Room.databaseBuilder(context, ProfileDB::class.java, buildDatabaseName(owner, scope))
            builder.allowMainThreadQueries()
            instance = builder.build() as ProfileDB
            instance.databaseName = buildDatabaseName(owner, scope)
        }

        @JvmStatic
        fun buildDatabaseName(owner: String, scope: String): String {
            try {
                // Both parts are lowercased before hashing, so owner "Farm" with scope "A" and
                // owner "farm" with scope "a" both hash "farm:a" and open the same database.
                val hashKey = "${owner.toLowerCase()}:${scope.toLowerCase()}"
                val messageDigest: MessageDigest = MessageDigest.getInstance("MD5").apply {
                    update(hashKey.toByteArray(Charsets.UTF_8))
                }
                return "rugv_private_${ByteConverter.toHexString(messageDigest.digest(), "")} 2"
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }
            // Reached only when MD5 is unavailable, giving one shared name for every owner and
            // scope.
            return "rugv_private_db"
        }
    }
}
