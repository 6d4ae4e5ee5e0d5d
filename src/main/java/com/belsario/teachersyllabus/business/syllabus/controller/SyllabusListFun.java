/*
 * Base activity for a schedule that can be shown as a list view or as a per-weekday view.
 * refreshSyllabuses starts a SyllabusListConn with the queryType, targetId and role fields and
 * sets loading so that overlapping requests are skipped. The connection reports back to
 * onSyllabusesLoaded or onLoadError, and each of these clears the flag. A successful load sets
 * weekLabel from the static Syllabus.syllabusList and calls prepareList, then showList. Subclasses
 * then call fillAdapter to rebuild adapter data for the chosen viewMode and week.
 */
package com.belsario.teachersyllabus.business.syllabus.controller;

import android.widget.BaseAdapter;

import com.belsario.AppBaseActivity;
import com.belsario.core.util.AppUtils;
import com.belsario.teachersyllabus.R;
import com.belsario.teachersyllabus.business.model.Syllabus;
import com.belsario.teachersyllabus.business.syllabus.callback.SyllabusListCallback;
import com.belsario.teachersyllabus.business.syllabus.connection.SyllabusListConn;
import com.belsario.teachersyllabus.business.syllabus.view.adapter.ListAdapter;
import com.belsario.teachersyllabus.business.syllabus.view.adapter.WeekAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 课程列表。
 *
 */
public abstract class SyllabusListFun extends AppBaseActivity implements SyllabusListCallback {

    /**
     * 视图形式，1为列表视图，2为周视图。
     */
    private int viewMode;
    /**
     * 当前所选星期几，1 为星期一，7 为星期日
     */
    private int week;
    /**
     * 教学周中的周。
     */
    private String weekLabel;
    /**
     * 列表视图中的数据
     */
    protected ArrayList<Syllabus> allSyllabuses = null;

    /**
     * 按周查询时，返回的全部记录。
     */
    protected ArrayList<Syllabus> weekSyllabuses = null;
    /**
     * 页码。
     */
    private int pageNumber;
    /**
     * 是否正在加载数据。
     */
    private boolean loading;
    /**
     * 查询类型，0表示按教师查询，1表示按教室查询。
     */
    protected String queryType = "";
    /**
     * 教师编号或教室编号。
     */
    protected String targetId = "";
    protected String role = ""; //角色
    protected String extra = ""; //查询的额外参数。

    /**
     * 构造方法，自动添加自身
     */
    public SyllabusListFun() {
        allSyllabuses = null;
        weekSyllabuses = null;
        queryType = "";
        targetId = "";
        role = "";
        extra = "";
        addView(this);
    }

    public abstract void showList();

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    /**
     * 根据视图形式（列表或周）构造新的数据填充到adapter中。
     *
     * @param adapter 周视图时为WeekAdapter，否则为ListAdapter
     * @param week
     */
    public void fillAdapter(BaseAdapter adapter, int week) {
        // Data comes from the static Syllabus.syllabusList, not from allSyllabuses. The adapter type
        // must match viewMode, otherwise the cast throws. Any mode other than 2 is treated as the
        // list view.
        ArrayList<Syllabus> originalData = Syllabus.syllabusList;
        if (getViewMode() == 2) { // 按周视图
            WeekAdapter weekAdapter = (WeekAdapter) adapter;
            weekAdapter.clear();

            ArrayList<Syllabus> weekSyllabuses = Syllabus.filterByWeekday(originalData, "" + week);
            Syllabus.sortSyllabuses(weekSyllabuses);
            // The map is built from the sorted list before uniqueCourses runs, so it reflects the
            // uncompacted rows.
            HashMap<String, String> weekMap = Syllabus.mapTeachersByCode(weekSyllabuses);
            weekSyllabuses = Syllabus.uniqueCourses(weekSyllabuses);
            weekAdapter.setData(weekSyllabuses, weekMap);

            // Stores the compacted week list in the field, which the local variable of the same
            // name has shadowed until here.
            this.weekSyllabuses = weekSyllabuses;

        } else { // 按列表视图展示
            ListAdapter listAdapter = (ListAdapter) adapter;
            listAdapter.clear();

            // The list view filters by both weekLabel and the week argument, so it relies on
            // onSyllabusesLoaded having set weekLabel. The week field is not read here.
            ArrayList<Syllabus> listSyllabuses = Syllabus.filterByWeekAndDay(originalData, weekLabel, "" + week);
            Syllabus.sortSyllabuses(listSyllabuses);
            listAdapter.setData(listSyllabuses);

            allSyllabuses = listSyllabuses;
        }
    }

