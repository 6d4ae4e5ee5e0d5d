/*
 * Shows a titled pick list of the syllabuses the logged-in role may open, and starts the chosen
 * one. openSyllabusSelection reads the role from the session, builds the name-to-Intent map and
 * shows the popup. A click dismisses the popup and starts the Intent at the clicked position.
 */
package com.belsario.af.af_syllabus;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.belsario.R;
import com.belsario.core.endpoints.SessionManager;
import com.belsario.core.view.FuncListPopupWindow;
import com.belsario.core.view.FuncListPopupWindow.FuncListOnItemClickListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 功能说明：课表选择：列出当前身份可看的课表，打开所选的一个
 */
public class SyllabusManager implements FuncListOnItemClickListener {
	private final Context context;
	private final List<Intent> intents;
	private final FuncListPopupWindow popup;

	private SyllabusManager(Context context, LinkedHashMap<String, Intent> syllabuses) {
		this.context = context;
		// Intents and titles are both copied from the same LinkedHashMap, so index i of this list
		// matches row i of the popup.
		intents = new ArrayList<Intent>(syllabuses.values());
		popup = new FuncListPopupWindow(new TextView(context), context, this);
		popup.createPop(new ArrayList<String>(syllabuses.keySet()));
		popup.setTitle(context.getString(R.string.str_tv_syllabus_selection));
	}

	public static void openSyllabusSelection(Context context) {
		String role = SessionManager.getInstance(context).getUserRole();
		SyllabusManager manager = new SyllabusManager(context, SyllabusUtils.getSyllabuses(context, role));
		// For a role other than teacher or student the map is empty, and the popup shows only its
		// title.
		manager.popup.showPop(null);
	}

	@Override
	public void onFuncListOnItemClick(int position) {
		popup.dismiss();
		context.startActivity(intents.get(position));
	}

	@Override
	public void onFuncListShow() {
	}

	@Override
	public void onFuncListDismiss() {
	}
}
