package com.belsario.af.net.service.request;

import android.content.Context;

import com.belsario.core.endpoints.NameValue;
import com.belsario.core.endpoints.ServiceConstants;
import com.belsario.core.net.BaseConnection;
import com.belsario.core.util.AppUtils;
import com.belsario.core.util.ErrorHandler;

import java.util.List;

import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * 功能说明：教务服务的请求：应答为若干 row，失败时给出可显示的错误描述
 */
public abstract class JwRequest extends BaseConnection {

	protected void send(Context context, String method, List<NameValue> params) {
		asyncConnect(ServiceConstants.NAMESPACE_JW, method,
				AppUtils.getEndpoint(context) + ServiceConstants.ENDPOINT_JW, params);
	}

	@Override
	public void taskexecute(String result, boolean isError) {
		if (isError || result == null || ErrorHandler.EXECUTION_ERROR.equals(result)) {
			onError(ErrorHandler.describe(result, isError));
			return;
		}
		List<Element> rows;
		try {
			rows = DocumentHelper.parseText(result).getRootElement().elements("row");
		} catch (DocumentException e) {
			ErrorHandler.report(e, this);
			onError(ErrorHandler.SERVICE_ERROR);
			return;
		}
		onRows(rows);
	}

	protected abstract void onRows(List<Element> rows);

	protected abstract void onError(String message);

	/**
	 * 子元素的文本，缺少时为 ""
	 */
	protected static String text(Element row, String name) {
		String text = row.elementText(name);
		return text == null ? "" : text;
	}
}
