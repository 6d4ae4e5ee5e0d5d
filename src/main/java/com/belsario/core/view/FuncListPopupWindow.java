/*
 * Shows a titled list in a Dialog and forwards show, click and dismiss events to one listener.
 * Call createPop and setTitle before showPop. A click only reports the position, and dismiss
 * notifies the listener only if the dialog was showing.
 */
package com.belsario.core.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * 带标题的选择列表。点击一项时交给 FuncListOnItemClickListener，由它决定是否关闭。
 */
public class FuncListPopupWindow {
	/**
	 * 选择列表的事件
	 */
	public interface FuncListOnItemClickListener {
		void onFuncListShow();

		void onFuncListOnItemClick(int position);

		void onFuncListDismiss();
	}

	private final Dialog dialog;
	private final TextView titleView;
	private final ListView listView;
	private final FuncListOnItemClickListener listener;

	/**
	 * @param anchor   弹出位置参照的视图
	 * @param context  页面
	 * @param listener 事件监听
	 */
	public FuncListPopupWindow(View anchor, Context context, FuncListOnItemClickListener listener) {
		this.listener = listener;
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		titleView = new TextView(context);
		// These padding values are in pixels.
		titleView.setPadding(24, 24, 24, 24);
		content.addView(titleView);
		listView = new ListView(context);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position is the row index in the list given to createPop.
				FuncListPopupWindow.this.listener.onFuncListOnItemClick(position);
			}
		});
		content.addView(listView);
		dialog = new Dialog(context);
		dialog.setContentView(content);
	}

	/**
	 * 设置列表项
	 */
	public void createPop(List<String> items) {
		// A new adapter replaces any previous items.
		listView.setAdapter(new ArrayAdapter<String>(listView.getContext(),
				android.R.layout.simple_list_item_1, items));
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	/**
	 * 显示列表
	 */
	public void showPop(View parent) {
		// The listener hears onFuncListShow before the dialog is shown.
		listener.onFuncListShow();
		dialog.show();
	}

	public void dismiss() {
		// The isShowing check makes repeated dismiss calls do nothing and keeps onFuncListDismiss
		// from firing twice.
		if (dialog.isShowing()) {
			dialog.dismiss();
			listener.onFuncListDismiss();
		}
	}
}
