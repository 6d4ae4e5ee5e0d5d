/*
 * Receives the option picked at each of the four query levels. StudentInfoQueryPage implements it
 * and passes itself to the controller's constructor, so picks made in the controller's pickers
 * come back to the page, one method per level.
 */
package com.belsario.studentinfo.business.studentinfoquery.controller;

import com.belsario.studentinfo.business.studentinfoquery.option.ClassOption;
import com.belsario.studentinfo.business.studentinfoquery.option.CollegeOption;
import com.belsario.studentinfo.business.studentinfoquery.option.GradeOption;
import com.belsario.studentinfo.business.studentinfoquery.option.MajorOption;

/**
 * 功能说明：选择列表中选中一项时的回调
 */
public interface SelectionCallback {
    void onGradeSelected(GradeOption grade);

    void onCollegeSelected(CollegeOption college);

    void onMajorSelected(MajorOption major);

    void onClassSelected(ClassOption classOption);
}
