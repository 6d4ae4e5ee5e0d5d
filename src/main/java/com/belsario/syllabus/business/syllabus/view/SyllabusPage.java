/*
 * Loads the course list in one request, for the user name, role and token taken from contextUtil,
 * and builds pager pages from it. There is one page per name in the syllabus_weekdays array, each
 * listing that day's courses for a single week, and then a final page listing each distinct course
 * with its teachers. While loading, or after a failure or an empty result, the pager is hidden
 * behind a loading view, and tapping that view reloads when no animation is running. initViews has
 * to run before loadData, because loadData and the callbacks use the views it looks up.
 */
package com.belsario.syllabus.business.syllabus.view;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belsario.AppBaseActivity;
import com.belsario.core.endpoints.ServiceConstants;
import com.belsario.core.util.AppUtils;
import com.belsario.core.view.PageInnerLoadingView;
import com.belsario.syllabus.R;
import com.belsario.syllabus.business.syllabus.callback.SyllabusCallback;
import com.belsario.syllabus.business.syllabus.callback.connection.SyllabusListConnection;
import com.belsario.syllabus.business.syllabus.course.CourseItem;
import com.belsario.syllabus.business.syllabus.view.adapter.CoursePagerAdapter;
import com.belsario.syllabus.business.syllabus.view.adapter.SyllabusDetailAdapter;
import com.belsario.syllabus.business.syllabus.view.adapter.SyllabusListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>标题：SyllabusPage</p>
 * <p>描述：学生课表：本周周一至周日每天的课程，及本学期的课程列表</p>
 */
public class SyllabusPage extends AppBaseActivity implements SyllabusCallback, View.OnClickListener {
	//标题栏相关控件
	private Button backButton                = null;
	//内容相关
	private PageInnerLoadingView loadingView = null;
	private ViewPager viewPager              = null;
	/**
	 * This adapter is reused across loads, and onLoaded replaces its pages each time a load
	 * succeeds.
	 */
	private CoursePagerAdapter pagerAdapter  = null;

	/**
	 * <p>方法描述：显示加载页</p>
	 * <p>参数描述：</p>
	 * <p>返回结果：</p>
	 */
	private void showLoadingPage(String message, boolean animationRunning) {
		// Hides the pager so only the message or the spinner shows.
		viewPager.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
		loadingView.showPage(message, false, animationRunning);
	}

	/**
	 * <p>方法描述：隐藏加载页</p>
	 * <p>参数描述：</p>
	 * <p>返回结果：</p>
	 */
	private void hideLoadingPage() {
		viewPager.setVisibility(View.VISIBLE);
		loadingView.stopLoadingAnimation();
		loadingView.setVisibility(View.GONE);
	}

	/**
	 * <p>方法描述：初始化各控件</p>
	 * <p>参数描述：</p>
	 * <p>返回结果：</p>
	 */
	public void initViews() {
		backButton = (Button) findViewById(R.id.b_back);
		backButton.setOnClickListener(this);

		viewPager = (ViewPager) findViewById(R.id.vp_syllabus);
		// The adapter is attached to the pager only in onLoaded, after its pages are set.
		pagerAdapter = new CoursePagerAdapter();

		loadingView = (PageInnerLoadingView) findViewById(R.id.syllabus_loading);
		// Listening here is what makes tap-to-retry work after an error or an empty result.
		loadingView.setOnClickListener(this);
	}

	/**
	 * <p>方法描述：加载登录学生本学年本学期的课程</p>
	 * <p>参数描述：</p>
	 * <p>返回结果：</p>
	 */
	public void loadData() {
		// Starts the spinner; onClick only reloads when the loading view reports no animation
		// running.
		showLoadingPage("", true);
		// The address is the base endpoint with ENDPOINT_JW appended, and this page is passed in
		// as both arguments ahead of it.
		new SyllabusListConnection(this, this,
				AppUtils.getEndpoint(getApplicationContext()) + ServiceConstants.ENDPOINT_JW,
				contextUtil.getUserName(ServiceConstants.FUN_JWSYLLABUSLIST),
				contextUtil.getUserRole(), contextUtil.getApptoken());
	}

