/*
 * Concrete page that inflates the profile layout, wires its clickable views and renders what the
 * controller delivers: a header with two name lines, a school-roll section and a collapsible
 * private section, each built from one inflated item row per InfoItem. onCreate sets the layout,
 * then initViews binds every view before it calls readIntentExtras, loadPhoto and loadStudentInfo,
 * because the responses are drawn into those views. The loading layout and the scroll view swap
 * visibility: showLoading hides the content and hideLoading shows it again. After an error, a tap
 * on the loading layout retries the info request. The analytics page start and end calls bracket
 * resume and pause.
 */
package com.belsario.studentinfo.business.studentinfo.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.analytics.agent.AnalyticsAgent;
import com.belsario.core.util.LogUtil;
import com.belsario.studentinfo.R;
import com.belsario.studentinfo.business.studentinfo.controller.StudentInfoFun;
import com.belsario.studentinfo.business.studentinfo.entity.InfoItem;

import java.util.List;

/**
 * 学生信息页面
 * 
 */

public class StudentInfoPage extends StudentInfoFun implements OnClickListener {

	/**
	 * Page name sent to AnalyticsAgent in onResume and onPause.
	 */
	private final String pageTag = "AnalyticsHome";

	private ImageView photoView; // 学生照片
	private TextView nameView; // 学生姓名
	private TextView englishNameView; // 学生英文姓名
	private TextView schoolRollView; // 学籍栏标题
	private RelativeLayout privateInfoLayout; // 私有信息
	private Button backButton;// 返回

	private LinearLayout privateInfoDetail; // 私有信息详细
	private LinearLayout schoolRollDetail; // 学籍详细
	private LinearLayout loadingLayout; // 载入布局
	private ImageView loadingImage; // 载入图片
	private AnimationDrawable loadingAnimation; // 载入动画
	private TextView loadingText; // 载入文本

	private ImageView arrowView; // 箭头
	private ScrollView scrollView; // 滚动布局
	/**
	 * True while the private section is collapsed; togglePrivateInfo expands the section when this
	 * is true and then flips the flag.
	 */
	private boolean privateInfoVisible = true;

	/**
	 * 显示或隐藏滚动页面
	 * 
	 * @param visible
	 *            true:显示，false:隐藏
	 */
	private void setDetailVisible(boolean visible) {
		if (visible) {
			scrollView.setVisibility(View.VISIBLE);
		} else {
			scrollView.setVisibility(View.GONE);
		}
	}

	/** 初始化视图 */
	private void initViews() {
		arrowView = (ImageView) findViewById(R.id.iv_sutdentinfo_arrow);
		photoView = (ImageView) findViewById(R.id.iv_studentPhoto);
		nameView = (TextView) findViewById(R.id.tv_studentName);
		englishNameView = (TextView) findViewById(R.id.tv_studentEnglishName);
		privateInfoLayout = (RelativeLayout) findViewById(R.id.rl_privateInfo);
		// Re-applies the id the view was found by; onClick tells its clicks apart by comparing
		// these ids.
		privateInfoLayout.setId(R.id.rl_privateInfo);
		privateInfoLayout.setOnClickListener(this);
		backButton = (Button) findViewById(R.id.bt_studentInfo_back);
		backButton.setId(R.id.bt_studentInfo_back);
		backButton.setOnClickListener(this);
		privateInfoDetail = (LinearLayout) findViewById(R.id.ll_privateInfoDetail);
		schoolRollDetail = (LinearLayout) findViewById(R.id.ll_schoolRollDetail);
		scrollView = (ScrollView) findViewById(R.id.sv_studentInfo);
		loadingLayout = (LinearLayout) findViewById(R.id.ll_page_inner_loading);
		loadingLayout.setId(R.id.ll_page_inner_loading);
		loadingLayout.setOnClickListener(this);
		loadingImage = (ImageView) loadingLayout
				.findViewById(R.id.iv_page_inner_loading);
		// measure(0, 0) passes an UNSPECIFIED spec, so the image reports its natural height before
		// layout, and the loading text gets that same height.
		loadingImage.measure(0, 0);
		int measuredHeight = loadingImage.getMeasuredHeight();
		loadingText = (TextView) findViewById(R.id.tv_page_inner_loading_text);
		loadingText.setHeight(measuredHeight);
		// The image background must be an AnimationDrawable, or this cast throws;
		// onWindowFocusChanged starts it and hideLoading stops it.
		loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
		schoolRollView = (TextView) this.findViewById(R.id.tv_schoolRoll);
		// The section title depends on the user's role, not on the kts or kss mode.
		if (contextUtil.isStudent()) {
			schoolRollView.setText(this.getResources().getString(
					R.string.str_tv_student_schoolRoll));
		} else {
			schoolRollView.setText(this.getResources().getString(
					R.string.str_tv_teacher_privateInfo));
		}
		// Extras are parsed first because both loads branch on the mode flags they set.
		readIntentExtras();
		loadPhoto();
		loadStudentInfo();
	}

