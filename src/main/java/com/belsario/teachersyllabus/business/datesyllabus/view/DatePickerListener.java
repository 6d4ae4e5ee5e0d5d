/*
 * Forwards the date chosen in the picker dialog to the query page's onDatePicked, which decides
 * whether it becomes the start date or the end date.
 */
package com.belsario.teachersyllabus.business.datesyllabus.view;

import android.widget.DatePicker;

import com.belsario.core.view.MyDatePickerDialog.OnDateSetListener;

/**
 * 日期监听器 
 * 
 */
class DatePickerListener implements OnDateSetListener {
	final DateSyllabusQueryPage queryPage;

	DatePickerListener(DateSyllabusQueryPage queryPage) {
		this.queryPage = queryPage;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		queryPage.onDatePicked(year, month, day);
	}

}
