package com.belsario.studentinfo.business.studentinfo.entity;

/**
 * 教师信息
 */
public class TeacherInfo extends PersonInfo {
}
