/*
 * Abstract activity base that decides whose profile to load, sends the network requests for it and
 * routes each asynchronous result to abstract display hooks that a concrete page implements.
 * readIntentExtras must run before loadStudentInfo and loadPhoto, because both branch on ksMode
 * and ktsMode: a "kss" extra loads a student by that value, a "kts" extra loads a teacher, and
 * otherwise the current user id and contextUtil.isStudent() choose the request. The info callbacks
 * move the "姓名" and "姓名拼音" entries out of the personal list into fields and pass the rest to the
 * show methods. Photo callbacks show the bitmap, or the default photo on error.
 */
package com.belsario.studentinfo.business.studentinfo.controller;

import android.content.Intent;
import android.graphics.Bitmap;

import com.belsario.AppBaseActivity;
import com.belsario.core.util.LogUtil;
import com.belsario.core.util.AppUtils;
import com.belsario.studentinfo.business.studentinfo.entity.InfoItem;
import com.belsario.studentinfo.business.studentinfo.entity.StudentArchiveInfo;
import com.belsario.studentinfo.business.studentinfo.entity.StudentInfo;
import com.belsario.studentinfo.business.studentinfo.entity.StudentRecordInfo;
import com.belsario.studentinfo.business.studentinfo.entity.StudentStatusInfo;
import com.belsario.studentinfo.business.studentinfo.entity.TeacherInfo;
import com.belsario.studentinfo.business.studentinfo.service.StudentArchiveCallback;
import com.belsario.studentinfo.business.studentinfo.service.StudentInfoCallback;
import com.belsario.studentinfo.business.studentinfo.service.StudentPhotoCallback;
import com.belsario.studentinfo.business.studentinfo.service.StudentRecordCallback;
import com.belsario.studentinfo.business.studentinfo.service.StudentStatusCallback;
import com.belsario.studentinfo.business.studentinfo.service.TeacherInfoCallback;
import com.belsario.studentinfo.business.studentinfo.service.TeacherPhotoCallback;
import com.belsario.studentinfo.business.studentinfo.service.request.StudentArchiveRequest;
import com.belsario.studentinfo.business.studentinfo.service.request.StudentInfoRequest;
import com.belsario.studentinfo.business.studentinfo.service.request.StudentPhotoRequest;
import com.belsario.studentinfo.business.studentinfo.service.request.StudentRecordRequest;
import com.belsario.studentinfo.business.studentinfo.service.request.StudentStatusRequest;
import com.belsario.studentinfo.business.studentinfo.service.request.TeacherInfoRequest;
import com.belsario.studentinfo.business.studentinfo.service.request.TeacherPhotoRequest;

import java.util.List;

/**
 * 学生信息主功能类
 * 
 */

