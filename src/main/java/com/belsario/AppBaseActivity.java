/*
 * Base for the app's pages. A static list shared by every instance tracks the registered pages.
 * Each page fetches the login session in onCreate, so subclasses can read contextUtil from then
 * on.
 */
package com.belsario;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.belsario.core.endpoints.SessionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有页面的基类：维护应用的页面栈，提供当前登录用户的会话。
 */
public class AppBaseActivity extends Activity {
	/**
	 * 应用的页面栈，页面在构造时通过 addView 登记。
	 */
	private static final List<Activity> views = new ArrayList<Activity>();

	/**
	 * 当前登录用户的会话（身份、用户编号等），在 onCreate 中取得。
	 */
	protected SessionManager contextUtil = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contextUtil = SessionManager.getInstance(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing here as well as in backView means a page finished any other way also leaves the
		// list; removing a page that is not listed changes nothing.
		views.remove(this);
	}

	/**
	 * 将页面登记到页面栈
	 */
	public void addView(Activity activity) {
		views.add(activity);
	}

	/**
	 * 关闭当前页面，并将其移出页面栈
	 */
	public void backView() {
		views.remove(this);
		finish();
	}

	/**
	 * 显示简短提示
	 */
	public void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}
}
