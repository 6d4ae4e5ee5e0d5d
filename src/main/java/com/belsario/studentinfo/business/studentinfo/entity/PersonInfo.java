/*
 * Holds a person's items in two ordered lists that callers fill in place, because each getter
 * returns the same live list and not a copy.
 */
package com.belsario.studentinfo.business.studentinfo.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生或教师的信息：学籍（工作）信息与个人信息两组，按门户返回的顺序
 */
public abstract class PersonInfo {
	private final List<InfoItem> schoolRollInfo = new ArrayList<InfoItem>();
	private final List<InfoItem> personalInfo = new ArrayList<InfoItem>();

	/** 学籍信息，可修改的列表 */
	public List<InfoItem> getSchoolRollInfo() {
		return schoolRollInfo;
	}

	/** 个人信息，可修改的列表 */
	public List<InfoItem> getPersonalInfo() {
		return personalInfo;
	}
}
