/*
 * Lets a teacher choose an academy, an optional teacher name and a start and end date, then opens
 * the list page with those choices. onCreate builds the views and calls reloadData, which starts
 * the academy and teacher requests. The callbacks that follow record the semester bounds and the
 * academy list, and each one calls checkReady. checkReady reveals the form only after all three
 * results have arrived and succeeded. The two date rows share one picker, and isPickingStartDate,
 * set just before it opens, tells onDatePicked which date to fill. The query button checks range,
 * order and interval before starting DateSyllabusListPage.
 */
package com.belsario.teachersyllabus.business.datesyllabus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.belsario.af.af_syllabus.SyllabusManager;
import com.belsario.af.af_syllabus.SyllabusUtils;
import com.belsario.af.net.service.request.AcademyListRequest;
import com.belsario.af.net.service.request.AsyncCallback;
import com.belsario.core.endpoints.SessionManager;
import com.belsario.core.util.AppUtils;
import com.belsario.core.view.FuncListPopupWindow;
import com.belsario.core.view.FuncListPopupWindow.FuncListOnItemClickListener;
import com.belsario.core.view.MyDatePickerDialog;
import com.belsario.core.view.MyDatePickerDialog.OnDateSetListener;
import com.belsario.core.view.PageInnerLoadingView;
import com.belsario.teachersyllabus.R;
import com.belsario.teachersyllabus.business.datesyllabus.controller.DateSyllabusQueryFun;
import com.belsario.teachersyllabus.business.datesyllabus.data.TeacherInfo;
import com.belsario.teachersyllabus.business.datesyllabus.model.AcademyItem;
import com.belsario.teachersyllabus.business.datesyllabus.service.DateSyllabusQueryView;
import com.belsario.teachersyllabus.business.datesyllabus.service.impl.TeacherListRequest;
import com.belsario.util.DateUtils;

import java.util.Calendar;
import java.util.List;

/**
 * 日期本查询
 * 
 */
