/*
 * Sends the status-change call for one student number as soon as it is constructed. The reply rows
 * become a StudentStatusInfo for the callback, or the error text is passed straight on.
 */
package com.belsario.studentinfo.business.studentinfo.service.request;

import android.content.Context;

import com.belsario.core.endpoints.NameValue;
import com.belsario.core.endpoints.ServiceConstants;
import com.belsario.studentinfo.business.studentinfo.entity.StudentStatusInfo;
import com.belsario.studentinfo.business.studentinfo.service.StudentStatusCallback;

import java.util.List;

import org.dom4j.Element;

/**
 * 请求学生变动信息，构造时发出
 */
public class StudentStatusRequest extends JwRequest {
	private final StudentStatusCallback callback;

	/**
	 * @param url
	 *            教务服务地址
	 * @param id
	 *            学号
	 */
	public StudentStatusRequest(Context context, StudentStatusCallback callback, String url, String id) {
		// The callback is assigned before send, so the field is already set when a reply handler
		// reads it.
		this.callback = callback;
		send(url, ServiceConstants.FUN_JWSTUDENTCHANGED, new NameValue(PARAM_STUDENT_ID, id));
	}

	@Override
	protected void onRows(List<Element> rows) {
		// Row order is kept. Zero rows still count as loaded and produce an empty list.
		callback.onStudentStatusLoaded(new StudentStatusInfo(items(rows)));
	}

	@Override
	protected void onError(String errText) {
		callback.onStudentStatusError(errText);
	}
}
