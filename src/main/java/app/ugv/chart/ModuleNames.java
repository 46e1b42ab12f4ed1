/*
 * Maps numeric GNSS mode codes and module type codes to localized display names taken from Android
 * string resources. Most lookups go through resourceString, which reads this class's own static
 * resources field. A few module codes read ResUtils.resources directly inside a try/catch and fall
 * back to a fixed error text. Codes with no entry produce an "unknown" label followed by the code
 * in hexadecimal.
 */
package app.ugv.chart;

import android.content.res.Resources;

import app.common.ResUtils;
import app.ugv.R;

public final class ModuleNames {

  /**
   * Must be assigned before resourceString runs. It is separate from ResUtils.resources, which
   * only the try/catch branches of moduleName read.
   */
  public static Resources resources;

  /**
   * Codes 0 to 6 each have their own string. Any other code reaches the default branch. Errors
   * from resourceString, such as an unset resources field, are not caught here.
   */
  public static final String gnssModeName(int i) {
    switch (i) {
      case 0:
        return resourceString(R.string.r_ugv_gnss_mode_0);
      case 1:
        return resourceString(R.string.r_ugv_gnss_mode_1);
      case 2:
        return resourceString(R.string.r_ugv_gnss_mode_2);
      case 3:
        return resourceString(R.string.r_ugv_gnss_mode_3);
      case 4:
        return resourceString(R.string.r_ugv_gnss_mode_4);
      case 5:
        return resourceString(R.string.r_ugv_gnss_mode_5);
      case 6:
        return resourceString(R.string.r_ugv_gnss_mode_6);
      default:
        // The hex digits are appended with no "0x" prefix and no separator: 10 gives the unknown
        // label followed by "a", and -1 gives the label followed by "ffffffff".
        StringBuilder sb = new StringBuilder();
        sb.append(resourceString(R.string.r_ugv_common_unknown));
        sb.append(Integer.toHexString(i));
        return sb.toString();
    }
  }

  /**
   * The nested switches only split the accepted codes into groups. The groups never share a case
   * value, so a code is matched in at most one of them and the nesting order does not change any
   * result. Codes that match no group end in the innermost default.
   */
  public static final String moduleName(int i) {
    switch (i) {
      case 1:
        return resourceString(R.string.r_ugv_detail_module_fc);
      case 3:
        return resourceString(R.string.r_ugv_gnss);
      case 5:
        return resourceString(R.string.r_ugv_detail_module_xlink);
      case 7:
        // Unlike the resourceString cases, this branch reads ResUtils.resources. The
        // uninitialized-property exception it throws when that field is unset is itself an
        // Exception, so it is caught together with a missing resource id, and the caller gets
        // "[String Error]" instead of an exception.
        String fallback = "[String Error]";
        try {
          Resources res = ResUtils.resources;
          if (res == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("resources");
            throw null;
          }
          String name = res.getString(R.string.r_ugv_module_name_0x07);
          kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name, "resources.getString(resId)");
          return name;
        } catch (Exception e) {
          e.printStackTrace();
          return fallback;
        }
      case 25:
        return resourceString(R.string.r_ugv_detail_module_spread);
      default:
        switch (i) {
          case 10:
            return resourceString(R.string.r_ugv_detail_module_spray);
          case 11:
            return resourceString(R.string.r_ugv_detail_module_sonar);
          case 12:
            return resourceString(R.string.r_ugv_module_name_battery);
          default:
            String missingText = "[String Error]";
            switch (i) {
              case 14:
                return resourceString(R.string.r_ugv_detail_module_camera);
              case 15:
                return resourceString(R.string.r_ugv_detail_module_debugger);
              case 16:
                // Uses the same ResUtils-based lookup with a caught failure as code 7, returning
                // "[String Error]" if the string cannot be read.
                try {
                  Resources res = ResUtils.resources;
                  if (res == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("resources");
                    throw null;
                  }
                  String name = res.getString(R.string.r_ugv_module_name_0x10);
                  kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name, "resources.getString(resId)");
                  return name;
                } catch (Exception e) {
                  e.printStackTrace();
                  return missingText;
                }
              case 17:
                return resourceString(R.string.r_ugv_module_name_0x04);
              case 18:
                return resourceString(R.string.r_ugv_detail_module_hub);
              case 19:
                return resourceString(R.string.r_ugv_module_name_0x13);
              default:
                String errorText = "[String Error]";
                switch (i) {
                  case 21:
                    return resourceString(R.string.r_ugv_module_name_0x15);
                  case 22:
                    return resourceString(R.string.r_ugv_module_name_0x16);
                  case 23:
                    return resourceString(R.string.r_ugv_module_name_0x17);
                  case 26:
                    // Codes 26 and 28 both use the caught ResUtils lookup, so a missing resource
                    // or an unset ResUtils.resources yields "[String Error]" for either.
                    try {
                      Resources res = ResUtils.resources;
                      if (res == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                      }
                      String name = res.getString(R.string.r_ugv_module_name_0x1A);
                      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name, "resources.getString(resId)");
                      return name;
                    } catch (Exception e) {
                      e.printStackTrace();
                      return errorText;
                    }
                  case 28:
                    try {
                      Resources res = ResUtils.resources;
                      if (res == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                      }
                      String name = res.getString(R.string.r_ugv_module_name_0x1C);
                      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name, "resources.getString(resId)");
                      return name;
                    } catch (Exception e) {
                      e.printStackTrace();
                      return errorText;
                    }
                  case 29:
                    return resourceString(R.string.r_ugv_device_lawn_mower_module);
                  default:
                    // Larger codes in two separate blocks of four, 6400 to 6403 and 7424 to 7427,
                    // have fixed names. Codes between or around these blocks fall through to the
                    // unknown label.
                    switch (i) {
                      case 6400:
                        return resourceString(R.string.r_ugv_spread_left_transport);
                      case 6401:
                        return resourceString(R.string.r_ugv_spread_right_transport);
                      case 6402:
                        return resourceString(R.string.r_ugv_spread_left_separator);
                      case 6403:
                        return resourceString(R.string.r_ugv_spread_right_separator);
                      default:
                        switch (i) {
                          case 7424:
                            return resourceString(R.string.r_ugv_device_mower_right_esc);
                          case 7425:
                            return resourceString(R.string.r_ugv_device_mower_left_esc);
                          case 7426:
                            return resourceString(R.string.r_ugv_device_lift_right_esc);
                          case 7427:
                            return resourceString(R.string.r_ugv_device_lift_left_esc);
                          default:
                            // Unlike gnssModeName, a "0x" prefix is added here: code 30 gives the
                            // unknown-module label followed by "0x1e", and -1 gives the label
                            // followed by "0xffffffff".
                            StringBuilder hex = new StringBuilder("0x");
                            hex.append(Integer.toHexString(i));
                            String sb = hex.toString();
                            StringBuilder name = new StringBuilder();
                            name.append(resourceString(R.string.r_ugv_detail_module_unknown));
                            name.append(sb);
                            return name.toString();
                        }
                    }
                }
            }
        }
    }
  }

  /**
   * Reads this class's resources field rather than ResUtils.resources. If that field is unset it
   * throws Kotlin's uninitialized-property exception, and an unknown id throws
   * Resources.NotFoundException. Neither exception is caught here, so both reach the caller.
   */
  public static final String resourceString(int i) {
    Resources res = resources;
    if (res == null) {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("resources");
      throw null;
    }
    String string = res.getString(i);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
    return string;
  }
}
