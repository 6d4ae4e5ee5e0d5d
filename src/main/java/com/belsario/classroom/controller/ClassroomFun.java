/*
 * Base page for the free-classroom query. It receives the time-slot, position and type option
 * lists from their requests on the main thread.
 */
package com.belsario.classroom.controller;

import com.belsario.AppBaseActivity;
import com.belsario.classroom.model.ClassroomPosition;
import com.belsario.classroom.model.ClassroomType;
import com.belsario.classroom.model.TimeSlot;

import java.util.List;

/**
 * <p>标题：ClassroomFun</p>
 * <p>描述：空教室查询页的基类，声明三个选项请求的回调</p>
 */
public abstract class ClassroomFun extends AppBaseActivity {
	/**
	 * 时间段已加载；请求失败时 list 为 null
	 */
	public abstract void onTimesLoaded(List<TimeSlot> list);

	public abstract void onPositionsLoaded(List<ClassroomPosition> list);

	/**
	 * PositionListRequest passes -1 as code for each failure; info is the text to display.
	 */
	public abstract void onPositionError(int code, String info);

	public abstract void onTypesLoaded(List<ClassroomType> list);

	public abstract void onTypeError(int code, String info);
}
