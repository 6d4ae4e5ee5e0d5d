package com.belsario.webmodule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * <p>标题：BridgeWebView</p>
 * <p>描述：记下登记在其上的 JavaScript 接口，可将它们注入到其他 WebView，使每个页面都有这些接口</p>
 */
public class BridgeWebView extends WebView {
	//已登记的接口：名称 -> 对象
	private final Map<String, Object> interfaces = new LinkedHashMap<String, Object>();

	public BridgeWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * <p>方法描述：登记并添加 JavaScript 接口</p>
	 * <p>参数描述：object 接口对象，name 页面中的名称</p>
	 * <p>返回结果：</p>
	 */
	@Override
	public void addJavascriptInterface(Object object, String name) {
		interfaces.put(name, object);
		super.addJavascriptInterface(object, name);
	}

	/**
	 * <p>方法描述：将已登记的接口注入到给定的 WebView</p>
	 * <p>参数描述：webView 目标 WebView</p>
	 * <p>返回结果：</p>
	 */
	public void injectJavascriptInterfaces(WebView webView) {
		for (Map.Entry<String, Object> entry : interfaces.entrySet()) {
			webView.addJavascriptInterface(entry.getValue(), entry.getKey());
		}
	}
}
