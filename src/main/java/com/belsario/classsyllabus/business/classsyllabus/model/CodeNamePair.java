/*
 * A serializable code and name pair used as a filter choice. Both start as "", so the getters
 * return null only after a setter stores null.
 */
package com.belsario.classsyllabus.business.classsyllabus.model;

import java.io.Serializable;

/**
 * 筛选条件：代码与名称
 */
public class CodeNamePair implements Serializable {
	private String code = "";
	private String name = "";

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
