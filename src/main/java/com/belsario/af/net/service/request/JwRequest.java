/*
 * Base for academic affairs requests: send posts the call to the service path under the configured
 * portal address.
 */
package com.belsario.af.net.service.request;

import android.content.Context;

import com.belsario.core.endpoints.NameValue;
import com.belsario.core.endpoints.ServiceConstants;
import com.belsario.core.net.RowsConnection;
import com.belsario.core.util.AppUtils;

import java.util.List;

/**
 * 功能说明：教务服务的请求：应答为若干 row，失败时给出可显示的错误描述
 */
public abstract class JwRequest extends RowsConnection {

	protected void send(Context context, String method, List<NameValue> params) {
		// The URL is the endpoint saved in settings, or the default, followed by the service path.
		asyncConnect(ServiceConstants.NAMESPACE_JW, method,
				AppUtils.getEndpoint(context) + ServiceConstants.ENDPOINT_JW, params);
	}
}
