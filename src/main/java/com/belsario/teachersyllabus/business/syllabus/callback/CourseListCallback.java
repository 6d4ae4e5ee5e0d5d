package com.belsario.teachersyllabus.business.syllabus.callback;

import com.belsario.teachersyllabus.business.model.Syllabus;

import java.util.ArrayList;

/**
 * 加载课程列表时的回调函数。
 *
 */
public interface CourseListCallback {
    /**
     * 课表加载完毕时回调。
     */
    void onCoursesLoaded(ArrayList<Syllabus> syllabuses);

    /**
     * 加载课表出现错误时回调。
     */
    void onError(String errorMessage);
}
