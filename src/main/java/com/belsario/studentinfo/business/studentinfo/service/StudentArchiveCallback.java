package com.belsario.studentinfo.business.studentinfo.service;

import com.belsario.studentinfo.business.studentinfo.entity.StudentArchiveInfo;

/**
 * 学生惩罚信息请求的回调
 */
public interface StudentArchiveCallback {
	/**
	 * 请求成功
	 */
	void onStudentArchiveLoaded(StudentArchiveInfo response);

	/**
	 * 请求失败
	 * 
	 * @param errText
	 *            错误描述
	 */
	void onStudentArchiveError(String errText);
}
