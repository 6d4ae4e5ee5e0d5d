/*
 * Lazily created singleton with a synchronized getInstance; getService returns the academic
 * affairs service path.
 */
package com.belsario.core.endpoints;

/**
 * 门户服务的配置
 */
public class ServiceConfig {
	private static ServiceConfig instance = null;

	public static synchronized ServiceConfig getInstance() {
		if (instance == null) {
			instance = new ServiceConfig();
		}
		return instance;
	}

	/**
	 * 教务服务的路径
	 */
	public String getService() {
		return ServiceConstants.ENDPOINT_JW;
	}
}