	/**
	 * 触屏界面动作
	 * 
	 * @param e
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent e) {
		return super.dispatchTouchEvent(e);
	}

	/**
	 * 显示加载信息
	 * 
	 */
	@Override
	public void showLoading() {
		// Does nothing while loadingLayout is null, as it is before initViews binds it and after
		// onDestroy clears it.
		if (loadingLayout != null) {
			setDetailVisible(false);
			loadingLayout.setVisibility(View.VISIBLE);
			loadingImage.setVisibility(View.VISIBLE);
			loadingText.setText(getResources()
					.getString(R.string.str_tv_loading_text));
		}
	}

	/**
	 * 隐藏加载信息
	 * 
	 */
	@Override
	public void hideLoading() {
		// Stops the animation that onWindowFocusChanged started; the loading image's own
		// visibility is left as it is.
		setDetailVisible(true);
		loadingLayout.setVisibility(View.GONE);
		loadingAnimation.stop();
	}

	/**
	 * 显示获取的照片
	 * 
	 * @param currentBitmap
	 *            照片
	 * 
	 */
	@Override
	public void showPhoto(Bitmap currentBitmap) {
		photoView.setImageBitmap(currentBitmap);
	}

	/**
	 * 显示默认照片
	 * 
	 */
	@Override
	public void showDefaultPhoto() {
		Bitmap currentBitmap = BitmapFactory.decodeResource(
				this.getResources(), R.drawable.photodefult_bg);
		photoView.setImageBitmap(currentBitmap);
	}

	/**
	 * 显示学生姓名及学籍信息
	 * 
	 * @param list
	 *            存放学籍信息的列表
	 * 
	 */
	@Override
	public void showNameDetail(List<InfoItem> list) {
		// The private section starts collapsed, which matches the initial privateInfoVisible value
		// of true.
		privateInfoDetail.setVisibility(View.GONE);
		this.nameView.setText(this.getStudentName());
		this.englishNameView.setText(this.getSchoolRoll());

		// Rows are added to whatever schoolRollDetail already holds; an empty list adds nothing.
		int size = list.size();
		for (int i = 0; i < size; i++) {
			View detailView = LayoutInflater.from(this).inflate(
					R.layout.item_studentinfo, null);
			((TextView) detailView.findViewById(R.id.tv_lable)).setText(list
					.get(i).getName()
					+ this.getResources().getString(
							R.string.str_tv_student_colon));
			((TextView) detailView.findViewById(R.id.tv_info)).setText(list
					.get(i).getValue());
			// The last row hides its divider line; with size 3 only the row at i=2 hides it.
			if (i == (size - 1)) {
				detailView.findViewById(R.id.iv_studentinfo_line)
						.setVisibility(View.INVISIBLE);
			}
			schoolRollDetail.addView(detailView);
		}
	}

