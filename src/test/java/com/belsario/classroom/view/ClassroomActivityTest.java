/*
 * Tests the classroom query form against a local PortalServer that setUp starts and the app is
 * pointed at, and that tearDown stops. Each test opens the activity and waits for the lists to
 * load. It then picks entries through the latest dialog, sets a date through the activity's
 * listener and reads the Intent that the query button starts. The failure test stops the server
 * before opening. It later starts a new server on the saved port, so the reload tap reaches the
 * base URL the app already holds.
 */
package com.belsario.classroom.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.belsario.classroom.R;
import com.belsario.host.Device;
import com.belsario.host.portal.PortalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ClassroomActivityTest {
	private PortalServer portal;

	@Before
	public void setUp() throws Exception {
		// The port is read back with getPort in the failure test, so the restarted server listens
		// where the app points.
		portal = new PortalServer(0);
		Device.pointAt(RuntimeEnvironment.getApplication(), portal.getBaseUrl());
	}

	@After
	public void tearDown() {
		portal.stop();
	}

	private ClassroomActivity open() throws Exception {
		// setup() takes the activity to the resumed state. Device.settle runs before returning so
		// the lists requested on open are shown before any assertion reads the form.
		ClassroomActivity page = Robolectric.buildActivity(ClassroomActivity.class).setup().get();
		Device.settle();
		return page;
	}

	private static void pick(int position) {
		View content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
		// The ListView is reached by fixed position: the first child of the content view, then
		// that child's second child. A different dialog layout makes these casts fail.
		ListView list = (ListView) ((android.view.ViewGroup) ((android.view.ViewGroup) content).getChildAt(0)).getChildAt(1);
		// No row view is passed, and the position doubles as the id, so the listener must not rely
		// on either argument.
		list.performItemClick(null, position, position);
	}

	private static Intent query(ClassroomActivity page, int year, int month, int day) {
		// The month is zero-based, as DatePickerDialog reports it: 11 here arrives as "12" in the
		// Intent. The picker dialog itself is never shown, which is why the view argument is null.
		page.dateSetListener.onDateSet(null, year, month, day);
		page.findViewById(R.id.btn_classroom_query).performClick();
		// Returns null if the click started no activity, and the caller's next getStringExtra then
		// throws.
		return shadowOf(page).getNextStartedActivity();
	}

	@Test
	public void formLoadsListsAndQuerySendsPickedEntries() throws Exception {
		ClassroomActivity page = open();
		// Before any pick, each field shows the first entry of its loaded list.
		assertEquals("第1-2节", page.timeText.getText().toString());
		assertEquals("东校区", page.positionText.getText().toString());
		assertEquals("多媒体教室", page.typeText.getText().toString());

		page.findViewById(R.id.classroom_query_time).performClick();
		// Position 2 of the time list is 第5-6节, as the slot extra asserted below shows. Position 1
		// of the position and type lists gives id "02".
		pick(2);
		page.findViewById(R.id.classroom_position).performClick();
		pick(1);
		page.findViewById(R.id.classroom_type).performClick();
		pick(1);
		Intent intent = query(page, 2026, 11, 20);

		assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("第5-6节", intent.getStringExtra("sd"));
		assertEquals("02", intent.getStringExtra("posID"));
		assertEquals("西校区", intent.getStringExtra("pos"));
		assertEquals("02", intent.getStringExtra("typeID"));
		assertEquals("普通教室", intent.getStringExtra("typeName"));
		assertEquals("2026", intent.getStringExtra("year"));
		assertEquals("12", intent.getStringExtra("month"));
		assertEquals("20", intent.getStringExtra("day"));
		// 2026-12-20 is a Sunday: Monday is 1 and Sunday 7.
		assertEquals("7", intent.getStringExtra("xqj"));
	}

	@Test
	public void mondayIsWeekdayOne() throws Exception {
		// 2026-12-21 follows Sunday 2026-12-20, so it is a Monday and yields "1".
		assertEquals("1", query(open(), 2026, 11, 21).getStringExtra("xqj"));
	}

	@Test
	public void failedListsShowPromptAndTapReloads() throws Exception {
		// The port is saved before stop so the new server can take the same one.
		int port = portal.getPort();
		portal.stop();
		ClassroomActivity page = open();
		View loading = page.findViewById(R.id.classroom_info_loading);
		// While the lists have failed, the input form stays hidden and the loading view carries
		// the no-data text.
		assertEquals(View.GONE, page.findViewById(R.id.classroom_info_query_input).getVisibility());
		assertTrue(Device.texts(loading).contains(page.getString(R.string.str_tv_common_no_data_text)));

		portal = new PortalServer(port);
		// The tap on the loading view triggers the reload. Once it is done, the form returns with
		// its default first entries.
		loading.performClick();
		Device.settle();
		assertEquals(View.VISIBLE, page.findViewById(R.id.classroom_info_query_input).getVisibility());
		assertEquals(View.GONE, loading.getVisibility());
		assertEquals("第1-2节", page.timeText.getText().toString());
	}
}
