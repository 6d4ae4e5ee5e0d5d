/*
 * Callback pair through which a term's first and last days arrive as separate values.
 */
package com.belsario.teachersyllabus.business.datesyllabus.service;

/**
 * 功能说明：学期起止日期取到后的回调，月份从 0 开始；取不到时年月日均为 -1
 */
public interface DateSyllabusQueryView {
	void onStartDateSelected(int year, int month, int day);

	void onEndDateSelected(int year, int month, int day);
}