	/**
	 * 显示个人信息详细内容
	 * 
	 * @param list
	 *            存放个人信息的列表
	 * 
	 */
	@Override
	public void showPersonalInfoDetail(List<InfoItem> list) {
		int size = list.size();
		for (int i = 0; i < size; i++) {
			View detailView = LayoutInflater.from(this).inflate(
					R.layout.item_studentinfo, null);
			// 身份证号
			if (this.getResources().getString(R.string.str_tv_student_IDCard)
					.equals(list.get(i).getName())) {
				// The ID card row uses the str_tv_student_IDCard_ label with no colon appended.
				// The value is shown as received, and only a fixed message is logged.
				try {
					((TextView) detailView.findViewById(R.id.tv_lable))
							.setText(this.getResources().getString(
									R.string.str_tv_student_IDCard_));
					TextView value = ((TextView) detailView
							.findViewById(R.id.tv_info));
					String valueStr = list.get(i).getValue();
					LogUtil.log("studentInfo_callback",
							"ID card value set");
					value.setText(valueStr);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (this.getResources()
					.getString(R.string.str_tv_student_Dateofbirth)
					.equals(list.get(i).getName())) {
				// 出生日期
				try {
					((TextView) detailView.findViewById(R.id.tv_lable))
							.setText(this.getResources().getString(
									R.string.str_tv_student_Dateofbirth));
					TextView value = ((TextView) detailView
							.findViewById(R.id.tv_info));
					String valueStr = list.get(i).getValue();
					LogUtil.log("studentInfo_callback",
							"value = " + valueStr);
					value.setText(valueStr);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				((TextView) detailView.findViewById(R.id.tv_lable))
						.setText(list.get(i).getName()
								+ this.getResources().getString(
										R.string.str_tv_student_colon));
				((TextView) detailView.findViewById(R.id.tv_info)).setText(list
						.get(i).getValue());
			}

			// Rows are added to whatever privateInfoDetail already holds.
			privateInfoDetail.addView(detailView);
		}
	}

	/**
	 * 显示个人信息
	 * 
	 * @param list
	 *            存放个人信息的列表
	 * 
	 */
	@Override
	public void showPersonalInfo(List<InfoItem> list) {
		// Student version of showPersonalInfoDetail, with the ID card branch but no birth date
		// branch.
		int size = list.size();
		for (int i = 0; i < size; i++) {
			View detailView = LayoutInflater.from(this).inflate(
					R.layout.item_studentinfo, null);
			// 身份证号
			if (this.getResources().getString(R.string.str_tv_student_IDCard)
					.equals(list.get(i).getName())) {
				try {
					((TextView) detailView.findViewById(R.id.tv_lable))
							.setText(this.getResources().getString(
									R.string.str_tv_student_IDCard_));
					TextView value = ((TextView) detailView
							.findViewById(R.id.tv_info));
					String valueStr = list.get(i).getValue();
					LogUtil.log("studentInfo_callback",
							"ID card value set");
					value.setText(valueStr);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				((TextView) detailView.findViewById(R.id.tv_lable))
						.setText(list.get(i).getName()
								+ this.getResources().getString(
										R.string.str_tv_student_colon));
				((TextView) detailView.findViewById(R.id.tv_info)).setText(list
						.get(i).getValue());
			}

			privateInfoDetail.addView(detailView);
		}
	}

	/**
	 * 显示教师姓名及详细信息
	 * 
	 * @param list
	 *            存放详细信息的列表
	 * 
	 */
	@Override
	public void showSchoolRollDetail(List<InfoItem> list) {
		// Teacher version of showNameDetail: the header takes the name from englishName instead.
		privateInfoDetail.setVisibility(View.GONE);
		this.nameView.setText(this.getEnglishName());
		this.englishNameView.setText(this.getSchoolRoll());

		int size = list.size();
		for (int i = 0; i < size; i++) {
			View detailView = LayoutInflater.from(this).inflate(
					R.layout.item_studentinfo, null);

			((TextView) detailView.findViewById(R.id.tv_lable)).setText(list
					.get(i).getName()
					+ this.getResources().getString(
							R.string.str_tv_student_colon));
			((TextView) detailView.findViewById(R.id.tv_info)).setText(list
					.get(i).getValue());
			if (i == (size - 1)) {
				detailView.findViewById(R.id.iv_studentinfo_line)
						.setVisibility(View.INVISIBLE);
			}
			schoolRollDetail.addView(detailView);
		}
	}

	/**
	 * 展开或收起私有信息
	 * 
	 */
	public void togglePrivateInfo() {
		// The arrow icon and the section visibility always change together, so the icon shows
		// which state the section is in.
		if (privateInfoVisible) {
			privateInfoVisible = false;
			arrowView.setBackgroundResource(R.drawable.ico_more_02);
			privateInfoDetail.setVisibility(View.VISIBLE);
		} else {
			privateInfoVisible = true;
			arrowView.setBackgroundResource(R.drawable.ico_more_01);
			privateInfoDetail.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示加载错误
	 * 
	 */
	@Override
	public void showLoadError() {
		// Acts only while the loading layout is on screen. Hiding the image marks the error state,
		// and onClick checks for it before it allows a retry.
		if (loadingLayout.isShown()) {
			loadingImage.setVisibility(View.GONE);
			loadingText.setText(getResources()
					.getString(R.string.str_tv_get_data_err_text));
		}
	}

	/**
	 * 监听返回键
	 * 
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// back() runs first, and then super.onKeyDown still gets the event, because it is not
		// consumed here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.back();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 视点集中，显示动画
	 * 
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			if (loadingLayout.isShown()) {// 当前页加载背景图已被显示
				// AnimationDrawable.start does nothing while the animation is already running, so
				// it is stopped first to restart it from the first frame.
				if (loadingAnimation.isRunning()) {// 动画正在进行中
					loadingAnimation.stop();
					loadingAnimation.start();
				} else {// 动画未进行
					loadingAnimation.start();
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.page_studentinfo);
		initViews();
	}

	/**
	 * 点击事件处理
	 * 
	 * @param view
	 *            被点击的视图
	 * 
	 */
	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.bt_studentInfo_back) {
			this.back();
		} else if (view.getId() == R.id.rl_privateInfo) {
			this.togglePrivateInfo();
		} else if (view.getId() == R.id.ll_page_inner_loading) {
			// A visible loading image means a request is still pending, so taps are ignored; only
			// after showLoadError has hidden it does a tap reload the info.
			if (!loadingImage.isShown()) {
				this.refresh();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// View references are dropped after super.onDestroy; showLoading's null check relies on
		// loadingLayout being null from here on.
		arrowView = null;
		photoView = null;
		nameView = null;
		englishNameView = null;
		privateInfoLayout = null;
		backButton = null;
		privateInfoDetail = null;
		schoolRollDetail = null;
		scrollView = null;
		loadingLayout = null;
		loadingImage = null;
		loadingText = null;
		loadingAnimation = null;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The page-end call runs before the agent's onPause, matching the reverse order in
		// onResume.
		AnalyticsAgent
				.onPageEnd(pageTag);
		AnalyticsAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsAgent
				.onPageStart(pageTag);
		AnalyticsAgent.onResume(this);
	}
}
