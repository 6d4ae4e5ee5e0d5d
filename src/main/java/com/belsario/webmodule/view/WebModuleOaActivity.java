/*
 * Shows the page whose address comes in the intent and collects the text of that page's element
 * with id newcontent into pageText. onCreate enables JavaScript, installs WebViewClientEx,
 * registers MobileJavaApi and then loads the address. On each page start, resource load, history
 * update and finish, the client injects the registered interfaces again into the view it is
 * handed. When a page finishes, the client runs a script that passes the text to getData. The back
 * button calls backView.
 */
package com.belsario.webmodule.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belsario.AppBaseActivity;
import com.belsario.R;

/**
 * <p>标题：WebModuleOaActivity</p>
 * <p>描述：办公网页：显示意图所带地址的页面，并经 MobileJavaApi 取得页面的正文</p>
 */
public class WebModuleOaActivity extends AppBaseActivity implements View.OnClickListener {
	/** 意图中页面地址的键 */
	public static final String EXTRA_URL = "url";
	/** 页面中 JavaScript 接口的名称 */
	public static final String JS_API_NAME = "MobileJavaApi";

	//内容相关，WebViewClientEx 读取
	BridgeWebView detailView = null;
	//页面经 MobileJavaApi.getData 交回的正文
	volatile String pageText = null;

	/**
	 * <p>标题：MobileJavaApi</p>
	 * <p>描述：页面调用的 JavaScript 接口</p>
	 */
	public class MobileJavaApi {
		/**
		 * <p>方法描述：接收页面的正文</p>
		 * <p>参数描述：data 正文</p>
		 * <p>返回结果：</p>
		 */
		@JavascriptInterface
		public void getData(String data) {
			// WebView calls JavaScript interface methods on a background thread, so pageText is
			// volatile to make this write visible to the main thread.
			pageText = data;
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.webmodule_oa_page);
		addView(this);
		findViewById(R.id.b_back).setOnClickListener(this);

		detailView = (BridgeWebView) findViewById(R.id.detailView);
		detailView.getSettings().setJavaScriptEnabled(true);
		detailView.setWebViewClient(new WebViewClientEx(this));
		// Going through BridgeWebView's override records the interface for later injection, and it
		// runs before loadUrl so that the first page already has MobileJavaApi.
		detailView.addJavascriptInterface(new MobileJavaApi(), JS_API_NAME);
		detailView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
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
		}
	}

	/**
	 * Static, so it holds the activity only through this explicit field; it reads detailView from
	 * it.
	 */
	static class WebViewClientEx extends WebViewClient {
		final WebModuleOaActivity activity;

		WebViewClientEx(WebModuleOaActivity activity) {
			this.activity = activity;
		}

		public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
			if (activity.detailView != null) {
				activity.detailView.injectJavascriptInterfaces(view);
			}
			super.doUpdateVisitedHistory(view, url, isReload);
		}

		public void onLoadResource(WebView view, String url) {
			if (activity.detailView != null) {
				activity.detailView.injectJavascriptInterfaces(view);
			}
			super.onLoadResource(view, url);
		}

		public void onPageFinished(WebView view, String url) {
			// Hand the page's 'newcontent' text back to the app through the JS bridge
			view.loadUrl("javascript:window.MobileJavaApi.getData(document.getElementById('newcontent').innerText);");
			if (activity.detailView != null) {
				activity.detailView.injectJavascriptInterfaces(view);
			}
			super.onPageFinished(view, url);
		}

		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			if (activity.detailView != null) {
				activity.detailView.injectJavascriptInterfaces(view);
			}
			super.onPageStarted(view, url, favicon);
		}

		public void onReceivedError(WebView view, int errorCode, String description,
				String failingUrl) {
			// On a load error, the asset error page replaces the content of detailView rather than
			// the view passed in.
			activity.detailView.loadUrl("file:///android_asset/erro.html");
		}

		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning false lets this WebView load each link itself.
			return false;
		}
	}
}
