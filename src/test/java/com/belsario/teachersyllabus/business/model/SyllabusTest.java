/*
 * Checks the static list helpers of Syllabus on rows built in memory, with no server involved.
 * lesson sets the code and the name to the same string, and codes renders each row as code/periods
 * so that results compare in order. The tests cover filtering by weekday and teaching week,
 * numeric sorting by periods, joining the teachers of a course, keeping one row per course, the
 * current-week lookup, and a chain of date, course and weeks filters.
 */
package com.belsario.teachersyllabus.business.model;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

/** The filters, sort and joins behind the timetable list and week views. */
public class SyllabusTest {

	private static Syllabus lesson(String code, String teacher, String weekday, String weeks, String periods) {
		Syllabus syllabus = new Syllabus();
		syllabus.courseCode = code;
		// courseName mirrors the code, so each lesson needs only one string.
		syllabus.courseName = code;
		syllabus.teacherName = teacher;
		syllabus.weekday = weekday;
		syllabus.weeks = weeks;
		syllabus.periods = periods;
		return syllabus;
	}

	private static List<String> codes(List<Syllabus> list) {
		List<String> codes = new ArrayList<String>();
		for (Syllabus syllabus : list) {
			// Periods are added because one code can appear in several rows.
			codes.add(syllabus.courseCode + "/" + syllabus.periods);
		}
		return codes;
	}

	@Test
	public void listViewKeepsTheWeekdaysLessonsOfTheTeachingWeek() {
		ArrayList<Syllabus> all = new ArrayList<Syllabus>(Arrays.asList(
				lesson("A", "x", "3", "1,3,15", "1,2"),
				lesson("B", "x", "3", "1,2,8", "3,4"),
				lesson("C", "x", "4", "15", "1,2"),
				lesson("D", "x", "3", "115,5", "5,6")));
		// Week 15 on weekday 3 keeps only A: B lacks week 15, C falls on weekday 4, and D's 115 is
		// not week 15.
		assertEquals(Arrays.asList("A/1,2"), codes(Syllabus.filterByWeekAndDay(all, "15", "3")));
		// a week matches a whole part only
		assertEquals(Arrays.asList(), codes(Syllabus.filterByWeekAndDay(all, "1", "4")));
		// filterByWeekday ignores weeks and keeps the input order.
		assertEquals(Arrays.asList("A/1,2", "B/3,4", "D/5,6"), codes(Syllabus.filterByWeekday(all, "3")));
	}

	@Test
	public void sortOrdersByPeriodsNumerically() {
		ArrayList<Syllabus> list = new ArrayList<Syllabus>(Arrays.asList(
				lesson("A", "x", "1", "", "10,11"),
				lesson("B", "x", "1", "", "3,4,5"),
				lesson("C", "x", "1", "", "9"),
				lesson("D", "x", "1", "", "3,4")));
		// Sorts the list in place.
		Syllabus.sortSyllabuses(list);
		// Numeric order puts 3,4 before 3,4,5 and 9 before 10,11, where a plain string sort would
		// put 10,11 first.
		assertEquals(Arrays.asList("D/3,4", "B/3,4,5", "C/9", "A/10,11"), codes(list));
	}

	@Test
	public void weekViewShowsEachCourseOnceWithItsTeachersJoined() {
		ArrayList<Syllabus> list = new ArrayList<Syllabus>(Arrays.asList(
				lesson("M", "王芳", "1", "", "1,2"),
				lesson("C", "陈强", "1", "", "3,4"),
				lesson("M", "陈强", "1", "", "5,6"),
				lesson("M", "王芳", "1", "", "7,8")));
		// The teachers of a code are joined with / in first-seen order, and the repeated 王芳 is not
		// added again.
		HashMap<String, String> teachers = Syllabus.mapTeachersByCode(list);
		assertEquals("王芳/陈强", teachers.get("M"));
		assertEquals("陈强", teachers.get("C"));
		// uniqueCourses keeps the first row of each code, in input order.
		assertEquals(Arrays.asList("M/1,2", "C/3,4"), codes(Syllabus.uniqueCourses(list)));
	}

	@Test
	public void weekTextTakesTheFirstCurrentWeek() {
		Syllabus none = lesson("A", "x", "1", "", "1");
		Syllabus fifteen = lesson("B", "x", "1", "", "1");
		fifteen.currentWeek = "15";
		// A row without currentWeek is skipped, and "1" is returned when no row has one.
		assertEquals("15", Syllabus.firstCurrentWeek(new ArrayList<Syllabus>(Arrays.asList(none, fifteen))));
		assertEquals("1", Syllabus.firstCurrentWeek(new ArrayList<Syllabus>(Arrays.asList(none))));
	}

	@Test
	public void dateListTapKeepsTheSameDateCourseAndWeeks() {
		Syllabus tapped = lesson("M", "王芳", "1", "1,2,3", "1,2");
		tapped.date = "2026-12-14";
		Syllabus otherTeacher = lesson("M", "陈强", "1", "1,2,3", "3,4");
		otherTeacher.date = "2026-12-14";
		Syllabus otherWeeks = lesson("M", "陈强", "1", "1,2", "5,6");
		otherWeeks.date = "2026-12-14";
		Syllabus otherCourse = lesson("C", "王芳", "1", "1,2,3", "7,8");
		otherCourse.date = "2026-12-14";
		Syllabus otherDate = lesson("M", "王芳", "3", "1,2,3", "1,2");
		otherDate.date = "2026-12-16";
		ArrayList<Syllabus> list = new ArrayList<Syllabus>(Arrays.asList(tapped, otherTeacher, otherWeeks, otherCourse, otherDate));
		// The filters run by date, then course code, then weeks: otherDate drops on its date,
		// otherCourse on its code and otherWeeks on weeks 1,2, while otherTeacher stays because
		// teacher is not filtered.
		ArrayList<Syllabus> kept = Syllabus.filterByWeeks(Syllabus.filterByCourseCode(
				Syllabus.filterByDate(list, tapped.date), tapped.courseCode), tapped.weeks);
		assertEquals(Arrays.asList(tapped, otherTeacher), kept);
	}
}
