/*
 * Groups the four text views that show one course row of a single day.
 */
package com.belsario.syllabus.business.syllabus.view.adapter;

import android.widget.TextView;

/**
 * 某天课程一行的控件
 */
class DetailViewHolder {
	TextView nameView;
	TextView teacherView;
	TextView startSectionView;
	TextView endSectionView;
}
