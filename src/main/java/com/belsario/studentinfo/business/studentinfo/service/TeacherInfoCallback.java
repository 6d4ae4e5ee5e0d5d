package com.belsario.studentinfo.business.studentinfo.service;

import com.belsario.studentinfo.business.studentinfo.entity.TeacherInfo;

/**
 * 教师信息请求的回调
 */
public interface TeacherInfoCallback {
	/**
	 * 请求成功
	 */
	void onTeacherInfoLoaded(TeacherInfo response);

	/**
	 * 请求失败
	 * 
	 * @param errText
	 *            错误描述
	 */
	void onTeacherInfoError(String errText);
}
