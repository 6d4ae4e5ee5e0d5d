/*
 * Builds the classroom query form: a date picker plus three drop-down lists (time slots,
 * positions, types) filled by three requests, then opens DetailActivity with the chosen values as
 * Intent extras. onCreate runs initViews and then loadData. loadData resets the three loaded flags
 * and item lists; each success or error callback sets its flag and calls onDataLoaded, which acts
 * only once all three flags are set. If any list came back empty, the loading view shows a no-data
 * message and a tap on it reloads. Otherwise the form is shown and initPopups builds the popups
 * and preselects the first item of each. The date and item listeners are separate classes in this
 * package that write the package-private fields directly.
 */
package com.belsario.classroom.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belsario.classroom.R;
import com.belsario.classroom.controller.ClassroomFun;
import com.belsario.classroom.model.ClassroomPosition;
import com.belsario.classroom.model.ClassroomType;
import com.belsario.classroom.model.TimeSlot;
import com.belsario.classroom.request.PositionListRequest;
import com.belsario.classroom.request.TimeListRequest;
import com.belsario.classroom.request.TypeListRequest;
import com.belsario.core.util.AppUtils;
import com.belsario.core.view.FuncListPopupWindow;
import com.belsario.core.view.MyDatePickerDialog;
import com.belsario.core.view.PageInnerLoadingView;
import com.belsario.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ClassroomActivity extends ClassroomFun implements View.OnClickListener{
	@SuppressWarnings("unused")
	private final String TAG = "ClassroomActivity";
	//标题栏 
	private Button backButton                          = null;
	/**
	 * Hidden together with queryInputView while the loading view is up, so a query cannot start
	 * before the lists exist.
	 */
	private Button queryButton                         = null;
	//内容View
	private PageInnerLoadingView loadingView           = null;
	//请求View与内容View
	private View queryDateView                         = null;
	private View queryTimeView                         = null;
	private View positionView                          = null;
	private View typeView                              = null;
	private View queryInputView                        = null;
	//请求数据
	TextView dateText                              = null;
	TextView timeText                              = null;
	TextView positionText                              = null;
	TextView typeText                              = null;
	//日期设置框
	private MyDatePickerDialog datePickerDialog        = null;
	//年,月,日
	int year                                           = 0;
	/**
	 * month is zero-based as read from Calendar.MONTH, so January is 0; startQuery adds 1 before
	 * sending it.
	 */
	int month                                          = 0;
	int day                                            = 0;
	//时间选择项
	FuncListPopupWindow timePopup                          = null;
	//教室位置选择项
	FuncListPopupWindow positionPopup                      = null;
	//教室类型选择项
	FuncListPopupWindow typePopup                          = null;
	
	/**
	 * Display names appended by the success callbacks and cleared by loadData; each popup indexes
	 * into its list, and the lists must be created in initViews before loadData clears them.
	 */
	List<String> timeItems                             = null;
	List<String> positionItems                         = null;
	/**
	 * Kept from the last non-empty position callback and parallel to positionItems, so
	 * positionIndex picks the matching id and name in startQuery.
	 */
	private List<ClassroomPosition> positions                = null;
	/**
	 * -1 means nothing chosen yet; startQuery then leaves out the posID and pos extras.
	 */
	int positionIndex                                  = -1; //选中教室位置
	
	List<String> typeItems                             = null;
	private List<ClassroomType> types                      = null;
	int typeIndex                                      = -1; //选中教室类型
	/**
	 * Each flag is set by either the success or the error callback of its request, so onDataLoaded
	 * still runs its final step when a request fails.
	 */
	private boolean timeLoaded                         = false;
	private boolean positionLoaded                     = false;
	private boolean typeLoaded                         = false;
	/**
	 * <p>方法描述：格式化日期</p>
	 * <p>参数描述：</p>
	 * <p>返回结果：</p>
	 */
	final String formatDate(int year, int month, int day) {
		// Uses the last second of the chosen day and the pattern "yyyy-MM-dd E", so the label
		// shows the date followed by the abbreviated weekday name.
		Calendar calendar = DateUtils.getCalendar(year, month, day,
				23, 59, 59);
		return DateUtils.format(calendar, "yyyy-MM-dd E");
	}
	
	/**
	 * <p>方法描述：显示加载页面</p>
	 * <p>参数描述：</p>
	 * <p>返回结果：</p>
	 */
	private void showLoadingPage(String message, boolean animationRunning) {
		// loadingView is null after onDestroy, so a result arriving after that changes nothing.
		if (loadingView != null) {
			queryInputView.setVisibility(View.GONE);
			queryButton.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
			loadingView.showPage(message, false, animationRunning);
		}
	}
	
	/**
	 * <p>方法描述：初始化日期选择</p>
	 * <p>参数描述：年、月、日</p>
	 * <p>返回结果：</p>
	 */
	private void initDatePicker(int year, int month, int day) {
		// The dialog is built only on the first call, so its lower date bound is fixed from the
		// date passed then; later calls only move the selection through updateDate.
		if(datePickerDialog == null) {
			//初始化DatePickerDialog
			datePickerDialog = new MyDatePickerDialog(this, dateSetListener,
					year, month, day);
			//设置图标
			datePickerDialog.setIcon(R.drawable.time_icon);
			//设置显示格式
			datePickerDialog.setYearMonthDayVisibility(View.VISIBLE);
			//只能选择今天之后的时间
			long min = datePickerDialog.getMillis(year, month, day);
			datePickerDialog.setDateRange(min, 4133951999067L);
		}
		datePickerDialog.updateDate(year, month, day);
	}
	
	/**
	 * <p>方法描述：初始化日期</p>
	 * <p>参数描述：</p>
	 * <p>返回结果：</p>
	 */
	private void initDate() {
		// Today's date from the default calendar, used both for the first label and as the
		// picker's starting point.
		Calendar c = Calendar.getInstance();
		//初始化年份
		year = c.get(Calendar.YEAR);
		//初始化月份
		month = c.get(Calendar.MONTH);
		//初始化日份
		day = c.get(Calendar.DAY_OF_MONTH);
	}
	/**
	 * <p>方法描述：显示日期选择</p>
	 * <p>参数描述：年、月、日</p>
	 * <p>返回结果：</p>
	 */
	private void showDatePicker(int year, int month, int day) {
		initDatePicker(year, month, day);
		datePickerDialog.show();
	}
	
	/**
	 * <p>方法描述：初始化选择下拉列表</p>
	 * <p>参数描述：</p>
	 * <p>返回结果：</p>
	 */
	private void initPopups() {
		TextView tv = new TextView(this);
		timePopup = new FuncListPopupWindow(tv, this, timeListener);
		timePopup.createPop(timeItems);
		timePopup.setTitle(getString(R.string.str_tv_classroom_time_selection));
		// Calling the listener with index 0 preselects the first entry and sets its label. It must
		// come after the popup is assigned, because the listener dismisses that popup.
		// onDataLoaded calls this only when all three lists are non-empty, so index 0 exists.
		timeListener.onFuncListOnItemClick(0);
		
		TextView positionTv = new TextView(this);
		positionPopup = new FuncListPopupWindow(positionTv, this, positionListener);
		positionPopup.createPop(positionItems);
		positionPopup.setTitle(getString(R.string.str_tv_classroom_positon_selection));
		// For position and type, the same call also sets positionIndex or typeIndex to 0, so a
		// query sends their extras unless the user changes the choice.
		positionListener.onFuncListOnItemClick(0);
		
		TextView typeTv = new TextView(this);
		typePopup = new FuncListPopupWindow(typeTv, this, typeListener);
		typePopup.createPop(typeItems);
		typePopup.setTitle(getString(R.string.str_tv_classroom_type_selection));
		typeListener.onFuncListOnItemClick(0);
	}
	
	/**
	 * <p>方法描述：开始查询</p>
	 * <p>参数描述：</p>
	 * <p>返回结果：</p>
	 */
	private void startQuery() {
		 // Collects the current selections into Intent extras that DetailActivity reads back by
		 // the same keys.
		 Intent intent = new Intent();
		 Calendar c = Calendar.getInstance();
		 c.set(year, month, day);
		 //设置所选日期为周几
		 int wd = c.get(Calendar.DAY_OF_WEEK);
		 // Converts Calendar's Sunday-first numbering to Monday=1 through Sunday=7. For example,
		 // Sunday (1) becomes 7, Monday (2) becomes 1 and Saturday (7) becomes 6.
		 if(wd == Calendar.SUNDAY) {
			 wd = 7;
		 } else {
			 wd -= 1;
		 }
		 // The time label's text itself is sent; no time-slot id is kept.
		 intent.putExtra("sd", timeText.getText());
		// Position and type extras are added only after a choice has been recorded; DetailActivity
		// replaces missing ones with empty strings.
		if(positionIndex >= 0) {
			intent.putExtra("posID", positions.get(positionIndex).id);
			intent.putExtra("pos", positions.get(positionIndex).name);
		}
		if(typeIndex >= 0) {
			intent.putExtra("typeID", types.get(typeIndex).id);
			intent.putExtra("typeName", types.get(typeIndex).name);
		}
		intent.putExtra("year", DateUtils.toText(year));
		// Turns the zero-based month into the calendar number, so March (2) is sent as 3.
		intent.putExtra("month", DateUtils.toText(month + 1));
		intent.putExtra("day", DateUtils.toText(day));
		intent.putExtra("xqj", DateUtils.toText(wd));
		intent.setClass(this, DetailActivity.class);
		startActivity(intent);
	}
	
	/**
	 * <p>方法描述：隐藏加载页面</p>
	 * <p>参数描述：</p>
	 * <p>返回结果：</p>
	 */
	private void hideLoadingPage() {
		// Reverses showLoadingPage, and also stops the animation so a later tap on the loading
		// view is not ignored.
		if (loadingView != null) {
			//显示查询方式队列与查询按钮
			queryInputView.setVisibility(View.VISIBLE);
			queryButton.setVisibility(View.VISIBLE);
			loadingView.stopLoadingAnimation();
			loadingView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * <p>方法描述：数据已经加载完成处理</p>
	 * <p>参数描述：</p>
	 * <p>返回结果：</p>
	 */
	private void onDataLoaded() {
		// The callbacks can come in any order; the first two calls return without effect and the
		// third decides.
		if (timeLoaded && positionLoaded && typeLoaded) {
			// A list stays empty when its request failed or returned nothing, and the form cannot
			// be used without all three.
			if (timeItems.isEmpty() || positionItems.isEmpty()
					|| typeItems.isEmpty()) {
				//未查询到所需数据，显示无数据提示
				showLoadingPage(
						getString(R.string.str_tv_common_no_data_text),
						false);
			} else {
				hideLoadingPage();
				//初始化查询队列
				initPopups();
			}
		}
	}
	
	/**
	 * <p>方法描述：初始化控件</p>
	 * <p>参数描述：</p>
	 * <p>返回结果：</p>
	 */
	public void initViews() {
		backButton = (Button) findViewById(R.id.b_back);
		backButton.setOnClickListener(this);
		queryButton = (Button)findViewById(R.id.btn_classroom_query);
		queryButton.setOnClickListener(this);
		loadingView = (PageInnerLoadingView)findViewById(R.id.classroom_info_loading);
		// The loading view is clickable so a tap on the no-data page can retry the requests.
		loadingView.setOnClickListener(this);
		queryDateView = findViewById(R.id.classroom_query_date);
		queryDateView.setOnClickListener(this);
		queryTimeView = findViewById(R.id.classroom_query_time);
		queryTimeView.setOnClickListener(this);
		positionView = findViewById(R.id.classroom_position);
		positionView.setOnClickListener(this);
		typeView = findViewById(R.id.classroom_type);
		typeView.setOnClickListener(this);
		queryInputView = findViewById(R.id.classroom_info_query_input);
		dateText = (TextView)findViewById(R.id.classroom_query_tv_date);
		timeText = (TextView)findViewById(R.id.classroom_query_tv_time);
		positionText = (TextView)findViewById(R.id.classroom_query_tv_position);
		typeText = (TextView)findViewById(R.id.classroom_query_tv_type);
		//初始化日期
		initDate();
		// Shows today in the date label before the picker is ever opened.
		dateText.setText(formatDate(year, month, day));
		
		timeItems = new ArrayList<String>();
		positionItems = new ArrayList<String>();
		typeItems = new ArrayList<String>();
	}
	
	/**
	 * <p>方法描述：请求失败回调，标记教室位置已加载</p>
	 * <p>参数描述：</p>
	 * <p>返回结果：</p>
	 */
	@Override
	public void onPositionError(int code, String info) {
		// A failure counts as finished with an empty positionItems, so onDataLoaded shows the
		// no-data page instead of waiting forever.
		positionLoaded = true;
		onDataLoaded();
	}

	/**
	 * <p>方法描述：加载时间队列数据</p>
	 * <p>参数描述：</p>
	 * <p>返回结果：</p>
	 */
	@Override
	public void onTimesLoaded(List<TimeSlot> list) {
		timeLoaded = true;
		// A null or empty list adds nothing; onDataLoaded then sees timeItems empty and shows the
		// no-data page.
		if(list != null && list.size() > 0) {
			for (int i=0; i < list.size(); i++) {
				timeItems.add(list.get(i).name);
			}
		}
		onDataLoaded();
	}
	
	/**
	 * Starts or restarts loading of all three lists; both onCreate and a retry tap on the loading
	 * view call it.
	 */
	public void loadData() {
		// The animation runs during loading, so onClick ignores taps on the loading view until a
		// result is shown.
		showLoadingPage("", true);
		// The callbacks append to these lists, so they are emptied first to keep a retry from
		// adding items twice.
		timeItems.clear();
		positionItems.clear();
		typeItems.clear();
		// Flags are cleared before the requests are sent, so onDataLoaded waits for this round of
		// callbacks.
		timeLoaded = false;
		positionLoaded = false;
		typeLoaded = false;
		//请求数据
		TimeListRequest.load(this, this, AppUtils.getEndpoint(getApplicationContext()));
		PositionListRequest.load(this, this, AppUtils.getEndpoint(getApplicationContext()));
		TypeListRequest.load(this, this, AppUtils.getEndpoint(getApplicationContext()));
	}

	/**
	 * <p>方法描述：请求失败回调，标记教室类型已加载</p>
	 * <p>参数描述：</p>
	 * <p>返回结果：</p>
	 */
	@Override
	public void onTypeError(int code, String info) {
		// Same rule as onPositionError: a failure counts as loaded, with the type list left empty.
		typeLoaded = true;
		onDataLoaded();
	}

	/**
	 * <p>方法描述：回调接口读取教室位置</p>
	 * <p>参数描述：list 教室位置类</p>
	 * <p>返回结果：</p>
	 */
	@Override
	public void onPositionsLoaded(List<ClassroomPosition> list) {
		positionLoaded = true;
		if(list != null && list.size() > 0) {
			// Kept so startQuery can read the id and name at positionIndex.
			positions = list;
			for (int i=0; i < list.size(); i++) {
				positionItems.add(list.get(i).name);
				
			}
		}
		onDataLoaded();
	}
	
	/**
	 * <p>方法描述：回调接口读取教室类型</p>
	 * <p>参数描述：list 教室类型类</p>
	 * <p>返回结果：</p>
	 */
	@Override
	public void onTypesLoaded(List<ClassroomType> list) {
		typeLoaded = true;
		if(list != null && list.size() > 0) {
			// Kept so startQuery can read the id and name at typeIndex.
			types = list;
			for (int i=0; i < list.size(); i++) {
				typeItems.add(list.get(i).name);
			}
		}
		onDataLoaded();
	}

	/**
	 * <p>方法描述：点击事件处理</p>
	 * <p>参数描述：</p>
	 * <p>返回结果：</p>
	 */
	@Override
	public void onClick(View view) {
		// Each view reaches this through its id; the popups are created only after loading
		// succeeds, and their views are hidden until then.
		if (view.getId() == R.id.b_back) {
			this.backView();
		} else if (view.getId() == R.id.btn_classroom_query) {
			startQuery();
		} else if (view.getId() == R.id.classroom_query_date) {
			showDatePicker(year, month, day);
		} else if (view.getId() == R.id.classroom_query_time) {  
			TextView tv = new TextView(this);
			// A new TextView is passed as the anchor on each show, as in initPopups.
			timePopup.showPop(tv);
		} else if (view.getId() == R.id.classroom_position) {
			TextView tv = new TextView(this);
			positionPopup.showPop(tv);
		} else if (view.getId() == R.id.classroom_type) {
			TextView tv = new TextView(this);
			typePopup.showPop(tv);
		} else if (view.getId() == loadingView.getId()) {
			// Reloads only while a message is shown, not while loading is still running.
			if (!loadingView.isAnimationRunning()) {
				loadData();
			}
		}
	}

	/**
	 * <p>方法描述：初始化</p>
	 * <p>参数描述：bundle</p>
	 * <p>返回结果：</p>
	 */
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// initViews must run before loadData, because loadData clears the lists and uses the views
		// it sets up.
		setContentView(R.layout.classroom_query_page);
		//初始化控件
		initViews();
		//加载数据
		loadData();
	}

	/**
	 * <p>方法描述：销毁</p>
	 * <p>参数描述：</p>
	 * <p>返回结果：</p>
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		backButton = null;
		queryButton = null;
		// The animation is stopped before the reference is dropped, since later calls check
		// loadingView for null.
		loadingView.stopLoadingAnimation();
		loadingView = null;
	}

	/**
	 * <p>方法描述：按键</p>
	 * <p>参数描述：</p>
	 * <p>返回结果：</p>
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			// backView runs first, and the key is still passed to the default handling.
			this.backView();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * <p>方法描述：日期监听</p>
	 * <p>参数描述：</p>
	 * <p>返回结果：</p>
	 */
	MyDatePickerDialog.OnDateSetListener dateSetListener = new ClassroomDateListener(this);
	
	/**
	 * <p>方法描述：时间选择监听</p>
	 * <p>参数描述：</p>
	 * <p>返回结果：</p>
	 */
	private FuncListPopupWindow.FuncListOnItemClickListener timeListener = new TimeItemListener(this);
	
	/**
	 * <p>方法描述：位置选择监听</p>
	 * <p>参数描述：</p>
	 * <p>返回结果：</p>
	 */
	private FuncListPopupWindow.FuncListOnItemClickListener positionListener = new PositionItemListener(this);
	
	/**
	 * <p>方法描述：类型选择监听</p>
	 * <p>参数描述：</p>
	 * <p>返回结果：</p>
	 */
	private FuncListPopupWindow.FuncListOnItemClickListener typeListener = new TypeItemListener(this);
	
	/**
	 * <p>方法描述：暂停</p>
	 * <p>参数描述：</p>
	 * <p>返回结果：</p>
	 */
	@Override
	public void onPause() {
		super.onPause();
		// Ends the page-view record started in onResume under the same name.
		com.analytics.agent.AnalyticsAgent.onPageEnd("ClassroomActivity");
		com.analytics.agent.AnalyticsAgent.onPause(this);
	}

	/**
	 * <p>方法描述：恢复</p>
	 * <p>参数描述：</p>
	 * <p>返回结果：</p>
	 */
	@Override
	public void onResume() {
		super.onResume();
		com.analytics.agent.AnalyticsAgent.onPageStart("ClassroomActivity");
		com.analytics.agent.AnalyticsAgent.onResume(this);
	}
}
