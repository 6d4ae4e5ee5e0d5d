package com.belsario.teachersyllabus.business.syllabus.callback;

import com.belsario.teachersyllabus.business.model.Syllabus;

import java.util.ArrayList;

/**
 * 加载课表列表时的回调函数。
 *
 */
public interface SyllabusListCallback {
    /**
     * 加载课表出现错误时回调。
     */
    void onLoadError(String errorMessage);

    /**
     * 课表加载完毕时回调。
     */
    void onSyllabusesLoaded(ArrayList<Syllabus> allSyllabuses);
}
