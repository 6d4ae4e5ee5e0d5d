/*
 * Base activity that shows the schedule rows of one course at a time and lets the user step
 * between courses. The course list comes either from the launching Intent or from an
 * AllCourseScheduleConn request, chosen by the syllabus_detail_from extra in initFromIntent.
 * setCourseList derives courseIds, the distinct course codes, and currentIndex and currentCourseId
 * point into those codes. getCurrentSyllabuses then filters courses by that code, and
 * refreshDetail drives the abstract view hooks with the result. Subclasses supply those hooks and
 * also the CourseListCallback methods, which this class declares but does not implement.
 */
package com.belsario.teachersyllabus.business.syllabus.controller;

import android.content.Intent;
import android.util.Log;

import com.belsario.AppBaseActivity;
import com.belsario.teachersyllabus.business.model.Syllabus;
import com.belsario.teachersyllabus.business.syllabus.callback.CourseListCallback;
import com.belsario.teachersyllabus.business.syllabus.connection.AllCourseScheduleConn;

import java.util.ArrayList;

/**
 * 课程明细。
 *
 */
public abstract class SyllabusDetailFun extends AppBaseActivity implements CourseListCallback {

    private String currentCourseId; // 当前选中的课程ID
    /**
     * Indexes courseIds, not courses; syncCurrentCourseId keeps it in step with currentCourseId.
     */
    private int currentIndex; // 当前选中的课程索引
    protected int courseCount; // 所有课程的数量
    protected ArrayList<String> courseIds; // 课程列表中的课程ID
    protected ArrayList<Syllabus> courses; // 课程列表

    /**
     * 构造方法，自动添加自身
     */
    public SyllabusDetailFun() {
        currentIndex = 0;
        courseCount = 0;
        courses = null;
        courseIds = null;
        currentCourseId = "";
        // addView receives this from the constructor, before any Activity lifecycle method has
        // run.
        addView(this);
    }

    /**
     * 根据课程ID设置当前课程
     */
    private void selectCourseById(String courseId) {
        // Resetting to index 0 first means a missing id lands on the first code. With courseIds
        // [A, B, C], id B selects index 1, and id X selects A at index 0. When there are no ids,
        // currentCourseId keeps its old value.
        currentIndex = 0;
        if (courseId == null)
            courseId = "";

        if (courseIds == null || courseCount <= 0)
            return;

        int i = 0;
        while (i < courseCount) {
            if (courseId.equals(courseIds.get(i)))
                break;

            i++;
        }

        if (i < courseCount) {
            currentCourseId = courseIds.get(i);
            currentIndex = i;
        } else {
            currentCourseId = courseIds.get(0);
        }
    }

    /**
     * 根据课程索引获取课程ID
     */
    private void syncCurrentCourseId() {
        // Requires courseIds to be non-null and currentIndex to be in range; showPrevious and
        // showNext check the bounds before calling this.
        currentCourseId = courseIds.get(currentIndex);
    }

    /**
     * 准备好各种View
     */
    public abstract void prepareView();

    /**
     * 显示当前课程信息
     */
    public abstract void showCourse(Syllabus syllabus);

    /**
     * 取给定课程的信息。
     *
     * @param lessonName         课程名称
     * @param lessonid           课程ID
     */
    protected void loadSyllabus(CourseListCallback courseListCallback,
                                String lessonName, String lessonid) {
        new AllCourseScheduleConn(this, courseListCallback, lessonid, lessonName);
    }

    /**
     * （如果必要）切换到显示课程列表，并显示课程列表
     */
    public abstract void showCourseList(ArrayList<Syllabus> syllabuses);

    /**
     * A null list returns before courseIds and courseCount are recomputed, so their values from an
     * earlier list remain.
     */
    protected void setCourseList(ArrayList<Syllabus> inCourses, String selectedCourseId) {
        courses = inCourses;
        if (courses == null) {
            Log.e("== SyllabusDetailFun.java ==", "no course display.");
            return;
        }

        // courseCount counts distinct codes, so three rows spread over two codes give courseCount
        // 2 and position text 1/2.
        courseIds = Syllabus.distinctCourseCodes(courses);
        courseCount = courseIds.size();
        if (courseCount <= 0) {
            Log.e("== SyllabusDetailFun.java ==", "no course display.");
            return;
        }

        selectCourseById(selectedCourseId);
    }

