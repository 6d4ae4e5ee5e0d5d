/*
 * Activity showing one course's details and its class sessions, with previous and next buttons to
 * move through a course list. Course selection, position and loading are handled by
 * SyllabusDetailFun. This class supplies the views that SyllabusDetailFun calls back into:
 * prepareView, showCourse, showCourseList and refreshView, plus the onCoursesLoaded and onError
 * results. When the detail source is "1", the page starts on the loading view and waits for
 * onCoursesLoaded. A tap on the loading page after an error or an empty result runs initFromIntent
 * again.
 */
package com.belsario.teachersyllabus.business.syllabus.view;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.belsario.core.view.PageInnerLoadingView;
import com.belsario.teachersyllabus.R;
import com.belsario.teachersyllabus.business.model.Syllabus;
import com.belsario.teachersyllabus.business.syllabus.controller.SyllabusDetailFun;
import com.belsario.teachersyllabus.business.syllabus.view.adapter.ListAdapter;

import java.util.ArrayList;

/**
 * 课程明细：当前课程的各项信息及其各次上课，上一门、下一门切换课程。
 */
public class SyllabusDetailPage extends SyllabusDetailFun implements OnClickListener {
    private Button previousButton = null;
    private Button nextButton = null;
    private TextView positionText = null;
    private TextView infoText = null;
    private ListAdapter rowAdapter = null;
    private View contentLayout = null;
    private PageInnerLoadingView loadingView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teachersyllabus_detail_page);
        initFromIntent();
        // The loading page is shown only for source "1". It comes after initFromIntent, because
        // showLoading needs the contentLayout and loadingView fields that prepareView sets.
        if ("1".equals(getDetailFrom())) {
            showLoading("", true);
        }
    }

    private void showLoading(String text, boolean animationRunning) {
        contentLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.showPage(text, false, animationRunning);
    }

    /**
     * 只在第一次调用时取得各控件
     */
    @Override
    public void prepareView() {
        // infoText doubles as the done flag, so repeated calls keep the same views and adapter
        // instead of creating a new ListAdapter.
        if (infoText != null) {
            return;
        }
        findViewById(R.id.b_back).setOnClickListener(this);
        previousButton = (Button) findViewById(R.id.b_syllabus_previous);
        previousButton.setOnClickListener(this);
        nextButton = (Button) findViewById(R.id.b_syllabus_next);
        nextButton.setOnClickListener(this);
        positionText = (TextView) findViewById(R.id.tv_syllabus_position);
        infoText = (TextView) findViewById(R.id.tv_syllabus_detail_info);
        rowAdapter = new ListAdapter(this);
        ((ListView) findViewById(R.id.lv_syllabus_detail_rows)).setAdapter(rowAdapter);
        contentLayout = findViewById(R.id.ll_syllabus_detail);
        loadingView = (PageInnerLoadingView) findViewById(R.id.syllabus_detail_loading);
        loadingView.setOnClickListener(this);
    }

    @Override
    public void showCourse(Syllabus syllabus) {
        // Labels and values pair up by index, so the label array may have at most these 14
        // entries, in the same order. Extra values beyond the labels are dropped.
        String[] labels = getResources().getStringArray(R.array.str_syllabus_detail_labels);
        String[] values = {syllabus.courseName, syllabus.teacherName, syllabus.courseCode, syllabus.courseType,
                syllabus.credit, syllabus.examMethod, syllabus.college, syllabus.studentCount, syllabus.major,
                syllabus.className, syllabus.weeks, weekdayName(syllabus.weekday), syllabus.periods,
                syllabus.timetable};
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < labels.length; i++) {
            // Each label is followed directly by its value, one per line with no newline before
            // the first. A null value appends the text "null".
            text.append(i > 0 ? "\n" : "").append(labels[i]).append(values[i]);
        }
        infoText.setText(text);
    }

    /**
     * <p>方法描述：1-7 显示为星期一至星期日，其余原样显示</p>
     */
    private String weekdayName(String weekday) {
        String[] names = getResources().getStringArray(R.array.str_weekdays);
        for (int i = 0; i < names.length; i++) {
            // Matching is by text, so "3" gives names[2], while "03", " 3" or null come back
            // unchanged.
            if (String.valueOf(i + 1).equals(weekday)) {
                return names[i];
            }
        }
        return weekday;
    }

    @Override
    public void showCourseList(ArrayList<Syllabus> syllabuses) {
        // The adapter's setData appends, so it is cleared first to replace the rows.
        rowAdapter.clear();
        rowAdapter.setData(syllabuses);
        rowAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshView() {
        // Uses isFirst and isLast from SyllabusDetailFun, so the buttons at the ends of the list
        // are disabled rather than hidden.
        previousButton.setEnabled(!isFirst());
        nextButton.setEnabled(!isLast());
        positionText.setText(getPositionText());
    }

    /**
     * 按课程编号（"1"）从服务器取到的课程
     */
    @Override
    public void onCoursesLoaded(ArrayList<Syllabus> syllabuses) {
        // A null or empty result keeps the content hidden and shows the no-data text with no
        // animation, which lets a tap on the loading page retry.
        if (syllabuses == null || syllabuses.size() <= 0) {
            showLoading(getString(R.string.str_tv_no_data_text), false);
            return;
        }
        loadingView.stopLoadingAnimation();
        loadingView.setVisibility(View.GONE);
        // The content is made visible before refreshDetail draws into it.
        contentLayout.setVisibility(View.VISIBLE);
        setCourseList(syllabuses, getIntent().getStringExtra("lessonid"));
        refreshDetail();
    }

    @Override
    public void onError(String errorMessage) {
        showLoading(errorMessage, false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.b_back) {
            back();
        } else if (v.getId() == R.id.b_syllabus_previous) {
            showPrevious();
        } else if (v.getId() == R.id.b_syllabus_next) {
            showNext();
        } else if (v.getId() == R.id.syllabus_detail_loading) {
            // 出错或无数据时点击重新加载
            if (!loadingView.isAnimationRunning()) {
                showLoading("", true);
                initFromIntent();
            }
        }
    }
}
