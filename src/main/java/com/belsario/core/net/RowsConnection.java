/*
 * Turns a raw reply into row elements. Failures and the execution-error reply go to onError with a
 * displayable text; otherwise the root's direct row children go to onRows.
 */
package com.belsario.core.net;

import com.belsario.core.util.ErrorHandler;

import java.util.List;

import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * 应答为若干 row 的请求：成功时交出各行，失败时给出页面显示的错误文字。
 */
public abstract class RowsConnection extends BaseConnection {

	@Override
	public void taskexecute(String result, boolean isError) {
		if (isError || result == null || ErrorHandler.EXECUTION_ERROR.equals(result)) {
			onError(ErrorHandler.describe(result, isError));
			return;
		}
		List<Element> rows;
		try {
			// Only direct row children of the root count; a root with none gives an empty list,
			// which still goes to onRows.
			rows = DocumentHelper.parseText(result).getRootElement().elements("row");
		} catch (DocumentException e) {
			ErrorHandler.report(e, this);
			onError(ErrorHandler.SERVICE_ERROR);
			return;
		}
		onRows(rows);
	}

	protected abstract void onRows(List<Element> rows);

	protected abstract void onError(String errText);

	/**
	 * 子元素的文本，缺少时为 ""
	 */
	protected static String text(Element row, String name) {
		String text = row.elementText(name);
		return text == null ? "" : text;
	}
}
