/*
 * Wraps a single list of items and stores the caller's list reference as given.
 */
package com.belsario.studentinfo.business.studentinfo.entity;

import java.util.List;

/**
 * 学生奖励信息：每条记录的名称与日期
 */
public class StudentRecordInfo {
	public final List<InfoItem> items;

	public StudentRecordInfo(List<InfoItem> items) {
		this.items = items;
	}
}
