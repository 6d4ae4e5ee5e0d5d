/*
 * Requests a student photo and sends both the viewed student number and the viewer's number. The
 * image is decoded from the first reply row and given to the callback. A failure reaches
 * onStudentPhotoError either from the connection or from photo.
 */
package com.belsario.studentinfo.business.studentinfo.service.request;

import android.content.Context;
import android.graphics.Bitmap;

import com.belsario.core.endpoints.NameValue;
import com.belsario.core.endpoints.ServiceConstants;
import com.belsario.studentinfo.business.studentinfo.service.StudentPhotoCallback;

import java.util.List;

import org.dom4j.Element;

/**
 * 请求学生照片，构造时发出
 */
public class StudentPhotoRequest extends JwRequest {
	/** 查看者（登录用户）编号参数 */
	static final String PARAM_USER_ID = "yhm";

	private final StudentPhotoCallback callback;

	/**
	 * 查看其他学生的照片
	 * 
	 * @param id
	 *            被查看学生的学号
	 * @param userId
	 *            登录用户的编号
	 */
	public StudentPhotoRequest(Context context, StudentPhotoCallback callback, String url,
			String id, String userId) {
		// The callback is assigned before send, so the field is already set when a reply handler
		// reads it.
		this.callback = callback;
		send(url, ServiceConstants.FUN_JWSTUDENTPHOTO, new NameValue(PARAM_STUDENT_ID, id),
				new NameValue(PARAM_USER_ID, userId));
	}

	/**
	 * 查看本人的照片
	 * 
	 * @param id
	 *            本人学号
	 */
	public StudentPhotoRequest(Context context, String id, StudentPhotoCallback callback, String url) {
		// Viewing one's own photo: the same number fills both the student and the viewer
		// parameter.
		this(context, callback, url, id, id);
	}

	@Override
	protected void onRows(List<Element> rows) {
		Bitmap bitmap = photo(rows);
		// When photo returns null it has already called onError, so skipping the call here avoids
		// a second callback for the same reply.
		if (bitmap != null) {
			callback.onStudentPhotoLoaded(bitmap);
		}
	}

	@Override
	protected void onError(String errText) {
		callback.onStudentPhotoError(errText);
	}
}
