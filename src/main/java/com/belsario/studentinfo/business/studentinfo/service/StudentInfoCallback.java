package com.belsario.studentinfo.business.studentinfo.service;

import com.belsario.studentinfo.business.studentinfo.entity.StudentInfo;

/**
 * 学生信息请求的回调
 */
public interface StudentInfoCallback {
	/**
	 * 请求成功
	 */
	void onStudentInfoLoaded(StudentInfo response);

	/**
	 * 请求失败
	 * 
	 * @param errText
	 *            错误描述
	 */
	void onStudentInfoError(String errText);
}
