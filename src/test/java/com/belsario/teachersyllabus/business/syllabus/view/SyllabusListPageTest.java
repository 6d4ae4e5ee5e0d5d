/*
 * Drives SyllabusListPage and SyllabusDetailPage under Robolectric against a fresh PortalServer,
 * with teacher T1001 signed in. open builds the list page from an intent naming the query type and
 * target, waits for the load, and then selects a weekday. rows reads a list's adapter as course
 * and teacher. The tests compare the day list with the week view and move through courses on the
 * detail page. They also check the classroom join of teachers, the empty and error texts, refresh
 * after a server restart, and a detail page opened by lesson id or by a course list.
 */
package com.belsario.teachersyllabus.business.syllabus.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belsario.core.util.ErrorHandler;
import com.belsario.host.Device;
import com.belsario.host.portal.PortalServer;
import com.belsario.teachersyllabus.R;
import com.belsario.teachersyllabus.business.model.Syllabus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The teacher and classroom timetables and the course detail page, on the stand-in's week 15. */
@RunWith(RobolectricTestRunner.class)
public class SyllabusListPageTest {
	/**
	 * Reassigned when a test restarts the server, so tearDown stops the current instance.
	 */
	private PortalServer portal;

	@Before
	public void setUp() throws Exception {
		// Port 0 takes any free port; getPort gives it back for restarts.
		portal = new PortalServer(0);
		Device.signIn(RuntimeEnvironment.getApplication(), "T1001");
		Device.pointAt(RuntimeEnvironment.getApplication(), portal.getBaseUrl());
	}

	@After
	public void tearDown() {
		portal.stop();
	}

