/*
 * One position option; PositionListRequest fills id from xqdm and name from xqmc.
 */
package com.belsario.classroom.model;

/**
 * 教室位置（校区或教学楼）
 */
public class ClassroomPosition {
	public String id = "";
	public String name = "";
}
