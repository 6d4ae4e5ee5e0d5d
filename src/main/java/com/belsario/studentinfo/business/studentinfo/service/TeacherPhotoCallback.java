package com.belsario.studentinfo.business.studentinfo.service;

import android.graphics.Bitmap;

/**
 * 教师照片请求的回调
 */
public interface TeacherPhotoCallback {
	/**
	 * 请求成功
	 */
	void onTeacherPhotoLoaded(Bitmap currentBitmap);

	/**
	 * 请求失败
	 * 
	 * @param errText
	 *            错误描述
	 */
	void onTeacherPhotoError(String errText);
}
