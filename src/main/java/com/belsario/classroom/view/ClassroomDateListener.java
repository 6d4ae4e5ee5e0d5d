/*
 * Receives the date chosen in the classroom date dialog and copies the year, month and day, in the
 * form the dialog reports them, into ClassroomActivity's fields that startQuery reads. It then
 * refreshes the date label through formatDate.
 */
package com.belsario.classroom.view;

import android.widget.DatePicker;

import com.belsario.core.view.MyDatePickerDialog;

//日期选择监听
class ClassroomDateListener implements MyDatePickerDialog.OnDateSetListener {
	final ClassroomActivity activity;

	ClassroomDateListener(ClassroomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		this.activity.year = year;
		this.activity.month = monthOfYear;
		this.activity.day = dayOfMonth;
		this.activity.dateText.setText(this.activity.formatDate(this.activity.year,
				this.activity.month, this.activity.day));
	}
}
