/*
 * Maps a role to the syllabus pages it may open, as ordered name-to-Intent pairs, and counts them.
 */
package com.belsario.af.af_syllabus;

import android.content.Context;
import android.content.Intent;

import com.belsario.R;
import com.belsario.core.endpoints.SessionManager;
import com.belsario.syllabus.business.syllabus.view.SyllabusPage;
import com.belsario.teachersyllabus.business.datesyllabus.view.DateSyllabusQueryPage;
import com.belsario.teachersyllabus.business.syllabus.view.SyllabusListPage;

import java.util.LinkedHashMap;

/**
 * 功能说明：各身份可看的课表。教师：按日期查询的课表、自己的课表；学生：自己的课表
 */
public class SyllabusUtils {
	/**
	 * <p>方法描述：身份可看的课表，名称到打开它的 Intent，按列出的顺序</p>
	 */
	static LinkedHashMap<String, Intent> getSyllabuses(Context context, String role) {
		// LinkedHashMap keeps insertion order, which becomes the row order of the selection list:
		// for a teacher, the date query comes first, then the teacher's own syllabus.
		LinkedHashMap<String, Intent> syllabuses = new LinkedHashMap<String, Intent>();
		if (SessionManager.ROLE_TEACHER.equals(role)) {
			syllabuses.put(context.getString(R.string.str_tv_date_syllabus), new Intent(context, DateSyllabusQueryPage.class));
			Intent own = new Intent(context, SyllabusListPage.class);
			// The own-syllabus page gets queryType "0", the teacher id from the session as
			// targetId, and the role.
			own.putExtra("queryType", "0");
			own.putExtra("targetId", SessionManager.getInstance(context).getTeacherId());
			own.putExtra("role", role);
			syllabuses.put(context.getString(R.string.str_tv_my_syllabus), own);
		} else if (SessionManager.ROLE_STUDENT.equals(role)) {
			syllabuses.put(context.getString(R.string.str_tv_my_syllabus), new Intent(context, SyllabusPage.class));
		}
		return syllabuses;
	}

	/**
	 * <p>方法描述：身份可看的课表数</p>
	 */
	public static int getSyllabusTypeCount(Context context, String role) {
		return getSyllabuses(context, role).size();
	}
}
