package com.belsario.studentinfo.business.studentinfo.service;

import android.graphics.Bitmap;

/**
 * 学生照片请求的回调
 */
public interface StudentPhotoCallback {
	/**
	 * 请求成功
	 */
	void onStudentPhotoLoaded(Bitmap currentBitmap);

	/**
	 * 请求失败
	 * 
	 * @param errText
	 *            错误描述
	 */
	void onStudentPhotoError(String errText);
}
