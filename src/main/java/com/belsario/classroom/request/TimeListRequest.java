/*
 * Fetches the time slots for the query page, taking each slot's name from sjd.
 */
package com.belsario.classroom.request;

import android.content.Context;

import com.belsario.classroom.controller.ClassroomFun;
import com.belsario.classroom.model.TimeSlot;
import com.belsario.core.endpoints.NameValue;
import com.belsario.core.endpoints.ServiceConstants;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;

/**
 * 请求上课时间段。失败时以 null 调用 onTimesLoaded。
 */
public class TimeListRequest extends ClassroomRequest {
	private final ClassroomFun callback;

	private TimeListRequest(ClassroomFun callback, String endpoint) {
		this.callback = callback;
		send(endpoint, ServiceConstants.FUN_CLASS_PERIODTIME_QUERY, new ArrayList<NameValue>());
	}

	public static void load(Context context, ClassroomFun callback, String endpoint) {
		new TimeListRequest(callback, endpoint);
	}

	@Override
	protected void onRows(List<Element> rows) {
		List<TimeSlot> list = new ArrayList<TimeSlot>();
		for (Element row : rows) {
			TimeSlot slot = new TimeSlot();
			slot.name = text(row, "sjd");
			list.add(slot);
		}
		// Success always passes a list, possibly empty, so a null at the page means only a
		// failure.
		callback.onTimesLoaded(list);
	}

	@Override
	protected void onError(String info) {
		// The error text is dropped; the page learns that loading failed only through the null
		// list.
		callback.onTimesLoaded(null);
	}
}