    public abstract void showError(String errorMessage);

    @Override
    public void onSyllabusesLoaded(ArrayList<Syllabus> allSyllabuses) {
        // The flag is cleared before either branch, so a later refreshSyllabuses can start again
        // even when no data came back.
        loading = false;

        // 此处以Syllabus.syllabusList为准，未使用参数allSyllabuses
        ArrayList<Syllabus> syllabuses = Syllabus.syllabusList;

        if (syllabuses == null || syllabuses.size() <= 0) {
            // An empty or null list becomes an error with the no-data text, and showList is not
            // called.
            onLoadError(getString(R.string.str_tv_no_data_text));

        } else {
            // prepareList runs before weekLabel is recomputed, so it still sees the previous
            // load's label.
            prepareList();
            weekLabel = Syllabus.firstCurrentWeek(syllabuses);
            showList();
        }
    }

    public abstract void showListView();

    public void setWeek(int week) {
        this.week = week;
    }

    @Override
    public void onLoadError(String errorMessage) {
        loading = false;
        showError(errorMessage);
    }

    public void back() {
        backView();
    }

    public abstract void showWeekView();

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public abstract void onLoadStart();

    /**
     * 数据加载成功后、显示列表前调用。
     */
    public abstract void prepareList();

    /**
     * 加载数据
     */
    public void loadSyllabuses() {
        String url = AppUtils.getEndpoint(this) + "/zftal-mobile/webservice/jw/EducationalPortXMLService";
        // The endpoint URL is built here and handed to the connection, which starts its request
        // inside the constructor.
        new SyllabusListConn(this, this, url, queryType, targetId, role);
    }

    /**
     * 刷新列表
     */
    public void refreshSyllabuses() {
        if (!loading) {
            // loading is set before the request because SyllabusListConn can call onLoadError
            // synchronously from its constructor when queryType is unknown. If the flag were set
            // afterwards, it would stay true and block every later refresh.
            loading = true;
            onLoadStart();
            loadSyllabuses();
        }
    }

    /**
     * 切换到列表视图
     */
    public void switchToList() {
        setViewMode(1);
        showListView();
    }

    /**
     * 切换到周视图
     */
    public void switchToWeek() {
        setViewMode(2);
        showWeekView();
    }

    public int getViewMode() {
        return viewMode;
    }

    public int getWeek() {
        return week;
    }

    public String getWeekText() {
        String weekButtonText = weekLabel;

        // Null and empty labels both give empty text. Otherwise the star in the which-week
        // resource text is replaced by the label, so label 5 puts 5 in place of the star.
        if (weekButtonText == null) {
            weekButtonText = "";

        } else if (!"".equals(weekButtonText)) {
            weekButtonText = getResources().getString(R.string.str_tv_which_week).replace("*", weekLabel);
        }

        return weekButtonText;
    }

    /**
     * 取当前视图中的数据。当为列表模式时，返回的是列表视图的数据；当为周格式时，返回的是当前周，并且排序好了的。
     */
    public ArrayList<Syllabus> getCurrentList() {
        ArrayList<Syllabus> originalData = Syllabus.syllabusList;
        ArrayList<Syllabus> displayList = null;
        // Week mode recomputes from the static list without uniqueCourses, so the result can differ
        // from the week adapter's data. A viewMode other than 1 or 2 returns null.
        if (viewMode == 2) { // 按周排列
            displayList = Syllabus.filterByWeekday(originalData, "" + getWeek());
            Syllabus.sortSyllabuses(displayList);
        } else if(viewMode == 1) {
            displayList = allSyllabuses;
        }
        return displayList;
    }
}
