/*
 * Checks CourseXmlParser and OptionXmlParser on small inline XML strings. The first test covers
 * dropping rows, parity filtering of weeks, defaults for absent tags and classroom separators. The
 * second empties the FilterOptionStore obtained through getInstance before parsing grades,
 * colleges, majors and classes, then checks the code and name of each parsed pair.
 */
package com.belsario.classsyllabus.business.classsyllabus.parser;

import static org.junit.Assert.assertEquals;

import com.belsario.classsyllabus.business.classsyllabus.model.CodeNamePair;
import com.belsario.classsyllabus.business.classsyllabus.model.Course;
import com.belsario.classsyllabus.business.classsyllabus.model.FilterOptionStore;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClassSyllabusParserTest {

	@Test
	public void parseCoursesReadsRowsAndFiltersWeeksByParity() throws Exception {
		String xml = "<root>"
				+ "<row><kcmc>高等数学</kcmc><kcdm>M01</kcdm><dqz>15</dqz><DSZ>单</DSZ><dsz>双</dsz>"
				+ "<rkjs>王芳</rkjs><skz>1,2,3,4,5</skz><xqj>1</xqj><js>1,2</js><skjs>东一教101<br>东一教102</skjs></row>"
				+ "<row><kcmc>大学英语</kcmc><kcdm>E01</kcdm><dsz>双周</dsz><skz>1,2,3,4</skz></row>"
				+ "<row><kcmc>体育</kcmc><kcdm>P01</kcdm></row>"
				+ "<row><kcmc>没有代码</kcmc></row>"
				+ "</root>";
		// Four rows go in and three come out, because the row with kcmc but no kcdm is dropped.
		ArrayList<Course> courses = CourseXmlParser.parseCourses(xml);

		assertEquals(3, courses.size());
		Course math = courses.get(0);
		assertEquals("15", math.currentWeek);
		// This row has both DSZ 单 and dsz 双, and the result is 单周. With skz 1,2,3,4,5, only the
		// odd weeks 1,3,5 remain.
		assertEquals("单周", math.weekType);
		assertEquals("1,3,5", math.weeks);
		// A <br> between classrooms becomes ";".
		assertEquals("东一教101;东一教102", math.classroom);
		assertEquals("双周", courses.get(1).weekType);
		assertEquals("2,4", courses.get(1).weeks);
		// With no dqz, parity or skz tags, the course gets weekType "周", weeks "0,0" and a
		// currentWeek of a single space.
		assertEquals("周", courses.get(2).weekType);
		assertEquals("0,0", courses.get(2).weeks);
		assertEquals(" ", courses.get(2).currentWeek);
	}

	@Test
	public void optionParsersFillTheStore() throws Exception {
		// getInstance hands back a shared store, so its lists are emptied first to keep entries
		// from other tests out.
		FilterOptionStore store = FilterOptionStore.getInstance();
		store.setGrades(new ArrayList<String>());
		store.setColleges(new ArrayList<CodeNamePair>());
		store.clearMajors();
		store.clearClasses();

		assertEquals("2023", OptionXmlParser.parseGrades("<root><row><nj>2023</nj></row></root>").get(0));
		CodeNamePair college = OptionXmlParser.parseColleges(
				"<root><row><xydm>01</xydm><xymc>计算机学院</xymc></row></root>").get(0);
		assertEquals("01", college.getCode());
		assertEquals("计算机学院", college.getName());
		CodeNamePair major = OptionXmlParser.parseMajors(
				"<root><row><zydm>0101</zydm><zymc>软件工程</zymc></row></root>").get(0);
		assertEquals("0101", major.getCode());
		assertEquals("软件工程", major.getName());
		List<CodeNamePair> classes = OptionXmlParser.parseClasses(
				"<root><row><bjdm>B1</bjdm><bjmc>软件2301</bjmc></row><row><bjdm>B2</bjdm><bjmc>软件2302</bjmc></row></root>");
		// Both class rows are kept, in document order.
		assertEquals(2, classes.size());
		assertEquals("B2", classes.get(1).getCode());
		assertEquals("软件2302", classes.get(1).getName());
	}
}
