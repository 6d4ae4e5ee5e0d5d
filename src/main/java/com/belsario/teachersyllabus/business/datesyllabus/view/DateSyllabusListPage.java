/*
 * Activity that shows the courses found by a date-range query. It reads a SyllabusQueryParams and
 * a teacher name from the Intent. It then sends an AllCourseScheduleConn with the academy name and
 * the start and end dates as yyyy-MM-dd text, and receives the results through CourseListCallback.
 * A PageInnerLoadingView covers the list while loading, on error, or when nothing is found.
 * Tapping that view retries unless a load is still running. Row taps go to
 * DateSyllabusListClickListener with the tapped row's view.
 */
package com.belsario.teachersyllabus.business.datesyllabus.view;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.belsario.AppBaseActivity;
import com.belsario.core.view.PageInnerLoadingView;
import com.belsario.teachersyllabus.R;
import com.belsario.teachersyllabus.business.datesyllabus.controller.DateSyllabusQueryFun;
import com.belsario.teachersyllabus.business.model.Syllabus;
import com.belsario.teachersyllabus.business.syllabus.callback.CourseListCallback;
import com.belsario.teachersyllabus.business.syllabus.connection.AllCourseScheduleConn;
import com.belsario.teachersyllabus.business.syllabus.view.adapter.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能说明：按日期查询的结果，一节课一行（日期、节次、课程、教师、地点）
 */
public class DateSyllabusListPage extends AppBaseActivity implements CourseListCallback, OnClickListener {
	/**
	 * 查到的课程，点击一行时从中挑出同一天、同一课程、同样周次的课程
	 */
	List<Syllabus> syllabusList = new ArrayList<Syllabus>();

	private SyllabusQueryParams params = null;
	private String teacherName = null;

	private ListView listView = null;
	private ListAdapter adapter = null;
	private PageInnerLoadingView loadingView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_datesyllabus_list);
		// The 'params' extra must be present, because loadData reads its fields directly.
		params = (SyllabusQueryParams) getIntent().getSerializableExtra("params");
		teacherName = getIntent().getStringExtra("teachername");
		// A missing name becomes empty text, which is sent to the query as it is.
		if (teacherName == null) {
			teacherName = "";
		}
		initViews();
		loadData();
	}

	private void initViews() {
		findViewById(R.id.b_back).setOnClickListener(this);
		loadingView = (PageInnerLoadingView) findViewById(R.id.datesyllabus_loading);
		loadingView.setOnClickListener(this);
		adapter = new ListAdapter(this);
		listView = (ListView) findViewById(R.id.lv_datesyllabus_list);
		listView.setAdapter(adapter);
		// 行的 tag 为该行的课程
		final OnClickListener clickListener = new DateSyllabusListClickListener(this);
		// List item clicks are forwarded as plain clicks on the row view, whose tag ListAdapter
		// sets to that row's Syllabus.
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				clickListener.onClick(view);
			}
		});
	}

	/**
	 * Hides the list and shows the loading page with the given text. animationRunning set to true
	 * marks a load in progress, which onClick checks so that it ignores retry taps.
	 */
	private void showLoading(String text, boolean animationRunning) {
		listView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
		loadingView.showPage(text, false, animationRunning);
	}

	/**
	 * <p>方法描述：查询所选学院（及教师）在开始、结束日期之间的课</p>
	 */
	private void loadData() {
		showLoading("", true);
		// Results return to onCoursesLoaded or onError on this activity. Example: start fields
		// 2026, 11, 16 are sent as "2026-12-16", since the month is 0-based.
		new AllCourseScheduleConn(this, this, "", teacherName, params.academyName,
				DateSyllabusQueryFun.formatDate(params.startYear, params.startMonth, params.startDay),
				DateSyllabusQueryFun.formatDate(params.endYear, params.endMonth, params.endDay));
	}

	@Override
	public void onCoursesLoaded(ArrayList<Syllabus> syllabuses) {
		// 复制一份：共享的 Syllabus.syllabusList 在下次解析时会被重新填充
		syllabusList = new ArrayList<Syllabus>(syllabuses);
		// An empty result shows the no-data text with the animation off, so a tap on it retries.
		if (syllabusList.size() <= 0) {
			showLoading(getString(R.string.str_tv_no_data_text), false);
			return;
		}
		loadingView.stopLoadingAnimation();
		loadingView.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		// clear must come before setData, because ListAdapter.setData appends to its list.
		adapter.clear();
		adapter.setData(syllabusList);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onError(String errorMessage) {
		showLoading(errorMessage, false);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.b_back) {
			backView();
		} else if (v.getId() == R.id.datesyllabus_loading) {
			// 出错或无数据时点击重试，加载中不响应
			if (!loadingView.isAnimationRunning()) {
				loadData();
			}
		}
	}
}
