/*
 * Selection listener for the type popup. It records the clicked index in typeIndex, which
 * startQuery uses to look up the type id and name, shows the name and closes the popup.
 */
package com.belsario.classroom.view;

import com.belsario.core.view.FuncListPopupWindow;

class TypeItemListener implements FuncListPopupWindow.FuncListOnItemClickListener {
	final ClassroomActivity activity;

	TypeItemListener(ClassroomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFuncListShow() {
	}

	@Override
	public void onFuncListOnItemClick(int position) {
		this.activity.typeIndex = position;
		this.activity.typeText.setText(this.activity.typeItems.get(position));
		this.activity.typePopup.dismiss();
	}

	@Override
	public void onFuncListDismiss() {
	}
}
