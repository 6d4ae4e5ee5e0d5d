package com.belsario.host.portal;

import com.belsario.core.endpoints.ServiceConstants;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.dom4j.Element;

/**
 * The portal stand-in's teacher timetable services on the educational service: a teacher's or a
 * classroom's weekly rows for a year and term, and the rows of a course, academy or teacher name;
 * when dates are sent, each weekly row once per week of its skz that fits its dsz (单周 odd weeks,
 * 双周 even ones), dated (nyr) from the Monday of the term's first week, its week and weekday, from
 * the term's first day and between those dates; the academies, and the term's first and last day.
 */
class TeacherSyllabusOperations {
	static void register(PortalServer portal) {
		String path = ServiceConstants.ENDPOINT_JW;
		portal.on(path, ServiceConstants.FUN_JWTEACHERSYLLABUSLIST,
				p -> ofOne(p.get("teachername"), "jsgh", p.get("year"), p.get("term")));
		portal.on(path, ServiceConstants.FUN_JWCLASSROOMSYLLABUSLIST,
				p -> ofOne(p.get("jsbh"), "jsbh", p.get("xn"), p.get("xq")));
		portal.on(path, ServiceConstants.FUN_JWGETALLCOURSE, TeacherSyllabusOperations::courses);
		// The same operation gives the student lookup its colleges (FUN_GETCOURSETASKCONFORINSTITUTELIST).
		portal.on(path, ServiceConstants.FUN_INSTITUTELIST, p -> Rows.answer(Rows.load("academies")));
		portal.on(path, ServiceConstants.FUN_TERM_WEEK_INFO,
				p -> Rows.answer(Rows.filter(Rows.load("term"), "xn", p.get("xn"), "xq", p.get("xq"))));
	}

	/** The term's rows of the one teacher or classroom whose id is sent; none for no id. */
	private static String ofOne(String id, String field, String year, String term) throws Exception {
		if (id == null || id.isEmpty()) {
			return Rows.answer(new ArrayList<Element>());
		}
		return Rows.answer(Rows.filter(Rows.load("teacher_syllabus"), field, id, "xn", year, "xq", term));
	}

	private static String courses(Map<String, String> p) throws Exception {
		List<Element> rows = Rows.filter(Rows.load("teacher_syllabus"), "xn", p.get("xn"), "xq", p.get("xq"),
				"kcdm", p.get("classcode"), "kkxy", p.get("schoolname"), "rkjs", p.get("teaname"));
		String start = p.get("startdate");
		String end = p.get("enddate");
		if (start.isEmpty() && end.isEmpty()) {
			return Rows.answer(rows);
		}
		List<Element> terms = Rows.filter(Rows.load("term"), "xn", p.get("xn"), "xq", p.get("xq"));
		if (terms.isEmpty()) {
			return Rows.EXECUTION_ERROR;
		}
		String first = Rows.text(terms.get(0), "ksrq");
		LocalDate monday = LocalDate.parse(first).with(DayOfWeek.MONDAY);
		List<Element> lessons = new ArrayList<Element>();
		for (Element row : rows) {
			String parity = Rows.text(row, "dsz");
			for (String week : Rows.text(row, "skz").split(",")) {
				int number = Integer.parseInt(week);
				if (parity.contains("单") ? number % 2 == 0 : parity.contains("双") && number % 2 == 1) {
					continue;
				}
				String date = monday.plusDays(7 * (number - 1)
						+ Integer.parseInt(Rows.text(row, "xqj")) - 1).toString();
				if (date.compareTo(first) >= 0 && date.compareTo(start) >= 0
						&& (end.isEmpty() || date.compareTo(end) <= 0)) {
					Element lesson = row.createCopy();
					lesson.addElement("nyr").setText(date);
					lessons.add(lesson);
				}
			}
		}
		lessons.sort(Comparator.comparing(lesson -> Rows.text(lesson, "nyr")));
		return Rows.answer(lessons);
	}
}
