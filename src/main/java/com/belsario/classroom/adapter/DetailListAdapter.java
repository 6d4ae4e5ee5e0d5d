/*
 * Backs a list view of free classrooms. Callers clear and add ClassroomDetail items, then notify.
 * getView fills one reused row per item with the name, the position plus type, and the seat count.
 */
package com.belsario.classroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belsario.classroom.R;
import com.belsario.classroom.model.ClassroomDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>标题：DetailListAdapter</p>
 * <p>描述：空教室列表，每行一间教室。改动后需调用 notifyDataSetChanged</p>
 */
public class DetailListAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * The adapter owns this list; it starts empty, so getCount is 0 until items are added.
	 */
	private final List<ClassroomDetail> items = new ArrayList<ClassroomDetail>();

	public DetailListAdapter(Context context) {
		this.context = context;
	}

	public void clearItems() {
		items.clear();
	}

	public void addItem(ClassroomDetail item) {
		items.add(item);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position serves as the id, so an id names a different room after the items are
		// cleared and refilled.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row already holds the three text views, so a row is inflated only when none
		// is given; parent supplies layout params without attaching.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.classroom_detail_item, parent, false);
		}
		ClassroomDetail item = items.get(position);
		((TextView) convertView.findViewById(R.id.tv_classroom_name)).setText(item.name);
		((TextView) convertView.findViewById(R.id.tv_classroom_position)).setText(item.position + " " + item.type);
		((TextView) convertView.findViewById(R.id.tv_classroom_seats)).setText(
				context.getString(R.string.str_tv_classroom_seats, item.seats));
		return convertView;
	}
}
