/*
 * Turns numeric rover codes into display text. collectTypeName and fixTypeName map known codes to
 * localized strings or fixed labels. Both fall back to unknownStatus, which shows a localized
 * "unknown" label followed by the code in hex. Localized lookups read the static Application
 * context, which must be assigned first or an UninitializedPropertyAccessException is thrown.
 */
package app.rtk.connect;

import android.app.Application;

import app.resources.strings.StringResources;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class StatusText {

    /**
     * Must be set before any localized lookup; fixTypeName needs it only for codes it does not
     * know.
     */
    public static Application context;

    @NotNull
    public static final String unknownStatus(int status) {
        StringBuilder builder = new StringBuilder();
        Application application = context;
        if (application == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        builder.append(application.getString(StringResources.galratra_unknown));
        builder.append("(0x");
        kotlin.text.CharsKt.checkRadix(16);
        String hex = Integer.toString(status, 16);
        Intrinsics.checkNotNullExpressionValue(hex, "java.lang.Integer.toStri\u2026(this, checkRadix(radix))");
        builder.append(hex);
        builder.append(')');
        String result = builder.toString();
        return result;
    }

    @NotNull
    public static final String collectTypeName(int collectType, int flags) {
        if (collectType == 0) {
            return "--";
        }
        if (collectType != 1) {
            if (collectType == 2) {
                // Bit 0x100 of flags is checked only for type 2, e.g. collectTypeName(2, 0x101)
                // returns "CORS" instead of the localized name.
                if ((flags & 256) == 256) {
                    return "CORS";
                }
                Application application = context;
                if (application == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                String string = application.getString(StringResources.galratra_collect_type_02);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026esetting_collect_type_02)");
                return string;
            }
            if (collectType != 3) {
                if (collectType != 5) {
                    if (collectType != 6) {
                        return unknownStatus(collectType);
                    }
                    Application application = context;
                    if (application == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }
                    String string = application.getString(StringResources.galratra_collect_type_06);
                    Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026esetting_collect_type_06)");
                    return string;
                }

                Application application = context;
                if (application == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                String string = application.getString(StringResources.galratra_collect_type_05);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026esetting_collect_type_05)");
                return string;
            } else {
                Application application = context;
                if (application == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                String string = application.getString(StringResources.galratra_collect_type_03);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026esetting_collect_type_03)");
                return string;
            }
        }
        Application application = context;
        if (application == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        String string = application.getString(StringResources.galratra_collect_type_01);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026esetting_collect_type_01)");
        return string;
    }

    @NotNull
    public static final String fixTypeName(int fixMode, int detail) {
        String name;
        if (fixMode == 0) {
            name = "NONE";
        } else if (fixMode == 1) {
            name = "SINGLE";
        } else if (fixMode == 2) {
            name = "FLOAT(" + detail + ')';
        } else if (fixMode != 3) {
            name = fixMode != 4 ? unknownStatus(fixMode) : "FIX";
        } else {
            name = "RTK(" + detail + ')';
        }
        return name;
    }

}
