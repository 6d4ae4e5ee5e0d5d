/*
 * Lets the user narrow a student search by grade, college, major and class, then lists the
 * matching students and opens the personal-info page for one of them. Grade and college options
 * are requested at start. Picking a college requests its majors, and once both grade and major are
 * set the page requests their classes. Every reply comes back through onQueryLoaded tagged with
 * its method name, which routes it either to OptionParser and the controller or to showStudents.
 * The four current choices live in fields, are reset to their defaults when a higher level
 * changes, and are redrawn by showChoices after each pick.
 */
package com.belsario.studentinfo.business.studentinfoquery.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.belsario.AppBaseActivity;
import com.belsario.core.endpoints.NameValue;
import com.belsario.core.endpoints.ServiceConstants;
import com.belsario.core.util.AppUtils;
import com.belsario.core.util.ErrorHandler;
import com.belsario.core.view.PageInnerLoadingView;
import com.belsario.studentinfo.R;
import com.belsario.studentinfo.business.studentinfo.view.StudentInfoPage;
import com.belsario.studentinfo.business.studentinfoquery.adapter.StudentInfoAdapter;
import com.belsario.studentinfo.business.studentinfoquery.controller.SelectionCallback;
import com.belsario.studentinfo.business.studentinfoquery.controller.StudentInfoQueryController;
import com.belsario.studentinfo.business.studentinfoquery.model.StudentInfoItem;
import com.belsario.studentinfo.business.studentinfoquery.option.ClassOption;
import com.belsario.studentinfo.business.studentinfoquery.option.CollegeOption;
import com.belsario.studentinfo.business.studentinfoquery.option.GradeOption;
import com.belsario.studentinfo.business.studentinfoquery.option.MajorOption;
import com.belsario.studentinfo.business.studentinfoquery.parser.OptionParser;
import com.belsario.studentinfo.business.studentinfoquery.request.StudentQueryRequest;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * 功能说明：学生查询页。按年级、学院、专业、班级查询学生，点击一名学生打开其个人信息页。
 */
