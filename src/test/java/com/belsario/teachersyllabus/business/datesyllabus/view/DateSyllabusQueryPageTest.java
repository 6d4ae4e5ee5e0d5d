/*
 * Drives DateSyllabusQueryPage and DateSyllabusListPage under Robolectric against a PortalServer
 * made fresh for each test, with teacher T1001 signed in and the app's base URL pointed at that
 * server. Helpers open a page and run the main looper until its requests answer, tap an entry in
 * the latest dialog's list, and set a date through the date dialog. query chains two date settings
 * and the query tap, then reports the toast text or "opened". The tests cover the validation
 * order, the result list and detail intent, the clear buttons, the more menu by role, and retry
 * after the server stops and restarts on the same port.
 */
package com.belsario.teachersyllabus.business.datesyllabus.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belsario.core.util.ErrorHandler;
import com.belsario.host.Device;
import com.belsario.host.portal.PortalServer;
import com.belsario.teachersyllabus.R;
import com.belsario.teachersyllabus.business.model.Syllabus;
import com.belsario.teachersyllabus.business.syllabus.view.SyllabusListPage;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The date query of the term 2026-09-07 to 2027-01-17, its result list and the chooser. */
@RunWith(RobolectricTestRunner.class)
public class DateSyllabusQueryPageTest {
	/**
	 * Reassigned when a test restarts the server, so tearDown stops whichever instance is current.
	 */
	private PortalServer portal;

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the server take any free port; getPort later gives the real one, so a
		// restart can reuse it.
		portal = new PortalServer(0);
		// Sign-in and the base URL are written before any page is built, since each test opens its
		// page after setUp.
		Device.signIn(RuntimeEnvironment.getApplication(), "T1001");
		Device.pointAt(RuntimeEnvironment.getApplication(), portal.getBaseUrl());
	}

	@After
	public void tearDown() {
		portal.stop();
	}

	private static <T extends android.app.Activity> T open(Class<T> page, Intent intent) throws Exception {
		// setup takes the activity through create, start and resume; settle then waits until the
		// page's requests have come back.
		T activity = Robolectric.buildActivity(page, intent).setup().get();
		Device.settle();
		return activity;
	}

	private static DateSyllabusQueryPage open() throws Exception {
		return open(DateSyllabusQueryPage.class, new Intent(RuntimeEnvironment.getApplication(), DateSyllabusQueryPage.class));
	}

	/** Picks entry n of the pick list the page shows. */
	private static void pick(int n) {
		// The latest dialog is taken to be the one the last tap opened; its list is found by
		// walking the dialog's decor view.
		ListView list = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
		// No item view is passed; the position and the id are both n.
		list.performItemClick(null, n, n);
	}

	private static ListView findList(View view) {
		if (view instanceof ListView) {
			return (ListView) view;
		}
		// The loop guard checks for ViewGroup before casting, so a leaf that is not a ListView
		// skips the loop and yields null.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			ListView found = findList(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Sets the start (date1) or end (date2) field through its date dialog; months 1-based. */
	private static void date(DateSyllabusQueryPage page, int row, int year, int month, int day) {
		// Tapping the row is expected to open a DatePickerDialog, which the cast takes as the
		// latest dialog.
		page.findViewById(row).performClick();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months are 0-based, so December, given as 12, is passed as 11.
		dialog.updateDate(year, month - 1, day);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper lets the page's date listener run before the next step reads the
		// fields.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Queries start to end ("yyyy-mm-dd"): the toast shown, or "opened" when the result page opens. */
	private static String query(DateSyllabusQueryPage page, String start, String end) {
		// "2026-12-14" becomes {2026, 12, 14}; the input must have exactly three numeric parts.
		int[] s = Arrays.stream(start.split("-")).mapToInt(Integer::parseInt).toArray();
		int[] e = Arrays.stream(end.split("-")).mapToInt(Integer::parseInt).toArray();
		date(page, R.id.rl_datesyllabus_query_date1, s[0], s[1], s[2]);
		date(page, R.id.rl_datesyllabus_query_date2, e[0], e[1], e[2]);
		// Reset so a toast from an earlier query is not reported for this one.
		ShadowToast.reset();
		page.findViewById(R.id.btn_datesyllabus_query).performClick();
		// A started activity wins over any toast; with neither, the result is null.
		return shadowOf(page).getNextStartedActivity() != null ? "opened" : ShadowToast.getTextOfLatestToast();
	}

	private static String text(android.app.Activity page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	@Test
	public void queryListsTheAcademysLessonsAndOpensTheMatchingEntries() throws Exception {
		DateSyllabusQueryPage page = open();
		// Before any pick the academy reads 全部, and the tip carries the term range that the edge
		// checks rely on.
		assertEquals("全部", text(page, R.id.tv_datesyllabus_query_academy));
		assertEquals("所选日期不能超过本学期范围（2026.9.7-2027.1.17）", text(page, R.id.tv_datesyllabus_query_tip1));
		page.findViewById(R.id.rl_datesyllabus_query_academy).performClick();
		// Entry 2 of the academy list is expected to be 数学学院 in this server's data.
		pick(2);
		assertEquals("数学学院", text(page, R.id.tv_datesyllabus_query_academy));
		// 14 to 20 December is a week inside the term, so the query passes every check.
		date(page, R.id.rl_datesyllabus_query_date1, 2026, 12, 14);
		date(page, R.id.rl_datesyllabus_query_date2, 2026, 12, 20);
		page.findViewById(R.id.btn_datesyllabus_query).performClick();

		// The intent the query page started builds the list page, so the list page gets exactly
		// the parameters the query produced.
		DateSyllabusListPage list = open(DateSyllabusListPage.class, shadowOf(page).getNextStartedActivity());
		List<String> rows = new ArrayList<String>();
		for (Syllabus syllabus : list.syllabusList) {
			rows.add(syllabus.date + " " + syllabus.periods + " " + syllabus.courseName + " " + syllabus.teacherName);
		}
		// The expected rows are ordered by date, then by period within a date.
		assertEquals(Arrays.asList("2026-12-14 1,2 高等数学 王芳", "2026-12-14 3,4 高等数学 陈强",
				"2026-12-16 1,2 线性代数 王芳", "2026-12-16 3,4 高等数学 王芳", "2026-12-16 5,6 概率论 王芳"), rows);

		ListView listView = list.findViewById(R.id.lv_datesyllabus_list);
		// Tapping row 0 (2026-12-14, periods 1,2, 高等数学) is expected to send the rows of that date
		// and course, which are both 14 December 高等数学 rows despite their different teachers, plus
		// the from flag "2".
		listView.performItemClick(listView.getChildAt(0), 0, 0);
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals("2", detail.getStringExtra("syllabus_detail_from"));
		@SuppressWarnings("unchecked")
		List<Syllabus> entries = (List<Syllabus>) detail.getSerializableExtra("syllabuses");
		assertEquals(Arrays.asList(list.syllabusList.get(0), list.syllabusList.get(1)), entries);
	}

	@Test
	public void queryChecksAcademyThenTermThenOrderThenIntervalAtTheirEdges() throws Exception {
		DateSyllabusQueryPage page = open();
		// With no academy chosen, the academy check fires first, even for a valid one-day query.
		assertEquals("请选择学院", query(page, "2026-12-14", "2026-12-14"));
		page.findViewById(R.id.rl_datesyllabus_query_academy).performClick();
		// Picking entry 1 satisfies the academy check for every date case below.
		pick(1);
		String range = "所选日期不能超过本学期范围";
		// Each pair sits one day past or exactly on a term edge: 2026-09-06 is the day before the
		// first term day, and 2027-01-18 the day after the last.
		assertEquals(range, query(page, "2026-09-06", "2026-09-07"));
		assertEquals("opened", query(page, "2026-09-07", "2026-09-07"));
		assertEquals(range, query(page, "2027-01-17", "2027-01-18"));
		assertEquals("opened", query(page, "2027-01-17", "2027-01-17"));
		// A start after the end that also lies outside the term reports the range, so the term
		// check runs before the order check.
		assertEquals(range, query(page, "2027-01-18", "2027-01-10"));
		assertEquals("开始日期不能大于结束日期", query(page, "2026-12-17", "2026-12-16"));
		// 28 December to 4 January is 7 days apart and allowed; moving the end to 5 January makes
		// 8 days and is refused.
		assertEquals("opened", query(page, "2026-12-28", "2027-01-04"));
		assertEquals("日期间隔不能超过7天", query(page, "2026-12-28", "2027-01-05"));
	}

	@Test
	public void clearButtonsClearAcademyAndTeacher() throws Exception {
		DateSyllabusQueryPage page = open();
		page.findViewById(R.id.rl_datesyllabus_query_academy).performClick();
		// Any chosen academy is cleared by its delete button back to 全部 in red, and a query then
		// fails the academy check again.
		pick(0);
		page.findViewById(R.id.ib_datesyllabus_query_academy_delete).performClick();
		assertEquals("全部", text(page, R.id.tv_datesyllabus_query_academy));
		assertEquals(page.getResources().getColor(R.color.color_red),
				((TextView) page.findViewById(R.id.tv_datesyllabus_query_academy)).getCurrentTextColor());
		assertEquals("请选择学院", query(page, "2026-12-14", "2026-12-14"));

		EditText teacher = page.findViewById(R.id.et_datesyllabus_query_teacher);
		View teacherClear = page.findViewById(R.id.ib_datesyllabus_query_delete);
		// The clear button is expected to show once the teacher field has text, and to hide after
		// it empties the field.
		teacher.setText("陈强");
		assertEquals(View.VISIBLE, teacherClear.getVisibility());
		teacherClear.performClick();
		assertEquals("", teacher.getText().toString());
		assertEquals(View.INVISIBLE, teacherClear.getVisibility());
	}

	@Test
	public void moreOpensTheChooserForATeacherOnly() throws Exception {
		DateSyllabusQueryPage page = open();
		// tv_more opens a list dialog; entry 1 is expected to open the signed-in teacher's own
		// timetable as queryType "0" with targetId T1001.
		page.findViewById(R.id.tv_more).performClick();
		pick(1);
		Intent own = shadowOf(page).getNextStartedActivity();
		assertEquals(SyllabusListPage.class.getName(), own.getComponent().getClassName());
		assertEquals("0", own.getStringExtra("queryType"));
		assertEquals("T1001", own.getStringExtra("targetId"));

		// Signing in by role takes the first student account, and a newly opened page then hides
		// the bottom bar.
		Device.signIn(RuntimeEnvironment.getApplication(), "student");
		assertEquals(View.GONE, open().findViewById(R.id.ll_bottom_item).getVisibility());
	}

	@Test
	public void standInDownShowsRetryAndTapReloads() throws Exception {
		// The port is kept so the server can come back on the same address the app points at.
		int port = portal.getPort();
		// Stopping the server before open makes the page's first request fail.
		portal.stop();
		DateSyllabusQueryPage page = open();
		assertEquals(View.GONE, page.findViewById(R.id.ll_query_entity).getVisibility());
		assertTrue(Device.texts(page.findViewById(R.id.date_loading)).contains("查询条件初始化失败，点击重试"));
		portal = new PortalServer(port);
		// Once the server is back, tapping the failure view is expected to reload and show the
		// form.
		page.findViewById(R.id.date_loading).performClick();
		Device.settle();
		assertEquals(View.VISIBLE, page.findViewById(R.id.ll_query_entity).getVisibility());
	}

	@Test
	public void resultListShowsNoDataOrErrorAndRetries() throws Exception {
		// The list page is opened directly with its parameters, bypassing the query form.
		SyllabusQueryParams params = new SyllabusQueryParams();
		// Academy 03 for 14 to 20 November is expected to give the no-data text.
		params.setAcademy("外国语学院", "03");
		params.setStartDate(2026, 11, 14);
		params.setEndDate(2026, 11, 20);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DateSyllabusListPage.class);
		intent.putExtra("params", params);
		DateSyllabusListPage page = open(DateSyllabusListPage.class, intent);
		assertTrue(Device.texts(page.findViewById(R.id.datesyllabus_loading)).contains(page.getString(R.string.str_tv_no_data_text)));

		int port = portal.getPort();
		portal.stop();
		// Academy 02 with the server stopped should show the network error; after the restart, a
		// tap on that view is expected to load two rows.
		params.setAcademy("计算机学院", "02");
		page = open(DateSyllabusListPage.class, intent);
		View loading = page.findViewById(R.id.datesyllabus_loading);
		assertTrue(Device.texts(loading).contains(ErrorHandler.NETWORK_ERROR));
		portal = new PortalServer(port);
		loading.performClick();
		Device.settle();
		assertEquals(2, page.syllabusList.size());
	}
}
