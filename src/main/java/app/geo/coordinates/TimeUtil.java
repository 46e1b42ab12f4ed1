/*
 * Helpers for epoch times in whole seconds.
 */
package app.geo.coordinates;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public final class TimeUtil {

	public static final TimeUtil INSTANCE = null;

	static {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		SimpleDateFormat fullFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
	}

	/**
	 * @return 今天开始的时间早如今天凌晨零点
	 */
	public static long startOfTodaySeconds() {
		GregorianCalendar calendar = new GregorianCalendar();
		// Clearing every time-of-day field makes getTimeInMillis recompute from the date alone,
		// which gives local midnight of today.
		calendar.clear(Calendar.AM_PM);
		calendar.clear(Calendar.HOUR_OF_DAY);
		calendar.clear(Calendar.HOUR);
		calendar.clear(Calendar.MINUTE);
		calendar.clear(Calendar.SECOND);
		calendar.clear(Calendar.MILLISECOND);
		return calendar.getTimeInMillis() / 1000;
	}

	/**
	 * @return 时间是否已过（从startTimeSeconds到现在的时间是否已过intervalSeconds秒）。
	 */
	public static boolean hasElapsed(long startTimeSeconds, long intervalSeconds) {
		long nowSeconds = utcNowSeconds();
		// Reaching the interval exactly counts: start 100, interval 60 and now 160 give true.
		return nowSeconds - startTimeSeconds >= intervalSeconds;
	}

	/**
	 * 获取当前UTC时间的秒数。
	 */
	public static long utcNowSeconds() {
		// Epoch milliseconds do not depend on the calendar's time zone, so GMT changes only field
		// values, not this result.
		GregorianCalendar calendar2 = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
		return calendar2.getTimeInMillis() / 1000;
	}
}
