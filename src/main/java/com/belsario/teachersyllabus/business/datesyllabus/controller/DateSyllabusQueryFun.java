/*
 * Base activity for the date-based syllabus queries. It formats a date as yyyy-MM-dd text and
 * checks a chosen start and end date, with months counted from 0. Each helper builds its Calendars
 * at midnight through DateUtils.getCalendar, so the comparisons ignore the time of day.
 */
package com.belsario.teachersyllabus.business.datesyllabus.controller;

import com.belsario.AppBaseActivity;
import com.belsario.util.DateUtils;

import java.util.Calendar;

/**
 * 功能说明：按日期查询课表的基类：日期的显示格式，开始、结束日期的检查（月份从 0 开始）
 */
public abstract class DateSyllabusQueryFun extends AppBaseActivity {
	/**
	 * 日期的显示格式，也是查询时发送的格式
	 */
	public static final String DATE_PATTERN = "yyyy-MM-dd";
	/**
	 * 开始、结束日期最多相隔的天数
	 */
	public static final int MAX_INTERVAL_DAYS = 7;

	/**
	 * <p>方法描述：日期文本，如 2026-12-16</p>
	 */
	public static String formatDate(int year, int month, int day) {
		return DateUtils.format(DateUtils.getCalendar(year, month, day, 0, 0, 0), DATE_PATTERN);
	}

	/**
	 * <p>方法描述：开始日期不晚于结束日期</p>
	 */
	protected boolean isDateOrderValid(int startYear, int startMonth, int startDay,
			int endYear, int endMonth, int endDay) {
		return !DateUtils.getCalendar(startYear, startMonth, startDay, 0, 0, 0)
				.after(DateUtils.getCalendar(endYear, endMonth, endDay, 0, 0, 0));
	}

	/**
	 * <p>方法描述：结束日期比开始日期晚 MAX_INTERVAL_DAYS 天以上</p>
	 */
	protected boolean isIntervalTooLong(int startYear, int startMonth, int startDay,
			int endYear, int endMonth, int endDay) {
		Calendar limit = DateUtils.getCalendar(startYear, startMonth, startDay, 0, 0, 0);
		// Example: a start of 2026-11-10 (month 10) gives a limit of 2026-11-17. An end on 11-17
		// is not after the limit, but 11-18 is, so dates up to seven days apart pass.
		limit.add(Calendar.DAY_OF_MONTH, MAX_INTERVAL_DAYS);
		return DateUtils.getCalendar(endYear, endMonth, endDay, 0, 0, 0).after(limit);
	}
}
