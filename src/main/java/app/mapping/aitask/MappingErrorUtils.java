/*
 * Turns an error into a toast and a log line for the mapping screens. A MappingException shows its
 * own message, or the point-failure string when it has none. A non-zero code appends the localized
 * error-code label and the code in parentheses. Any other Throwable shows only the point-failure
 * string. Failed resource lookups print their stack trace and fall back to "[String Error]".
 */
package app.mapping.aitask;

import android.content.res.Resources;

import app.common.ResUtils;
import app.util.TextUtils2;
import app.contract.Messenger;
import app.resource.StringResources;
import com.ralranix.agri.mapping.mapping.exception.MappingException;
import kotlin.jvm.internal.Intrinsics;

/**
 * 根据异常，定制反馈到UI上的拓绘出错信息。
 */
public final class MappingErrorUtils
{
  public static final void showMappingError(Messenger kit, Throwable it)
  {
    Intrinsics.checkNotNullParameter(kit, "kit");
    Intrinsics.checkNotNullParameter(it, "it");
    // Starts as the fallback and is overwritten only when a resource lookup succeeds.
    String fallback = "[String Error]";
    if ((it instanceof MappingException))
    {
      int code = ((MappingException)it).getCode();
      String message = it.getMessage();
      if (message == null) {
        try
        {
          Resources resources = ResUtils.resources;
          if (resources == null)
          {
            // An unset ResUtils.resources throws here, and the catch below turns that into the
            // fallback text.
            Intrinsics.throwUninitializedPropertyAccessException("resources");
            throw null;
          }
          message = resources.getString(StringResources.mapping_mapping_point_failure);
          Intrinsics.checkNotNullExpressionValue(message, "resources.getString(resId)");
        }
        catch (Exception e)
        {
          e.printStackTrace();
          message = "[String Error]";
        }
      }
      String error = message;
      // Code 0 adds no suffix; with message "Point failed" and code 12, the toast reads "Point
      // failed (" + the error-code label + "12)".
      if (code != 0)
      {
        StringBuilder stringBuilder = TextUtils2.newBuilder(message, " (");
        try
        {
          Resources resources = ResUtils.resources;
          if (resources == null)
          {
            Intrinsics.throwUninitializedPropertyAccessException("resources");
            throw null;
          }
          String string = resources.getString(StringResources.xdk_errorcode);
          Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
          fallback = string;
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
        stringBuilder.append(fallback);
        stringBuilder.append(code);
        stringBuilder.append(')');
        error = stringBuilder.toString();
      }
      kit.showLongToast(error);
      // The log gets the message without the code suffix, while the toast shows both.
      kit.logInfo(message);
    }
    else
    {
      try
      {
        Resources resources = ResUtils.resources;
        if (resources == null)
        {
          Intrinsics.throwUninitializedPropertyAccessException("resources");
          throw null;
        }
        String string = resources.getString(StringResources.mapping_mapping_point_failure);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
        fallback = string;
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      // For other errors, the toast and the log carry the same text.
      String error = fallback;
      kit.showLongToast(error);
      kit.logInfo(error);
    }
  }
}
