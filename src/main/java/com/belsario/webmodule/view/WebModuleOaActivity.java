package com.belsario.webmodule.view;

import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;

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
		detailView.setWebViewClient(new WebModuleOaActivity$WebViewClientEx(this));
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
}
