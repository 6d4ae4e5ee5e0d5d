/*
 * One type option; TypeListRequest fills id from lbdm and name from lbmc.
 */
package com.belsario.classroom.model;

/**
 * 教室类型
 */
public class ClassroomType {
	public String id = "";
	public String name = "";
}
