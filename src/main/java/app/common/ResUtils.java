/*
 * Static lookups against a Resources object that must be assigned before use. The color, dimension
 * and drawable lookups throw an uninitialized-property exception while resources is null. The two
 * string lookups catch every exception, that one and missing-resource errors included, print it
 * and return the placeholder text.
 */
package app.common;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.util.Arrays;

import androidx.core.content.res.ResourcesCompat;

import kotlin.jvm.internal.Intrinsics;

public final class ResUtils {

	public static final int getColor(int resId) {
		if (resources == null) {
			Intrinsics.throwUninitializedPropertyAccessException("resources");
			throw null;
		}
		// With a null theme, the color resource is resolved without any theme.
		return ResourcesCompat.getColor(resources, resId, null);
	}

	public static final float getDimension(int resId) {
		if (resources != null) {
			return resources.getDimension(resId);
		}
		Intrinsics.throwUninitializedPropertyAccessException("resources");
		throw null;
	}

	public static final Drawable getDrawable(int resId) {
		if (resources != null) {
			return ResourcesCompat.getDrawable(resources, resId, null);
		}
		Intrinsics.throwUninitializedPropertyAccessException("resources");
		throw null;
	}

	public static final String getString(int resId) {
		try {
			if (resources != null) {
				String string = resources.getString(resId);
				Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
				return string;
			}
			Intrinsics.throwUninitializedPropertyAccessException("resources");
			throw null;
		} catch (Exception ex) {
			ex.printStackTrace();
			return "[String Error]";
		}
	}

	public static final String getFormattedString(int resId, Object... formatArgs) {
		Intrinsics.checkNotNullParameter(formatArgs, "formatArgs");
		try {
			if (resources != null) {
				// The copy passes the same arguments as a new varargs array, and getString formats
				// them the way String.format does.
				String string = resources.getString(resId, Arrays.copyOf(formatArgs, formatArgs.length));
				Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId, *formatArgs)");
				return string;
			}
			Intrinsics.throwUninitializedPropertyAccessException("resources");
			throw null;
		} catch (Exception ex) {
			ex.printStackTrace();
			return "[String Error]";
		}
	}

	public static Application application;
	/**
	 * Every getter reads this field directly, so it must be set before the first lookup.
	 */
	public static Resources   resources;


}
