package com.belsario.host.portal;

import com.belsario.core.endpoints.ServiceConstants;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * The portal stand-in's personal records: a student's (by xh) or a teacher's (by zgh) record
 * rows, photo, and a student's status changes, rewards and punishments; and the student lookup:
 * the grades, majors and classes of the students (the colleges are the academies), and the
 * students, each filtered by the codes sent (an empty code is any).
 */
class StudentInfoOperations {
	static void register(PortalServer portal) {
		String path = ServiceConstants.ENDPOINT_JW;
		portal.on(path, ServiceConstants.FUN_JWSTUDENTINFO, p -> person("person_records", "xh", p.get("xh")));
		portal.on(path, ServiceConstants.FUN_JWTEACHERINFO, p -> person("person_records", "zgh", p.get("zgh")));
		portal.on(path, ServiceConstants.FUN_JWSTUDENTPHOTO, p -> person("person_photos", "xh", p.get("xh")));
		portal.on(path, ServiceConstants.FUN_JWTEACHERPHOTOSSEARCH, p -> person("person_photos", "zgh", p.get("zgh")));
		portal.on(path, ServiceConstants.FUN_JWSTUDENTCHANGED, p -> Rows.answer(rowsOf("student_changes", "xh", p.get("xh"))));
		portal.on(path, ServiceConstants.FUN_JWSTUDENTREWARD, p -> Rows.answer(rowsOf("student_rewards", "xh", p.get("xh"))));
		portal.on(path, ServiceConstants.FUN_JWSTUDENTPUNISHMENT, p -> Rows.answer(rowsOf("student_punishments", "xh", p.get("xh"))));

		portal.on(path, ServiceConstants.FUN_GETCOURSETASKCONFORGRADELIST, p -> Rows.answer(
				distinct(Rows.load("students"), "nj")));
		portal.on(path, ServiceConstants.FUN_GETCOURSETASKCONFORMAJORLIST, p -> Rows.answer(
				distinct(Rows.filter(Rows.load("students"), "xydm", p.get("xydm")), "zydm", "zymc")));
		portal.on(path, ServiceConstants.FUN_GETCOURSETASKCONFORCLASSLIST, p -> Rows.answer(
				distinct(Rows.filter(Rows.load("students"), "nj", p.get("nj"), "xydm", p.get("xydm"),
						"zydm", p.get("zydm")), "bjdm", "bjmc")));
		portal.on(path, ServiceConstants.FUN_JWGETSTUDENTLIST, p -> Rows.answer(
				Rows.filter(Rows.load("students"), "nj", p.get("nj"), "xydm", p.get("xydm"),
						"zydm", p.get("zydm"), "bjdm", p.get("bjdm"))));
	}

	/** The person's rows; an execution error when the data holds none for that id. */
	private static String person(String name, String field, String id) throws Exception {
		List<Element> rows = rowsOf(name, field, id);
		return rows.isEmpty() ? Rows.EXECUTION_ERROR : Rows.answer(rows);
	}

	/** The rows whose field is id; none for a missing or empty id. */
	private static List<Element> rowsOf(String name, String field, String id) throws Exception {
		return id == null || id.isEmpty() ? new ArrayList<Element>() : Rows.filter(Rows.load(name), field, id);
	}

	/** One row per distinct value of the fields, holding just those fields, in data order. */
	private static List<Element> distinct(List<Element> rows, String... fields) {
		Map<String, Element> kept = new LinkedHashMap<String, Element>();
		for (Element row : rows) {
			Element copy = DocumentHelper.createElement("row");
			StringBuilder key = new StringBuilder();
			for (String field : fields) {
				copy.addElement(field).setText(Rows.text(row, field));
				key.append(Rows.text(row, field)).append('\n');
			}
			if (!kept.containsKey(key.toString())) {
				kept.put(key.toString(), copy);
			}
		}
		return new ArrayList<Element>(kept.values());
	}
}
