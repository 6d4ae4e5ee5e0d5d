/*
 * Sends the reward-info call for one student number as soon as it is constructed. The reply rows
 * become a StudentRecordInfo for the callback, or the error text is passed straight on.
 */
package com.belsario.studentinfo.business.studentinfo.service.request;

import android.content.Context;

import com.belsario.core.endpoints.NameValue;
import com.belsario.core.endpoints.ServiceConstants;
import com.belsario.studentinfo.business.studentinfo.entity.StudentRecordInfo;
import com.belsario.studentinfo.business.studentinfo.service.StudentRecordCallback;

import java.util.List;

import org.dom4j.Element;

/**
 * 请求学生奖励信息，构造时发出
 */
public class StudentRecordRequest extends JwRequest {
	private final StudentRecordCallback callback;

	/**
	 * @param url
	 *            教务服务地址
	 * @param id
	 *            学号
	 */
	public StudentRecordRequest(Context context, StudentRecordCallback callback, String url, String id) {
		// The callback is assigned before send, so the field is already set when a reply handler
		// reads it.
		this.callback = callback;
		send(url, ServiceConstants.FUN_JWSTUDENTREWARD, new NameValue(PARAM_STUDENT_ID, id));
	}

	@Override
	protected void onRows(List<Element> rows) {
		// Row order is kept. Zero rows still count as loaded and produce an empty list.
		callback.onStudentRecordLoaded(new StudentRecordInfo(items(rows)));
	}

	@Override
	protected void onError(String errText) {
		callback.onStudentRecordError(errText);
	}
}
