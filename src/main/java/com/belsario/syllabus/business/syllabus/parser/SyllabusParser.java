/*
 * Turns the course-schedule XML response into CourseItem rows: each 'row' child of the root
 * becomes one item, with missing child texts replaced by defaults. Results go into the shared
 * CourseItem.allItems list, which is cleared first. Every item's week list is then trimmed by its
 * odd/even marker, and that same list is returned.
 */
package com.belsario.syllabus.business.syllabus.parser;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Iterator;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

import com.belsario.syllabus.business.syllabus.course.CourseItem;
import com.belsario.util.DateUtils;

public class SyllabusParser {
	/**
	 * 将课程表 XML 信息解析为课程列表
	 * 
	 * @param xmlString
	 * @return
	 * @throws DocumentException 解析XML中出现异常才会抛出这个异常
	 */
	public static ArrayList<CourseItem> parse(String xmlString) throws DocumentException {
		String xml = xmlString;
		// '<br>' has no closing tag, so it is replaced with ';' first to keep the input
		// well-formed XML.
		xml = xml.replace("<br>", ";");
		SAXReader reader = new SAXReader();
		// 禁止解析外部实体
		try {
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {
			// 解析器不支持时沿用默认设置
		}
		Document doc = reader.read(new ByteArrayInputStream(xml.getBytes()));
		// 获取响应报文的根节点
		Element root = doc.getRootElement();
		// Cleared only after the document has been read, so malformed XML throws before this point
		// and leaves the previous rows in place.
		CourseItem.allItems.clear();
		Iterator<?> iterator = root.elementIterator("row");
		while (iterator.hasNext()) {
			Element recordEle = (Element) iterator.next();
			if (recordEle != null) {
				// 已知标签名，取子标签的内容
				CourseItem item = new CourseItem();
				// Rows lacking a course name or a course code are skipped entirely.
				if (!DateUtils.isEmpty(recordEle.elementText("kcmc"))) {
					// KCMC :课程名称
					item.courseName = recordEle.elementText("kcmc").toString();
				} else {
					continue;
				}

				// KCDM:课程代码
				if (!DateUtils.isEmpty(recordEle.elementText("kcdm"))) {
					item.courseCode = recordEle.elementText("kcdm").toString();
				} else {
					continue;
				}
				// DQZ:当前周次
				String currentWeek = recordEle.elementText("dqz");
				if(currentWeek == null || currentWeek.equals("")){
					// A missing current week becomes a single space, not empty text.
					currentWeek = " ";
				}
				item.currentWeek = currentWeek.toString();
				
				// DSZ:本课程隔周标志
				String weekParity = recordEle.elementText("DSZ");
				// The parity tag is tried in upper case and then lower case. Any text containing
				// '单' or '双' is normalized to the exact labels filterWeekParity checks, and
				// everything else becomes '周'.
				if (DateUtils.isEmpty(weekParity)) {
					weekParity = recordEle.elementText("dsz");
				}
				if (DateUtils.isEmpty(weekParity)) {
					weekParity = "周";
				}
				if (weekParity.contains("单")) {
					weekParity = "单周";
				} else if (weekParity.contains("双")) {
					weekParity = "双周";
				} else {
					weekParity = "周";
				}
				item.weekParity = weekParity.toString();

				// RKJS:本课程教师
				String teacher = recordEle.elementText("rkjs");
				if (teacher == null) {
					teacher = "";
				}
				item.teacher = teacher.toString();

				// BJMC:教学班名字
				String className = recordEle.elementText("bjmc");
				if (className == null) {
					className = "";
				}
				item.className = className.toString();

				// KCXZ:课程性质
				String courseType = recordEle.elementText("kcxz");
				if (courseType == null) {
					courseType = "";
				}
				item.courseType = courseType.toString();

				// XF:学分
				String credit = recordEle.elementText("xf");
				if (credit == null) {
					credit = "";
				}
				item.credit = credit.toString();

				// SKZ:本课程上课周
				String weeks = recordEle.elementText("skz");
				if (weeks == null || weeks.toString().equals("")) {
					// Missing weeks default to '0,0', which matches no week in
					// filterByWeekdayAndWeek unless currentWeek is '0'.
					weeks = "0,0";
				}
				item.weeks = weeks.toString();

				// XQJ:本课程上课星期
				String weekday = recordEle.elementText("xqj");
				if (weekday == null) {
					weekday = "";
				}
				item.weekday = weekday.toString();

				// JS:本课程上课节次，如1,2,3
				String periods = recordEle.elementText("js");
				if (periods == null) {
					periods = "";
				}
				item.periods = periods.toString();

				// SKJS:本课程所在地点
				String classroom = recordEle.elementText("skjs");
				if (classroom == null) {
					classroom = "";
				}
				item.classroom = classroom.toString();
				
				
				CourseItem.allItems.add(item);
			}
		}
		// Parity filtering runs on every kept row before return, so callers see only the weeks
		// matching each row's odd/even marker.
		CourseItem.filterAllWeekParity(CourseItem.allItems);
		return CourseItem.allItems;
	}

}
