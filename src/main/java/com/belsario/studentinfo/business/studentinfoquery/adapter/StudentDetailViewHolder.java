/*
 * Holds the four text views of one list row as public fields. Each field is null until code
 * outside this class assigns it, and the constructor assigns none of them.
 */
package com.belsario.studentinfo.business.studentinfoquery.adapter;

import android.widget.TextView;

/**
 * 功能说明：StudentDetailAdapter 一行的四个文本
 */
public class StudentDetailViewHolder {
    public TextView titleText = null;

    public TextView subtitleText = null;

    public TextView extraText = null;

    public TextView extraDetailText = null;

    /**
     * 功能说明：为 adapter 的一行创建
     */
    public StudentDetailViewHolder(StudentDetailAdapter adapter) {
    }
}
