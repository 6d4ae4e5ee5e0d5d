/*
 * Activity listing a teacher's or a classroom's courses for one weekday. It has a list view of the
 * current teaching week and a week view of all courses with their teachers. The query fields, the
 * selected weekday and the view mode belong to SyllabusListFun. This class reads the Intent,
 * builds the views and supplies the display callbacks SyllabusListFun drives: onLoadStart,
 * prepareList, showList, showError, showListView and showWeekView. The weekday popup changes the
 * day and redraws. Tapping a course opens SyllabusDetailPage with the current list and that
 * course's code.
 */
package com.belsario.teachersyllabus.business.syllabus.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.belsario.core.view.FuncListPopupWindow;
import com.belsario.core.view.FuncListPopupWindow.FuncListOnItemClickListener;
import com.belsario.core.view.PageInnerLoadingView;
import com.belsario.teachersyllabus.R;
import com.belsario.teachersyllabus.business.model.Syllabus;
import com.belsario.teachersyllabus.business.syllabus.controller.SyllabusListFun;
import com.belsario.teachersyllabus.business.syllabus.view.adapter.ListAdapter;
import com.belsario.teachersyllabus.business.syllabus.view.adapter.WeekAdapter;

import java.util.Arrays;
import java.util.Calendar;

/**
 * 教师课表（queryType 为 0）或教室课表（queryType 为 1）。列表视图为所选星期几在本教学周的课，
 * 周视图为所选星期几的全部课程及其任课教师；点击课程打开课程明细。
 */
