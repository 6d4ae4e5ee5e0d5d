/*
 * Base page for the query result; it receives the free classrooms or an error from
 * DetailListRequest.
 */
package com.belsario.classroom.controller;

import com.belsario.AppBaseActivity;
import com.belsario.classroom.model.ClassroomDetail;

import java.util.List;

/**
 * <p>标题：DetailFun</p>
 * <p>描述：空教室查询结果页的基类</p>
 */
public abstract class DetailFun extends AppBaseActivity {
	/**
	 * An empty list means the query succeeded and found no free room.
	 */
	public abstract void onDetailsLoaded(List<ClassroomDetail> list);

	/**
	 * @param info 页面显示的错误文字
	 */
	public abstract void onDetailError(int code, String info);
}
