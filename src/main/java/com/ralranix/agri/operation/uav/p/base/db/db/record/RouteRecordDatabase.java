/*
 * Opens a per-user Room database whose file sits in a folder under external storage, and replaces
 * any database opened before it. open builds the folder path, creates missing folders, closes the
 * old static instance and stores the new one in instance. hashName turns the user key into the
 * file name, and the two abstract methods hand out the DAOs of whichever database is current.
 */
package com.ralranix.agri.operation.uav.p.base.db.db.record;

import android.content.Context;
import android.os.Environment;

import androidx.room.RoomDatabase;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.route.dao.RouteDao;
import app.route.dao.RouteRecordLogDaoApi;

import app.util.ByteConverter;

public abstract class RouteRecordDatabase extends RoomDatabase {
    public static RouteRecordDatabase instance = null;
    public String dbName = "";

    public static void open(Context context, String userId) {
        Context applicationContext = context.getApplicationContext();
        String externalStorageDirectory = Environment.getExternalStorageDirectory().getAbsolutePath();
        String packageName = context.getPackageName();
        String filePath = externalStorageDirectory + File.separator + "acmedrone" + File.separator + packageName;
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception ignored) {
            ignored.toString();
        }
        // Closing first keeps only one database open through instance, so any reference kept from
        // an earlier open now points to a closed database.
        if (instance != null) {
            instance.close();
        }
        // The name is a full path, so the file goes into the external folder built above, not the
        // app's private database directory.
        RoomDatabase.Builder builder = androidx.room.Room.databaseBuilder(applicationContext, RouteRecordDatabase.class, filePath + File.separator + hashName(userId));
        builder.allowMainThreadQueries();
        instance = (RouteRecordDatabase) builder.build();
        instance.dbName = hashName(userId);
    }

    // Database file name built from the MD5 of the lower-cased key.
    public static String hashName(String str) {
        // Lower-casing first makes the key case-insensitive: "Pilot" and "pilot" map to the same
        // file, and a null key throws here.
        String lower = str.toLowerCase();
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = lower.getBytes(kotlin.text.Charsets.UTF_8);
            md5.update(bytes);
            byte[] digest = md5.digest();
            return "records-db-v2-" + ByteConverter.toHexString(digest, "");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // Without MD5 every user falls back to this one shared file name.
            return "records-db-v2";
        }
    }

    public abstract RouteDao routeRecordLogDao();

    public abstract RouteRecordLogDaoApi routeRecordDao();

}
