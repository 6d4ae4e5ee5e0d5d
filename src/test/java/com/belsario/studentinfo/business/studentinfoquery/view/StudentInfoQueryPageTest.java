/*
 * Signs in as "teacher" and opens the student lookup page against a fresh PortalServer. It drives
 * four cascading pickers (grade, college, major, class) by tapping their rows and clicking entries
 * in the latest dialog's ListView. show only reads a picker's entries. pick also clicks one and
 * settles, so the dependent list can load. query clicks the query button. Results are read as
 * StudentInfoItem codes. Position 0 of every picker is the 请选择 placeholder, so position 1 is the
 * first real entry.
 */
package com.belsario.studentinfo.business.studentinfoquery.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belsario.core.util.ErrorHandler;
import com.belsario.host.Device;
import com.belsario.host.portal.PortalServer;
import com.belsario.studentinfo.R;
import com.belsario.studentinfo.business.studentinfo.view.StudentInfoPage;
import com.belsario.studentinfo.business.studentinfoquery.adapter.StudentDetailAdapter;
import com.belsario.studentinfo.business.studentinfoquery.model.StudentDetailItem;
import com.belsario.studentinfo.business.studentinfoquery.model.StudentInfoItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The student lookup page with its controller and pickers against the portal stand-in, then the
 * rules the pickers rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class StudentInfoQueryPageTest {
	private PortalServer portal;
	/**
	 * Set by open. Every helper below needs open to have run first.
	 */
	private StudentInfoQueryPage page;

	@After
	public void stopPortal() {
		if (portal != null) {
			portal.stop();
		}
	}

	private void open() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		portal = new PortalServer(0);
		Device.signIn(app, "teacher");
		Device.pointAt(app, portal.getBaseUrl());
		page = Robolectric.buildActivity(StudentInfoQueryPage.class).setup().get();
		Device.settle();
	}

	/** Taps a picker row and gives the entries of the list it shows. */
	private List<String> show(int rowId) {
		page.findViewById(rowId).performClick();
		// The ListView is found by a depth-first search of the dialog's decor view rather than by
		// a fixed child path.
		ListView list = list(ShadowDialog.getLatestDialog().getWindow().getDecorView());
		List<String> entries = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			// This assumes picker entries are Strings; other item types throw ClassCastException.
			entries.add((String) list.getItemAtPosition(i));
		}
		return entries;
	}

	private void pick(int rowId, int position) throws Exception {
		show(rowId);
		// show taps the row first, so the click lands in the dialog that tap opened.
		list(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, position, position);
		// Settling lets a load triggered by the pick, such as the majors after a college, finish
		// before the next step.
		Device.settle();
	}

	private static ListView list(View view) {
		if (view instanceof ListView) {
			return (ListView) view;
		}
		// The instanceof check in the loop condition stops the search at leaf views, which then
		// return null without a cast.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			ListView found = list(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		// A null result makes show and pick throw NullPointerException on their first use of the
		// list.
		return null;
	}

	private String text(int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	private List<String> students() {
		ListView list = (ListView) page.findViewById(R.id.lv_query_students);
		List<String> codes = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			codes.add(((StudentInfoItem) list.getItemAtPosition(i)).code);
		}
		return codes;
	}

	private void query() throws Exception {
		page.findViewById(R.id.bt_query).performClick();
		Device.settle();
	}

	@Test
	public void gradesAndCollegesLoadOnOpen() throws Exception {
		open();
		assertEquals(Arrays.asList("请选择", "2023", "2022"), show(R.id.ll_query_grade));
		assertEquals(Arrays.asList("请选择", "计算机学院", "外国语学院", "数学学院"), show(R.id.ll_query_college));
	}

	@Test
	public void chosenClassIsQueriedAndAStudentOpensTheirRecord() throws Exception {
		open();
		pick(R.id.ll_query_grade, 1);
		pick(R.id.ll_query_college, 1);
		// College position 1 is 计算机学院, and its two majors follow the placeholder.
		assertEquals(Arrays.asList("请选择", "软件工程", "计算机科学与技术"), show(R.id.ll_query_major));
		pick(R.id.ll_query_major, 1);
		assertEquals(Arrays.asList("请选择", "软件2301"), show(R.id.ll_query_class));
		pick(R.id.ll_query_class, 1);
		assertEquals("班级：软件2301", text(R.id.tv_query_class));
		query();
		// Grade 2023 with class 软件2301 gives two students, in this order.
		assertEquals(Arrays.asList("2023010101", "2023010102"), students());

		ListView list = (ListView) page.findViewById(R.id.lv_query_students);
		// Row 1 is 2023010102, and its code is sent as the kss extra.
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent next = shadowOf(page).getNextStartedActivity();
		assertEquals(StudentInfoPage.class.getName(), next.getComponent().getClassName());
		assertEquals("2023010102", next.getStringExtra("kss"));
	}

	@Test
	public void placeholdersAreSentEmptyAndMatchAny() throws Exception {
		open();
		pick(R.id.ll_query_college, 1);
		query();
		// The grade is left at the placeholder, so students of both 2023 and 2022 in the chosen
		// college are returned.
		assertEquals(Arrays.asList("2023010101", "2023010102", "2023010103", "2022010101"), students());
	}

	@Test
	public void emptyResultAndErrorShowInTheLoadingViewAndTapRetries() throws Exception {
		open();
		View loading = page.findViewById(R.id.query_loading);
		// Grade 2022 with 外国语学院 returns no students, so the no-data text appears.
		pick(R.id.ll_query_grade, 2);
		pick(R.id.ll_query_college, 2);
		query();
		assertEquals(Arrays.asList(page.getString(R.string.str_tv_common_no_data_text)), Device.texts(loading));

		portal.stop();
		query();
		assertEquals(Arrays.asList(ErrorHandler.NETWORK_ERROR), Device.texts(loading));
		portal = new PortalServer(portal.getPort());
		// The grade changes to 2023 before the retry, and the result 2023020101 shows that the tap
		// queries the current picks.
		pick(R.id.ll_query_grade, 1);
		loading.performClick();
		Device.settle();
		assertEquals(View.GONE, loading.getVisibility());
		assertEquals(Arrays.asList("2023020101"), students());
	}

	@Test
	public void detailAdapterBindsAllFourTexts() {
		StudentDetailItem item = new StudentDetailItem();
		item.name = "李明";
		item.code = "2023010101";
		item.subtitle = "软件2301";
		item.extra = "计算机学院";
		item.extraDetail = "软件工程";
		StudentDetailAdapter adapter = new StudentDetailAdapter(RuntimeEnvironment.getApplication());
		// Name and code share one text as "name (code)". The other three fields each have their
		// own.
		adapter.addItems(Arrays.asList(item));
		View row = adapter.getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication()));
		assertEquals(Arrays.asList("李明 (2023010101)", "软件2301", "计算机学院", "软件工程"), Device.texts(row));
	}

	@Test
	public void aResetKeepsThePlaceholderFirstAndDropsOldEntries() throws Exception {
		open();
		pick(R.id.ll_query_grade, 1);
		pick(R.id.ll_query_college, 1);
		pick(R.id.ll_query_major, 1);
		pick(R.id.ll_query_class, 1);
		// Changing the college resets major and class to the placeholder and reloads the major
		// list for the new college.
		pick(R.id.ll_query_college, 2);
		assertEquals("专业：请选择", text(R.id.tv_query_major));
		assertEquals("班级：请选择", text(R.id.tv_query_class));
		assertEquals(Arrays.asList("请选择", "英语"), show(R.id.ll_query_major));
		// The class list holds only the placeholder until a major is picked.
		assertEquals(Arrays.asList("请选择"), show(R.id.ll_query_class));
		pick(R.id.ll_query_major, 1);
		assertEquals(Arrays.asList("请选择", "英语2301"), show(R.id.ll_query_class));
	}

	@Test
	public void aChoiceGoesToTheListShownLast() throws Exception {
		open();
		// The grade dialog is left open. The college click goes to the list shown last, so the
		// grade stays at the placeholder.
		show(R.id.ll_query_grade);
		pick(R.id.ll_query_college, 2);
		assertEquals("年级：请选择", text(R.id.tv_query_grade));
		assertEquals("学院：外国语学院", text(R.id.tv_query_college));
	}
}
