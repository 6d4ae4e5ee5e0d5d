/*
 * Builds an encrypted course-schedule request from the session's year and term plus the caller's
 * user name, role and token, and sends it asynchronously from the constructor. The BaseConnection
 * result arrives in taskexecute, which parses the XML into courses and hands them to the
 * SyllabusCallback. Any failure goes through showError, so the listener gets one localized error
 * message. Constructing an instance is enough to start the request; no other call is needed.
 */
package com.belsario.syllabus.business.syllabus.callback.connection;

import android.content.Context;

import com.belsario.core.net.BaseConnection;
import com.belsario.core.endpoints.NameValue;
import com.belsario.core.endpoints.ServiceConfig;
import com.belsario.core.endpoints.SessionManager;
import com.belsario.core.utils.CryptoUtil;
import com.belsario.core.util.ErrorHandler;
import com.belsario.core.util.LogUtil;
import com.belsario.syllabus.R;
import com.belsario.syllabus.business.syllabus.callback.SyllabusCallback;
import com.belsario.syllabus.business.syllabus.course.CourseItem;
import com.belsario.syllabus.business.syllabus.parser.SyllabusParser;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.DocumentException;

public class SyllabusListConnection extends BaseConnection{
	private SyllabusCallback listener;
	private Context context;
	
	public SyllabusListConnection(Context context, SyllabusCallback listener, String host, String name, String role, String apptoken) {
		this.context = context;
		this.listener = listener;
		List<NameValue> params = new ArrayList<NameValue>();
		String xnm = SessionManager.getInstance(context).getYear();
		String xqm = SessionManager.getInstance(context).getTerm();
		String service = ServiceConfig.getInstance().getService();
		String[] prefixs = "CourseScheduleSearch".split(",");
		if(prefixs!=null && prefixs.length>1){
			service = prefixs[0];
			String methodName = prefixs[1];
			name = SessionManager.getInstance(context).getUserName(methodName);
		}
		// The stat key joins user, year and term with '&', e.g. 'u&2&1' for name u, year 2 and
		// term 1. The session encrypts it, and it is encrypted again with apptoken below.
		String tempStatKey = name + "&" + xnm + "&" + xqm;
		String statKey = SessionManager.getInstance(context).encryptKey(tempStatKey);
		try {
			params.add(new NameValue("userName", CryptoUtil.encrypt(name, apptoken)));  //本人
			params.add(new NameValue("year", CryptoUtil.encrypt(xnm, apptoken)));		//年
			params.add(new NameValue("term", CryptoUtil.encrypt(xqm, apptoken)));	//学期
			params.add(new NameValue("role", CryptoUtil.encrypt(role, apptoken)));  //角色
			params.add(new NameValue("count", CryptoUtil.encrypt(String.valueOf(0), apptoken)));
			params.add(new NameValue("strKey", CryptoUtil.encrypt(statKey, apptoken)));
			params.add(new NameValue("apptoken", apptoken));  //验证串
		} catch (Exception e) {
			// If any encryption throws, the parameters after it are not added, but the request
			// below is still sent with those already in the list.
			e.printStackTrace();
		}
		asyncConnect("http://service.jw.com/", "CourseScheduleSearch", host, params);
	}

	/**
	 * Ignores its argument and always gives the listener the same localized message, so server and
	 * parser details never reach the callback.
	 */
	protected void showError(String result) {
		String errorMsg = context.getString(R.string.str_tv_get_data_err_text);
		listener.onError(errorMsg);
	}
	
	@Override
	public void taskexecute(String result, boolean isError) {
		LogUtil.log("GetSyllabusListConn", "response = " + result);

		// A literal error string from the service counts as a failure even when the transport
		// itself succeeded.
		if (!isError && null != result && !result.equals("执行错误")) {
			ArrayList<CourseItem> list;
			try {
				list = SyllabusParser.parse(result);
				listener.onLoaded(list);
			} catch (DocumentException e) {
				e.printStackTrace();
				ErrorHandler.report(e, this);
				showError(e.getMessage());
			} catch(Exception e){
				e.printStackTrace();
				ErrorHandler.report(e, this);
				showError(e.getMessage());
			}
		} else {
			String errorMsg = ErrorHandler.describe(result, isError);
			showError(errorMsg);
		}
	}
}
