/*
 * On each login, makes sure the profile database matches the current user and team, and that the
 * Room task database belongs to the current user. Either one is reopened when it does not match.
 * The task database name uses the same MD5 hex of the user guid as the store opened in
 * AppModuleHandler.init. Both checks lock on the database class, and any thrown exception is
 * passed on unchanged.
 */
package com.ralranix.agri.operation.ugv.r;

import android.content.Context;


import app.login.LoginManager;
import app.login.listener.LoginListener;

import com.ralranix.agri.operation.ugv.r.common.profile.ProfileDB;
import com.ralranix.agri.operation.ugv.r.mission.db.RUGVTaskDataBase;

import java.security.MessageDigest;


import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.util.ByteConverter;

public final class DatabaseInitializer implements LoginListener {
   @Override
   public void onLogin(Context context) {
      try {
         LoginManager loginManager = LoginManager.INSTANCE;
         String userId = loginManager.user.guid;
         String teamId = String.valueOf(loginManager.account.id);
         MessageDigest instance = MessageDigest.getInstance("MD5");
         byte[] bytes = userId.getBytes(kotlin.text.Charsets.UTF_8);
         instance.update(bytes);
         String hash = ByteConverter.toHexString(instance.digest(), "");
         ProfileDB profileDB = ProfileDB.instance;
         if (profileDB == null) {
            synchronized (ProfileDB.class) {
               // The instance is checked again under the class lock, so on a first login only one
               // thread runs init.
               if (ProfileDB.instance == null) {
                  ProfileDB.init(context, userId, teamId);
               }
            }
         } else {
            String databaseName = profileDB.databaseName;
            // reopen the profile database when the user or team changed
            if (databaseName != null && !StringsKt.equals(databaseName, ProfileDB.buildDatabaseName(userId, teamId), true)) {
               ProfileDB.init(context, userId, teamId);
            }
         }
         String name = "rugv_task_" + hash;
         Class<RUGVTaskDataBase> lockClass = RUGVTaskDataBase.class;
         // Switching to another user builds a new database named rugv_task_ plus the new hash. A
         // repeat login by the same user keeps the open instance.
         if (RUGVTaskDataBase.instance == null || !Intrinsics.areEqual(RUGVTaskDataBase.databaseName, name)) {
            synchronized (lockClass) {
               if (RUGVTaskDataBase.instance == null || !Intrinsics.areEqual(RUGVTaskDataBase.databaseName, name)) {
                  RUGVTaskDataBase.instance = (RUGVTaskDataBase) androidx.room.Room.databaseBuilder(context,
                          RUGVTaskDataBase.class, name).build();
                  // The name is stored together with the instance, and both are checked on the
                  // next login.
                  RUGVTaskDataBase.databaseName = name;
                  System.out.println("QRT RUGVTaskDataBase 创建数据库 " + name);
               }
            }
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
