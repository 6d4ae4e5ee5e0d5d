package com.belsario.classroom.request;

import com.belsario.core.endpoints.NameValue;
import com.belsario.core.endpoints.ServiceConstants;
import com.belsario.core.net.BaseConnection;
import com.belsario.core.util.ErrorHandler;

import java.util.List;

import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * 空教室服务的请求：应答为若干 row，失败时给出页面显示的错误文字。
 */
abstract class ClassroomRequest extends BaseConnection {

	void send(String endpoint, String method, List<NameValue> params) {
		asyncConnect(ServiceConstants.NAMESPACE_CLASSROOM_QUERY, method,
				endpoint + ServiceConstants.ENDPOINT_CLASSROOM_QUERY, params);
	}

	@Override
	public void taskexecute(String result, boolean isError) {
		if (isError || result == null || ErrorHandler.EXECUTION_ERROR.equals(result)) {
			onError(-1, ErrorHandler.describe(result, isError));
			return;
		}
		List<Element> rows;
		try {
			rows = DocumentHelper.parseText(result).getRootElement().elements("row");
		} catch (DocumentException e) {
			ErrorHandler.report(e, this);
			onError(-1, ErrorHandler.SERVICE_ERROR);
			return;
		}
		onRows(rows);
	}

	abstract void onRows(List<Element> rows);

	abstract void onError(int code, String info);

	/**
	 * 子元素的文本，缺少时为 ""
	 */
	static String text(Element row, String name) {
		String text = row.elementText(name);
		return text == null ? "" : text;
	}
}
