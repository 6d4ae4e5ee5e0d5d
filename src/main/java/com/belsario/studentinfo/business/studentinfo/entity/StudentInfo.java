package com.belsario.studentinfo.business.studentinfo.entity;

/**
 * 学生信息
 */
public class StudentInfo extends PersonInfo {
}
