/*
 * Serializable query conditions handed to DateSyllabusListPage through the Intent, holding the
 * academy, the teacher and the start and end dates. Each date setter also stores the time of
 * 23:59:59 on that day. startTime and endTime therefore match the year, month and day fields only
 * when the dates are set through these setters.
 */
package com.belsario.teachersyllabus.business.datesyllabus.view;

import com.belsario.util.DateUtils;

import java.io.Serializable;

/**
 * 功能说明：按日期查询课表的条件，月份从 0 开始
 */
class SyllabusQueryParams implements Serializable {
	private static final long serialVersionUID = 1L;

	String academyName = "";// 学院名称
	String academyCode = "";// 学院代码
	String teacherName = "";// 教师姓名

	int startYear = 0, startMonth = 0, startDay = 0;
	int endYear = 0, endMonth = 0, endDay = 0;
	/**
	 * 开始、结束日期当天 23:59:59 的毫秒数，与学期起止同一时刻比较
	 */
	long startTime = 0, endTime = 0;

	void setAcademy(String name, String code) {
		academyName = name;
		academyCode = code;
	}

	void clearAcademy() {
		setAcademy("", "");
	}

	void clearTeacher() {
		teacherName = "";
	}

	void setStartDate(int year, int month, int day) {
		startYear = year;
		startMonth = month;
		startDay = day;
		startTime = DateUtils.getTimeInMillis(year, month, day, 23, 59, 59);
	}

	void setEndDate(int year, int month, int day) {
		endYear = year;
		endMonth = month;
		endDay = day;
		endTime = DateUtils.getTimeInMillis(year, month, day, 23, 59, 59);
	}
}
