/*
 * Parses a timetable XML string into Course entries, one per row child of the root, collecting
 * them into the shared Course.courses list and returning that list. Rows lacking a course name or
 * code are skipped, and other missing fields get defaults. Once all rows are read,
 * applyParityFilter narrows each entry's weeks to the odd or even ones its week type asks for.
 */
package com.belsario.classsyllabus.business.classsyllabus.parser;

import com.belsario.classsyllabus.business.classsyllabus.model.Course;
import com.belsario.util.DateUtils;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * 课表XML解析类
 */

public class CourseXmlParser {
	
	// 不加载外部实体
	private static final EntityResolver NO_EXTERNAL_ENTITIES = new EntityResolver() {
		// Every external entity resolves to empty input, so nothing outside the string is read
		// during parsing.
		public InputSource resolveEntity(String publicId, String systemId) {
			return new InputSource(new StringReader(""));
		}
	};
	
	public static ArrayList<Course> parseCourses(String xml) throws DocumentException{
		SAXReader reader = new SAXReader();
		reader.setEntityResolver(NO_EXTERNAL_ENTITIES);

		// An unclosed <br> would make the document malformed XML, so each one is turned into a
		// semicolon inside the text first.
		xml = xml.replace("<br>", ";");

		Document document = reader.read(new ByteArrayInputStream(xml.getBytes()));
	    Element rootElement = document.getRootElement();

	    // Empties the shared list before filling it, which also empties any list returned by an
	    // earlier call.
	    Course.courses.clear();
	    Course course = null;
	    for (Iterator it = rootElement.elementIterator("row");it.hasNext();) {     
	        Element element = (Element) it.next();
	        if(element == null)
	        	continue;
	        
	        course = new Course(); 
	        

	        String kcmc = element.elementText("kcmc"); //课程名称
	        if(DateUtils.isEmpty(kcmc)){
	        	continue;
	        }else{
	        	course.courseName = kcmc.toString();
	        }
	        
	        String kcdm = element.elementText("kcdm"); //课程代码
	        if(DateUtils.isEmpty(kcdm)){
	        	continue;
	        }else{
	        	course.courseCode = kcdm.toString();
	        }

	        //设置当前周
	        String dqz = element.elementText("dqz");
	        // A missing or empty dqz is stored as a single space, which firstCurrentWeek treats as
	        // a real value.
	        if (dqz == null || dqz.equals("")) dqz = " ";
	        course.currentWeek = dqz.toString();
	        //end设置当前周
	        
	        String strWeekType = element.elementText("DSZ"); //单双周标记
	        // The uppercase DSZ tag is tried first, then lowercase dsz, defaulting to 周; any text
	        // containing 单 maps to 单周, otherwise text containing 双 maps to 双周, else 周.
	        if (DateUtils.isEmpty(strWeekType)){
	        	strWeekType = element.elementText("dsz");
	        }
	        
	        if (DateUtils.isEmpty(strWeekType)) {
	        	strWeekType = "周";
	        }

	        String weekType = "";

	        if (strWeekType.contains("单"))
	        	weekType = "单周";
	        else{
		        if (strWeekType.contains("双"))
		        	weekType = "双周";
		        else
		        	weekType = "周";
	        }
	        course.weekType = weekType.toString();
	        
	        String rkjs = element.elementText("rkjs"); // 任课老师
	        if (rkjs == null){
	        	rkjs = "";
            }
	        course.teacher = rkjs.toString();
	        
	        String kcxz = element.elementText("kcxz"); // 课程类型
	        if (kcxz == null) kcxz = "";
	        course.courseType = kcxz.toString();
	        
	        String xf = element.elementText("xf"); // 学分
	        if (xf == null) xf = "";
	        course.credit = xf.toString();
	        
	        String weeks = element.elementText("skz"); // 上课周
	        // A missing week list defaults to "0,0".
	        if (weeks == null || weeks.toString().equals("")) weeks = "0,0";
	        course.weeks = weeks.toString();
	        
	        String xqj = element.elementText("xqj"); // 星期几
	        if (xqj == null )  xqj = "" ;
	        course.dayOfWeek = xqj.toString();
	        
	        String js = element.elementText("js"); // 节
	        if (js == null) js = "";
	        course.periods = js.toString();
	        
	        String skjs = element.elementText("skjs"); // 地点
	        if (skjs == null) skjs = "";
	        course.classroom = skjs.toString();
	        
	        Course.courses.add(course);
	    }
		
		//准备筛选课程信息：单周课，双周课
	    Course.applyParityFilter(Course.courses);
	    
	    // Returns the shared list itself, which the next call clears and refills.
	    return Course.courses;
	}
}
