/*
 * Feeds a list view with StudentInfoItem rows using the same studentinfo_list_item layout as the
 * detail adapter, but only the title and subtitle are filled and the two extra fields are hidden.
 * Callers replace the data with clear and addItems. getView recycles rows through a holder kept in
 * the tag of each row view.
 */
package com.belsario.studentinfo.business.studentinfoquery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belsario.studentinfo.R;
import com.belsario.studentinfo.business.studentinfoquery.model.StudentInfoItem;

import java.util.ArrayList;
import java.util.List;

public class StudentInfoAdapter extends BaseAdapter {
    /**
     * 上下文
     */
    private Context context = null;

    /**
     * 列表项
     */
    private List<StudentInfoItem> items = null;

    /**
     * Reassigned on every getView call, so it only holds the holder of the last row drawn.
     */
    public StudentInfoViewHolder holder = null;

    /**
     * 功能说明：列表适配器
     *
     * @param context 上下文
     */
    public StudentInfoAdapter(Context context) {
        items = new ArrayList<StudentInfoItem>();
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
    public void addItems(List<StudentInfoItem> items) {
        // Appends without clearing, so a list that should be replaced needs clear first. No change
        // notification is sent from here.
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
        // The position is returned as the id, so an id is tied to a slot rather than to an item.
        return position;
    }

    /**
     * 功能说明：获取视图
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Only a row that was not recycled is inflated and has its views looked up. A recycled row
        // brings its holder back through getTag.
        if (convertView == null) {
            holder = new StudentInfoViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.studentinfo_list_item, null);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv00);
            holder.subtitleText = (TextView) convertView.findViewById(R.id.tv10);
            holder.extraText = (TextView) convertView.findViewById(R.id.tv01);
            holder.extraDetailText = (TextView) convertView.findViewById(R.id.tv11);
            convertView.setTag(holder);
        } else {
            holder = (StudentInfoViewHolder) convertView.getTag();
        }

        StudentInfoItem info_item = items.get(position);
        holder.titleText.setText(info_item.name + " (" + info_item.code + ")");
        holder.subtitleText.setText(info_item.subtitle);
        // GONE rather than empty text also removes the space these fields take in the row. Every
        // row bound here hides them, so recycled rows look the same as new ones.
        holder.extraText.setVisibility(View.GONE);
        holder.extraDetailText.setVisibility(View.GONE);
        return convertView;
    }


}
