/*
 * Binds CourseItem rows to list item views that show the course name, the teacher and the first
 * and last period. Items build up through addCourses until clearCourses empties the list. getView
 * inflates a layout only when no recycled view is passed in, and keeps its TextViews in a holder
 * stored as the view's tag.
 */
package com.belsario.syllabus.business.syllabus.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belsario.syllabus.R;
import com.belsario.syllabus.business.syllabus.course.CourseItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 课表详细信息列表适配器
 */
public class SyllabusDetailAdapter extends BaseAdapter {
	private List<CourseItem> courses = null;
	private Context context = null;

	public SyllabusDetailAdapter(Context context) {
		this.context = context;
		courses = new ArrayList<CourseItem>();
	}

	public void clearCourses() {
		if (courses != null) {
			courses.clear();
		}
	}

	/**
	 * Appends rather than replaces, so callers clear first to avoid duplicate rows; the list
	 * refreshes after notifyDataSetChanged.
	 */
	public void addCourses(List<CourseItem> courses) {
		this.courses.addAll(courses);
	}

	@Override
	public int getCount() {
		return courses != null ? courses.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return courses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DetailViewHolder holder;
		if (convertView == null) {
			holder = new DetailViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_syllabuslist_item, null);

			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_syllabus_name);
			holder.teacherView = (TextView) convertView
					.findViewById(R.id.tv_teacher);
			holder.startSectionView = (TextView) convertView
					.findViewById(R.id.tv_start_section);
			holder.endSectionView = (TextView) convertView
					.findViewById(R.id.tv_end_section);

			convertView.setTag(holder);
		} else {
			holder = (DetailViewHolder) convertView.getTag();
		}
		// Striping is applied for every position, so a reused view doesn't keep its first
		// position's background.
		if (position % 2 == 0) {
			convertView.setBackgroundResource(R.color.color_syllabus_list_item_bg);
		} else {
			convertView.setBackgroundResource(0);
		}

		String courseName = courses.get(position).courseName;
		holder.nameView.setText(courseName);
		
		String teacherName = courses.get(position).teacher;
		holder.teacherView.setText(teacherName);
		
		// Periods are a comma list, so "3,4" gives start 3 and end 4, and "5" gives 5 and 5. The
		// defaults 1 and 2 are kept only when split yields no elements, as for ",". An empty
		// string yields one empty element, so both fields show blank.
		String startSection = "1";
		String endSection = "2";
		String[] sections = courses.get(position).periods.split(",");
		if (sections != null && sections.length > 0) {
			startSection = sections[0];
			endSection = sections[sections.length - 1];
		}
		
		holder.startSectionView.setText(startSection);
		holder.endSectionView.setText(endSection);

		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
