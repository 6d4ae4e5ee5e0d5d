/*
 * Requests a course schedule from the EducationalPortXMLService web service and reports the result
 * to a CourseListCallback. The constructor starts the call itself. It reads the year and term from
 * SessionManager, joins them with the filter values into a key string that encryptKey turns into
 * the strKey parameter, and hands the parameters to asyncConnect. The response arrives later in
 * taskexecute, which parses the XML and passes the static Syllabus.syllabusList to
 * onCoursesLoaded, or calls onError on any failure.
 */
package com.belsario.teachersyllabus.business.syllabus.connection;

import android.content.Context;

import com.belsario.core.endpoints.NameValue;
import com.belsario.core.endpoints.SessionManager;
import com.belsario.core.net.BaseConnection;
import com.belsario.core.util.AppUtils;
import com.belsario.core.util.ErrorHandler;
import com.belsario.core.util.LogUtil;
import com.belsario.teachersyllabus.business.model.Syllabus;
import com.belsario.teachersyllabus.business.model.SyllabusParser;
import com.belsario.teachersyllabus.business.syllabus.callback.CourseListCallback;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.DocumentException;

/**
 * 获取所有可授课科目的信息。
 *
 */
public class AllCourseScheduleConn extends BaseConnection {
    private Context context;
    private CourseListCallback callback;

    /**
     * 构造方法，开始向服务器请求“获取所有可授课科目信息”。
     *
     * @param context            Android上下文。
     * @param lessonid           课程ID
     * @param lessonname         课程名称
     */
    public AllCourseScheduleConn(Context context, CourseListCallback callback,
                                 String lessonid, String lessonname) {
        // Only lessonid is forwarded; the other four filters become empty strings and lessonname
        // is not passed on. With year Y, term T and lessonid C1, the key string becomes
        // Y&T&C1&&&&.
        this(context, callback, lessonid, "", "", "", "");
    }

    /**
     * 构造方法，按课程、教师姓名、学院名称及起止日期（yyyy-MM-dd）请求课程，为空的条件不限。
     *
     * @param teacherName        教师姓名
     * @param academyName        学院名称
     * @param startDay           起始日期
     * @param endDay             结束日期
     */
    public AllCourseScheduleConn(Context context, CourseListCallback callback, String lessonid,
                                 String teacherName, String academyName, String startDay, String endDay) {
        this.context = context;
        this.callback = callback;

        String xn = SessionManager.getInstance(this.context).getYear(); // 学年
        String xq = SessionManager.getInstance(this.context).getTerm(); //学期
        String classcode = lessonid; //班级编号
        String teaname = teacherName; //教师姓名
        String schoolname = academyName; //学校名称
        String startdate = startDay; //起始日期
        String enddate = endDay; //结束日期

        // 数据加密
        String strqueyr = xn + "&" + xq + "&" + classcode + "&" + teaname + "&" + schoolname + "&" + startdate + "&" + enddate;
        // The key string keeps a fixed field order: year, term, class code, teacher, school,
        // start, end. This differs from the order in which the parameters are added below. Empty
        // filters still keep their & separators, so each field stays in its position.
        String strKey = SessionManager.getInstance(this.context).encryptKey(strqueyr);

        String methodName = "GetIAllCourseSchedule1";

        List<NameValue> param = new ArrayList<NameValue>();
        param.add(new NameValue("xn", xn));
        param.add(new NameValue("xq", xq));
        param.add(new NameValue("classcode", classcode));
        param.add(new NameValue("startdate", startdate));
        param.add(new NameValue("enddate", enddate));
        param.add(new NameValue("schoolname", schoolname));
        param.add(new NameValue("teaname", teaname));
        param.add(new NameValue("count", "0"));
        param.add(new NameValue("strKey", strKey));

        String nameSpace = "http://service.jw.com/";
        String url = AppUtils.getEndpoint(this.context)
                + "/zftal-mobile/webservice/jw/EducationalPortXMLService";
        // Nothing here waits for the request; the result comes back later through taskexecute.
        this.asyncConnect(nameSpace, methodName, url, param);
    }

    /**
     * 处理返回的信息
     */
    @Override
    public void taskexecute(String response, boolean threadNetException) {
        LogUtil.log("== GetAllCourseConn.java ==", "response = " + response);

        // Only a response that is non-null, has no thread network failure and is not the literal
        // server error text gets parsed. Otherwise ErrorHandler.describe builds the message from
        // the raw response and the failure flag.
        if (!threadNetException && response != null
                && !response.equals("执行错误")) {
            try {
                SyllabusParser.parseSyllabusXml(response);
                // The list handed to the callback is the static Syllabus.syllabusList read after
                // parsing, the same list every other reader of that field sees.
                ArrayList<Syllabus> syllabuses = Syllabus.syllabusList;
                callback.onCoursesLoaded(syllabuses);

            } catch (DocumentException e) {
                ErrorHandler.report(e, this);
                callback.onError(e.getMessage());

            } catch (Exception e) {
                ErrorHandler.report(e, this);
                callback.onError(e.getMessage());
            }
        } else {
            callback.onError(ErrorHandler.describe(response, threadNetException));
        }
    }
}
