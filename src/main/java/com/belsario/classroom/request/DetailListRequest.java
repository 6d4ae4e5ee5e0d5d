/*
 * Sends a free-classroom query built from the time slot, position, type, weekday and date, and
 * hands the rooms in the reply to a DetailFun page. load packs the arguments into parameters and
 * the private constructor starts the call. onRows or onError then answers on the main thread.
 */
package com.belsario.classroom.request;

import android.content.Context;

import com.belsario.classroom.controller.DetailFun;
import com.belsario.classroom.model.ClassroomDetail;
import com.belsario.core.endpoints.NameValue;
import com.belsario.core.endpoints.ServiceConstants;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;

/**
 * 查询所选日期、时间段空闲的教室。位置或类型编号为空时不限。
 */
public class DetailListRequest extends ClassroomRequest {
	private final DetailFun callback;

	private DetailListRequest(DetailFun callback, List<NameValue> params, String endpoint) {
		this.callback = callback;
		send(endpoint, ServiceConstants.FUN_CLASSROOM_QUERY, params);
	}

	/**
	 * @param date    时间段名称
	 * @param weekday 星期几，1 为周一，7 为周日
	 */
	public static void load(Context context, DetailFun callback, String date,
			String posId, String posName, String typeId, String typeName,
			String weekday, String year, String month, String day, String endpoint) {
		// Parameters are sent in this order, one child element each; BaseConnection sends a null
		// value as empty text.
		List<NameValue> params = new ArrayList<NameValue>();
		params.add(new NameValue("sjd", date));
		params.add(new NameValue("xqdm", posId));
		params.add(new NameValue("xqmc", posName));
		params.add(new NameValue("lbdm", typeId));
		params.add(new NameValue("lbmc", typeName));
		params.add(new NameValue("xqj", weekday));
		params.add(new NameValue("year", year));
		params.add(new NameValue("month", month));
		params.add(new NameValue("day", day));
		// The new object is not stored; the background request refers to it until the reply is
		// delivered.
		new DetailListRequest(callback, params, endpoint);
	}

	@Override
	protected void onRows(List<Element> rows) {
		List<ClassroomDetail> list = new ArrayList<ClassroomDetail>();
		for (Element row : rows) {
			ClassroomDetail detail = new ClassroomDetail();
			detail.name = text(row, "jsmc");
			detail.position = text(row, "xqmc");
			detail.type = text(row, "lbmc");
			// Missing fields become "" through text, so a row without zws shows an empty seat
			// count.
			detail.seats = text(row, "zws");
			list.add(detail);
		}
		callback.onDetailsLoaded(list);
	}

	@Override
	protected void onError(String info) {
		callback.onDetailError(-1, info);
	}
}
