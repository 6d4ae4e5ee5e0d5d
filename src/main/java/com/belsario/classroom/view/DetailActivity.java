/*
 * Shows the classrooms that match the query made in ClassroomActivity. initViews reads the query
 * values from the Intent extras, and loadData sends one detail request with them. A non-empty
 * result is put into the list adapter; an error or empty result shows a message on the loading
 * view, and a tap there sends the request again.
 */
package com.belsario.classroom.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.belsario.classroom.R;
import com.belsario.classroom.adapter.DetailListAdapter;
import com.belsario.classroom.controller.DetailFun;
import com.belsario.classroom.model.ClassroomDetail;
import com.belsario.classroom.request.DetailListRequest;
import com.belsario.core.util.AppUtils;
import com.belsario.core.view.PageInnerLoadingView;

import java.util.List;

/**
 * <p>标题：DetailActivity</p>
 * <p>描述：查询结果</p>
 */
@SuppressWarnings("unused")
public class DetailActivity extends DetailFun implements View.OnClickListener {
	private final String TAG = "ClassroomDetailActivity";
	//标题栏相关控件
	private Button backButton             = null;
	//内容相关
	private PageInnerLoadingView loadingView = null;
	private ListView listView                = null;
	private DetailListAdapter adapter            = null;
	//请求参数
	private String date                   = "";
	private String posId                  = "";
	private String positionName           = "";
	private String typeId                 = "";
	private String typeName               = "";
	private String weekday                = "";
	private String year                   = "";
	private String month                  = "";
	private String day                    = "";

	/**
	 * <p>方法描述：显示加载页</p>
	 * <p>参数描述：</p>
	 * <p>返回结果：</p>
	 */
	private void showLoadingPage(String message, boolean animationRunning) {
		// loadingView is null after onDestroy, so a late result arriving then changes nothing.
		if (loadingView != null) {
			listView.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
			loadingView.showPage(message, false, animationRunning);
		}
	}

	/**
	 * <p>方法描述：隐藏加载页</p>
	 * <p>参数描述：</p>
	 * <p>返回结果：</p>
	 */
	private void hideLoadingPage() {
		if (loadingView != null) {
			// Stops the animation so the next tap on the loading view can trigger a retry.
			listView.setVisibility(View.VISIBLE);
			loadingView.stopLoadingAnimation();
			loadingView.setVisibility(View.GONE);
		}
	}

	/**
	 * <p>方法描述：初始化各控件</p>
	 * <p>参数描述：</p>
	 * <p>返回结果：</p>
	 */
	public void initViews() {
		backButton = (Button) findViewById(R.id.b_back);
		backButton.setOnClickListener(this);

		listView = (ListView) findViewById(R.id.lv_classroom_detail_list);

		adapter = new DetailListAdapter(this);
		listView.setAdapter(adapter);

		loadingView = (PageInnerLoadingView) findViewById(R.id.detail_loading);
		loadingView.setOnClickListener(this);

		Intent intent = getIntent();
		date = intent.getStringExtra("sd");
		posId = intent.getStringExtra("posID");
		// The sender adds posID, pos, typeID and typeName only when a choice was recorded, so a
		// missing value becomes an empty string instead of null.
		if (posId == null) {
			posId = "";
		}
		positionName = intent.getStringExtra("pos");
		if (positionName == null) {
			positionName = "";
		}
		typeId = intent.getStringExtra("typeID");
		if (typeId == null) {
			typeId = "";
		}
		typeName = intent.getStringExtra("typeName");
		if (typeName == null) {
			typeName = "";
		}
		// Weekday numbered Monday=1 through Sunday=7, as computed in startQuery; it has no
		// default, unlike the position and type values.
		weekday = intent.getStringExtra("xqj");

		year = intent.getStringExtra("year");
		month = intent.getStringExtra("month");
		day = intent.getStringExtra("day");
	}

	/**
	 * <p>方法描述：接口回调提示信息</p>
	 * <p>参数描述：info 提示</p>
	 * <p>返回结果：</p>
	 */
	@Override
	public void onDetailError(int code, String info) {
		// The message is shown with the animation off, so onClick lets a tap on it reload.
		showLoadingPage(info, false);
	}

	/**
	 * <p>方法描述：请求数据后得到数据集合</p>
	 * <p>参数描述：list 数据结果集合</p>
	 * <p>返回结果：</p>
	 */
	@Override
	public void onDetailsLoaded(List<ClassroomDetail> list) {
		if (list != null && list.size() > 0) {
			hideLoadingPage();
			// The adapter is emptied first, so a reload replaces the rows instead of appending to
			// them.
			adapter.clearItems();
			for (int i = 0; i < list.size(); i++) {
				adapter.addItem(list.get(i));
			}
			adapter.notifyDataSetChanged();
		} else {
			// A null or empty result goes through the error path with code -1 and the no-data
			// text, so both cases look the same.
			onDetailError(-1, getString(R.string.str_tv_common_no_data_text));
		}
	}

	/**
	 * <p>方法描述：加载数据</p>
	 * <p>参数描述：</p>
	 * <p>返回结果：</p>
	 */
	public void loadData() {
		// The animation runs until a result arrives, which blocks retry taps in the meantime.
		showLoadingPage("", true);
		DetailListRequest.load(this, this, date,
				posId, positionName, typeId, typeName, weekday, year, month, day,
				AppUtils.getEndpoint(getApplicationContext()));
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
		} else if (view.getId() == R.id.detail_loading) {
			// Reloads only while a message is shown, not while a request is still running.
			if (!loadingView.isAnimationRunning()) {
				loadData();
			}
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.classroom_detail_page);
		initViews();
		// initViews must come first, because loadData sends the values it reads from the Intent.
		loadData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		backButton = null;
		// The animation is stopped before the reference is dropped, since the loading methods
		// check for null.
		loadingView.stopLoadingAnimation();
		loadingView = null;
	}

	/**
	 * <p>方法描述：按键监听</p>
	 * <p>参数描述：</p>
	 * <p>返回结果：</p>
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// backView runs first, and the key is still passed to the default handling.
			this.backView();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * <p>方法描述：Activity暂停时调用此方法</p>
	 * <p>参数描述：</p>
	 * <p>返回结果：</p>
	 */
	@Override
	public void onPause() {
		super.onPause();
		// Ends the page-view record started in onResume under the same name.
		com.analytics.agent.AnalyticsAgent.onPageEnd("ClassroomDetailActivity");
		com.analytics.agent.AnalyticsAgent.onPause(this);
	}

	/**
	 * <p>方法描述：Activity显示时调用此方法</p>
	 * <p>参数描述：</p>
	 * <p>返回结果：</p>
	 */
	@Override
	public void onResume() {
		super.onResume();
		com.analytics.agent.AnalyticsAgent.onPageStart("ClassroomDetailActivity");
		com.analytics.agent.AnalyticsAgent.onResume(this);
	}

}
