package com.belsario.teachersyllabus.business.datesyllabus.data;

/**
 * 功能说明：教师信息
 */
public class TeacherInfo {
}
