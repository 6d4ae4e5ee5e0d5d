/*
 * Groups the name and teacher text views of one course list row.
 */
package com.belsario.syllabus.business.syllabus.view.adapter;

import android.widget.TextView;

/**
 * 课程列表一行的控件
 */
class ViewHolder {
	TextView nameView;
	TextView teacherView;
}
