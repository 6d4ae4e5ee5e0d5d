/*
 * Date picker dialog with helpers to hide the picker, compute midnight of a date and bound the
 * selectable dates.
 */
package com.belsario.core.view;

import android.app.DatePickerDialog;
import android.content.Context;

import com.belsario.util.DateUtils;

/**
 * 日期选择框，可限制可选日期的范围。
 */
public class MyDatePickerDialog extends DatePickerDialog {
	/**
	 * 选定日期的监听（月份从 0 开始）
	 */
	public interface OnDateSetListener extends DatePickerDialog.OnDateSetListener {
	}

	public MyDatePickerDialog(Context context, OnDateSetListener listener, int year, int month, int day) {
		super(context, listener, year, month, day);
	}

	/**
	 * 显示或隐藏年月日选择部分
	 */
	public void setYearMonthDayVisibility(int visibility) {
		getDatePicker().setVisibility(visibility);
	}

	/**
	 * 某日零点的毫秒数（月份从 0 开始）
	 */
	public long getMillis(int year, int month, int day) {
		// Month counts from 0, so month 0 with day 5 is the fifth of January, at 00:00:00.
		return DateUtils.getTimeInMillis(year, month, day, 0, 0, 0);
	}

	/**
	 * 限制可选日期的范围
	 */
	public void setDateRange(long min, long max) {
		// Both bounds are epoch milliseconds, such as the values getMillis returns.
		getDatePicker().setMinDate(min);
		getDatePicker().setMaxDate(max);
	}
}
