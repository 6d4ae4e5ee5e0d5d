/*
 * Static date and text helpers. getCalendar starts from a cleared Calendar in the default time
 * zone, then sets the given fields. Out-of-range values roll over under Calendar's default lenient
 * mode, so month 12 of 2026 becomes January 2027. The other date helpers build on getCalendar.
 */
package com.belsario.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期与文本工具
 */
public class DateUtils {

	/**
	 * 取得指定时刻的 Calendar，月份从 0 开始，毫秒为 0
	 */
	public static Calendar getCalendar(int year, int month, int day, int hour, int minute, int second) {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(year, month, day, hour, minute, second);
		return calendar;
	}

	public static long getTimeInMillis(int year, int month, int day, int hour, int minute, int second) {
		return getCalendar(year, month, day, hour, minute, second).getTimeInMillis();
	}

	/**
	 * 按格式输出日期，如 "yyyy-MM-dd E" 得 "2026-12-16 周三"
	 */
	public static String format(Calendar calendar, String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(calendar.getTime());
	}

	public static String toText(int value) {
		return String.valueOf(value);
	}

	/**
	 * null 或空串
	 */
	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}
}
