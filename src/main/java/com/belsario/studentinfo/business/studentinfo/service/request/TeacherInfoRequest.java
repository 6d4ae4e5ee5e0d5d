/*
 * Sends the teacher-info call for one staff number on construction. The reply rows are split by lb
 * into a new TeacherInfo for the callback, or the error text is passed on.
 */
package com.belsario.studentinfo.business.studentinfo.service.request;

import android.content.Context;

import com.belsario.core.endpoints.NameValue;
import com.belsario.core.endpoints.ServiceConstants;
import com.belsario.studentinfo.business.studentinfo.entity.TeacherInfo;
import com.belsario.studentinfo.business.studentinfo.service.TeacherInfoCallback;

import java.util.List;

import org.dom4j.Element;

/**
 * 请求教师信息，构造时发出
 */
public class TeacherInfoRequest extends JwRequest {
	private final TeacherInfoCallback callback;

	/**
	 * @param url
	 *            教务服务地址
	 * @param id
	 *            职工号
	 */
	public TeacherInfoRequest(Context context, TeacherInfoCallback callback, String url, String id) {
		// The callback is assigned before send, so the field is already set when a reply handler
		// reads it.
		this.callback = callback;
		send(url, ServiceConstants.FUN_JWTEACHERINFO, new NameValue(PARAM_TEACHER_ID, id));
	}

	@Override
	protected void onRows(List<Element> rows) {
		// The same lb split as for students is used: rows with lb grxx go to personal info and the
		// rest go to the work list.
		callback.onTeacherInfoLoaded(fill(new TeacherInfo(), rows));
	}

	@Override
	protected void onError(String errText) {
		callback.onTeacherInfoError(errText);
	}
}
