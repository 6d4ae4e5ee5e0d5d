/*
 * Requests a teacher photo by staff number. The image is decoded from the first reply row and
 * given to the callback. A failure reaches onTeacherPhotoError either from the connection or from
 * photo.
 */
package com.belsario.studentinfo.business.studentinfo.service.request;

import android.content.Context;
import android.graphics.Bitmap;

import com.belsario.core.endpoints.NameValue;
import com.belsario.core.endpoints.ServiceConstants;
import com.belsario.studentinfo.business.studentinfo.service.TeacherPhotoCallback;

import java.util.List;

import org.dom4j.Element;

/**
 * 请求教师照片，构造时发出
 */
public class TeacherPhotoRequest extends JwRequest {
	private final TeacherPhotoCallback callback;

	/**
	 * @param id
	 *            职工号
	 */
	public TeacherPhotoRequest(Context context, TeacherPhotoCallback callback, String url, String id) {
		// The callback is assigned before send, so the field is already set when a reply handler
		// reads it.
		this.callback = callback;
		send(url, ServiceConstants.FUN_JWTEACHERPHOTOSSEARCH, new NameValue(PARAM_TEACHER_ID, id));
	}

	@Override
	protected void onRows(List<Element> rows) {
		Bitmap bitmap = photo(rows);
		// When photo returns null it has already called onError, so skipping here avoids a second
		// callback.
		if (bitmap != null) {
			callback.onTeacherPhotoLoaded(bitmap);
		}
	}

	@Override
	protected void onError(String errText) {
		callback.onTeacherPhotoError(errText);
	}
}