	/** The list page of a teacher ("0") or classroom ("1"), on that weekday (1 is Monday). */
	private SyllabusListPage open(String queryType, String targetId, int weekday) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SyllabusListPage.class);
		intent.putExtra("queryType", queryType);
		intent.putExtra("targetId", targetId);
		// role is always teacher for the pages these tests open.
		intent.putExtra("role", "teacher");
		SyllabusListPage page = Robolectric.buildActivity(SyllabusListPage.class, intent).setup().get();
		Device.settle();
		// onFuncListOnItemClick takes a 0-based index, so weekday 3 is passed as 2.
		page.onFuncListOnItemClick(weekday - 1);
		return page;
	}

	private static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Rows come from the adapter, not the child views, so rows scrolled off screen are
			// counted too.
			Syllabus syllabus = (Syllabus) list.getAdapter().getItem(i);
			rows.add(syllabus.courseName + " " + syllabus.teacherName);
		}
		return rows;
	}

	private static SyllabusDetailPage detail(Intent intent) throws Exception {
		// The detail page may load its own data, so it is settled before any assertion.
		SyllabusDetailPage page = Robolectric.buildActivity(SyllabusDetailPage.class, intent).setup().get();
		Device.settle();
		return page;
	}

	private static String position(SyllabusDetailPage page) {
		return ((TextView) page.findViewById(R.id.tv_syllabus_position)).getText().toString();
	}

	@Test
	public void teacherTimetableOpensTheTappedCourseAndMovesThroughCourses() throws Exception {
		SyllabusListPage page = open("0", "T1001", 3);
		ListView list = page.findViewById(R.id.lv_syllabus_list);
		// The page is expected to show the week the server reports as current, here 15.
		assertEquals("第15周", ((TextView) page.findViewById(R.id.tv_syllabus_week)).getText().toString());
		// 数学建模 is taught in weeks 1-8 only
		assertEquals(Arrays.asList("线性代数 王芳", "高等数学 王芳", "概率论 王芳"), rows(list));
		// The week view adds 数学建模, which the day list left out for week 15.
		page.findViewById(R.id.b_syllabus_week).performClick();
		assertEquals(Arrays.asList("线性代数 王芳", "高等数学 王芳", "概率论 王芳", "数学建模 王芳"),
				rows((ListView) page.findViewById(R.id.lv_syllabus_week)));
		page.findViewById(R.id.b_syllabus_list).performClick();
		// Index 3 is weekday 4, which is expected to have no lessons for this teacher.
		page.onFuncListOnItemClick(3);
		assertEquals(Arrays.asList(), rows(list));

		page.onFuncListOnItemClick(2);
		// Back on weekday 3, tapping position 1 (高等数学) should open the detail page at 2 of 3.
		list.performItemClick(null, 1, 1);
		SyllabusDetailPage detail = detail(shadowOf(page).getNextStartedActivity());
		assertEquals("2/3", position(detail));
		assertTrue(Device.texts(detail.findViewById(R.id.tv_syllabus_detail_info)).get(0).startsWith("课程名称：高等数学"));
		View previous = detail.findViewById(R.id.b_syllabus_previous);
		View next = detail.findViewById(R.id.b_syllabus_next);
		// Two nexts reach 3/3 and disable next; three previous taps stop at 1/3, so a tap past
		// either end does not move.
		next.performClick();
		next.performClick();
		assertEquals("3/3", position(detail));
		assertFalse(next.isEnabled());
		previous.performClick();
		previous.performClick();
		previous.performClick();
		assertEquals("1/3", position(detail));
		assertFalse(previous.isEnabled());
		assertTrue(next.isEnabled());
	}

	@Test
	public void classroomTimetableJoinsTheTeachersOfACourse() throws Exception {
		// Classroom E101 on Monday has 高等数学 twice, with two teachers.
		SyllabusListPage page = open("1", "E101", 1);
		assertEquals(Arrays.asList("高等数学 王芳", "高等数学 陈强"), rows((ListView) page.findViewById(R.id.lv_syllabus_list)));
		page.findViewById(R.id.b_syllabus_week).performClick();
		ListView week = page.findViewById(R.id.lv_syllabus_week);
		// The week view collapses those two rows into one course entry whose teachers are joined
		// by /.
		assertEquals(1, week.getAdapter().getCount());
		assertEquals(Arrays.asList("高等数学", "王芳/陈强"), Device.texts(week.getAdapter().getView(0, null, week)));
	}

	@Test
	public void unknownTeacherOrQueryTypeShowsItsText() throws Exception {
		// An unknown teacher gives the no-data text, while the unknown query type "2" gives the
		// error text.
		SyllabusListPage page = open("0", "T9999", 3);
		assertTrue(Device.texts(page.findViewById(R.id.syllabus_loading)).contains(page.getString(R.string.str_tv_no_data_text)));
		page = open("2", "T1001", 3);
		assertTrue(Device.texts(page.findViewById(R.id.syllabus_loading)).contains(page.getString(R.string.str_tv_get_data_err_text)));
	}

	@Test
	public void standInDownShowsErrorAndRefreshRetries() throws Exception {
		int port = portal.getPort();
		portal.stop();
		Syllabus other = new Syllabus(); // another page's row, not to be shown before a load
		other.weekday = "3";
		// Syllabus.syllabusList is static, so a row added here would show on this page if it
		// displayed the list before its own load succeeded.
		Syllabus.syllabusList.add(other);
		// T1002 is loaded while the server is stopped.
		SyllabusListPage page = open("0", "T1002", 3);
		assertEquals(View.GONE, page.findViewById(R.id.ll_syllabus_content).getVisibility());
		assertTrue(Device.texts(page.findViewById(R.id.syllabus_loading)).contains(page.getString(R.string.str_tv_get_data_err_text)));
		portal = new PortalServer(port);
		// The refresh button retries once the server is back on the same port.
		page.findViewById(R.id.b_syllabus_refresh).performClick();
		Device.settle();
		assertEquals(Arrays.asList("程序设计基础 陈强"), rows((ListView) page.findViewById(R.id.lv_syllabus_list)));
	}

	@Test
	public void detailByLessonIdLoadsTheCourseOfTheTerm() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SyllabusDetailPage.class);
		// From flag "1" with a lesson id makes the page fetch the course itself; MATH101 is
		// expected to show three rows in this term.
		intent.putExtra("syllabus_detail_from", "1");
		intent.putExtra("lessonid", "MATH101");
		SyllabusDetailPage page = detail(intent);
		assertEquals("1/1", position(page));
		assertEquals(3, ((ListView) page.findViewById(R.id.lv_syllabus_detail_rows)).getAdapter().getCount());

		intent.putExtra("lessonid", "MATH202"); // taught in the other term only
		page = detail(intent);
		assertTrue(Device.texts(page.findViewById(R.id.syllabus_detail_loading)).contains(page.getString(R.string.str_tv_no_data_text)));
	}

	@Test
	public void unknownSelectedCourseShowsTheFirstAndNoListShowsNone() throws Exception {
		SyllabusListPage page = open("0", "T1001", 3);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SyllabusDetailPage.class);
		// getCurrentList carries weekday 3's three rows; an id that matches none of them opens the
		// first, 线性代数, at 1/3.
		intent.putExtra("CourseList", page.getCurrentList());
		intent.putExtra("SelectedCourseId", "NONE");
		SyllabusDetailPage detail = detail(intent);
		assertEquals("1/3", position(detail));
		assertTrue(Device.texts(detail.findViewById(R.id.tv_syllabus_detail_info)).get(0).startsWith("课程名称：线性代数"));

		// Without a course list the page opens with no course.
		detail = detail(new Intent(RuntimeEnvironment.getApplication(), SyllabusDetailPage.class));
		assertEquals("", ((TextView) detail.findViewById(R.id.tv_syllabus_detail_info)).getText().toString());
	}
}
