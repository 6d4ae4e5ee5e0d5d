/*
 * Reads the portal endpoint from the settings preferences and the user id from the session.
 */
package com.belsario.core.util;

import android.content.Context;

import com.belsario.core.endpoints.ServiceConstants;
import com.belsario.core.endpoints.SessionManager;

/**
 * 应用设置
 */
public class AppUtils {
	/** 设置文件名 */
	public static final String SETTINGS = "settings";
	/** 门户地址的设置项 */
	public static final String KEY_ENDPOINT = "endpoint";

	/**
	 * 门户 WebService 的地址（协议、主机与端口），未设置时为 ServiceConstants.IP_SUGGEST
	 */
	public static String getEndpoint(Context context) {
		// The default applies only when the key is absent; a stored empty string is returned as
		// is.
		return context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE)
				.getString(KEY_ENDPOINT, ServiceConstants.IP_SUGGEST);
	}

	/**
	 * 当前登录用户的编号
	 */
	public static String getUserId(Context context) {
		return SessionManager.getInstance(context).getUserId();
	}
}