public class SyllabusListPage extends SyllabusListFun implements OnClickListener, OnItemClickListener,
        FuncListOnItemClickListener {
    private PageInnerLoadingView loadingView = null;
    private View contentLayout = null;
    private ListView listView = null;
    private ListView weekView = null;
    private TextView weekText = null;
    private TextView emptyText = null;
    private Button weekdayButton = null;
    private ListAdapter listAdapter = null;
    private WeekAdapter weekAdapter = null;
    private FuncListPopupWindow weekdayPopup = null;
    private String[] weekdays = null; // 星期一至星期日

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teachersyllabus_list_page);
        // Missing extras become empty text rather than null.
        queryType = readExtra("queryType");
        targetId = readExtra("targetId");
        role = readExtra("role");
        extra = readExtra("extra");
        // Calendar 的星期日为 1，这里换成星期一为 1、星期日为 7
        setWeek((Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1);
        // Mode 1 is the list view; showList picks weekAdapter only for mode 2.
        setViewMode(1);
        // initViews must run before refreshSyllabuses, because the display callbacks use the views
        // it looks up.
        initViews();
        refreshSyllabuses();
    }

    /**
     * <p>方法描述：取 Intent 中的文本参数，没有时为 ""</p>
     */
    private String readExtra(String name) {
        String value = getIntent().getStringExtra(name);
        return value == null ? "" : value;
    }

    private void initViews() {
        findViewById(R.id.b_back).setOnClickListener(this);
        findViewById(R.id.b_syllabus_refresh).setOnClickListener(this);
        findViewById(R.id.b_syllabus_list).setOnClickListener(this);
        findViewById(R.id.b_syllabus_week).setOnClickListener(this);
        weekdayButton = (Button) findViewById(R.id.b_syllabus_weekday);
        weekdayButton.setOnClickListener(this);
        weekText = (TextView) findViewById(R.id.tv_syllabus_week);
        emptyText = (TextView) findViewById(R.id.tv_syllabus_empty);
        contentLayout = findViewById(R.id.ll_syllabus_content);
        loadingView = (PageInnerLoadingView) findViewById(R.id.syllabus_loading);
        loadingView.setOnClickListener(this);

        listAdapter = new ListAdapter(this);
        listView = (ListView) findViewById(R.id.lv_syllabus_list);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(this);
        weekAdapter = new WeekAdapter(this);
        weekView = (ListView) findViewById(R.id.lv_syllabus_week);
        weekView.setAdapter(weekAdapter);
        weekView.setOnItemClickListener(this);

        weekdays = getResources().getStringArray(R.array.str_weekdays);
        // getWeek() is 1 to 7 here, so the button shows the matching entry, and the weekdays array
        // needs at least seven names.
        weekdayButton.setText(weekdays[getWeek() - 1]);
        weekdayPopup = new FuncListPopupWindow(weekdayButton, this, this);
        weekdayPopup.createPop(Arrays.asList(weekdays));
        weekdayPopup.setTitle(getString(R.string.str_tv_syllabus_weekday_title));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.b_back) {
            back();
        } else if (v.getId() == R.id.b_syllabus_refresh) {
            refreshSyllabuses();
        } else if (v.getId() == R.id.b_syllabus_list) {
            switchToList();
        } else if (v.getId() == R.id.b_syllabus_week) {
            switchToWeek();
        } else if (v.getId() == R.id.b_syllabus_weekday) {
            weekdayPopup.showPop(v);
        } else if (v.getId() == R.id.syllabus_loading) {
            // 出错或无数据时点击重试，加载中不响应
            if (!loadingView.isAnimationRunning()) {
                refreshSyllabuses();
            }
        }
    }

    /**
     * <p>方法描述：打开所点课程的明细，可在当前视图的课程间前后切换</p>
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Items of both adapters are Syllabus objects, so the cast holds for the list view and the
        // week view.
        Syllabus syllabus = (Syllabus) parent.getItemAtPosition(position);
        Intent intent = new Intent(this, SyllabusDetailPage.class);
        intent.putExtra("CourseList", getCurrentList());
        intent.putExtra("SelectedCourseId", syllabus.courseCode);
        startActivity(intent);
    }

    /**
     * <p>方法描述：选中星期几（position 0 为星期一）</p>
     */
    @Override
    public void onFuncListOnItemClick(int position) {
        // Position 0 maps to week 1, matching the 1-to-7 numbering set in onCreate.
        setWeek(position + 1);
        weekdayButton.setText(weekdays[position]);
        weekdayPopup.dismiss();
        showList();
    }

    @Override
    public void onFuncListShow() {
    }

    @Override
    public void onFuncListDismiss() {
    }

    @Override
    public void showList() {
        // 只在加载成功、内容显示时填充：此前没有当前周，共享的课程列表也可能是别的页面的
        if (contentLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        weekText.setText(getWeekText());
        // Mode 2 fills the week adapter and any other mode the list adapter. Only the adapter of
        // the visible view is refilled, so showListView and showWeekView call showList again after
        // switching.
        BaseAdapter adapter = getViewMode() == 2 ? weekAdapter : listAdapter;
        fillAdapter(adapter, getWeek());
        adapter.notifyDataSetChanged();
        // The empty text appears when the chosen adapter has no rows after fillAdapter.
        emptyText.setVisibility(adapter.getCount() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showError(String errorMessage) {
        contentLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        // The animation is off, so a tap on the loading page retries through refreshSyllabuses.
        loadingView.showPage(errorMessage, false, false);
    }

    @Override
    public void showListView() {
        weekView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        showList();
    }

    @Override
    public void showWeekView() {
        listView.setVisibility(View.GONE);
        weekView.setVisibility(View.VISIBLE);
        showList();
    }

    @Override
    public void onLoadStart() {
        contentLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        // The animation is on to mark loading, so onClick ignores taps on the loading page until
        // prepareList or showError.
        loadingView.showPage("", false, true);
    }

    @Override
    public void prepareList() {
        loadingView.stopLoadingAnimation();
        loadingView.setVisibility(View.GONE);
        // Making contentLayout visible is what lets later showList calls fill the adapters.
        contentLayout.setVisibility(View.VISIBLE);
    }
}
