/*
 * Click handler that clears the academy chosen on a DateSyllabusQueryPage. It empties the academy
 * name and code in the page's query parameters. It then resets the academy label to the red "all"
 * text and the clear button to its first background, working on the page's package-visible fields
 * directly.
 */
package com.belsario.teachersyllabus.business.datesyllabus.view;

import android.view.View;
import android.view.View.OnClickListener;

import com.belsario.teachersyllabus.R;

/**
 * 清空所选学院：恢复红色的“全部”和清空按钮最初的样子
 */
class AcademyClearListener implements OnClickListener {
	final DateSyllabusQueryPage queryPage;

	AcademyClearListener(DateSyllabusQueryPage queryPage) {
		this.queryPage = queryPage;
	}

	@Override
	public void onClick(View v) {
		queryPage.queryParams.clearAcademy();
		queryPage.academyText.setText(queryPage.getResources().getString(R.string.str_tv_all_text1));
		queryPage.academyText.setTextColor(queryPage.getResources().getColor(R.color.color_red));
		queryPage.academyClearButton.setBackgroundResource(R.drawable.contact4_03);
	}
}
