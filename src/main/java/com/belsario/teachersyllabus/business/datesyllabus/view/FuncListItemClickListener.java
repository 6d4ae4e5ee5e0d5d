/*
 * Applies an academy picked from the query page's popup. The row position indexes the page's
 * academies list, and that entry's name and code replace the previous academy selection. The page
 * then shows the name and the clear button, and the popup is closed.
 */
package com.belsario.teachersyllabus.business.datesyllabus.view;

import android.view.View;

import com.belsario.core.view.FuncListPopupWindow.FuncListOnItemClickListener;
import com.belsario.teachersyllabus.R;

/**
 * FuncListOnItemClickListener
 * 
 */
class FuncListItemClickListener implements FuncListOnItemClickListener {
	final DateSyllabusQueryPage queryPage;

	FuncListItemClickListener(DateSyllabusQueryPage queryPage) {
		this.queryPage = queryPage;
	}

	@Override
	public void onFuncListOnItemClick(int position) {// 点击弹出选项
		// The teacher is cleared along with the academy, so no earlier teacher selection carries
		// over to the new academy.
		queryPage.queryParams.clearAcademy();
		queryPage.queryParams.clearTeacher();
		queryPage.queryParams.setAcademy(queryPage.academies.get(position).getName(),
				queryPage.academies.get(position).getCode());
		queryPage.academyText.setText(queryPage.queryParams.academyName);
		queryPage.academyText.setTextColor(queryPage.getResources().getColor(R.color.color_bg_gray2));
		queryPage.academyClearButton.setVisibility(View.VISIBLE);// 选择学院后显示清空学院
		queryPage.academyClearButton.setBackgroundResource(R.drawable.delete_ico);
		queryPage.academyPopup.dismiss();
	}

	@Override
	public void onFuncListDismiss() {

	}

	@Override
	public void onFuncListShow() {

	}
}
