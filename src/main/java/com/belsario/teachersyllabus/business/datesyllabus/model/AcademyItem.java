/*
 * Immutable pair of an academy code and name, with a helper that pulls out the names in list
 * order.
 */
package com.belsario.teachersyllabus.business.datesyllabus.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能说明：学院（代码、名称）
 */
public class AcademyItem {
	private final String code;
	private final String name;

	public AcademyItem(String code, String name) {
		this.code = code;
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	/**
	 * <p>方法描述：各学院的名称，顺序不变</p>
	 */
	public static List<String> getNames(List<AcademyItem> academies) {
		// Returns a new list of the same length; an empty input gives an empty list.
		List<String> names = new ArrayList<String>();
		for (AcademyItem academy : academies) {
			names.add(academy.getName());
		}
		return names;
	}
}
