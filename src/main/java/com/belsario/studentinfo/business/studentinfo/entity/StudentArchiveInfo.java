/*
 * Wraps a single list of items and stores the caller's list reference as given.
 */
package com.belsario.studentinfo.business.studentinfo.entity;

import java.util.List;

/**
 * 学生惩罚信息：每条记录的名称与日期
 */
public class StudentArchiveInfo {
	public final List<InfoItem> items;

	public StudentArchiveInfo(List<InfoItem> items) {
		this.items = items;
	}
}
