/*
 * Fetches a teacher's or a classroom's schedule for the current year and term, choosing the remote
 * method from queryType, and reports through a SyllabusListCallback. The constructor builds the
 * encrypted strKey and starts asyncConnect at once. taskexecute later parses the XML and hands
 * over the static Syllabus.syllabusList. Every failure path goes through showError, which sends a
 * fixed resource message to onLoadError.
 */
package com.belsario.teachersyllabus.business.syllabus.connection;

import android.content.Context;

import com.belsario.core.endpoints.NameValue;
import com.belsario.core.endpoints.SessionManager;
import com.belsario.core.net.BaseConnection;
import com.belsario.core.util.ErrorHandler;
import com.belsario.core.util.LogUtil;
import com.belsario.teachersyllabus.R;
import com.belsario.teachersyllabus.business.model.Syllabus;
import com.belsario.teachersyllabus.business.model.SyllabusParser;
import com.belsario.teachersyllabus.business.syllabus.callback.SyllabusListCallback;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.DocumentException;

/**
 * <pre>
 * 本类的实例从后台取课程列表。调用的后台函数有： 
 * 1.TeacherCourseScheduleSearch，通过教师编号获取教师课表，queryType为0时调用。 
 * 2.GetClassRoomCourseSchedule，通过教室ID获取教室课表，queryType为1时调用。
 * </pre>
 */
public class SyllabusListConn extends BaseConnection {
    private Context context;
    private SyllabusListCallback callback;

    public SyllabusListConn(Context context, SyllabusListCallback callback,
                            String url, String queryType, String targetId, String role) {
        this.context = context;
        this.callback = callback;

        String method;
        String xn = SessionManager.getInstance(context).getYear(); // 学年
        String xq = SessionManager.getInstance(context).getTerm(); //学期

        List<NameValue> param = new ArrayList<NameValue>();
        String strKey;
        // queryType must be non-null, because equals is called on it directly. Any value other
        // than "1" or "0" takes the last branch, and no request is sent.
        if (queryType.equals("1")) {// 如果是按教室查询
            method = "GetClassRoomCourseSchedule";

            String bjmc = ""; //班级名称
            String sid = ""; //学校Id
            String jsbh = targetId; //教室编号
            String jslbmc = ""; //教室类型名称

            // Empty values keep their separators; with year Y, term T and room R1 the key is
            // Y&T&&&&R1&.
            String strqueyr = xn + "&" + xq + "&" + bjmc + "&" + sid + "&&" + jsbh + "&";
            strKey = SessionManager.getInstance(context).encryptKey(strqueyr);

            param.add(new NameValue("xn", xn));
            param.add(new NameValue("xq", xq));
            param.add(new NameValue("bjmc", bjmc));
            param.add(new NameValue("sid", sid));
            // role is sent empty for a classroom query, while the teacher query below passes the
            // role argument on.
            param.add(new NameValue("role", ""));
            param.add(new NameValue("jsbh", jsbh));
            param.add(new NameValue("jslbmc", jslbmc));
            param.add(new NameValue("count", "0"));
            param.add(new NameValue("strKey", strKey));
        } else if (queryType.equals("0")) {// 如果是按教师查询
            method = "TeacherCourseScheduleSearch";

            String teacherid = targetId; //教师编号
            String year = xn; //学年
            String term = xq; // 学期

            // 数据加密
            String strqueyr = teacherid + "&" + year + "&" + term;
            // The teacher key has only three fields; teacher T9 in year Y and term T gives T9&Y&T.
            strKey = SessionManager.getInstance(context).encryptKey(strqueyr);

            param.add(new NameValue("userName", ""));
            param.add(new NameValue("teachername", teacherid));
            param.add(new NameValue("year", xn));
            param.add(new NameValue("term", xq));
            param.add(new NameValue("role", role));
            param.add(new NameValue("count", "0"));
            param.add(new NameValue("strKey", strKey));
        } else {
            // Here the callback fires synchronously inside the constructor, before the caller
            // holds the new object.
            showError("no remote call defined!");
            return;
        }

        String nameSpace = "http://service.jw.com/";
        this.asyncConnect(nameSpace, method, url, param);
    }

    protected void showError(String error) {
        // The incoming message is overwritten, so the callback receives the same resource text
        // whatever the cause.
        error = context.getString(R.string.str_tv_get_data_err_text);
        callback.onLoadError(error);
    }

    @Override
    public void taskexecute(String response, boolean threadNetException) {
        LogUtil.log("GetSyllabusListConn", "response = " + response);
        if (!threadNetException && response != null
                && !response.equals("执行错误")) {
            try {
                SyllabusParser.parseSyllabusXml(response);
                // The argument is the shared static list itself, as read after parsing.
                callback.onSyllabusesLoaded(Syllabus.syllabusList);
            } catch (DocumentException e) {
                e.printStackTrace();
                ErrorHandler.report(e, this);
                showError(e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                ErrorHandler.report(e, this);
                showError(e.getMessage());
            }
        } else {
            showError(ErrorHandler.describe(response, threadNetException));
        }
    }
}
