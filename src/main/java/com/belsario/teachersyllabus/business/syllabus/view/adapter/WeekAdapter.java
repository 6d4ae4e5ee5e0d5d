/*
 * Adapter for the week view: one row per Syllabus, showing the course name and the teacher text
 * looked up by course code in a separate map. setData appends to both the list and the map, so
 * callers clear first to replace them. Because of putAll, a later entry for the same code replaces
 * an earlier one.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 周视图适配器：每门课程一行，带上这门课的全部任课教师。
 */
public class WeekAdapter extends BaseAdapter {
    /**
     * setData 追加到此列表和映射，替换前先调用 clear。
     */
    private List<Syllabus> syllabuses = new ArrayList<Syllabus>();
    /**
     * 课程代码到以"/"连接的教师姓名。
     */
    private HashMap<String, String> teacherMap = new HashMap<String, String>();
    private Context context = null;

    public WeekAdapter(Context context) {
        this.context = context;
    }

    public void clear() {
        syllabuses.clear();
        teacherMap.clear();
    }

    public void setData(List<Syllabus> list, HashMap<String, String> map) {
        syllabuses.addAll(list);
        teacherMap.putAll(map);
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.teachersyllabus_week_item, parent, false);
        }
        Syllabus syllabus = syllabuses.get(position);
        ((TextView) convertView.findViewById(R.id.tv_syllabus_course)).setText(syllabus.courseName);
        ((TextView) convertView.findViewById(R.id.tv_syllabus_teacher)).setText(teacherMap.get(syllabus.courseCode));
        return convertView;
    }
}
