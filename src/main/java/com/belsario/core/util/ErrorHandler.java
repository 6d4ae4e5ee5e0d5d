/*
 * Holds the displayable error texts and picks one: the network error when no reply arrived, the
 * service error for any other failure.
 */
package com.belsario.core.util;

/**
 * 请求失败时的处理：记录异常，给出可显示的错误描述。
 */
public class ErrorHandler {
	public static final String NETWORK_ERROR = "网络连接失败，请稍后重试";
	public static final String SERVICE_ERROR = "获取数据失败";
	/** 服务执行失败时的应答文本 */
	public static final String EXECUTION_ERROR = "执行错误";

	/**
	 * 记录解析或处理应答时出现的异常
	 */
	public static void report(Exception e, Object source) {
		LogUtil.log(source.getClass().getSimpleName(), "error: " + e);
	}

	/**
	 * 网络异常或没有应答时为网络错误，其余（如"执行错误"）为服务错误
	 */
	public static String describe(String response, boolean isError) {
		// e.g. describe(EXECUTION_ERROR, false) returns SERVICE_ERROR.
		if (isError || response == null) {
			return NETWORK_ERROR;
		}
		return SERVICE_ERROR;
	}
}
