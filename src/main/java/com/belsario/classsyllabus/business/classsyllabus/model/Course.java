/*
 * Holds one timetable entry as public string fields, plus static helpers that narrow, sort,
 * deduplicate and summarize lists of entries. The parser fills the shared static list, then
 * applyParityFilter rewrites each entry's weeks by its week type. Sorting relies on
 * compareByPeriods, and mapTeachersByCode combines distinctCodes with joinTeachers.
 */
package com.belsario.classsyllabus.business.classsyllabus.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 课程业务实体类
 */

public class Course implements Serializable {
	
	/**
	 * CourseXmlParser clears and refills this same list on every parse, so a reference kept from
	 * an earlier parse sees the new contents.
	 */
	public static ArrayList<Course> courses = new ArrayList<Course>(); 
	
	public String currentWeek = ""; //当前周数
	public String courseName = ""; //课程名称
	public String teacher = ""; //教师
	public String courseCode = ""; //课程代码
	public String courseType = ""; //课程性质
	public String credit = ""; //学分
	public String weekType = ""; //周类型（单周：单周，双周：双周，周：周）
	public String weeks = ""; //上课周
	public String dayOfWeek = ""; //上课日
	public String periods = ""; //上课节
	public String classroom = ""; //上课地点
	public String remark = ""; //备注信息
	
	/**
	 * A non-numeric or space-padded token throws NumberFormatException; otherwise the result is
	 * -1, 0 or 1.
	 */
	private int compareNumeric(String numeric1,String numeric2){
		int intVal1 = Integer.parseInt(numeric1);
		int intVal2 = Integer.parseInt(numeric2);
		int ret = 0;
		if(intVal1 == intVal2){
			ret = 0;
		}else if(intVal1> intVal2){
			ret = 1;
		}else{
			ret = -1;
		}
		
		return ret;
	}
	
	/**
	 * Splits periods on commas and drops empty tokens; a null, empty or all-comma value such as
	 * ",," yields the single token "9874321", which compares numerically above small period
	 * numbers and so sorts after them.
	 */
	private ArrayList<String> splitPeriods(){
		String periods = this.periods;
		if(periods == null || "".equals(periods)){
			periods = "9874321";
		}
		String [] arr = periods.split(",");
		ArrayList<String> retList = new ArrayList<String>();
		retList.clear();
		if(arr != null){
			for(int i=0;i<arr.length;i++){
				if(arr[i] != null && !"".equals(arr[i])){
					retList.add(arr[i]);
				}
			}
		}
		
		if(retList.size()<=0){
			retList.add("9874321");
		}
		
		return retList;
	}
	
	/**
	 * Walks both period lists in step; the first differing pair decides by numeric value, and if
	 * all shared tokens are equal the longer list is greater. Example: "3,4" vs "1,2" gives 1 at
	 * the first token; "1,2" vs "1,2,3" matches both tokens, then sizes 2 < 3 give -1.
	 */
	public int compareByPeriods(Course val2) {
		ArrayList<String> val1List = this.splitPeriods();
		ArrayList<String> val2List = val2.splitPeriods();
		
		int len = Math.min(val1List.size(), val2List.size());
		
		int ret = 0;
		for(int i=0;i<len;i++){
			String val1Num = val1List.get(i);
			String val2Num = val2List.get(i);
			if(val1Num.equals(val2Num)){
				if(i==len-1){
					if(val1List.size()>val2List.size()){
						ret = 1;
					}else if(val1List.size()<val2List.size()){
						ret = -1;
					}
				}
			}else{
				if(compareNumeric(val1Num,val2Num)>0){
					ret =  1;
				}else{
					ret =  -1;
				}
				break;
			}
		}
		
		return ret;
	}
	
	/**
	 * In-place selection sort, ascending by compareByPeriods; the swap into position i can reorder
	 * entries that compare equal. A null list is left alone.
	 */
	public static void sortCourses(ArrayList<Course> courses){
		if(courses != null){
			int len = courses.size();
			for(int i=0;i<len;i++){
				int minIndex = i;
				for(int j=i+1;j<len;j++){
					Course minCourse = courses.get(minIndex);
					if(minCourse.compareByPeriods(courses.get(j))>0){
						minIndex = j;
					}
				}
				if(minIndex != i){
					Course swap = courses.get(i);
					courses.set(i, courses.get(minIndex));
					courses.set(minIndex,swap);
				}
			}
		}
	}
	
	/**
	 * Keeps the first entry for each course code in input order, scanning the result list for
	 * every entry; a null code is looked up as "".
	 */
	public static ArrayList<Course> distinctByCode(ArrayList<Course> courses){
		ArrayList<Course> retArr = new ArrayList<Course>();
		retArr.clear();
		for(int i=0;i<courses.size();i++){
			Course course = courses.get(i);
			String code = course.courseCode;
			if (code == null)
				code = "";
			int k = 0;
			while (k < retArr.size()) {
				if (code.equals(retArr.get(k).courseCode))
					break;
				else
					k++;
			}
			if (k >= retArr.size())
				retArr.add(course);
		}
		
		return retArr;
	}
	
	/**
	 * Exact match on dayOfWeek; day must be non-null, and a null dayOfWeek never matches.
	 */
	public static ArrayList<Course>filterByDay(ArrayList<Course>courses,String day){
		ArrayList<Course>dayCourses = new ArrayList<Course>();
		dayCourses.clear();
		for(int j=0;j<courses.size();j++){
			Course course = courses.get(j);
			if (day.equals(course.dayOfWeek)) 
				dayCourses.add(course);
		}
		return dayCourses;
	}
	
