/*
 * Sends the student-info call for one student number on construction. The reply rows are split by
 * lb into a new StudentInfo for the callback, or the error text is passed on.
 */
package com.belsario.studentinfo.business.studentinfo.service.request;

import android.content.Context;

import com.belsario.core.endpoints.NameValue;
import com.belsario.core.endpoints.ServiceConstants;
import com.belsario.studentinfo.business.studentinfo.entity.StudentInfo;
import com.belsario.studentinfo.business.studentinfo.service.StudentInfoCallback;

import java.util.List;

import org.dom4j.Element;

/**
 * 请求学生信息，构造时发出
 */
public class StudentInfoRequest extends JwRequest {
	private final StudentInfoCallback callback;

	/**
	 * @param url
	 *            教务服务地址
	 * @param id
	 *            学号
	 */
	public StudentInfoRequest(Context context, StudentInfoCallback callback, String url, String id) {
		// The callback is assigned before send, so the field is already set when a reply handler
		// reads it.
		this.callback = callback;
		send(url, ServiceConstants.FUN_JWSTUDENTINFO, new NameValue(PARAM_STUDENT_ID, id));
	}

	@Override
	protected void onRows(List<Element> rows) {
		// A fresh StudentInfo is built for each reply, and rows with lb grxx go to personal info
		// while the rest go to school roll.
		callback.onStudentInfoLoaded(fill(new StudentInfo(), rows));
	}

	@Override
	protected void onError(String errText) {
		callback.onStudentInfoError(errText);
	}
}
