/*
 * Fetches the position options without parameters. It reports them, or a failure with code -1, to
 * a ClassroomFun page.
 */
package com.belsario.classroom.request;

import android.content.Context;

import com.belsario.classroom.controller.ClassroomFun;
import com.belsario.classroom.model.ClassroomPosition;
import com.belsario.core.endpoints.NameValue;
import com.belsario.core.endpoints.ServiceConstants;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;

/**
 * 请求可选的教室位置
 */
public class PositionListRequest extends ClassroomRequest {
	private final ClassroomFun callback;

	private PositionListRequest(ClassroomFun callback, String endpoint) {
		this.callback = callback;
		// An empty parameter list still produces the operation element, just with no children.
		send(endpoint, ServiceConstants.FUN_CLASSROOM_POSITION, new ArrayList<NameValue>());
	}

	public static void load(Context context, ClassroomFun callback, String endpoint) {
		new PositionListRequest(callback, endpoint);
	}

	@Override
	protected void onRows(List<Element> rows) {
		List<ClassroomPosition> list = new ArrayList<ClassroomPosition>();
		for (Element row : rows) {
			ClassroomPosition position = new ClassroomPosition();
			position.id = text(row, "xqdm");
			position.name = text(row, "xqmc");
			list.add(position);
		}
		// An empty reply gives an empty list, not an error.
		callback.onPositionsLoaded(list);
	}

	@Override
	protected void onError(String info) {
		// Every failure uses code -1 with the text from RowsConnection.
		callback.onPositionError(-1, info);
	}
}