public class StudentInfoQueryPage extends AppBaseActivity implements SelectionCallback,
        StudentQueryRequest.Callback, View.OnClickListener, AdapterView.OnItemClickListener {
    /** 请求参数：年级、学院代码、专业代码、班级代码 */
    static final String PARAM_GRADE = "nj";
    static final String PARAM_COLLEGE = "xydm";
    static final String PARAM_MAJOR = "zydm";
    static final String PARAM_CLASS = "bjdm";
    /** 个人信息页中被查看学生学号的 Intent 参数 */
    static final String EXTRA_STUDENT_ID = "kss";

    /**
     * Built in onCreate with this page for both arguments. It takes parsed option lists through
     * its add methods and clears them through its reset methods.
     */
    private StudentInfoQueryController controller = null;

    // 当前的选择，未选时为各自的"请选择"项
    private GradeOption grade = GradeOption.createDefault();
    private CollegeOption college = CollegeOption.createDefault();
    private MajorOption major = MajorOption.createDefault();
    private ClassOption classOption = ClassOption.createDefault();

    private TextView gradeText = null;
    private TextView collegeText = null;
    private TextView majorText = null;
    private TextView classText = null;
    private ListView listView = null;
    /**
     * Its item list is replaced in full by showStudents on each successful student query.
     */
    private StudentInfoAdapter adapter = null;
    /**
     * This one view shows the spinner, the no-data text and student-list errors. Tapping it
     * retries the query.
     */
    private PageInnerLoadingView loadingView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_studentinfo_query);
        // All six clickable views share this page's onClick, which tells them apart by id.
        findViewById(R.id.bt_query_back).setOnClickListener(this);
        findViewById(R.id.ll_query_grade).setOnClickListener(this);
        findViewById(R.id.ll_query_college).setOnClickListener(this);
        findViewById(R.id.ll_query_major).setOnClickListener(this);
        findViewById(R.id.ll_query_class).setOnClickListener(this);
        findViewById(R.id.bt_query).setOnClickListener(this);
        gradeText = (TextView) findViewById(R.id.tv_query_grade);
        collegeText = (TextView) findViewById(R.id.tv_query_college);
        majorText = (TextView) findViewById(R.id.tv_query_major);
        classText = (TextView) findViewById(R.id.tv_query_class);
        listView = (ListView) findViewById(R.id.lv_query_students);
        adapter = new StudentInfoAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        loadingView = (PageInnerLoadingView) findViewById(R.id.query_loading);
        // Listening on the loading view is what lets a tap on an error or no-data message run the
        // query again.
        loadingView.setOnClickListener(this);

        // The controller must exist before any reply arrives, because onQueryLoaded passes parsed
        // options into it.
        controller = new StudentInfoQueryController(this, this);
        // Fills the four labels with the default names before any option list has loaded.
        showChoices();
        // The grade and college lists depend on no other choice, so both are fetched at once,
        // while majors and classes wait for picks.
        request(ServiceConstants.FUN_GETCOURSETASKCONFORGRADELIST);
        request(ServiceConstants.FUN_GETCOURSETASKCONFORINSTITUTELIST);
    }

    /**
     * 功能说明：在教务服务上发出请求
     */
    private void request(String method, NameValue... params) {
        // Each call makes a new request object, and replies are told apart only by their method
        // name, not by the order they arrive.
        new StudentQueryRequest(this, AppUtils.getEndpoint(getApplicationContext()), method, params);
    }

    /**
     * 功能说明：显示四项当前的选择
     */
    private void showChoices() {
        gradeText.setText(getString(R.string.str_tv_query_grade, grade.name));
        collegeText.setText(getString(R.string.str_tv_query_college, college.name));
        majorText.setText(getString(R.string.str_tv_query_major, major.name));
        classText.setText(getString(R.string.str_tv_query_class, classOption.name));
    }

    /**
     * 功能说明：按当前的选择查询学生，未选的一项发送空代码
     */
    private void query() {
        // Hides the previous result and starts the spinner before sending, so an old list is not
        // shown while the new query runs.
        listView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.showPage("", false, true);
        // Grade is sent by its name, or as an empty string while it is the default; the other
        // three send their code field. For example, with grade 2015 picked and the rest default,
        // nj is 2015 and xydm, zydm and bjdm carry the default options' codes.
        request(ServiceConstants.FUN_JWGETSTUDENTLIST,
                new NameValue(PARAM_GRADE, grade.isDefault() ? "" : grade.name),
                new NameValue(PARAM_COLLEGE, college.code),
                new NameValue(PARAM_MAJOR, major.code),
                new NameValue(PARAM_CLASS, classOption.code));
    }

    /**
     * 功能说明：年级与专业都已选择时加载其班级
     */
    private void loadClasses() {
        // Clears the class list and resets the chosen class, so a class from an earlier grade and
        // major pair cannot remain selected.
        controller.resetClasses();
        classOption = ClassOption.createDefault();
        // Classes depend on both grade and major, so if either is unset no request goes out and
        // the class list stays empty.
        if (!grade.isDefault() && !major.isDefault()) {
            request(ServiceConstants.FUN_GETCOURSETASKCONFORCLASSLIST,
                    new NameValue(PARAM_GRADE, grade.name),
                    new NameValue(PARAM_MAJOR, major.code));
        }
    }

    @Override
    public void onGradeSelected(GradeOption grade) {
        this.grade = grade;
        // A new grade changes which classes apply, so the class list is rebuilt before the labels
        // are redrawn.
        loadClasses();
        showChoices();
    }

    @Override
    public void onCollegeSelected(CollegeOption college) {
        this.college = college;
        // Majors belong to a college, so the old major list and choice are dropped. With the
        // default college no major request is made and the major list stays empty.
        controller.resetMajors();
        major = MajorOption.createDefault();
        if (!college.isDefault()) {
            request(ServiceConstants.FUN_GETCOURSETASKCONFORMAJORLIST,
                    new NameValue(PARAM_COLLEGE, college.code));
        }
        // The major has just been reset to its default, so this call only clears the classes and
        // sends no request.
        loadClasses();
        showChoices();
    }

    @Override
    public void onMajorSelected(MajorOption major) {
        this.major = major;
        // A new major changes which classes apply, so the class list is rebuilt before the labels
        // are redrawn.
        loadClasses();
        showChoices();
    }

    @Override
    public void onClassSelected(ClassOption classOption) {
        // Class is the lowest level, so nothing else is reset or requested.
        this.classOption = classOption;
        showChoices();
    }

    @Override
    public void onQueryLoaded(String method, String xml) {
        try {
            // The four option methods are checked first. Any other method, which within this page
            // can only be the student-list call, goes to showStudents.
            if (ServiceConstants.FUN_GETCOURSETASKCONFORGRADELIST.equals(method)) {
                controller.addGrades(OptionParser.parseGrades(xml));
            } else if (ServiceConstants.FUN_GETCOURSETASKCONFORINSTITUTELIST.equals(method)) {
                controller.addColleges(OptionParser.parseColleges(xml));
            } else if (ServiceConstants.FUN_GETCOURSETASKCONFORMAJORLIST.equals(method)) {
                controller.addMajors(OptionParser.parseMajors(xml));
            } else if (ServiceConstants.FUN_GETCOURSETASKCONFORCLASSLIST.equals(method)) {
                controller.addClasses(OptionParser.parseClasses(xml));
            } else {
                showStudents(xml);
            }
        } catch (DocumentException e) {
            // A parse failure is reported and then handled like a service error under the same
            // method, so a broken student list still ends up on the loading view.
            ErrorHandler.report(e, this);
            onQueryError(method, ErrorHandler.SERVICE_ERROR);
        }
    }

    /**
     * 功能说明：列出应答中的学生（姓名、学号、班级），没有时提示无数据
     */
    private void showStudents(String xml) throws DocumentException {
        List<StudentInfoItem> items = new ArrayList<StudentInfoItem>();
        // Each row child of the root gives one student, and elementText returns null when the xm,
        // xh or bjmc child is missing.
        for (Element row : DocumentHelper.parseText(xml).getRootElement().elements("row")) {
            StudentInfoItem item = new StudentInfoItem();
            item.name = row.elementText("xm");
            item.code = row.elementText("xh");
            item.subtitle = row.elementText("bjmc");
            items.add(item);
        }
        // The earlier result is replaced, not added to.
        adapter.clear();
        adapter.addItems(items);
        adapter.notifyDataSetChanged();
        // With zero rows the loading view stays up, showing the no-data text with no animation,
        // and the list hidden by query stays hidden.
        if (items.isEmpty()) {
            loadingView.showPage(getString(R.string.str_tv_common_no_data_text), false, false);
        } else {
            loadingView.stopLoadingAnimation();
            loadingView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 功能说明：学生列表失败时在加载页显示错误（点击重试），选项失败时提示
     */
    @Override
    public void onQueryError(String method, String errText) {
        // A student-list failure replaces the spinner with the error text, which can be tapped to
        // retry. An option-list failure only shows a toast and leaves the pickers unchanged.
        if (ServiceConstants.FUN_JWGETSTUDENTLIST.equals(method)) {
            loadingView.showPage(errText, false, false);
        } else {
            showToast(errText);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bt_query_back) {
            backView();
        } else if (view.getId() == R.id.ll_query_grade) {
            controller.showGradePicker(view);
        } else if (view.getId() == R.id.ll_query_college) {
            controller.showCollegePicker(view);
        } else if (view.getId() == R.id.ll_query_major) {
            controller.showMajorPicker(view);
        } else if (view.getId() == R.id.ll_query_class) {
            controller.showClassPicker(view);
        } else if (view.getId() == R.id.bt_query) {
            query();
        } else if (view.getId() == R.id.query_loading && !loadingView.isAnimationRunning()) {
            query();
        }
    }

    /**
     * 功能说明：打开所点学生的个人信息页
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, StudentInfoPage.class);
        // Passes the tapped row's student number under EXTRA_STUDENT_ID. The cast relies on the
        // adapter holding StudentInfoItem objects.
        intent.putExtra(EXTRA_STUDENT_ID, ((StudentInfoItem) adapter.getItem(position)).code);
        startActivity(intent);
    }
}
