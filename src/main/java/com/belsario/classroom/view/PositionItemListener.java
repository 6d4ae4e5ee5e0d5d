/*
 * Selection listener for the position popup. It records the clicked index in positionIndex, which
 * startQuery uses to look up the position id and name, shows the name and closes the popup.
 */
package com.belsario.classroom.view;

import com.belsario.core.view.FuncListPopupWindow;

class PositionItemListener implements FuncListPopupWindow.FuncListOnItemClickListener {
	final ClassroomActivity activity;

	PositionItemListener(ClassroomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFuncListShow() {
	}

	@Override
	public void onFuncListOnItemClick(int position) {
		this.activity.positionIndex = position;
		this.activity.positionText.setText(this.activity.positionItems.get(position));
		this.activity.positionPopup.dismiss();
	}

	@Override
	public void onFuncListDismiss() {
	}
}
