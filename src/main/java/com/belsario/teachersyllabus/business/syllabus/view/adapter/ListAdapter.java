/*
 * Adapter that shows Syllabus entries one per row. It inflates teachersyllabus_list_item only when
 * no recycled view is given, and sets every field on each call. setData adds the given elements to
 * its own list with addAll, so callers clear first to replace the contents. Later changes to the
 * caller's list do not reach the adapter.
 */
package com.belsario.teachersyllabus.business.syllabus.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belsario.teachersyllabus.R;
import com.belsario.teachersyllabus.business.model.Syllabus;
import com.belsario.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程列表适配器：一行一节课（日期、节次、课程、教师、地点），行的 tag 为该课程。
 */
public class ListAdapter extends BaseAdapter {
    /**
     * setData 追加到此列表，替换前先调用 clear。
     */
    private List<Syllabus> syllabuses = new ArrayList<Syllabus>();
    private Context context = null;

    public ListAdapter(Context context) {
        this.context = context;
    }

    public void clear() {
        syllabuses.clear();
    }

    public void setData(List<Syllabus> list) {
        syllabuses.addAll(list);
    }

    @Override
    public int getCount() {
        return syllabuses.size();
    }

    @Override
    public Object getItem(int position) {
        return syllabuses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.teachersyllabus_list_item, parent, false);
        }
        Syllabus syllabus = syllabuses.get(position);
        // 只有按日期查询的课程带日期
        TextView dateView = (TextView) convertView.findViewById(R.id.tv_syllabus_date);
        dateView.setText(syllabus.date);
        // Visibility is set on every call, so a recycled row from a dated query does not keep
        // showing a date. A null or empty date hides the field.
        dateView.setVisibility(DateUtils.isEmpty(syllabus.date) ? View.GONE : View.VISIBLE);
        ((TextView) convertView.findViewById(R.id.tv_syllabus_periods)).setText(
                context.getString(R.string.str_tv_syllabus_periods, syllabus.periods));
        ((TextView) convertView.findViewById(R.id.tv_syllabus_course)).setText(syllabus.courseName);
        ((TextView) convertView.findViewById(R.id.tv_syllabus_teacher)).setText(syllabus.teacherName);
        ((TextView) convertView.findViewById(R.id.tv_syllabus_place)).setText(syllabus.timetable);
        // The tag carries the row's course for click handlers that receive only the view.
        convertView.setTag(syllabus);
        return convertView;
    }
}
