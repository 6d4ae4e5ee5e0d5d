/*
 * Opens the timetable page for a signed-in user against a PortalServer started per test, and maps
 * each ViewPager child's title to the texts of its rows. Rows are built through the adapter for
 * every position, so rows below the screen count too. The expected data has seven weekday pages
 * for week 6 plus the 本学期课程 page. Empty or failed loads show only the back text and a prompt,
 * which a tap retries.
 */
package com.belsario.syllabus.business.syllabus.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belsario.host.Device;
import com.belsario.host.portal.PortalServer;
import com.belsario.syllabus.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SyllabusPageTest {
	/**
	 * Read when the test instance is built, so the field initialiser relies on the Robolectric
	 * runner having set the application up by then.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	private PortalServer portal;

	@Before
	public void startPortal() throws Exception {
		portal = new PortalServer(0);
		Device.pointAt(app, portal.getBaseUrl());
	}

	@After
	public void stopPortal() {
		portal.stop();
	}

	private SyllabusPage open(String userId) throws Exception {
		Device.signIn(app, userId);
		SyllabusPage page = Robolectric.buildActivity(SyllabusPage.class).setup().get();
		Device.settle();
		return page;
	}

	/** Each page's rows' texts under its title (all rows, also those below the screen). */
	private static Map<String, List<String>> pages(SyllabusPage page) {
		ViewPager pager = (ViewPager) page.findViewById(R.id.vp_syllabus);
		Map<String, List<String>> pages = new HashMap<String, List<String>>();
		// Pages are keyed by their title text, so two pages with the same title would leave only
		// the later one in the map.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View child = pager.getChildAt(i);
			ListView list = (ListView) child.findViewById(R.id.lv_syllabus_courses);
			List<String> texts = new ArrayList<String>();
			for (int row = 0; row < list.getCount(); row++) {
				// A null convertView makes the adapter build a fresh row for each position.
				texts.addAll(Device.texts(list.getAdapter().getView(row, null, list)));
			}
			pages.put(((TextView) child.findViewById(R.id.tv_syllabus_page_title)).getText().toString(), texts);
		}
		return pages;
	}

	@Test
	public void showsThisWeeksLessonsByDayAndTheTermsCourses() throws Exception {
		Map<String, List<String>> pages = pages(open("2023010101"));

		// Seven weekday pages plus the term page make eight.
		assertEquals(8, pages.size());
		assertEquals(Arrays.asList("1", "2", "高等数学", "王芳", "3", "4", "大学英语", "陈强",
				"10", "11", "程序设计基础", "王芳;陈强"), pages.get("星期一（第6周）"));
		// week 6: the 双周 course is on, the 单周 one is not
		assertEquals(Arrays.asList("1", "2", "体育", "陈强"), pages.get("星期二（第6周）"));
		// the course taught from week 9 on is not on yet
		assertEquals(Arrays.asList("1", "2", "大学英语", "王芳"), pages.get("星期四（第6周）"));
		assertEquals(Arrays.asList(), pages.get("星期日（第6周）"));
		// this term only, each course once with its teachers joined
		assertEquals(Arrays.asList("大学英语", "陈强/王芳", "程序设计基础", "王芳;陈强", "高等数学", "王芳",
				"体育", "陈强", "大学物理实验", "王芳", "形势与政策", "陈强"), pages.get("本学期课程"));
	}

	@Test
	public void studentWithoutCoursesSeesNoDataText() throws Exception {
		SyllabusPage page = open("2023010103");

		// Only the back text and the no-data prompt show anywhere in the window.
		assertEquals(Arrays.asList("返回", "暂无数据，点击重试"), Device.texts(page.getWindow().getDecorView()));
	}

	@Test
	public void portalDownShowsErrorAndATapRetries() throws Exception {
		// The port is saved so the restarted server answers at the URL the page was given.
		int port = portal.getPort();
		portal.stop();
		SyllabusPage page = open("2023010102");

		assertEquals(Arrays.asList("返回", "获取数据失败，点击重试"), Device.texts(page.getWindow().getDecorView()));

		portal = new PortalServer(port);
		page.findViewById(R.id.syllabus_loading).performClick();
		Device.settle();

		// After the retry, the loading view is hidden and the pager holds 2023010102's lessons.
		assertEquals(View.GONE, page.findViewById(R.id.syllabus_loading).getVisibility());
		assertEquals(Arrays.asList("1", "2", "高等数学", "王芳"), pages(page).get("星期一（第6周）"));
		// Wednesday of week 6 for this student does not include 线性代数.
		assertFalse(pages(page).get("星期三（第6周）").contains("线性代数"));
	}
}
