/*
 * Base for calls to the JW namespace: a subclass constructor calls send, and the subclass
 * overrides onRows and onError from RowsConnection to report the reply. The static helpers read
 * the mc and nr children of each row. items turns the rows into one flat list, and fill uses lb to
 * split them between the two PersonInfo lists. photo decodes the first row's zp and reports
 * failure itself through onError.
 */
package com.belsario.studentinfo.business.studentinfo.service.request;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.belsario.core.endpoints.NameValue;
import com.belsario.core.endpoints.ServiceConstants;
import com.belsario.core.net.RowsConnection;
import com.belsario.core.util.ErrorHandler;
import com.belsario.studentinfo.business.studentinfo.entity.InfoItem;
import com.belsario.studentinfo.business.studentinfo.entity.PersonInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.dom4j.Element;

/**
 * 教务服务（NAMESPACE_JW）的请求：应答为若干 row，失败时给出错误描述。
 */
abstract class JwRequest extends RowsConnection {
	/** 学号参数 */
	static final String PARAM_STUDENT_ID = "xh";
	/** 教师职工号参数 */
	static final String PARAM_TEACHER_ID = "zgh";
	/** 信息行的分组 lb：个人信息；其余行为学籍（工作）信息 */
	static final String GROUP_PERSONAL = "grxx";

	/**
	 * 向 url 发送 method 调用
	 */
	void send(String url, String method, NameValue... params) {
		// The varargs become a list in the order given, so parameters go out in the order the
		// subclass passes them.
		asyncConnect(ServiceConstants.NAMESPACE_JW, method, url, Arrays.asList(params));
	}

	/**
	 * 每行的名称 mc 与内容 nr 作为一项
	 */
	static List<InfoItem> items(List<Element> rows) {
		List<InfoItem> items = new ArrayList<InfoItem>();
		for (Element row : rows) {
			items.add(new InfoItem(text(row, "mc"), text(row, "nr")));
		}
		return items;
	}

	/**
	 * 按分组 lb 将各行依次放入个人信息或学籍信息
	 */
	static <T extends PersonInfo> T fill(T info, List<Element> rows) {
		for (Element row : rows) {
			InfoItem item = new InfoItem(text(row, "mc"), text(row, "nr"));
			// The constant sits on the left of equals, so a null lb gives false and that row goes
			// to the school-roll list.
			if (GROUP_PERSONAL.equals(text(row, "lb"))) {
				info.getPersonalInfo().add(item);
			} else {
				info.getSchoolRollInfo().add(item);
			}
		}
		return info;
	}

	/**
	 * 首行 zp 中 Base64 编码的照片；没有数据或无法解码时交给 onError，返回 null
	 */
	Bitmap photo(List<Element> rows) {
		Bitmap bitmap = null;
		// With zero rows, bitmap stays null and control falls through to the onError call below.
		if (!rows.isEmpty()) {
			try {
				// Only the first row is read. Malformed Base64 throws IllegalArgumentException,
				// which is reported and leaves bitmap null.
				byte[] data = Base64.decode(text(rows.get(0), "zp"), Base64.DEFAULT);
				bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			} catch (IllegalArgumentException e) {
				ErrorHandler.report(e, this);
			}
		}
		// BitmapFactory also returns null for bytes it cannot decode, so empty rows, bad Base64
		// and undecodable images all end in the same SERVICE_ERROR.
		if (bitmap == null) {
			onError(ErrorHandler.SERVICE_ERROR);
		}
		return bitmap;
	}
}
