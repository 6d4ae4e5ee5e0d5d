package com.belsario.classroom.model;

/**
 * 查询结果中的一间空教室
 */
public class ClassroomDetail {
	public String name = "";     //教室名称
	public String position = ""; //位置
	public String type = "";     //类型
	public String seats = "";    //座位数
}
