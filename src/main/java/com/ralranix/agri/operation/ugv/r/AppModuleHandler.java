/*
 * Registers the rover module at start-up and describes it with fixed strings. init binds an
 * RUGVOperation to the R_UGV device series, stores the application resources and opens a per-user
 * TelneRa store. It also adds a DatabaseInitializer as a login listener. init reads the current
 * user's guid, so a logged-in user must already be set, and any failure, checked or not, reaches
 * the caller unchanged.
 */
package com.ralranix.agri.operation.ugv.r;

import android.content.Context;
import android.content.res.Resources;

import app.ugv.chart.AppContextHolder;
import app.ugv.chart.ModuleNames;
import app.resources2.StringResources;
import app.registry.ModuleRegistry;
import app.login.LoginManager;
import app.contract.InitializableDescribable;
import telnera.TelneRa;
import app.common.ResUtils;

import com.ralranix.agri.operation.core.device.enum_.SuperXDeviceEnum;
import com.ralranix.agri.operation.ugv.r.mission.operation.RUGVOperation;

import java.lang.ref.WeakReference;
import java.security.MessageDigest;

import app.util.ByteConverter;

public final class AppModuleHandler implements InitializableDescribable {
   @Override
   public void init(Context context) {
      try {
         ModuleRegistry.getOperationManager().putConfig(SuperXDeviceEnum.R_UGV.getSeries(), new RUGVOperation());
         Context applicationContext = context.getApplicationContext();
         Resources resources = applicationContext.getResources();
         ModuleNames.resources = resources;
         new WeakReference<>(context);
         StringBuilder builder = new StringBuilder();
         LoginManager loginManager = LoginManager.INSTANCE;
         String userId = loginManager.user.guid;
         // MD5 turns the guid into the name part of the store. getInstance can throw a checked
         // exception, which the catch passes on through rethrow.
         MessageDigest instance = MessageDigest.getInstance("MD5");
         byte[] bytes = userId.getBytes(kotlin.text.Charsets.UTF_8);
         instance.update(bytes);
         String s = ByteConverter.toHexString(instance.digest(), "");
         // The store name is ByteConverter.toHexString's result for the user id's MD5 digest, followed by "rugv", so
         // each user gets a separate store.
         AppContextHolder.resourcesHolder = TelneRa.open(context, builder.append(s != null ? s : "").append("rugv").toString());
         context.getSharedPreferences("shared_user", Context.MODE_PRIVATE);
         context.getSharedPreferences("user_config", Context.MODE_PRIVATE);
         // DatabaseInitializer opens the profile and task databases for each login it is told
         // about.
         loginManager.addLoginListener(new DatabaseInitializer());
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public String getSubtitle() {
      Package pkg;
      String name;
      resolved: {
         // Falls back to the fixed name when the class has no package information or the package
         // name is null.
         pkg = AppModuleHandler.class.getPackage();
         if (pkg != null) {
            name = pkg.getName();
            if (name != null) {
               break resolved;
            }
         }

         name = "com.ralranix.agri.operation.r";
      }

      return name;
   }

   @Override
   public String getDescription() {
      int resId = StringResources.r_ugv_common_rover;
      String string;
      try {
         // Any exception, including a null resources holder or an unknown id, yields the
         // placeholder "[String Error]" instead of propagating.
         Resources resources = ResUtils.resources;
         string = resources.getString(resId);
      } catch (Exception e) {
         e.printStackTrace();
         string = "[String Error]";
      }
      return string;
   }

   @Override
   public String getTitle() {
      return "1.0.0";
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
