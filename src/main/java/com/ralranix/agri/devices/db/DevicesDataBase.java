/*
 * Declares the Room database with its two DAO accessors; the static fields hold the open instance
 * and the name it was built with.
 */
package com.ralranix.agri.devices.db;

import androidx.room.RoomDatabase;

import app.devices.db.dao.DeviceDao;
import app.devices.db.dao.MyDeviceDao;

public abstract class DevicesDataBase extends RoomDatabase {
   public static DevicesDataBase instance;
   public static String instanceKey = "";

   public abstract MyDeviceDao getMyDeviceDao();

   public abstract DeviceDao getDeviceDao();
}
