/*
 * Fetches the classroom type options and reports them, or a failure, to a ClassroomFun page.
 */
package com.belsario.classroom.request;

import android.content.Context;

import com.belsario.classroom.controller.ClassroomFun;
import com.belsario.classroom.model.ClassroomType;
import com.belsario.core.endpoints.NameValue;
import com.belsario.core.endpoints.ServiceConstants;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;

/**
 * 请求可选的教室类型
 */
public class TypeListRequest extends ClassroomRequest {
	private final ClassroomFun callback;

	private TypeListRequest(ClassroomFun callback, String endpoint) {
		this.callback = callback;
		// Starts the call at once; callback is assigned first so the reply finds it set.
		send(endpoint, ServiceConstants.FUN_CLASSROOM_CATEGORY, new ArrayList<NameValue>());
	}

	public static void load(Context context, ClassroomFun callback, String endpoint) {
		new TypeListRequest(callback, endpoint);
	}

	@Override
	protected void onRows(List<Element> rows) {
		List<ClassroomType> list = new ArrayList<ClassroomType>();
		for (Element row : rows) {
			ClassroomType type = new ClassroomType();
			// lbdm becomes the id and lbmc the name; DetailListRequest sends these same keys as
			// the type filter.
			type.id = text(row, "lbdm");
			type.name = text(row, "lbmc");
			list.add(type);
		}
		callback.onTypesLoaded(list);
	}

	@Override
	protected void onError(String info) {
		callback.onTypeError(-1, info);
	}
}
