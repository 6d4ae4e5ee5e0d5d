package com.belsario.host.portal;

import com.belsario.core.endpoints.ServiceConstants;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;

/**
 * The portal stand-in's personal records: a student's (by xh) or a teacher's (by zgh) record
 * rows, photo, and a student's status changes, rewards and punishments.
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
}
