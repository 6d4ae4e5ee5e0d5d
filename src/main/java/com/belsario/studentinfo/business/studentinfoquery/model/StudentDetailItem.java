/*
 * Plain data holder whose five fields start as empty strings rather than null.
 */
package com.belsario.studentinfo.business.studentinfoquery.model;

/**
 * 功能说明：学生详细列表中的一项，比 StudentInfoItem 多两行文字
 */
public class StudentDetailItem {
    public String name = "";

    public String code = "";

    public String subtitle = "";

    public String extra = "";

    public String extraDetail = "";
}