    /**
     * 重置View
     */
    public abstract void refreshView();

    /**
     * 回退关闭当前Activity
     */
    public void back() {
        backView();
    }

    public void initFromIntent() {
        Intent intent = getIntent();

        if (intent == null) {
            return;
        }

        String detailFrom = getDetailFrom();
        String selectedCourseId = "";

        if ("1".equals(detailFrom)) { // 通过课程名称及编号从服务器加载课程信息
            // The server path starts with no courses and only prepares the view; the list arrives
            // later through the callback methods the subclass implements.
            courseCount = 0;
            prepareView();
            String lessonName = intent.getStringExtra("lessonname");
            String lessonId = intent.getStringExtra("lessonid");

            loadSyllabus(this, lessonName, lessonId);

        } else { // 直接从Intent取出课程信息
            ArrayList<Syllabus> syllabuses;

            // This source carries no selected id, so setCourseList falls back to the first course
            // code.
            if ("2".equals(detailFrom)) {
                @SuppressWarnings("unchecked")
                ArrayList<Syllabus> dataSet2 = (ArrayList<Syllabus>) intent.getSerializableExtra("syllabuses");
                syllabuses = dataSet2;
            } else {
                selectedCourseId = intent.getStringExtra("SelectedCourseId");
                if (selectedCourseId == null) {
                    selectedCourseId = "";
                }

                @SuppressWarnings("unchecked")
                ArrayList<Syllabus> dataSet3 = (ArrayList<Syllabus>) intent.getSerializableExtra("CourseList");
                syllabuses = dataSet3;
            }

            setCourseList(syllabuses, selectedCourseId);
            // This runs even when setCourseList returned early; with no matching rows,
            // refreshDetail stops after prepareView.
            refreshDetail();
        }
    }

    /**
     * 取当前课程ID对应的课程组。
     */
    protected ArrayList<Syllabus> getCurrentSyllabuses() {
        // A null courses gives an empty result. The result keeps the order of courses and is
        // never null.
        ArrayList<Syllabus> result = new ArrayList<Syllabus>();
        result.clear();
        for (int i = 0; courses != null && i < courses.size(); i++) {
            Syllabus syllabus = courses.get(i);
            String courseId = syllabus.courseCode;
            // Rows whose courseCode is null do not match, since equals is called on
            // currentCourseId.
            if (currentCourseId.equals(courseId)) {
                result.add(syllabus);
            }
        }
        return result;
    }

    /**
     * 取得从哪里发起的请求，未指定时返回"0"。
     */
    protected String getDetailFrom() {
        Intent intent = getIntent();
        if (intent == null) {
            return "0";
        }

        String detailFrom = intent.getStringExtra("syllabus_detail_from");

        if (detailFrom == null || "".equals(detailFrom)) {
            detailFrom = "0";
        }

        return detailFrom;
    }

    /**
     * 刷新课程课表显示。
     */
    protected void refreshDetail() {
        prepareView();

        ArrayList<Syllabus> displayList = getCurrentSyllabuses();
        // prepareView has already run, so an empty group leaves the prepared view without course
        // content.
        if (displayList == null || displayList.size() <= 0) {
            return;
        }

        showCourse(displayList.get(0));
        showCourseList(displayList);
        refreshView();
    }

    /**
     * 上一个课
     */
    public void showPrevious() {
        if (currentIndex <= 0) {
            return;
        }

        currentIndex--;
        syncCurrentCourseId();
        refreshDetail();
    }

    /**
     * 下一个课
     */
    public void showNext() {
        // With courseCount 0 the bound is -1, so this returns and syncCurrentCourseId is never
        // reached on an empty list.
        if (currentIndex >= courseCount - 1) {
            return;
        }

        currentIndex++;
        syncCurrentCourseId();
        refreshDetail();
    }

    public boolean isFirst() {
        return (currentIndex == 0);
    }

    public boolean isLast() {
        return (currentIndex == courseCount - 1);
    }

    public String getPositionText() {
        // Gives a one-based position: index 1 of 3 courses shows 2/3, and an empty list shows 1/0.
        return "" + (currentIndex + 1) + "/" + courseCount;
    }

    /**
     * 销毁当前Actitity时清除课程信息
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (courses != null) {
            // Clears the list object itself, so any other holder of the same instance also sees it
            // emptied.
            courses.clear();
        }
        courses = null;
    }
}