public abstract class StudentInfoFun extends AppBaseActivity implements
		StudentRecordCallback, StudentInfoCallback, StudentPhotoCallback,
		StudentStatusCallback, StudentArchiveCallback, TeacherInfoCallback,
		TeacherPhotoCallback {

	/**
	 * After readIntentExtras at most one flag is true, and "kts" wins when both extras are
	 * present.
	 */
	protected boolean ktsMode; // 由 "kts" 参数打开
	protected boolean ksMode; // 由 "kss" 参数打开
	/**
	 * readIntentExtras stores getStringExtra results here, so a value is null when its extra is
	 * absent; each is only read when its matching mode flag is true.
	 */
	protected String ktsExtra; // Intent 中 "kts" 参数的内容
	protected String ksExtra; // Intent 中 "kss" 参数的内容

	/**
	 * Set only by the info callbacks, and each refers to the same object as that callback's
	 * response.
	 */
	private StudentInfo studentInfo = null;
	private TeacherInfo teacherInfo = null;
	/**
	 * Empty until an info callback copies the matching entry's value in; the page reads these
	 * through the getters to fill its header.
	 */
	private String studentName = "";
	private String englishName = "";
	/**
	 * Holds the value of the "姓名拼音" entry for both student and teacher responses.
	 */
	private String schoolRoll = "";

	/**
	 * 构造函数
	 * 
	 */
	public StudentInfoFun() {
		ktsMode = false;
		ksMode = false;
		ktsExtra = "";
		ksExtra = "";
		addView(this);
	}

	/**
	 * 设置学生名字
	 * 
	 * @param studentName
	 *            学生名字
	 */
	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}

	/**
	 * 获取学生名字
	 * 
	 * @return 学生名字
	 */
	public String getStudentName() {
		return studentName;
	}

	/**
	 * 设置教师姓名
	 * 
	 * @param englishName
	 *            教师姓名
	 */
	public void setEnglishName(String englishName) {
		this.englishName = englishName;
	}

	/**
	 * 获取教师姓名
	 * 
	 * @return 教师姓名
	 */
	public String getEnglishName() {
		return englishName;
	}

	/**
	 * 设置姓名拼音
	 * 
	 * @param schoolRoll
	 *            姓名拼音
	 */

	public void setSchoolRoll(String schoolRoll) {
		this.schoolRoll = schoolRoll;
	}

	/**
	 * 获取姓名拼音
	 * 
	 * @return 姓名拼音
	 */

	public String getSchoolRoll() {
		return schoolRoll;
	}

	/**
	 * 解析 Intent 中的 "kts" 或 "kss" 参数, 判断打开方式
	 * 
	 */
	protected void readIntentExtras() {
		// Flags are reset first so that a repeat call reflects only the current intent; for
		// example kts="a" with kss="b" gives ktsMode true and ksMode false.
		ktsMode = false;
		ksMode = false;
		Intent intent = getIntent();
		// With no intent both flags stay false and the extras keep their earlier values, so both
		// loads fall back to the current user id.
		if (intent != null) {
			ktsExtra = intent.getStringExtra("kts");
			ksExtra = intent.getStringExtra("kss");
			if (ktsExtra != null) {
				ktsMode = true;
			} else if (ksExtra != null) {
				ksMode = true;
			}
		}
	}

	/**
	 * 加载个人信息, 按打开方式和用户身份选择请求
	 * 
	 */
	protected void loadStudentInfo() {
		// The loading state hides the content until a callback calls hideLoading or showLoadError.
		showLoading();

		String url = AppUtils.getEndpoint(this) + "/zftal-mobile/webservice/jw/EducationalPortXMLService";
		// Checks run in a fixed order: the kss target, then the kts target, then the user's own
		// role. Each request gets this as its callback, so the reply arrives in
		// onStudentInfoLoaded/onTeacherInfoLoaded or the matching error method.
		if (ksMode) {
			new StudentInfoRequest(
					this, this, url, ksExtra);
		} else if (ktsMode) {
			new TeacherInfoRequest(
					this, this, url, ktsExtra);
		} else if (contextUtil.isStudent()) {
			new StudentInfoRequest(
					this, this, url, AppUtils.getUserId(getApplicationContext()));
		} else {
			new TeacherInfoRequest(
					this, this, url, AppUtils.getUserId(getApplicationContext()));
		}
	}

	/**
	 * 加载照片
	 * 
	 */
	protected void loadPhoto() {
		// No loading state is shown here; photo results go straight to showPhoto or
		// showDefaultPhoto.
		String url = AppUtils.getEndpoint(this) + "/zftal-mobile/webservice/jw/EducationalPortXMLService";
		if (ksMode) {
			// In kss mode the request gets both the target value and the current user id. The
			// own-student branch below passes its arguments in a different order, which selects a
			// different constructor.
			new StudentPhotoRequest(
					this, this, url, ksExtra, AppUtils.getUserId(getApplicationContext()));
		} else if (ktsMode) {
			new TeacherPhotoRequest(
					this, this, url, ktsExtra);
		} else if (contextUtil.isStudent()) {
			new StudentPhotoRequest(
					this, AppUtils.getUserId(getApplicationContext()), this, url);
		} else {
			new TeacherPhotoRequest(
					this, this, url, AppUtils.getUserId(getApplicationContext()));
		}
	}

	/**
	 * 刷新个人信息
	 * 
	 */
	protected void refresh() {
		// Only the info request is repeated; the photo is not reloaded.
		loadStudentInfo();
	}

	/**
	 * 显示照片
	 * 
	 * @param currentBitmap
	 *            照片
	 * 
	 */
	public abstract void showPhoto(Bitmap currentBitmap);

	/**
	 * 显示学生姓名及学籍信息
	 * 
	 */
	public abstract void showNameDetail(List<InfoItem> list);

	/**
	 * 显示教师个人信息
	 * 
	 */
	public abstract void showPersonalInfoDetail(List<InfoItem> list);

	/**
	 * 显示教师姓名及详细信息
	 * 
	 */
	public abstract void showSchoolRollDetail(List<InfoItem> list);

	/**
	 * 显示学生个人信息
	 * 
	 */
	public abstract void showPersonalInfo(List<InfoItem> list);

	/**
	 * 显示加载错误信息
	 * 
	 */
	public abstract void showLoadError();

	/**
	 * 显示默认照片
	 * 
	 */
	public abstract void showDefaultPhoto();

	/**
	 * 显示页加载图像状态
	 * 
	 */
	public abstract void showLoading();

	/**
	 * 隐藏页加载图像状态
	 * 
	 */
	public abstract void hideLoading();

	/**
	 * 返回动作完成响应
	 * 
	 */
	public void back() {
		backView();
	}

	/**
	 * 获得学生记录信息完成的回调函数, 不做处理
	 * 
	 * @param response
	 *            学生记录信息
	 */
	@Override
	public void onStudentRecordLoaded(StudentRecordInfo response) {

	}

	/**
	 * 获得学生信息完成回调函数
	 * 
	 * @param response
	 *            学生信息实体类对象
	 */
	@Override
	public void onStudentInfoLoaded(StudentInfo response) {
		// Content is made visible before it is filled.
		hideLoading();

		// studentInfo and response are the same object, so the loop below removes entries through
		// one reference and reads them through the other.
		studentInfo = response;
		// 取出姓名和姓名拼音，其余条目作为个人信息显示
		for (int i = response.getPersonalInfo().size() - 1; i >= 0; i--) {
			LogUtil.log("getStudentInfoResponse", "获取个人信息 name =" + response.getPersonalInfo().get(i).getName() + "=");
			// Walking from the end lets remove(i) run without shifting entries not yet visited.
			// For example, [姓名, 性别, 姓名拼音] becomes [性别]: i=2 removes the pinyin, i=1 keeps 性别 and
			// i=0 removes the name. The continue below matters, because after remove(i) index i
			// holds an already visited item or is past the end.
			if (response.getPersonalInfo().get(i).getName()
					.equals("姓名")) {
				String name = response.getPersonalInfo().get(i).getValue();
				this.setStudentName(name);
				studentInfo.getPersonalInfo().remove(i);
				continue;
			}
			if (response.getPersonalInfo().get(i).getName()
					.equals("姓名拼音")) {
				String schoolRoll = response.getPersonalInfo().get(i).getValue();
				this.setSchoolRoll(schoolRoll);
				studentInfo.getPersonalInfo().remove(i);
			}

		}
		// showNameDetail also writes the stored name and pinyin into the header, so the loop has
		// to finish first.
		this.showPersonalInfo(response.getPersonalInfo());
		showNameDetail(response.getSchoolRollInfo());

		// These three requests are sent only after student info arrives, always with the current
		// user id even in kss or kts mode; their success and error callbacks here do nothing.
		new StudentArchiveRequest(this, this, AppUtils.getEndpoint(this) + "/zftal-mobile/webservice/jw/EducationalPortXMLService", AppUtils.getUserId(getApplicationContext()));
		new StudentStatusRequest(this, this, AppUtils.getEndpoint(this) + "/zftal-mobile/webservice/jw/EducationalPortXMLService", AppUtils.getUserId(getApplicationContext()));
		new StudentRecordRequest(
				this, this, AppUtils.getEndpoint(this) + "/zftal-mobile/webservice/jw/EducationalPortXMLService", AppUtils
						.getUserId(getApplicationContext()));
	}

	/**
	 * 获得学生档案信息完成的回调函数, 不做处理
	 * 
	 * @param response
	 *            学生档案信息
	 */
	@Override
	public void onStudentArchiveLoaded(StudentArchiveInfo response) {

	}

	/**
	 * 获得学生状态信息完成的回调函数, 不做处理
	 * 
	 * @param response
	 *            学生状态信息
	 */
	@Override
	public void onStudentStatusLoaded(StudentStatusInfo response) {

	}

	/**
	 * 获得教师信息完成回调函数
	 * 
	 * @param response
	 *            教师信息实体类对象
	 */
	@Override
	public void onTeacherInfoLoaded(TeacherInfo response) {
		hideLoading();

		// Same backward removal as the student callback, except the "姓名" value goes to
		// englishName.
		teacherInfo = response;
		// 首先检索出姓名和姓名拼音
		for (int i = response.getPersonalInfo().size() - 1; i >= 0; i--) {
			LogUtil.log("getTeacherInfoResponse", "获取个人信息 name =" + response.getPersonalInfo().get(i).getName() + "=");
			if (response.getPersonalInfo().get(i).getName()
					.equals("姓名")) {
				String name = response.getPersonalInfo().get(i).getValue();
				this.setEnglishName(name);
				teacherInfo.getPersonalInfo().remove(i);
				continue;
			}
			if (response.getPersonalInfo().get(i).getName()
					.equals("姓名拼音")) {
				String schoolRoll = response.getPersonalInfo().get(i).getValue();
				this.setSchoolRoll(schoolRoll);
				teacherInfo.getPersonalInfo().remove(i);
			}

		}
		// showSchoolRollDetail fills the header from englishName and schoolRoll, which the loop
		// above has just set.
		this.showSchoolRollDetail(response.getSchoolRollInfo());
		showPersonalInfoDetail(response.getPersonalInfo());
	}

	/**
	 * 获得学生照片完成回调函数
	 * 
	 * @param currentBitmap
	 *            图片
	 */
	@Override
	public void onStudentPhotoLoaded(Bitmap currentBitmap) {
		showPhoto(currentBitmap);
	}

	/**
	 * 获得学生信息失败回调函数
	 * 
	 * @param errText
	 */
	@Override
	public void onStudentInfoError(String errText) {
		// errText is ignored and the page shows its generic load-error text.
		showLoadError();
	}

	/**
	 * 获得教师信息失败回调函数
	 * 
	 * @param errText
	 */
	@Override
	public void onTeacherInfoError(String errText) {
		showLoadError();
	}

	/**
	 * 获得教师照片失败回调函数
	 * 
	 * @param errText
	 */
	@Override
	public void onTeacherPhotoError(String errText) {
		// A photo failure shows the default photo and leaves the loading state untouched.
		showDefaultPhoto();
	}

	/**
	 * 获得教师照片完成回调函数
	 * 
	 * @param currentBitmap
	 *            图片
	 */
	@Override
	public void onTeacherPhotoLoaded(Bitmap currentBitmap) {
		showPhoto(currentBitmap);
	}

	/**
	 * 获得学生档案信息失败回调函数, 不做处理
	 * 
	 * @param errText
	 */
	@Override
	public void onStudentArchiveError(String errText) {
	}

	/**
	 * 获得学生状态信息失败回调函数, 不做处理
	 * 
	 * @param errText
	 */
	@Override
	public void onStudentStatusError(String errText) {
	}

	/**
	 * 获得学生照片失败回调函数
	 * 
	 * @param errText
	 */
	@Override
	public void onStudentPhotoError(String errText) {
		showDefaultPhoto();
	}

	/**
	 * 获得学生记录信息失败回调函数, 不做处理
	 * 
	 * @param errText
	 */
	@Override
	public void onStudentRecordError(String errText) {
	}

}
