/*
 * Turns an XML string of row elements into Syllabus objects stored in the shared
 * Syllabus.syllabusList, which is cleared first and then returned. Rows without kcmc or kcdm text
 * are skipped. Other missing fields default to empty strings or fixed fallbacks. After all rows
 * are loaded, each row's weeks are narrowed to odd or even numbers according to its week type.
 */
package com.belsario.teachersyllabus.business.model;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Iterator;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

import com.belsario.util.DateUtils;

public class SyllabusParser {
	public static ArrayList<Syllabus> parseSyllabusXml(String xml) throws DocumentException{
		// Each literal <br> becomes ";" before parsing, since an unclosed br tag would make the
		// text ill-formed XML and read would throw.
		xml = xml.replace("<br>", ";");
		SAXReader reader = new SAXReader();
		try {
			// Turns off loading of external general and parameter entities. A parser that lacks
			// these features throws SAXException, which is ignored so that parsing still goes
			// ahead.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {
			// the underlying parser does not support these features; keep its defaults
		}
		ByteArrayInputStream is = new ByteArrayInputStream(xml.getBytes());
		Document doc = reader.read(is);
		Element root = doc.getRootElement();
		// Cleared only after read succeeds, so malformed XML throws and leaves the previous list
		// as it was.
		Syllabus.syllabusList.clear();
		for(Iterator<?> it = root.elementIterator("row");it.hasNext();){
			Element row = (Element) it.next();
			if(row == null){
				continue;
			}
			Syllabus syllabus = new Syllabus();
			String courseName = row.elementText("kcmc");
			if (DateUtils.isEmpty(courseName)) {
				continue;
			}
			syllabus.courseName = courseName.toString();
			String courseCode = row.elementText("kcdm");
			if (DateUtils.isEmpty(courseCode)) {
				continue;
			}
			syllabus.courseCode = courseCode.toString();
			// A missing dqz is stored as a single space, not as empty, so firstCurrentWeek treats
			// the row as having a week.
			String currentWeek = row.elementText("dqz");
			if (currentWeek==null || currentWeek.equals("")) {
				currentWeek = " ";
			}
			syllabus.currentWeek = currentWeek.toString();
			
			// DSZ is tried first in upper case, then in lower case, and then normalized. Text
			// containing 单 becomes 单周, otherwise text containing 双 becomes 双周, and anything else
			// becomes 周, which the parity pass leaves alone. 单 is checked first, so text
			// containing both maps to 单周.
			String DSZ = row.elementText("DSZ");
			if (DateUtils.isEmpty(DSZ)) {
				DSZ = row.elementText("dsz");
			}
			if (DateUtils.isEmpty(DSZ)) {
				DSZ = "周";
			}
			
			if (DSZ.contains("单")) {
				DSZ = "单周";
			} else if (DSZ.contains("双")) {
				DSZ = "双周";
			} else {
				DSZ = "周";
			}
			syllabus.weekType = DSZ.toString();
			String teacherName = row.elementText("rkjs");
			if (teacherName == null) {
				teacherName = "";
			}
			syllabus.teacherName = teacherName.toString();
			String courseType = row.elementText("kcxz");
			if (courseType == null) {
				courseType = "";
			}
			syllabus.courseType = courseType.toString();
			String xf = row.elementText("xf");
			if (xf == null) {
				xf = "";
			}
			syllabus.credit = xf.toString();
			// A missing or empty skz becomes "0,0"; after the parity pass this is kept for 双周 rows
			// and emptied for 单周 rows.
			String skz = row.elementText("skz");
			if (skz == null || skz.toString().equals("")) {
				skz = "0,0";
			}
			syllabus.weeks = skz.toString();
			String weekday = row.elementText("xqj");
			if (weekday == null) {
				weekday = "";
			}
			syllabus.weekday = weekday.toString();
			String js = row.elementText("js");
			if (js == null) {
				js = "";
			}
			syllabus.periods = js.toString();
			String skjs = row.elementText("skjs");
			if (skjs == null) {
				skjs = "";
			}
			syllabus.teachingHours = skjs.toString();
			String khfs = row.elementText("khfs");
			if (khfs == null) {
				khfs = "";
			}
			syllabus.examMethod = khfs.toString();
			String kkxy = row.elementText("kkxy");
			if (kkxy == null) {
				kkxy = "";
			}
			syllabus.college = kkxy.toString();
			String rs = row.elementText("rs");
			if (rs == null) {
				rs = "";
			}
			syllabus.studentCount = rs.toString();
			String zymc = row.elementText("zymc");
			if (zymc == null) {
				zymc = "";
			}
			syllabus.major = zymc.toString();
			String bjmc = row.elementText("bjmc");
			if (bjmc == null) {
				bjmc = "";
			}
			syllabus.className = bjmc.toString();
			String kcb = row.elementText("kcb");
			if (kcb == null) {
				kcb = "";
			}
			syllabus.timetable = kcb.toString();
			String nyr = row.elementText("nyr");
			if (nyr == null) {
				nyr = "";
			}
			syllabus.date = nyr.toString();
			Syllabus.syllabusList.add(syllabus);
		}
		// Runs once, after every row is added. A non-numeric week entry makes it throw
		// NumberFormatException, which is not covered by the declared DocumentException.
		Syllabus.filterAllWeekParity(Syllabus.syllabusList);
		
		return Syllabus.syllabusList;
	}
}
