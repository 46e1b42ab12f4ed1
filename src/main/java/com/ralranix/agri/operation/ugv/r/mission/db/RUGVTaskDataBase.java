/*
 * Declares the Room database for the task, progress, record-log and mission DAOs, with each
 * accessor left abstract for a concrete subclass to build. It also holds a static name and a
 * static instance, which is null until assigned.
 */
package com.ralranix.agri.operation.ugv.r.mission.db;

import androidx.room.RoomDatabase;

import app.mission.dao.DeviceTaskDao;
import app.mission.dao.DeviceTaskProgressDao;
import app.mission.dao.DeviceTaskRecordLogDao;
import app.mission.dao.MissionDao;

public abstract class RUGVTaskDataBase extends RoomDatabase {

  public static String databaseName = "";
  public static RUGVTaskDataBase instance = null;

  public abstract DeviceTaskDao deviceTaskDao();

  public abstract DeviceTaskProgressDao deviceWorkDao();

  public abstract DeviceTaskRecordLogDao deviceTaskProgressDao();

  public abstract MissionDao deviceTaskRecordLogDao();
}
