/*
 * Asks the academic affairs service for the academy list of a teacher and school. Each reply row
 * becomes an AcademyItem for the callback.
 */
package com.belsario.af.net.service.request;

import android.content.Context;

import com.belsario.core.endpoints.NameValue;
import com.belsario.core.endpoints.ServiceConstants;
import com.belsario.core.endpoints.SessionManager;
import com.belsario.teachersyllabus.business.datesyllabus.model.AcademyItem;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;

/**
 * 功能说明：取学院列表
 */
public class AcademyListRequest extends JwRequest {
	private final AsyncCallback callback;

	public AcademyListRequest(Context context, AsyncCallback callback, String teacherId, String schoolCode) {
		this.callback = callback;
		List<NameValue> params = new ArrayList<NameValue>();
		params.add(new NameValue("jsgh", teacherId));
		params.add(new NameValue("xxdm", schoolCode));
		// strKey is the MD5 hex of teacherId and schoolCode joined by "&" in that order, e.g.
		// "T01&1001"; swapping the two values gives a different key.
		params.add(new NameValue("strKey", SessionManager.getInstance(context).encryptKey(teacherId + "&" + schoolCode)));
		// The call starts inside the constructor, so creating an instance is enough; callback is
		// assigned first so it is set before any reply is handled.
		send(context, ServiceConstants.FUN_INSTITUTELIST, params);
	}

	@Override
	protected void onRows(List<Element> rows) {
		List<AcademyItem> academies = new ArrayList<AcademyItem>();
		for (Element row : rows) {
			academies.add(new AcademyItem(text(row, "xydm"), text(row, "xymc")));
		}
		callback.onAcademiesLoaded(academies);
	}

	@Override
	protected void onError(String message) {
		callback.onAcademyError(message);
	}
}
