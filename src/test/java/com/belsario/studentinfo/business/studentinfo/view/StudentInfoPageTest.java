/*
 * Opens the personal record page for a signed-in user, with each open starting its own
 * PortalServer and pointing the app at it. When portalUp is false, the server is stopped at once
 * so the load fails. Extras are passed as name/value pairs. Tests read the texts under a view id
 * through Device.texts and the photo's bitmap width: 24 for the user's own photo and 48 when kss
 * or kts is given. The later tests call the page's display methods directly with items built here.
 * They open with the portal down so no loaded record mixes with those items.
 */
package com.belsario.studentinfo.business.studentinfo.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.belsario.host.Device;
import com.belsario.host.portal.PortalServer;
import com.belsario.studentinfo.R;
import com.belsario.studentinfo.business.studentinfo.entity.InfoItem;
import com.belsario.studentinfo.business.studentinfo.entity.StudentInfo;
import com.belsario.studentinfo.business.studentinfo.entity.TeacherInfo;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The personal record page against the portal stand-in: own records, kss and kts, the photo, the
 * private rows, the retry; then the rules the page rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class StudentInfoPageTest {
	private PortalServer portal;

	@After
	public void stopPortal() {
		// portal is assigned only inside open, so a test that never reached it leaves nothing to
		// stop.
		if (portal != null) {
			portal.stop();
		}
	}

	private StudentInfoPage open(String user, boolean portalUp, String... extras) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		portal = new PortalServer(0);
		// The user is signed in before the activity is built, so the page reads that identity when
		// it first loads.
		Device.signIn(app, user);
		Device.pointAt(app, portal.getBaseUrl());
		// The server is stopped after pointAt, so the app still aims at its port;
		// portalDownShowsErrorAndTapRetries later restarts on that port.
		if (!portalUp) {
			portal.stop();
		}
		Intent intent = new Intent(app, StudentInfoPage.class);
		// Arguments are read two at a time. An odd count throws ArrayIndexOutOfBoundsException on
		// the last name.
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		StudentInfoPage page = Robolectric.buildActivity(StudentInfoPage.class, intent).setup().get();
		Device.settle();
		return page;
	}

	private static List<String> texts(StudentInfoPage page, int id) {
		return Device.texts(page.findViewById(id));
	}

	private static int photoWidth(StudentInfoPage page) {
		ImageView photo = (ImageView) page.findViewById(R.id.iv_studentPhoto);
		// This assumes the ImageView holds a BitmapDrawable. Any other drawable throws
		// ClassCastException, and no drawable throws NullPointerException.
		return ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth();
	}

	private static List<InfoItem> items(String... namesAndValues) {
		// The integer division drops a trailing unpaired name, so items("a", "b", "c") gives one
		// item.
		InfoItem[] items = new InfoItem[namesAndValues.length / 2];
		for (int i = 0; i < items.length; i++) {
			items[i] = new InfoItem(namesAndValues[2 * i], namesAndValues[2 * i + 1]);
		}
		return Arrays.asList(items);
	}

	@Test
	public void studentSeesOwnRecordAndPhoto() throws Exception {
		StudentInfoPage page = open("2023010101", true);
		// The first two texts are the name and pinyin. Each row then contributes a label and a
		// value.
		assertEquals(Arrays.asList("李明", "Li Ming", "学籍信息", "学号：", "2023010101", "年级：", "2023",
				"学院：", "计算机学院", "专业：", "软件工程", "班级：", "软件2301"), texts(page, R.id.sv_studentInfo));
		assertEquals(24, photoWidth(page));
	}

	@Test
	public void teacherSeesOwnRecordAndPhoto() throws Exception {
		StudentInfoPage page = open("T1001", true);
		assertEquals(Arrays.asList("王芳", "Wang Fang", "个人信息", "职工号：", "T1001", "部门：", "计算机学院",
				"职称：", "副教授"), texts(page, R.id.sv_studentInfo));
		assertEquals(24, photoWidth(page));
	}

	@Test
	public void kssShowsThatStudentWithDefaultPhoto() throws Exception {
		// A teacher with kss sees the named student's record instead of their own.
		StudentInfoPage page = open("T1001", true, "kss", "2023010102");
		assertEquals(Arrays.asList("张伟", "Zhang Wei"), texts(page, R.id.sv_studentInfo).subList(0, 2));
		assertTrue(texts(page, R.id.ll_schoolRollDetail).contains("2023010102"));
		assertEquals(48, photoWidth(page));
	}

	@Test
	public void ktsShowsThatTeacher() throws Exception {
		// A student with kts sees the named teacher's record.
		StudentInfoPage page = open("2023010103", true, "kts", "T1002");
		assertEquals(Arrays.asList("陈强", "Chen Qiang"), texts(page, R.id.sv_studentInfo).subList(0, 2));
		assertTrue(texts(page, R.id.ll_schoolRollDetail).contains("外国语学院"));
		assertEquals(48, photoWidth(page));
	}

	@Test
	public void headerTapShowsAndHidesPrivateRows() throws Exception {
		StudentInfoPage page = open("2023010103", true);
		View header = page.findViewById(R.id.rl_privateInfo);
		View detail = page.findViewById(R.id.ll_privateInfoDetail);
		// The private rows start hidden. Each header tap flips their visibility.
		assertEquals(View.GONE, detail.getVisibility());
		header.performClick();
		assertEquals(Arrays.asList("性别：", "女", "出生日期：", "2005-06-21", "身份证号码：", "110101200506210024"),
				texts(page, R.id.ll_privateInfoDetail));
		header.performClick();
		assertEquals(View.GONE, detail.getVisibility());
	}

	@Test
	public void portalDownShowsErrorAndTapRetries() throws Exception {
		StudentInfoPage page = open("2023010101", false);
		View loading = page.findViewById(R.id.ll_page_inner_loading);
		assertEquals(Arrays.asList("获取数据失败，点击重试"), Device.texts(loading));
		// The stopped server's port is reused, so the tap reaches the base URL the page was
		// pointed at.
		portal = new PortalServer(portal.getPort());
		loading.performClick();
		Device.settle();
		assertEquals(View.GONE, loading.getVisibility());
		assertEquals("李明", texts(page, R.id.tv_studentName).get(0));
	}

	@Test
	public void tapRetriesOnlyInTheErrorState() throws Exception {
		StudentInfoPage page = open("2023010101", true);
		View loading = page.findViewById(R.id.ll_page_inner_loading);
		// Forcing the loading state makes the next tap a no-op, so the loading view stays visible.
		page.showLoading();
		loading.performClick();
		Device.settle();
		assertEquals(View.VISIBLE, loading.getVisibility());
		// Only after showLoadError does a tap reload. The portal is up, so the view is then
		// hidden.
		page.showLoadError();
		loading.performClick();
		Device.settle();
		assertEquals(View.GONE, loading.getVisibility());
	}

	@Test
	public void nameAndPinyinLeaveTheRowsWhereverTheyStand() throws Exception {
		StudentInfoPage page = open("2023010101", false);
		StudentInfo student = new StudentInfo();
		// 姓名 and 姓名拼音 go to the header whether they come first, last or between other rows. Only
		// 性别 stays among the private rows.
		student.getPersonalInfo().addAll(items("姓名拼音", "Sun Li", "性别", "女", "姓名", "孙丽"));
		page.onStudentInfoLoaded(student);
		assertEquals(Arrays.asList("孙丽", "Sun Li"), texts(page, R.id.sv_studentInfo).subList(0, 2));
		page.togglePrivateInfo();
		assertEquals(Arrays.asList("性别：", "女"), texts(page, R.id.ll_privateInfoDetail));

		TeacherInfo teacher = new TeacherInfo();
		teacher.getPersonalInfo().addAll(items("姓名", "周敏", "职称", "讲师", "姓名拼音", "Zhou Min"));
		// The teacher path does the same with the name first and the pinyin last.
		page.onTeacherInfoLoaded(teacher);
		assertEquals("周敏", texts(page, R.id.tv_studentName).get(0));
		assertEquals("Zhou Min", texts(page, R.id.tv_studentEnglishName).get(0));
	}

	@Test
	public void idCardAndBirthDateLabels() throws Exception {
		StudentInfoPage page = open("2023010101", false);
		String idCard = page.getString(R.string.str_tv_student_IDCard);
		String birth = page.getString(R.string.str_tv_student_Dateofbirth);
		String number = "110101200506210024";
		// The same rows go through both display methods, and each adds its own six texts to
		// ll_privateInfoDetail. The expected list is therefore two halves in call order.
		List<InfoItem> rows = items(idCard, number, birth, "2", "民族", "3");
		page.showPersonalInfo(rows);
		page.showPersonalInfoDetail(rows);
		page.togglePrivateInfo();
		// The ID-card row's label is replaced by this separate resource string, not built from the
		// row name.
		String idLabel = page.getString(R.string.str_tv_student_IDCard_);
		// A student's list appends a colon to the birth date; a teacher's shows the label alone.
		assertEquals(Arrays.asList(idLabel, number, birth + "：", "2", "民族：", "3",
				idLabel, number, birth, "2", "民族：", "3"), texts(page, R.id.ll_privateInfoDetail));
		// Neither list writes the ID-card number to the log.
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			// Every captured log message is checked, and the failing message is used as the
			// assertion text.
			assertFalse(item.msg, item.msg.contains(number));
		}
	}
}
