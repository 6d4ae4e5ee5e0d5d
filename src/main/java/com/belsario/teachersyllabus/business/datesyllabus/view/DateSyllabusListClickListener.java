package com.belsario.teachersyllabus.business.datesyllabus.view;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.belsario.teachersyllabus.business.model.Syllabus;
import com.belsario.teachersyllabus.business.syllabus.view.SyllabusDetailPage;

import java.util.ArrayList;

/**
 * 点击监听事件
 * 
 */
class DateSyllabusListClickListener implements OnClickListener {
	final DateSyllabusListPage listPage;

	DateSyllabusListClickListener(DateSyllabusListPage listPage) {
		this.listPage = listPage;
	}

	@Override
	public void onClick(View v) {
		// The view's tag must hold a Syllabus, or this cast fails.
		Syllabus syllabus = (Syllabus) v.getTag();

		// Narrows the list to entries with the same date, the same course code and the same weeks as the
		// tapped one. All matches are sent to the detail page.
		ArrayList<Syllabus> temp = Syllabus.filterByDate((ArrayList) listPage.syllabusList, syllabus.date);
		temp = Syllabus.filterByCourseCode(temp, syllabus.courseCode);
		ArrayList<Syllabus> syllabuses = Syllabus.filterByWeeks(temp, syllabus.weeks);

		Intent intent = new Intent(listPage, SyllabusDetailPage.class);
		// "2" tells the detail page which screen it was opened from.
		intent.putExtra("syllabus_detail_from", "2");
		intent.putExtra("syllabuses", syllabuses);
		listPage.startActivity(intent);
	}
}