	/**
	 * <p>方法描述：课程加载完：每天一页本周的课程（按节次排序），最后一页本学期的课程及其教师</p>
	 * <p>参数描述：courseList 本学期的课程</p>
	 * <p>返回结果：</p>
	 */
	@Override
	public void onLoaded(ArrayList<CourseItem> courseList) {
		// An empty list is shown through onError with the no-data text, so a tap on it reloads
		// just as after a failure.
		if (courseList.size() <= 0) {
			onError(getString(R.string.str_tv_common_no_data_text));
			return;
		}
		// Every day page shows the same single week, taken by CourseItem.firstCurrentWeek from the
		// whole list.
		String currentWeek = CourseItem.firstCurrentWeek(courseList);
		String[] weekdays = getResources().getStringArray(R.array.syllabus_weekdays);
		List<RelativeLayout> pages = new ArrayList<RelativeLayout>();
		for (int i = 0; i < weekdays.length; i++) {
			// The array index i is passed as i + 1, so the first weekday name matches weekday "1";
			// with seven names the pages cover weekdays 1 to 7 in array order.
			ArrayList<CourseItem> dayItems = CourseItem.filterByWeekdayAndWeek(courseList,
					currentWeek, String.valueOf(i + 1));
			CourseItem.sortItems(dayItems);
			SyllabusDetailAdapter dayAdapter = new SyllabusDetailAdapter(this);
			dayAdapter.addCourses(dayItems);
			pages.add(createPage(getString(R.string.str_tv_syllabus_day_title, weekdays[i], currentWeek), dayAdapter));
		}
		SyllabusListAdapter listAdapter = new SyllabusListAdapter(this);
		// Each course code is listed once, with teachers gathered per course from the full list
		// rather than from one week.
		listAdapter.setData(CourseItem.distinctByCourseCode(courseList), CourseItem.teachersByCourse(courseList));
		pages.add(createPage(getString(R.string.str_tv_syllabus_course_list), listAdapter));

		pagerAdapter.setPages(pages);
		// The limit equals the page count, so every page stays alive offscreen; seven day pages
		// plus the list page give 8.
		viewPager.setOffscreenPageLimit(pages.size());
		// The adapter is set after setPages, so the pager sees the complete page set when it
		// attaches.
		viewPager.setAdapter(pagerAdapter);
		hideLoadingPage();
	}

	/**
	 * <p>方法描述：一页：标题与课程列表</p>
	 * <p>参数描述：title 标题，adapter 列表的适配器</p>
	 * <p>返回结果：该页</p>
	 */
	private RelativeLayout createPage(String title, BaseAdapter adapter) {
		RelativeLayout page = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.syllabus_course_page, null);
		((TextView) page.findViewById(R.id.tv_syllabus_page_title)).setText(title);
		((ListView) page.findViewById(R.id.lv_syllabus_courses)).setAdapter(adapter);
		return page;
	}

	/**
	 * <p>方法描述：加载失败，显示提示，点击重试</p>
	 * <p>参数描述：msg 提示</p>
	 * <p>返回结果：</p>
	 */
	@Override
	public void onError(String msg) {
		// With the animation off, the next tap on the loading view passes the check in onClick and
		// reloads.
		showLoadingPage(msg, false);
	}

	/**
	 * <p>方法描述：按钮监听</p>
	 * <p>参数描述：</p>
	 * <p>返回结果：</p>
	 */
	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.b_back) {
			this.backView();
		} else if (view.getId() == R.id.syllabus_loading) {
			// Taps are ignored while a load is still animating, which avoids starting a second
			// request.
			if (!loadingView.isAnimationRunning()) {
				loadData();
			}
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.syllabus_page);
		// Views are looked up first, because loadData immediately uses loadingView and viewPager.
		initViews();
		loadData();
	}
}
