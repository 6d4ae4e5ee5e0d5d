/*
 * Selection listener for the time popup. It shows the chosen name in timeText, whose text
 * startQuery sends as the "sd" extra, and closes the popup; no index is kept.
 */
package com.belsario.classroom.view;

import com.belsario.core.view.FuncListPopupWindow;

class TimeItemListener implements FuncListPopupWindow.FuncListOnItemClickListener {
	final ClassroomActivity activity;

	TimeItemListener(ClassroomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFuncListShow() {
	}

	@Override
	public void onFuncListOnItemClick(int position) {
		this.activity.timeText.setText(this.activity.timeItems.get(position));
		this.activity.timePopup.dismiss();
	}

	@Override
	public void onFuncListDismiss() {
	}
}
