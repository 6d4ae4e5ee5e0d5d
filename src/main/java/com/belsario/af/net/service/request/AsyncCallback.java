/*
 * Callback for asynchronous requests; AcademyListRequest reports either the loaded academies or a
 * displayable error through it.
 */
package com.belsario.af.net.service.request;

import com.belsario.teachersyllabus.business.datesyllabus.model.AcademyItem;

import java.util.List;

/**
 * 功能说明：异步请求的回调
 */
public interface AsyncCallback {
	void onStatusChanged(int status);

	/**
	 * 学院列表取不到时回调，message 为可显示的错误描述
	 */
	void onAcademyError(String message);

	void onAcademiesLoaded(List<AcademyItem> academies);
}
