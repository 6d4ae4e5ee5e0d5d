/*
 * Opens the free-room result page with an Intent shaped like the one the query form sends, with
 * the date fixed to 2026-12-16 and xqj "3". It then reads the ClassroomDetail names from the list
 * adapter. An empty position or type id leaves that extra out entirely, so the page sees it as
 * absent. Each test gets its own PortalServer, and the failure test restarts one on the same port
 * before tapping to retry.
 */
package com.belsario.classroom.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.belsario.classroom.R;
import com.belsario.classroom.model.ClassroomDetail;
import com.belsario.core.util.ErrorHandler;
import com.belsario.host.Device;
import com.belsario.host.portal.PortalServer;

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

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
	private PortalServer portal;

	@Before
	public void setUp() throws Exception {
		portal = new PortalServer(0);
		Device.pointAt(RuntimeEnvironment.getApplication(), portal.getBaseUrl());
	}

	@After
	public void tearDown() {
		portal.stop();
	}

	/** The query of 2026-12-16, a Wednesday, with the position and type ids given ("" for any). */
	private DetailActivity open(String slot, String posId, String typeId) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class);
		intent.putExtra("sd", slot);
		// An empty id is not sent as "", because the page is meant to find no posID extra at all.
		if (!posId.isEmpty()) {
			intent.putExtra("posID", posId);
		}
		if (!typeId.isEmpty()) {
			intent.putExtra("typeID", typeId);
		}
		intent.putExtra("year", "2026");
		intent.putExtra("month", "12");
		intent.putExtra("day", "16");
		// "3" matches Wednesday under the Monday-is-1 numbering the form uses.
		intent.putExtra("xqj", "3");
		DetailActivity page = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
		Device.settle();
		return page;
	}

	private static List<String> rooms(DetailActivity page) {
		// The names come from the adapter, not from child views, so rows that were never laid out
		// are still counted, in adapter order.
		ListView list = page.findViewById(R.id.lv_classroom_detail_list);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.add(((ClassroomDetail) list.getAdapter().getItem(i)).name);
		}
		return names;
	}

	@Test
	public void listsRoomsFreeInTheSlot() throws Exception {
		// E101 is booked every Wednesday and E102 on 2026-12-16 in 第1-2节.
		DetailActivity page = open("第1-2节", "", "");
		assertEquals(Arrays.asList("东一教201", "东实验楼301", "西教101", "西教102"), rooms(page));
		assertEquals(View.VISIBLE, page.findViewById(R.id.lv_classroom_detail_list).getVisibility());
		// With position and type "01" in 第3-4节, the two 东一教 rooms booked in the first slot are
		// free, and the other rooms fail the filters.
		assertEquals(Arrays.asList("东一教101", "东一教102"), rooms(open("第3-4节", "01", "01")));
	}

	@Test
	public void emptyAnswerShowsNoDataText() throws Exception {
		// The same filters in 第1-2节 leave nothing, because the only two matching rooms are booked
		// then. The list is hidden and the loading view shows the no-data text.
		DetailActivity page = open("第1-2节", "01", "01");
		assertTrue(Device.texts(page.findViewById(R.id.detail_loading))
				.contains(page.getString(R.string.str_tv_common_no_data_text)));
		assertEquals(View.GONE, page.findViewById(R.id.lv_classroom_detail_list).getVisibility());
	}

	@Test
	public void failedQueryShowsErrorAndTapRetries() throws Exception {
		// The port is kept so the restarted server matches the URL the page already uses.
		int port = portal.getPort();
		portal.stop();
		DetailActivity page = open("第1-2节", "02", "");
		View loading = page.findViewById(R.id.detail_loading);
		// A failed request shows ErrorHandler.NETWORK_ERROR in the loading view, not the no-data
		// text.
		assertTrue(Device.texts(loading).contains(ErrorHandler.NETWORK_ERROR));

		portal = new PortalServer(port);
		loading.performClick();
		Device.settle();
		// Position "02" with any type keeps only the two 西 rooms free in this slot.
		assertEquals(Arrays.asList("西教101", "西教102"), rooms(page));
		assertEquals(View.GONE, loading.getVisibility());
	}
}
