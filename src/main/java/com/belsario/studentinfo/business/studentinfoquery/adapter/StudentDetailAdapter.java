/*
 * Feeds a list view with StudentDetailItem rows. Callers clear the data and append new items, and
 * the list then calls getCount and getView to draw each row from the studentinfo_list_item layout.
 * Each row shows the name with its code in parentheses, a subtitle, and two extra text fields.
 * Rows are recycled through a holder object stored as the tag of each row view.
 */
package com.belsario.studentinfo.business.studentinfoquery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belsario.studentinfo.R;
import com.belsario.studentinfo.business.studentinfoquery.model.StudentDetailItem;

import java.util.ArrayList;
import java.util.List;

public class StudentDetailAdapter extends BaseAdapter {
    /**
     * 上下文
     */
    private Context context = null;

    /**
     * 列表项
     */
    private List<StudentDetailItem> items = null;

    /**
     * Points at the holder of whichever row getView bound most recently. It is reassigned on every
     * call, so it only ever reflects the last row drawn.
     */
    public StudentDetailViewHolder holder = null;

    /**
     * 功能说明：列表适配器
     *
     * @param context 上下文
     */
    public StudentDetailAdapter(Context context) {
        items = new ArrayList<StudentDetailItem>();
        this.context = context;
    }

    /**
     * 功能说明：清空列表数据
     */
    public void clear() {
        items.clear();
    }

    /**
     * 功能说明：添加数据列表
     *
     * @param items 列表数据
     */
    public void addItems(List<StudentDetailItem> items) {
        // Appends after any items already present without clearing them, so callers that want a
        // fresh list call clear first. Nothing here notifies the list view of the change.
        this.items.addAll(items);
    }

    /**
     * 覆写getCount
     */
    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * 功能说明：获取列表项
     */
    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    /**
     * 功能说明：根据位置获取id
     */
    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids do not stay with an item once the list is
        // cleared and refilled.
        return position;
    }

    /**
     * 功能说明：获取视图
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A null convertView means no recycled row is available. A new row is then inflated, and
        // its four text views are looked up once and cached in a holder set as the tag. A recycled
        // row reads that tag instead of calling findViewById again.
        if (convertView == null) {
            holder = new StudentDetailViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.studentinfo_list_item, null);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv00);
            holder.subtitleText = (TextView) convertView.findViewById(R.id.tv10);
            holder.extraText = (TextView) convertView.findViewById(R.id.tv01);
            holder.extraDetailText = (TextView) convertView.findViewById(R.id.tv11);
            convertView.setTag(holder);
        } else {
            holder = (StudentDetailViewHolder) convertView.getTag();
        }

        StudentDetailItem detail_item = items.get(position);
        // For a name Ann and code 42 this shows Ann (42). A null name or code is concatenated as
        // the text null.
        holder.titleText.setText(detail_item.name + " (" + detail_item.code + ")");
        holder.subtitleText.setText(detail_item.subtitle);
        holder.extraText.setText(detail_item.extra);
        holder.extraDetailText.setText(detail_item.extraDetail);
        return convertView;
    }

}
