/*
 * Checks that a module of the given type is present, ready and at or above a required firmware
 * version, and returns normally only in that case. Each failing case throws a RuntimeException
 * whose message is a string resource formatted with the module name, plus the required version for
 * an outdated module. When no resources are set or formatting throws, the stack trace is printed
 * and the message stays '[String Error]'.
 */
package app.geo.coordinates;

import android.content.res.Resources;

import app.common.ResUtils;
import app.device.module.ModuleInfo;
import app.device.monitor.TrackPointStore;
import app.uav.resource.StringResources;
import app.version.Version;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class ModuleChecker {

	public static void checkModule(TrackPointStore moduleManager, int moduleType, long firmwareVersion) {
		String string = "[String Error]";
		Intrinsics.checkNotNullParameter(moduleManager, "moduleManager");
		ModuleInfo module = moduleManager.findPointByType(moduleType);
		String moduleName = ResourceUtils.getModuleName(moduleType);
		if (module != null) {
			if (module.isReady()) {
				// The raw long versions compare directly, so an equal version passes.
				if (module.firmwareVersion >= firmwareVersion) {
					return;
				}
				int i = StringResources.p_uav_main_uav_module_check_low_firmware;
				// Version renders the required long for the message text.
				Object[] formatArgs = new Object[]{moduleName, new Version(firmwareVersion).toString()};
				Intrinsics.checkNotNullParameter(formatArgs, "formatArgs");
				try {
					Resources res = ResUtils.resources;
					if (res != null) {
						Object[] formatArgs2 = Arrays.copyOf(formatArgs, formatArgs.length);
						String text = res.getString(i, formatArgs2);
						Intrinsics.checkNotNullExpressionValue(text, "resources.getString(resId, *formatArgs)");
						string = text;
					} else {
						// This throws an UninitializedPropertyAccessException, which the catch
						// below takes, so the fallback message is used.
						Intrinsics.throwUninitializedPropertyAccessException("resources");
						throw null;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Reached whether or not the lookup succeeded, so this case always ends in an
				// exception.
				throw new RuntimeException(string);
			} else {
				// The module exists but is not ready, so it is reported as offline.
				int i2 = StringResources.p_uav_main_uav_module_check_offline;
				Object[] formatArgs = new Object[]{moduleName};
				Intrinsics.checkNotNullParameter(formatArgs, "formatArgs");
				try {
					Resources res = ResUtils.resources;
					if (res != null) {
						Object[] formatArgs2 = Arrays.copyOf(formatArgs, formatArgs.length);
						String text = res.getString(i2, formatArgs2);
						Intrinsics.checkNotNullExpressionValue(text, "resources.getString(resId, *formatArgs)");
						string = text;
					} else {
						Intrinsics.throwUninitializedPropertyAccessException("resources");
						throw null;
					}
				} catch (Exception e2) {
					e2.printStackTrace();
				}
				throw new RuntimeException(string);
			}
		} else {
			// No module of this type was found.
			int i3 = StringResources.p_uav_main_uav_module_check_no_exist;
			Object[] formatArgs = new Object[]{moduleName};
			Intrinsics.checkNotNullParameter(formatArgs, "formatArgs");
			try {
				Resources res = ResUtils.resources;
				if (res != null) {
					Object[] formatArgs2 = Arrays.copyOf(formatArgs, formatArgs.length);
					String text = res.getString(i3, formatArgs2);
					Intrinsics.checkNotNullExpressionValue(text, "resources.getString(resId, *formatArgs)");
					string = text;
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("resources");
					throw null;
				}
			} catch (Exception e3) {
				e3.printStackTrace();
			}
			throw new RuntimeException(string);
		}
	}
}