    /**
     * Keeps day matches whose comma-separated weeks contain week as an exact token, adding each at
     * most once; weeks "1,3,5" keeps week "3" but not "03".
     */
    public static ArrayList<Course>filterByWeekAndDay(ArrayList<Course>courses,
    													String week,
    													String day){
		ArrayList<Course>retCourses = new ArrayList<Course>();
		retCourses.clear();
		
		ArrayList<Course>dayCourses = Course.filterByDay(courses,day);
		
		for(int i=0;i<dayCourses.size();i++){
			Course course = dayCourses.get(i);
			String weeks = course.weeks;
			String[] weekArr = weeks.split(",");
			if (weekArr != null && weekArr.length > 0) {
				for (int j = 0; j < weekArr.length; j++) {
					if (week.equals(weekArr[j])) {
						retCourses.add(course);
						break;
					}
				}
			}
		}
		
		return retCourses;
    }
    
    /**
     * Returns the first non-null, non-empty currentWeek in list order, else "1"; the parser stores
     * " " for a missing value, which counts as non-empty here.
     */
    public static String firstCurrentWeek(ArrayList<Course>courses){
    	String currentWeek = "1";
		for (int i = 0; i < courses.size(); i++) {
			Course course = courses.get(i);
			if (course != null && course.currentWeek != null && !"".equals(course.currentWeek)){
				currentWeek = course.currentWeek;
				break;
			}
		}
		return currentWeek;
    }
    
    /**
     * Joins the distinct teachers of entries with this code in first-seen order. Example: teachers
     * A, B, A with "/" give "A/B"; an empty first name leaves the result empty, so the next name
     * is added without a separator.
     */
    public static String joinTeachers(ArrayList<Course>courses,String courseCode,String split){
    	String teacher = "";
		ArrayList<String> hasTeacher = new ArrayList<String>();
		for (int i = 0; i < courses.size(); i++) {
			Course course = courses.get(i);
			String code = course.courseCode;
			String teacherName = course.teacher;
			if(teacherName == null)
				teacherName = "";
			if (courseCode.equals(code)) {
				int j = 0;
				while (j < hasTeacher.size()) 
				{
					if (teacherName.equals(hasTeacher.get(j)))
						break;
					else
						j++;
				}
				if (j >= hasTeacher.size()) {
					hasTeacher.add(teacherName);
					if ("".equals(teacher)) {
						teacher = teacher + teacherName;
					} else {
						teacher = teacher + split + teacherName;
					}
				}
			}
		}
		hasTeacher.clear();
		
		return teacher;
    }
    
    public static HashMap<String,String> mapTeachersByCode(ArrayList<Course>courses){
    	HashMap<String,String> retMap = new HashMap<String,String>();  //课程代码-教师信息Map
		retMap.clear();
		
		ArrayList<String>hasCourseCode = Course.distinctCodes(courses);// 已经有课程
		for (int i = 0; i < hasCourseCode.size(); i++) {
			String courseCode = hasCourseCode.get(i);
			if (courseCode == null)
				courseCode = "";
			String teacher = joinTeachers(courses,courseCode,"/");
			retMap.put(courseCode, teacher);
		}
		
		return retMap;
    }
    
    /**
     * Distinct codes in first-seen order; each entry's courseCode must be non-null, since it is
     * the receiver of equals.
     */
    public static ArrayList<String> distinctCodes(ArrayList<Course>courses){
    	ArrayList<String> codes = new ArrayList<String>();
		codes.clear();
		for (int i = 0; i < courses.size(); i++) {
			Course course = courses.get(i);
			String code = course.courseCode;
			int j = 0;
			while (j < codes.size()) {
				if (code.equals(codes.get(j)))
					break;
				else
					j++;
			}
			if (j >= codes.size())
				codes.add(code);
		}
		
		return codes;
    }
    
    /**
     * For 双周 keeps only even weeks and for 单周 only odd ones, rebuilding weeks from the parsed
     * ints; other week types are untouched. Example: "1,2,3,4" with 单周 becomes "1,3", and the
     * parser's default "0,0" becomes "" for 单周 but stays "0,0" for 双周.
     */
    public static void filterWeeksByParity(Course course){
    	boolean isDoubleWeek = false;  //是否为双周
		boolean isSingleWeek = false;  //是否为单周
		if ("双周".equals(course.weekType))
			isDoubleWeek = true;
		else if ("单周".equals(course.weekType))
			isSingleWeek = true;
		if(isDoubleWeek || isSingleWeek){
			String weeks = course.weeks;
			if(weeks == null) weeks = "";
			
			String[] weekArr = weeks.split(",");
			
			if(weekArr != null && weekArr.length > 0){
				String newWeeks = "";
				for (int j = 0; j < weekArr.length; j++) {
					String strWeek = weekArr[j];
					if (strWeek != null && !"".equals(strWeek)) {
						int intWeek = Integer.parseInt(strWeek);
						boolean isEven = (intWeek % 2 == 0);
						if (isDoubleWeek && isEven)
							newWeeks = ("".equals(newWeeks) ? newWeeks + intWeek
									: newWeeks + "," + intWeek);
						else if (isSingleWeek && !isEven)
							newWeeks = ("".equals(newWeeks) ? newWeeks + intWeek
									: newWeeks + "," + intWeek);
					}
				}

				course.weeks = newWeeks;
			}
		}
    }
    
    public static void applyParityFilter(ArrayList<Course>courses){
    	for (int i = 0; courses != null&&i < courses.size(); i++) {
    		Course course = courses.get(i);
    		Course.filterWeeksByParity(course);
		}
    }
}
