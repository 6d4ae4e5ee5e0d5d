/*
 * Holds the option lists for the grade, college, major and class pickers and shows any one of them
 * in a single shared popup. The constructor builds the popup and seeds each list with a
 * placeholder option, and callers append parsed options with the add methods. Each show method
 * records which list is active and then fills the popup with that list's names. ItemClickHandler
 * reads that record and the lists to report the tapped option through the SelectionCallback.
 */
package com.belsario.studentinfo.business.studentinfoquery.controller;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belsario.core.view.FuncListPopupWindow;
import com.belsario.studentinfo.business.studentinfoquery.option.ClassOption;
import com.belsario.studentinfo.business.studentinfoquery.option.CollegeOption;
import com.belsario.studentinfo.business.studentinfoquery.option.GradeOption;
import com.belsario.studentinfo.business.studentinfoquery.option.MajorOption;

import java.util.ArrayList;

public class StudentInfoQueryController {
    /**
     * After a reset, popup position 0 is the placeholder and added options follow from position 1.
     * These lists are package-visible so that ItemClickHandler can index them.
     */
    ArrayList<GradeOption> grades = new ArrayList<GradeOption>();

    ArrayList<CollegeOption> colleges = new ArrayList<CollegeOption>();

    ArrayList<MajorOption> majors = new ArrayList<MajorOption>();

    ArrayList<ClassOption> classes = new ArrayList<ClassOption>();

    private Context context = null;

    FuncListPopupWindow popup = null;

    /**
     * Records which list the open popup shows: 0 is grades, 1 colleges, 2 majors and 3 classes. It
     * stays -1 until a picker is first shown.
     */
    int selectedType = -1;

    SelectionCallback callback = null;

    /**
     * Built in the field initializer, so it already exists when the constructor calls initPopup,
     * which hands it to the popup.
     */
    private FuncListPopupWindow.FuncListOnItemClickListener clickListener = new ItemClickHandler(this);

    public StudentInfoQueryController(Context context,
                                      SelectionCallback callback) {
        this.context = context;
        this.callback = callback;
        // initPopup must run before any show method, since every one of them uses popup.
        // resetOptions then gives each list its placeholder.
        initPopup();
        resetOptions();
    }

    public void resetOptions() {
        resetGrades();
        resetColleges();
        resetMajors();
        resetClasses();
    }

    public void showGradePicker(View parent) {
        selectedType = 0;
        // Example: after resetGrades and addGrades with two parsed grades, the popup lists three
        // names. Tapping position 2 reports the second parsed grade.
        popup.createPop(GradeOption.getNames(grades));
        popup.setTitle("请选择年级");
        popup.showPop(parent);
    }

    /**
     * Appends without clearing, so calling this twice duplicates entries. Calling resetGrades
     * first replaces the list and keeps the placeholder at the top; the other add methods work the
     * same way.
     */
    public void addGrades(ArrayList<GradeOption> grades) {
        this.grades.addAll(grades);
    }

    public void resetGrades() {
        grades.clear();
        GradeOption.addDefault(grades);
    }

    public void showCollegePicker(View parent) {
        selectedType = 1;
        popup.createPop(CollegeOption.getNames(colleges));
        popup.setTitle("请选择学院");
        popup.showPop(parent);
    }

    public void addColleges(ArrayList<CollegeOption> colleges) {
        this.colleges.addAll(colleges);
    }

    public void resetColleges() {
        colleges.clear();
        CollegeOption.addDefault(colleges);
    }

    public void showMajorPicker(View parent) {
        selectedType = 2;
        popup.createPop(MajorOption.getNames(majors));
        popup.setTitle("请选择专业");
        popup.showPop(parent);
    }

    public void addMajors(ArrayList<MajorOption> majors) {
        this.majors.addAll(majors);
    }

    public void resetMajors() {
        majors.clear();
        MajorOption.addDefault(majors);
    }

    public void showClassPicker(View parent) {
        selectedType = 3;
        popup.createPop(ClassOption.getNames(classes));
        popup.setTitle("请选择班级");
        popup.showPop(parent);
    }

    public void addClasses(ArrayList<ClassOption> classes) {
        this.classes.addAll(classes);
    }

    public void resetClasses() {
        classes.clear();
        ClassOption.addDefault(classes);
    }

    public void initPopup() {
        // A new TextView made from the context is passed as the popup's first argument. Each show
        // method passes its own view to showPop.
        TextView parent = new TextView(context);
        popup = new FuncListPopupWindow(parent, context, clickListener);
    }

    public SelectionCallback getCallback() {
        return callback;
    }


}
