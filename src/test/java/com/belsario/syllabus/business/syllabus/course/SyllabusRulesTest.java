/*
 * Plain JUnit tests, with no Android runtime, on SyllabusParser.parse and the static helpers of
 * CourseItem: week filtering, sorting, teacher joining and de-duplication. row builds a minimal
 * XML row, and item builds a CourseItem with only code, teacher and periods set.
 */
package com.belsario.syllabus.business.syllabus.course;

import static org.junit.Assert.assertEquals;

import com.belsario.syllabus.business.syllabus.parser.SyllabusParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

/**
 * The rules the timetable rests on: the parser's reading of the answer, the parity and week
 * filters, the sort by periods and the teachers joined per course.
 */
public class SyllabusRulesTest {

	private static String row(String code, String parity, String weeks) {
		// xqj is fixed at 1, so every parsed course falls on the same weekday.
		return "<row><kcmc>课程" + code + "</kcmc><kcdm>" + code + "</kcdm><dsz>" + parity
				+ "</dsz><skz>" + weeks + "</skz><xqj>1</xqj></row>";
	}

	private static List<String> codes(List<CourseItem> items) {
		List<String> codes = new ArrayList<String>();
		for (CourseItem item : items) {
			codes.add(item.courseCode);
		}
		return codes;
	}

	private static CourseItem item(String code, String teacher, String periods) {
		CourseItem item = new CourseItem();
		item.courseCode = code;
		item.teacher = teacher;
		item.periods = periods;
		return item;
	}

	@Test
	public void parityKeepsOddOrEvenWeeksAndTheWeekFilterMatchesWholeWeeks() throws Exception {
		ArrayList<CourseItem> items = SyllabusParser.parse("<root>" + row("A", "单周", "1,2,3,4,5,6")
				+ row("B", "双周上课", "1,2,3,4,5,6") + row("C", "", "1,2,3") + row("D", "单周", "2,4")
				+ row("E", "", "16") + "</root>");

		List<String> weeks = new ArrayList<String>();
		for (CourseItem item : items) {
			weeks.add(item.weeks);
		}
		// 单周 keeps weeks 1,3,5, and "双周上课" counts as even. An empty parity keeps every week. D is
		// 单周 with only even weeks, so its weeks end up empty.
		assertEquals(Arrays.asList("1,3,5", "2,4,6", "1,2,3", "", "16"), weeks);
		// With "6" and "1", only B (weeks 2,4,6) is kept. E with week 16 is not, so weeks match as
		// whole numbers, not as substrings.
		assertEquals(Arrays.asList("B"), codes(CourseItem.filterByWeekdayAndWeek(items, "6", "1")));
		assertEquals(Arrays.asList("A", "C"), codes(CourseItem.filterByWeekdayAndWeek(items, "3", "1")));
		// A last argument of "2" matches nothing, because every row has xqj 1.
		assertEquals(Arrays.asList(), codes(CourseItem.filterByWeekdayAndWeek(items, "3", "2")));
	}

	@Test
	public void sortPutsEarlierPeriodsFirstNumericallyAndShorterFirst() {
		ArrayList<CourseItem> items = new ArrayList<CourseItem>(Arrays.asList(item("A", "", "10,11"),
				item("B", "", ""), item("C", "", "3,4"), item("D", "", "1,2,3"), item("E", "", "1,2")));

		CourseItem.sortItems(items);

		// E ("1,2") comes before D ("1,2,3") because it is shorter. C ("3,4") comes before A
		// ("10,11") because the periods compare as numbers. B, with no periods, goes last.
		assertEquals(Arrays.asList("E", "D", "C", "A", "B"), codes(items));
	}

	@Test
	public void teachersAreJoinedInOrderWithoutRepeatsAndCoursesListedOnce() {
		ArrayList<CourseItem> items = new ArrayList<CourseItem>(Arrays.asList(item("X", "陈强", "1,2"),
				item("Y", "王芳", "3,4"), item("X", "王芳", "5,6"), item("X", "陈强", "7,8")));

		HashMap<String, String> teachers = CourseItem.teachersByCourse(items);

		// X has 陈强, 王芳 and 陈强 again. The repeat is dropped and first-seen order kept, giving
		// "陈强/王芳".
		assertEquals("陈强/王芳", teachers.get("X"));
		assertEquals("王芳", teachers.get("Y"));
		// Each course code appears once, at its first position.
		assertEquals(Arrays.asList("X", "Y"), codes(CourseItem.distinctByCourseCode(items)));
	}

	@Test
	public void brInTheAnswerIsReadAsSeparatorAndRowsWithoutNameOrCodeDropped() throws Exception {
		ArrayList<CourseItem> items = SyllabusParser.parse("<root><row><kcmc>程序设计</kcmc><kcdm>CS1</kcdm>"
				+ "<rkjs>王芳<br>陈强</rkjs><skjs>实验楼305<br>实验楼306</skjs></row>"
				+ "<row><kcmc></kcmc><kcdm>CS2</kcdm></row><row><kcmc>体育</kcmc></row></root>");

		// The row with an empty kcmc and the row without kcdm are both dropped.
		assertEquals(Arrays.asList("CS1"), codes(items));
		// <br> becomes ";" in both the teacher and the classroom text.
		assertEquals("王芳;陈强", items.get(0).teacher);
		assertEquals("实验楼305;实验楼306", items.get(0).classroom);
	}
}
