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
import java.util.HashMap;
import java.util.List;

/**
 * 当前课程名字列表Adapter
 */
public class SyllabusListAdapter extends BaseAdapter {
	/**
	 * Rows to show. setData appends to this list, so call clearData first to replace the rows
	 * rather than extend them.
	 */
	private List<CourseItem> items = new ArrayList<CourseItem>();
	/**
	 * Maps course code to the teacher text shown. getView looks each row up by its courseCode, and
	 * a code with no entry gives null.
	 */
	private HashMap<String, String> nameMap = new HashMap<String, String>();
	private Context context = null;

	public SyllabusListAdapter(Context activity) {
		this.context = activity;
	}

	public void clearData() {
		if (items != null) {
			items.clear();
		}
		if (nameMap != null) {
			nameMap.clear();
		}
	}

	/**
	 * Appends both inputs to the current contents. A null list or map throws NullPointerException.
	 */
	public void setData(List<CourseItem> items
			, HashMap<String, String> courseCount) {
		this.items.addAll(items);
		nameMap.putAll(courseCount);

	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_syllabus_list, null);
			// name field
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_syllabus_curriculum_name_item);
			// teacher field
			holder.teacherView = (TextView) convertView.findViewById(R.id.tv_syllabus_teacher_name_item);

			convertView.setTag(holder);
		} else { 
			holder = (ViewHolder) convertView.getTag();
		}
		// The striped background is set for every position, so a reused view doesn't keep the
		// background of the position it was first created for.
		if (position % 2 == 0) { // to set the background color of the item.
			convertView.setBackgroundResource(R.color.color_syllabus_list_item_bg);
		} else {
			convertView.setBackgroundResource(0);
		}

		// Get the courseItem object of the current row position
		CourseItem courseItem = items.get(position);
		// Get course name and set to textViewName;
		String courseName = courseItem.courseName;

		holder.nameView.setText(courseName);
		// Get course code and course teacher name
		String courseCode = courseItem.courseCode;
		
		// This is null when the code has no entry. TextView shows null as empty text.
		String teacherName = nameMap.get(courseCode);

		holder.teacherView.setText(teacherName);

		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
