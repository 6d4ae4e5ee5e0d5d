package com.belsario.studentinfo.business.studentinfo.service;

import com.belsario.studentinfo.business.studentinfo.entity.StudentStatusInfo;

/**
 * 学生变动信息请求的回调
 */
public interface StudentStatusCallback {
	/**
	 * 请求成功
	 */
	void onStudentStatusLoaded(StudentStatusInfo response);

	/**
	 * 请求失败
	 * 
	 * @param errText
	 *            错误描述
	 */
	void onStudentStatusError(String errText);
}
