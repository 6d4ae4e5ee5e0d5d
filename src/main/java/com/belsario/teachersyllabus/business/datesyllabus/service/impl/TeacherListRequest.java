/*
 * Network request that asks the server for the current term's calendar. It turns the first row's
 * ksrq and jsrq text into year, month and day values for the callback. The constructor sends at
 * once, using the academic year, term and teacher id from SessionManager plus a key encrypted over
 * those three. Results come back through JwRequest's onRows or onError hooks. Each shown path ends
 * by calling onStartDateSelected and then onEndDateSelected, so the callback gets both dates.
 */
package com.belsario.teachersyllabus.business.datesyllabus.service.impl;

import android.content.Context;

import com.belsario.af.net.service.request.JwRequest;
import com.belsario.core.endpoints.NameValue;
import com.belsario.core.endpoints.ServiceConstants;
import com.belsario.core.endpoints.SessionManager;
import com.belsario.teachersyllabus.business.datesyllabus.controller.DateSyllabusQueryFun;
import com.belsario.teachersyllabus.business.datesyllabus.service.DateSyllabusQueryView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.dom4j.Element;

/**
 * 功能说明：取本学年学期的校历，报告学期的第一天（ksrq）和最后一天（jsrq）
 */
public class TeacherListRequest extends JwRequest {
	private final DateSyllabusQueryView callback;

	public TeacherListRequest(Context context, DateSyllabusQueryView callback, String teacherId) {
		this.callback = callback;
		SessionManager session = SessionManager.getInstance(context);
		List<NameValue> params = new ArrayList<NameValue>();
		params.add(new NameValue("xn", session.getYear()));
		params.add(new NameValue("xq", session.getTerm()));
		params.add(new NameValue("jsgh", teacherId));
		// The key is built from the same year, term and teacher id sent above, joined as
		// year&term&teacherId, so the four parameters must stay consistent.
		params.add(new NameValue("strKey", session.encryptKey(session.getYear() + "&" + session.getTerm() + "&" + teacherId)));
		send(context, ServiceConstants.FUN_TERM_WEEK_INFO, params);
	}

	@Override
	protected void onRows(List<Element> rows) {
		// An empty result is treated as a failure, which reports -1 for both dates.
		if (rows.isEmpty()) {
			onError("");
			return;
		}
		Calendar start = Calendar.getInstance();
		Calendar end = Calendar.getInstance();
		try {
			// Uses the same yyyy-MM-dd pattern the query pages display. Only the first row is
			// read, and any further rows are ignored.
			SimpleDateFormat format = new SimpleDateFormat(DateSyllabusQueryFun.DATE_PATTERN, Locale.CHINA);
			start.setTime(format.parse(text(rows.get(0), "ksrq")));
			end.setTime(format.parse(text(rows.get(0), "jsrq")));
		} catch (ParseException e) {
			// If either date fails to parse, neither date is reported; both become -1 through
			// onError.
			onError(e.getMessage());
			return;
		}
		// Calendar.MONTH is 0-based, so a ksrq of 2026-09-01 is reported as (2026, 8, 1), matching
		// the month convention of DateSyllabusQueryView.
		callback.onStartDateSelected(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
		callback.onEndDateSelected(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH));
	}

	@Override
	protected void onError(String message) {
		callback.onStartDateSelected(-1, -1, -1);
		callback.onEndDateSelected(-1, -1, -1);
	}
}
