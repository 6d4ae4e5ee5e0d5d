/*
 * Delivers the result of an asynchronous course-list load: onLoaded with the parsed courses, or
 * onError with a message.
 */
package com.belsario.syllabus.business.syllabus.callback;

import java.util.ArrayList;

import com.belsario.syllabus.business.syllabus.course.CourseItem;

/**
 * 课程信息加载完后的异步回调接口
 * 
 *
 */
public interface SyllabusCallback {

	public void onLoaded(ArrayList<CourseItem> courseList);
	
	public void onError(String msg);
	
}
