/*
 * Turns a count of seconds into an hours, minutes and seconds string with unit suffixes chosen by
 * the caller, leaving out leading units that are zero.
 */
package app.geo.coordinates;

import app.util.TextUtils2;

import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.text.StringsKt;

public final class DurationFormatter {

	public static final DurationFormatter INSTANCE = new DurationFormatter();

	static {
		SimpleDateFormat exampleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
	}

	/**
	 * Each set mask bit swaps the passed suffix for a default: bit 2 sets the hour suffix to ':',
	 * bit 4 the minute suffix to ':', bit 8 the second suffix to empty; mask 14 with 3725 gives
	 * 01:02:05.
	 */
	public static String formatDurationWithDefaults(DurationFormatter fmt, long secondsOfDuration, String hourSuffix, String minuteSuffix, String secondSuffix, int defaultsMask) {
		return fmt.formatDuration(secondsOfDuration, (defaultsMask & 2) != 0 ? ":" : hourSuffix, (defaultsMask & 4) != 0 ? ":" : minuteSuffix, (defaultsMask & 8) != 0 ? "" : secondSuffix);
	}

	/**
	 * 格式化时间长度。
	 *
	 * @param secondsOfDuration 妙数
	 * @param hourSuffix        时名称
	 * @param minuteSuffix      分名称
	 * @param secondSuffix      秒名称
	 * @return 时间长度字符串，最长以小时为单位
	 */
	public String formatDuration(long secondsOfDuration, String hourSuffix, String minuteSuffix, String secondSuffix) {
		TextUtils2.checkParametersNotNull(hourSuffix, "hourUnit", minuteSuffix, "minuteUnit", secondSuffix, "secondUnit");
		// Example 3725 s: hour 1, minute (3725 - 3600) / 60 = 2, second 5.
		long hour = secondsOfDuration / 3600;
		long minute = (secondsOfDuration - (hour * 3600)) / 60;
		long second = secondsOfDuration - (hour * 3600) - (minute * 60);
		if (hour > 0) {
			// 01:02:02
			StringBuilder sb = new StringBuilder();
			sb.append((StringsKt.padStart(String.valueOf(hour), 2, '0')));
			sb.append(hourSuffix);
			sb.append((StringsKt.padStart(String.valueOf(minute), 2, '0')));
			sb.append(minuteSuffix);
			sb.append((StringsKt.padStart(String.valueOf(second), 2, '0')));
			sb.append(secondSuffix);
			return sb.toString();
		}
		if (minute > 0) {
			// 02:03
			return (StringsKt.padStart(String.valueOf(minute), 2, '0')) + minuteSuffix + (StringsKt.padStart(String.valueOf(second), 2, '0')) + secondSuffix;
		}
		// Under a minute the seconds are padded with a space, not a zero, so 7 becomes ' 7'
		// followed by the suffix.
		return TextUtils2.concat(StringsKt.padStart(String.valueOf(second), 2, ' '), secondSuffix);
	}
}