public class DateSyllabusQueryPage extends DateSyllabusQueryFun implements TextWatcher, OnClickListener,
		AsyncCallback, DateSyllabusQueryView {
	/**
	 * Tag passed to the AnalyticsAgent calls in onPause and onResume.
	 */
	private final String logTag = "DateSyllabusQueryPage";

	private Button backButton = null;
	private Button queryButton = null;

	private View academyLayout = null;
	private View teacherLayout = null;
	private View startDateLayout = null;
	private View endDateLayout = null;

	/**
	 * Filled by onAcademiesLoaded, and the popup rows are built from it. FuncListItemClickListener
	 * indexes it by row position, so the rows and this list must come from the same load.
	 */
	List<AcademyItem> academies = null;
	private List<TeacherInfo> teachers = null;

	/**
	 * Holds the current selection and is sent whole to the list page as the "params" extra.
	 * FuncListItemClickListener also writes the academy into it.
	 */
	SyllabusQueryParams queryParams = new SyllabusQueryParams();

	FuncListPopupWindow academyPopup = null;

	TextView academyText = null;// 学院
	private EditText teacherEdit = null;// 教师
	private TextView startDateText = null;// 开始日期
	private TextView endDateText = null;// 结束日期
	private String teacherName = null;// 老师名称

	private MyDatePickerDialog datePickerDialog = null;

	/**
	 * Chooses which field onDatePicked writes to. The start or end date row sets it just before
	 * the picker opens.
	 */
	private boolean isPickingStartDate = true;

	/**
	 * Semester bounds from onStartDateSelected and onEndDateSelected, with months zero-based as
	 * Calendar uses them.
	 */
	private int startYear = 0, endYear = 0;
	private int startMonth = 0, endMonth = 0;
	private int startDay = 0, endDay = 0;
	/**
	 * The same bounds in milliseconds, each taken at 23:59:59 of its day. Both stay -1 until the
	 * callbacks arrive.
	 */
	private long minDate = -1, maxDate = -1;

	private TextView moreText = null;
	private ImageButton teacherClearButton = null;// 清空教师
	ImageButton academyClearButton = null;// 清空学院
	private PageInnerLoadingView loadingView = null;
	private View contentLayout = null;

	/**
	 * Each bound and the academy list has two flags. The loaded flag means its callback came back
	 * for this round, and the valid flag means that callback succeeded. checkReady needs all six
	 * to be true.
	 */
	private boolean startDateLoaded = false;
	private boolean startDateValid = false;
	private boolean endDateLoaded = false;
	private boolean endDateValid = false;
	private boolean academiesLoaded = false;
	private boolean academiesValid = false;

	private FuncListOnItemClickListener itemClickListener = new FuncListItemClickListener(this);

	OnDateSetListener dateSetListener = new DatePickerListener(this);
	private void initViews() {
		backButton = (Button) this.findViewById(R.id.b_back); // 返回
		backButton.setOnClickListener(this);

		queryButton = (Button) this.findViewById(R.id.btn_datesyllabus_query); // 查询
		queryButton.setOnClickListener(this);

		academyLayout = this.findViewById(R.id.rl_datesyllabus_query_academy); // 学院
		academyLayout.setOnClickListener(this);
		// 老师
		teacherLayout = this.findViewById(R.id.rl_datesyllabus_query_teacher);
		teacherLayout.setOnClickListener(this);
		// 开始时间
		startDateLayout = this.findViewById(R.id.rl_datesyllabus_query_date1);
		startDateLayout.setOnClickListener(this);
		// 结束时间
		endDateLayout = this.findViewById(R.id.rl_datesyllabus_query_date2);
		endDateLayout.setOnClickListener(this);

		academyText = (TextView) this.findViewById(R.id.tv_datesyllabus_query_academy);
		academyText.setText(getResources().getString(R.string.str_tv_all_text1));
		academyText.setTextColor(getResources().getColor(R.color.color_red));

		// 清空学院
		academyClearButton = (ImageButton) this.findViewById(R.id.ib_datesyllabus_query_academy_delete);
		academyClearButton.setBackgroundResource(R.drawable.contact4_03);
		academyClearButton.setOnClickListener(new AcademyClearListener(this));

		teacherEdit = (EditText) this.findViewById(R.id.et_datesyllabus_query_teacher);// 老师
		startDateText = (TextView) this.findViewById(R.id.tv_datesyllabus_query_date1);// 开始时间
		endDateText = (TextView) this.findViewById(R.id.tv_datesyllabus_query_date2);// 结束时间
		teacherClearButton = (ImageButton) this.findViewById(R.id.ib_datesyllabus_query_delete);
		// 增加清空功能
		teacherClearButton.setOnClickListener(this);
		teacherClearButton.setVisibility(View.INVISIBLE);// 第一次进入教师不显示清空按钮

		teacherEdit.addTextChangedListener(this);

		loadingView = (PageInnerLoadingView) findViewById(R.id.date_loading);

		loadingView.setOnClickListener(this);

		contentLayout = findViewById(R.id.ll_query_entity);

		moreText = (TextView) findViewById(R.id.tv_more);// 更多
		moreText.setOnClickListener(this);

		/** 课表数量不超过一个时隐藏“更多” */
		if (SyllabusUtils.getSyllabusTypeCount(this, SessionManager.getInstance(this).getUserRole()) <= 1) {
			findViewById(R.id.ll_bottom_item).setVisibility(View.GONE);
		} else {
			findViewById(R.id.ll_bottom_item).setVisibility(View.VISIBLE);
		}


		// academyPopup is created empty here, and onAcademiesLoaded fills its rows with createPop
		// once the list arrives.
		TextView funcImg = new TextView(this);
		academyPopup = new FuncListPopupWindow(funcImg, this, itemClickListener);

	}

	/**
	 * Hides the form and shows the loading view. reloadData passes progress true while the
	 * requests run, and checkReady passes false for the tap-to-retry failure message.
	 */
	private void showLoading(String text, boolean progress) {
		if (loadingView == null || contentLayout == null) {
			return;
		}
		contentLayout.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
		loadingView.showPage(text, false, progress);
	}

	/**
	 * Sets both dates to today when today falls within the semester, and otherwise to the semester
	 * start. Today is taken at 23:59:59 to match how minDate and maxDate are built, so the first
	 * and last days count as inside. For example, if today is past the end day, both fields show
	 * the start day.
	 */
	private void restoreDates() {
		Calendar calendar = Calendar.getInstance();
		int referYear = calendar.get(Calendar.YEAR);
		int referMonth = calendar.get(Calendar.MONTH);
		int referDay = calendar.get(Calendar.DAY_OF_MONTH);
		long referDate = DateUtils.getTimeInMillis(referYear, referMonth, referDay, 23, 59, 59);
		if (referDate > maxDate || referDate < minDate) {
			referYear = startYear;
			referMonth = startMonth;
			referDay = startDay;
		}
		queryParams.setStartDate(referYear, referMonth, referDay);
		queryParams.setEndDate(referYear, referMonth, referDay);
		String strDate = formatDate(referYear, referMonth, referDay);
		startDateText.setText(strDate);
		endDateText.setText(strDate);
	}

	private void showDateRangeTip() {
		TextView prompt = (TextView) findViewById(R.id.tv_datesyllabus_query_tip1);
		// Calendar months are zero-based, so 1 is added for display: a startMonth of 8 shows as 9.
		String minDate = new StringBuilder(String.valueOf(startYear)).append(".").append(startMonth + 1).append(".")
				.append(startDay).toString();
		String maxDate = new StringBuilder(String.valueOf(endYear)).append(".").append(endMonth + 1).append(".")
				.append(endDay).toString();
		prompt.setText("所选日期不能超过本学期范围（" + minDate + "-" + maxDate + "）");
	}

	private void hideLoading() {
		if (loadingView == null || contentLayout == null) {
			return;
		}
		contentLayout.setVisibility(View.VISIBLE);
		loadingView.stopLoadingAnimation();
		loadingView.setVisibility(View.GONE);
	}

	/**
	 * Called by DatePickerListener when the picker confirms. It writes to the start or end field
	 * depending on which row opened the picker.
	 */
	final void onDatePicked(int year, int month, int day) {
		if (isPickingStartDate) {
			queryParams.setStartDate(year, month, day);
			startDateText.setText(formatDate(year, month, day));
		} else {
			queryParams.setEndDate(year, month, day);
			endDateText.setText(formatDate(year, month, day));
		}
		refreshView();
	}

	private void loadAcademies() {
		String teacherId = SessionManager.getInstance(this).getTeacherId();
		String schoolCode = SessionManager.getInstance(this).getSchoolCode();
		new AcademyListRequest(this, this, teacherId, schoolCode);
	}

	private void prepareDatePicker(int year, int month, int day) {

		// The dialog is created once and then reused. updateDate runs on every call, so the picker
		// opens at the current value of whichever field is being edited.
		if (datePickerDialog == null) {
			/** OnDateSetListener里面处理日期的逻辑主要用于“开始/结束日期”的改变 */
			datePickerDialog = new MyDatePickerDialog(DateSyllabusQueryPage.this, dateSetListener, year, month, day);

			datePickerDialog.setIcon(R.drawable.time_icon);
			datePickerDialog.setYearMonthDayVisibility(View.VISIBLE);
		}
		datePickerDialog.updateDate(year, month, day);
	}

	private void refreshView() {
	}

	private void showDatePicker(int year, int month, int day) {
		prepareDatePicker(year, month, day);
		datePickerDialog.show();
	}

	/**
	 * Uses the user id from AppUtils, whereas loadAcademies uses the teacher id and school code
	 * from SessionManager.
	 */
	private void loadTeachers() {
		Context context = getApplicationContext();
		String teacherId = AppUtils.getUserId(context);
		new TeacherListRequest(this, this, teacherId);
	}
	
	/**
	 * Starts both requests at once. Results come back through the callbacks, and checkReady
	 * collects them; the loaded flags are cleared first so that it waits for this round.
	 */
	private void reloadData() {
		showLoading("", true);
		startDateLoaded = endDateLoaded = academiesLoaded = false;
		loadAcademies();
		loadTeachers();
	}
	
	/**
	 * Does nothing until the start date, end date and academy callbacks have all reported for this
	 * round. If all three succeeded, it shows the form with default dates and the semester range
	 * tip. If any failed, it shows a message the user can tap to retry.
	 */
	private void checkReady() {
		if (startDateLoaded && endDateLoaded && academiesLoaded) {
			if (startDateValid && endDateValid && academiesValid) {
				hideLoading();
				restoreDates();
				showDateRangeTip();
				refreshView();
			} else {
				showLoading("查询条件初始化失败，点击重试", false);
			}
		}
	}
	
	@Override
	public void afterTextChanged(Editable s) {

		// Shows the clear button once the text is non-empty. Only the clear button's own click
		// hides it again.
		teacherName = teacherEdit.getText().toString();
		if (teacherName != null && !"".equals(teacherName)) {
			teacherClearButton.setVisibility(View.VISIBLE);
			teacherClearButton.setBackgroundResource(R.drawable.delete_ico);
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.b_back) {/** 返回 */
			finish();
		} else if (v.getId() == R.id.btn_datesyllabus_query) {/** 查询 */
			// An academy must be chosen first. The checks then run in order: semester range, start
			// not after end, then interval length. The first failure shows its toast and stops the
			// query.
			if (queryParams.academyCode != null && !"".equals(queryParams.academyCode)) {

				// Both the start time and the end time must lie within minDate and maxDate,
				// inclusive.
				if (!(queryParams.startTime >= minDate && queryParams.startTime <= maxDate)
						|| !(queryParams.endTime >= minDate && queryParams.endTime <= maxDate)) {
					showToast("所选日期不能超过本学期范围");
					return;
				}

				if (!isDateOrderValid(queryParams.startYear, queryParams.startMonth, queryParams.startDay,
						queryParams.endYear, queryParams.endMonth, queryParams.endDay)) {
					showToast("开始日期不能大于结束日期");
					return;
				}

				if (isIntervalTooLong(queryParams.startYear, queryParams.startMonth, queryParams.startDay,
						queryParams.endYear, queryParams.endMonth, queryParams.endDay)) {
					showToast("日期间隔不能超过7天");
					return;
				}

				// The name is read again here so the list page gets the field's current text.
				teacherName = teacherEdit.getText().toString();

				Intent intent = new Intent(this, DateSyllabusListPage.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("params", queryParams);
				bundle.putString("teachername", teacherName);

				intent.putExtras(bundle);

				startActivity(intent);
			} else {
				showToast("请选择学院");
			}
		} else if (v.getId() == R.id.rl_datesyllabus_query_academy) {
			// With no academies loaded yet, a tap repeats the academy request instead of opening
			// an empty popup.
			if (academies == null || academies.size() <= 0) {
				loadAcademies();
				return;
			}
			TextView textView = new TextView(this);
			textView.setText("请选择学院");
			academyPopup.showPop(textView);
		}
		else if (v.getId() == R.id.rl_datesyllabus_query_date1) {/** 开始时间 */
			// The flag is set before the picker is shown so onDatePicked knows which date the
			// result belongs to.
			isPickingStartDate = true;
			showDatePicker(queryParams.startYear, queryParams.startMonth, queryParams.startDay);
		} else if (v.getId() == R.id.rl_datesyllabus_query_date2) {/** 结束时间 */
			isPickingStartDate = false;
			showDatePicker(queryParams.endYear, queryParams.endMonth, queryParams.endDay);
		} else if (v.getId() == R.id.tv_more) {// 更多按钮
			SyllabusManager.openSyllabusSelection(this);
		} else if (v.getId() == R.id.sbv_selection_academy) {// 学院下拉框
		} else if (v.getId() == R.id.ib_datesyllabus_query_delete) {// 清空老师文本框
			teacherEdit.setText("");
			teacherEdit.requestFocus();
			teacherClearButton.setVisibility(View.INVISIBLE);
		} else if (v.getId() == R.id.date_loading) {
			// Taps are ignored while the loading animation runs, so a second round of requests is
			// not started during a load.
			if (!loadingView.isAnimationRunning()) {
				reloadData();
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_datesyllabus_query_page_another);
		initViews();
		reloadData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy(); 
		backButton = null;
		queryButton = null;
	}

	/**
	 * 事件监听程序 响应按下返回键操作 结束本次activity
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Finishes on back and still passes the event on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onPause() {
		super.onPause();
		com.analytics.agent.AnalyticsAgent.onPageEnd(logTag);
		com.analytics.agent.AnalyticsAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		com.analytics.agent.AnalyticsAgent.onPageStart(logTag);
		com.analytics.agent.AnalyticsAgent.onResume(this);
	}
	

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void onStatusChanged(int status) {
	}

	@Override
	public void onStartDateSelected(int year, int month, int day) {
		// A negative year, month or day marks this bound as failed. The loaded flag is set either
		// way, so checkReady can choose between showing the form and the retry message.
		startYear = year;
		startMonth = month;
		startDay = day;
		minDate = DateUtils.getTimeInMillis(year, month, day, 23, 59, 59);
		startDateLoaded = true;
		if (year < 0 || month < 0 || day < 0) {
			startDateValid = false;
		} else {
			startDateValid = true;
		}
		checkReady();
	}

	@Override
	public void onEndDateSelected(int year, int month, int day) {
		endYear = year;
		endMonth = month;
		endDay = day;
		// maxDate is the end day's last second, so the whole end day counts as inside the range in
		// onClick.
		maxDate = DateUtils.getTimeInMillis(year, month, day, 23, 59, 59);
		endDateLoaded = true;
		if (year < 0 || month < 0 || day < 0) {
			endDateValid = false;
		} else {
			endDateValid = true;
		}
		checkReady();
	}

	/**
	 * Marks the academy step as finished but failed. Once the dates are in, checkReady then shows
	 * the retry message.
	 */
	@Override
	public void onAcademyError(String message) {
		academiesLoaded = true;
		academiesValid = false;
		checkReady();
	}

	@Override
	public void onAcademiesLoaded(List<AcademyItem> academies) {
		academiesLoaded = true;
		this.academies = academies;
		// A null or empty list is treated as an error. Otherwise the popup rows are built from the
		// academy names before the step is marked valid.
		if (this.academies != null && this.academies.size() > 0) {
			academyPopup.createPop(AcademyItem.getNames(this.academies));
			academyPopup.setTitle("请选择学院");
			academiesValid = true;
			checkReady();
		} else {
			onAcademyError("");
		}
	}
}
