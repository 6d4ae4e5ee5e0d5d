/*
 * An immutable name and content pair for one line of personal information.
 */
package com.belsario.studentinfo.business.studentinfo.entity;

/**
 * 个人信息中的一项：名称与内容
 */
public class InfoItem {
	private final String name; // 名称，如"姓名"
	private final String value; // 内容

	public InfoItem(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
