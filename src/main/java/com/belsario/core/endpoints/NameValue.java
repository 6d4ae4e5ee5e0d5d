/*
 * One immutable request parameter; BaseConnection writes it as a child element named name, with
 * value as its text.
 */
package com.belsario.core.endpoints;

/**
 * 调用 WebService 时的一个请求参数
 */
public class NameValue {
	public final String name;
	public final String value;

	public NameValue(String name, String value) {
		this.name = name;
		this.value = value;
	}
}
