/*
 * When onLogin runs, it opens the database for the logged-in account and registers the devices
 * provider. The account key is hashed with MD5, and the hex digest is appended to "devices" to
 * form the database name. The shared DevicesDataBase.instance is rebuilt only when that name
 * differs from instanceKey, so a repeat login as the same account reuses the open database. Any
 * failure leaves through rethrow unchanged.
 */
package com.ralranix.agri.devices;

import android.content.Context;

import androidx.room.RoomDatabase;

import app.devices.db.migration.CreateMyDevicesMigration;
import app.core.common.devices.provider.DevicesProvider;
import app.login.LoginManager;
import app.login.listener.LoginListener;
import app.prefs.ProviderRegistry;

import com.ralranix.agri.devices.db.DevicesDataBase;

import java.security.MessageDigest;

import app.util.ByteConverter;

public final class DatabaseInitializer
  implements LoginListener
{
  @Override
  public void onLogin(Context context)
  {
    try {
      LoginManager kit = LoginManager.INSTANCE;
      // A null guid fails at getBytes below with a NullPointerException, which reaches the caller
      // through rethrow.
      String EmailMd5Str = kit.user.guid;
      // One database per account, named after the MD5 hex of the account key
      StringBuilder builder = new StringBuilder();
      builder.append("devices");
      MessageDigest md = MessageDigest.getInstance("MD5");
      byte[] bytes = EmailMd5Str.getBytes(kotlin.text.Charsets.UTF_8);
      md.update(bytes);
      byte[] digest = md.digest();
      builder.append(ByteConverter.toHexString(digest, ""));
      String name = builder.toString();
      // Checked again inside the lock so that two concurrent logins cannot both build a database;
      // when the account changes, the old instance is closed first.
      if ((DevicesDataBase.instance == null) || (!name.equals(DevicesDataBase.instanceKey))) {
        synchronized (DevicesDataBase.class) {
          if ((DevicesDataBase.instance == null) || (!name.equals(DevicesDataBase.instanceKey))) {
            if (DevicesDataBase.instance != null) {
              DevicesDataBase.instance.close();
            }
            RoomDatabase.Builder databaseBuilder = androidx.room.Room.databaseBuilder(context, DevicesDataBase.class, name);
            databaseBuilder.addMigrations(new CreateMyDevicesMigration());
            DevicesDataBase.instance = (DevicesDataBase) databaseBuilder.build();
            DevicesDataBase.instanceKey = name;
            EmailMd5Str = "QXV DevicesDataBase 创建数据库:" + name;
            System.out.println(EmailMd5Str);
          }
        }
      }

      ProviderRegistry registry = ProviderRegistry.INSTANCE;
      DevicesProvider contentProvider = new DevicesProvider();
      // Registered on each login, after the database is ready.
      ProviderRegistry.providers.put("provider_devices", contentProvider);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Rethrows checked exceptions without declaring them
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased, so nothing is checked and the original throwable, checked or not,
    // reaches the caller.
    throw (T) thrown;
  }
}
