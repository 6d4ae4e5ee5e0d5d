/*
 * The fields start empty, but showStudents may overwrite them with null.
 */
package com.belsario.studentinfo.business.studentinfoquery.model;

/**
 * 功能说明：学生列表中的一项
 */
public class StudentInfoItem {
    public String name = ""; // 姓名

    public String code = ""; // 学号

    public String subtitle = ""; // 班级
}
