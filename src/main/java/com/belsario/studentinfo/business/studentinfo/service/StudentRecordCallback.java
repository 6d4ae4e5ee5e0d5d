package com.belsario.studentinfo.business.studentinfo.service;

import com.belsario.studentinfo.business.studentinfo.entity.StudentRecordInfo;

/**
 * 学生奖励信息请求的回调
 */
public interface StudentRecordCallback {
	/**
	 * 请求成功
	 */
	void onStudentRecordLoaded(StudentRecordInfo response);

	/**
	 * 请求失败
	 * 
	 * @param errText
	 *            错误描述
	 */
	void onStudentRecordError(String errText);
}
