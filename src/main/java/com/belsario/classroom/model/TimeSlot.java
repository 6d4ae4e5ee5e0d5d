/*
 * One time slot; TimeListRequest fills name from the sjd field of each row.
 */
package com.belsario.classroom.model;

/**
 * 上课时间段
 */
public class TimeSlot {
	public String name = "";
}
