/*
 * Holds one parsed timetable row as string fields and supplies static helpers that filter,
 * deduplicate, sort and summarize lists of rows. Each filter builds a new list and leaves its
 * input alone, while sortSyllabuses and the week parity helpers change their arguments in place.
 * Sorting relies on compareTo, which orders rows by their comma-separated periods, compared
 * numerically. The static syllabusList is shared state that the parser clears and refills on each
 * parse.
 */
package com.belsario.teachersyllabus.business.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class Syllabus implements Serializable{
	
	/**
	 * The parser clears and refills this same instance and returns it, so a reference kept from an
	 * earlier parse changes as well.
	 */
	public static ArrayList<Syllabus> syllabusList = new ArrayList<Syllabus>();
	
	public String currentWeek = ""; 		//当前周次
	
	public String courseName = ""; 			//课程名称
	public String teacherName = "";			//教师姓名
	public String courseCode = "";			//课程代码
	public String courseType = "";			//课程性质
	public String credit = ""; 				//课程学分 
	public String examMethod = ""; 			//考核方式 
	public String college = "";	 			//开课学院
	public String studentCount = ""; 		//上课人数 
	public String major = ""; 				//专业名称
	public String className = ""; 			//班级名称
	public String date = ""; 				//日期
	public String weekType = ""; 			//单双周
	
	public String weeks = ""; 				//上课周次
	public String weekday = ""; 			//星期几   1-7
	public String periods = ""; 			//第几节    3,4
	public String teachingHours = ""; 		//总学时
	public String timetable = "";			//课程表		
	
	/**
	 * Compares by integer value, so "10" sorts after "9", unlike a string compare; throws
	 * NumberFormatException if either string is not an integer.
	 */
	private int compareNumericStrings(String src, String des) {
		int result = 0;
		int srcData = Integer.parseInt(src);
		int desData = Integer.parseInt(des);
		
		if (srcData == desData) {
			result = 0;
		} else if (srcData > desData) {
			result = 1;
		} else if (srcData < desData) {
			result = -1;
		}
		
		return result;
	}
	
	/**
	 * Splits periods on commas and drops empty entries, so "3,4," gives [3, 4]. If periods is
	 * null, empty or has no non-empty entry, the single fallback entry 9874321 is returned. The
	 * list therefore always has at least one element, and such a row compares as that number.
	 */
	private ArrayList<String> parsePeriods(){
		ArrayList<String> pdList = new ArrayList<String>();
		
		String periodStr = this.periods;
		
		if (periodStr == null || "".equals(periodStr)) {
			periodStr = "9874321";
		}
		
		String[] arrayList = periodStr.split(",");
		
		pdList.clear();
		
		for (int i = 0; null != arrayList && i < arrayList.length; i++) {
			String item = arrayList[i];
			
			if (null != item && !"".equals(item)) {
				pdList.add(item);
			}
		}
		
		if (pdList.size() <= 0) {
			pdList.add("9874321");
		}
		
		return pdList;
	}
	
	/**
	 * 根据课程代码获取唯一的课程列表
	 * @param list 需要过滤的集合
	 * @return 过滤后的集合
	 */
	public static ArrayList<Syllabus> uniqueCourses(ArrayList<Syllabus> list) {
		ArrayList<Syllabus> result = new ArrayList<Syllabus>();
		
		result.clear();
		
		// Keeps a row only if no row already kept has the same code, so the first row per code
		// wins and input order is kept; a null code is compared as "".
		for (int i = 0; i < list.size(); i++) {
			Syllabus item = list.get(i);
			boolean isExist = false;
			String courseCode = item.courseCode;
			
			if (null == courseCode) {
				courseCode = "";
			}
			
			for (int j = 0; j < result.size(); j++) {
				if (courseCode.equals(result.get(j).courseCode)) {
					isExist = true;
					break;
				}
			}
			
			if (!isExist) {
				result.add(item);
			}
		}
		
		return result;
	}
	
	/**
	 * 根据星期几日过滤集合
	 * @param list 需要过滤的集合
	 * @param weekday 星期几
	 * @return 过滤后的集合
	 */
	public static ArrayList<Syllabus> filterByWeekday(ArrayList<Syllabus> list, String weekday) {
		ArrayList<Syllabus> result = new ArrayList<Syllabus>();
		
		result.clear();
		
		for (int i = 0; i < list.size(); i++) {
			Syllabus item = list.get(i);
			
			// The argument is the receiver, so a row with a null weekday just fails to match,
			// while a null weekday argument throws.
			if (weekday.equals(item.weekday)) {
				result.add(item);
			}
		}
		
		return result;
	}
	
	/**
	 * 根据课程代码过滤集合
	 * @param list 需要过滤的集合
	 * @param couseCode 课程代码
	 * @return 过滤后的集合
	 */
	public static ArrayList<Syllabus> filterByCourseCode(ArrayList<Syllabus> list, String couseCode) {
		ArrayList<Syllabus> result = new ArrayList<Syllabus>();
		
		result.clear();
		
		for (int i = 0; i < list.size(); i++) {
			Syllabus item = list.get(i);
			
			if (item.courseCode.equals(couseCode)) {
				result.add(item);
			}
		}
		
		return result;
	}
	
	/**
	 * 根据日期过滤课程列表
	 * @param list 需要过滤的集合
	 * @param date 日期
	 * @return 过滤后的集合
	 */
	public static ArrayList<Syllabus> filterByDate(ArrayList<Syllabus> list, String date) {
		ArrayList<Syllabus> result = new ArrayList<Syllabus>();
		
		result.clear();
		
		for (int i = 0; i < list.size(); i++) {
			Syllabus item = list.get(i);
			
			if (item.date.equals(date)) {
				result.add(item);
			}
		}
		
		return result;
	}
	
	/**
	 * 根据上课周次过滤课程列表
	 * @param list 需要过滤的集合
	 * @param weeks 上课周次
	 * @return 过滤后的集合
	 */
	public static ArrayList<Syllabus> filterByWeeks(ArrayList<Syllabus> list, String weeks) {
		// Matches the whole weeks string exactly, so "1,2,3" does not match "2";
		// filterByWeekAndDay tests single weeks instead.
		ArrayList<Syllabus> result = new ArrayList<Syllabus>();
		
		for (int i = 0; i < list.size(); i++) {
			Syllabus item = list.get(i);
			
			if (item.weeks.equals(weeks)) {
				result.add(item);
			}
		}
		
		return result;
	}
	
	/**
	 * 对课程列表按照节点排序，包括课程顺序和连堂顺序
	 * @param list 需要排序的列表
	 */
	public static void sortSyllabuses(ArrayList<Syllabus> list) {
		
		// Selection sort in place: each pass finds the smallest remaining row by compareTo and
		// swaps it into slot i, so rows that compare equal can change their relative order. A null
		// list is ignored.
		if (list != null) {
			int listSize = list.size(); // list的数据数。
			
			for (int i = 0; i < listSize; i++) {
				int tmpIndex = i;
				
				for (int j = i + 1; j < listSize; j++) {
					// Read again on every step because tmpIndex moves to the smallest row found so
					// far.
					final Syllabus tmpSyllabus = list.get(tmpIndex);
					if (tmpSyllabus.compareTo(list.get(j)) > 0) {
						tmpIndex = j;
					}					
				}
				
				if (tmpIndex != i) {
					Syllabus syllabus = list.get(i);
					list.set(i, list.get(tmpIndex));
					list.set(tmpIndex, syllabus);
				}
			}
		}
	}
	
	/**
	 * 根据周次和星期几过滤课程列表
	 * @param list 需要过滤的集合
	 * @param week 周次
	 * @param weekday 星期几
	 * @return 过滤后的集合
	 */
	public static ArrayList<Syllabus> filterByWeekAndDay(ArrayList<Syllabus> list,String week,String weekday) {
		ArrayList<Syllabus> result = new ArrayList<Syllabus>();
		
		result.clear();
		
		// Narrows by weekday first, then keeps a row if week equals any comma entry of its weeks,
		// so "3" matches "1,3,5" but not "13".
		ArrayList<Syllabus> tempList = filterByWeekday(list, weekday);
		
		for (int i = 0; i < tempList.size(); i++) {
			Syllabus item = tempList.get(i);
			String[] weeksStr = item.weeks.split(",");
			
			if (null != weeksStr && weeksStr.length > 0) {
				for (int j = 0; j < weeksStr.length; j++) {
					if (week.equals(weeksStr[j])) {
						result.add(item);
						break;
					}
				}
			}
		}
		
		return result;
	}
	
	/**
	 * 通过课程代码跟课程集合获取老师姓名列表
	 * @param list 课程集合
	 * @param courseCode 课程代码
	 * @param separator 分隔符号
	 * @return 老师姓名列表
	 */
	public static String joinTeachers(ArrayList<Syllabus> list, String courseCode, String separator) {
		// Collects the distinct teacher names of rows whose code equals courseCode, in first-seen
		// order, joined by separator. Rows A, B, A with "/" give "A/B". Returns "" when no row
		// matches; a null teacher counts as "".
		String result = "";
		ArrayList<String> tempList = new ArrayList<String>();
		
		for (int i = 0; i < list.size(); i++) {
			Syllabus item = list.get(i);
			String code = item.courseCode;
			String teacher = item.teacherName;
			
			if (teacher == null) {
				teacher = "";
			}
			
			if (courseCode.equals(code)) {
				boolean isExist = false;
				
				for (int j = 0; j < tempList.size(); j++) {//the item is exist,no need add
					if (teacher.equals(tempList.get(j))) {
						isExist = true;
						break;
					}
				}
				
				if (!isExist) {// not exist add it
					tempList.add(teacher);
					
					if ("".equals(result)) {
						result += teacher;
					} else {
						result += separator + teacher;
					}
				}
			}
		}
		
		tempList.clear();
		
		return result;
	}
	
	/**
	 * 根据课程列表得到课程代码到老师姓名列表的映射
	 * @param list 课程集合
	 * @return 老师姓名列表
	 */
	public static HashMap<String, String> mapTeachersByCode(ArrayList<Syllabus> list) {
		// Maps each distinct course code to its teachers joined with "/", scanning the whole list
		// once per code through joinTeachers.
		HashMap<String, String> teacherMap = new HashMap<String, String>();
		
		teacherMap.clear();
		
		ArrayList<String> courseCodeList = distinctCourseCodes(list);
		
		for (int i = 0; i < courseCodeList.size(); i++) {
			String courseCode = courseCodeList.get(i);
			
			if (null == courseCode) {
				courseCode = "";
			}
				
			String text = joinTeachers(list, courseCode, "/");
			teacherMap.put(courseCode, text);
		}
		
		return teacherMap;
	}
	
	/**
	 * 过滤单（双）周类型
	 * @param syllabus 需要过滤上课周次的课程
	 */
	public static void filterWeeksByParity(Syllabus syllabus) {
		// Rewrites weeks in place for "单周" rows, keeping only odd numbers, and for "双周" rows,
		// keeping only even numbers; any other type returns unchanged. "1,2,3,4" with "双周" becomes
		// "2,4". Empty entries are skipped, and a non-numeric entry throws NumberFormatException.
		int even = 0;
		
		String dszStr = syllabus.weekType;
		boolean isDouble = "双周".equals(dszStr);
		boolean isSingle = "单周".equals(dszStr);
		
		if (!(isDouble || isSingle)) {
			return;
		}
		
		String zcStr = syllabus.weeks;
		
		if (zcStr == null) {
			zcStr = "";
		}
		
		String[] zcs = zcStr.split(",");
		
		if ((null != zcs) && (zcs.length > 0)) {
			String retZcs = "";

			for (int i = 0; i < zcs.length; i++) {
				String zc = zcs[i];

				if (null == zc || "".equals(zc)) {
					continue;
				}

				// Numbers are written back from the parsed int, so an entry such as "03" comes out
				// as "3".
				int num = Integer.parseInt(zc);
				if (num % 2 == 0) {
					even = 1;
				} else {
					even = 0;
				}

				if ((isDouble && even == 1) || (isSingle && even == 0)) {
					if ("".equals(retZcs)) {
						retZcs += num;
					} else {
						retZcs += "," + num;
					}
				}
			}

			syllabus.weeks = retZcs;
		}
	}
	
	/**
	 * 获取当前第一个有效的周号
	 */
	public static String firstCurrentWeek(ArrayList<Syllabus> list) {
		// Returns the first non-null, non-empty currentWeek, or "1" if there is none. The parser
		// stores " " for a missing value, which counts as present here.
		String xqz = "1";
		
		for (int i = 0; i < list.size(); i++) {
			Syllabus item = list.get(i);
			
			if ((item != null) && (item.currentWeek)!= null && !"".equals(item.currentWeek)) {
				xqz = item.currentWeek;
				break;
			}
		}
		
		return xqz;
	}
	
	public static ArrayList<Syllabus> filterByTeacher(ArrayList<Syllabus> list,String teacherName){
		ArrayList<Syllabus> result = new ArrayList<Syllabus>();
		
		result.clear();
		
		for (int i = 0; i < list.size(); i++) {
			Syllabus item = list.get(i);
			
			// Matches the whole name exactly and is called on the row's field, so the row's
			// teacherName must not be null.
			if (item.teacherName.equals(teacherName)) {
				result.add(item);
			}
		}
		
		return result;
	}
	
	/**
	 * 得到不重复的课程代码列表
	 * @param list 课程列表
	 * @return 课程代码列表
	 */
	public static ArrayList<String> distinctCourseCodes(ArrayList<Syllabus> list) {
		// Distinct codes in first-seen order, found by a linear scan of the codes kept so far.
		ArrayList<String> tempList = new ArrayList<String>();
		
		tempList.clear();
		
		for (int i = 0; i < list.size(); i++) {
			String text = list.get(i).courseCode;
			boolean isExist = false;
			
			for (int j = 0; j < tempList.size(); j++) {//the item is exist,no need add
				if (text.equals(tempList.get(j))) {
					isExist = true;
					break;
				}
			}
			
			if (!isExist) {
				tempList.add(text);
			}
		}
		
		return tempList;
	}
	
	
	/**
	 * Applies the parity rewrite to every row; a null list does nothing. Running it again leaves
	 * weeks unchanged, because a filtered list only holds numbers of the kept parity.
	 */
	public static void filterAllWeekParity(ArrayList<Syllabus> list) {
		for (int i = 0; null != list && i < list.size(); i++) {
			filterWeeksByParity(list.get(i));
		}
	}
	
	/**
	 * Compares the parsed period lists entry by entry, and the first differing entry decides
	 * numerically. If all shared entries match, the longer list sorts later: "3,4" against "3,4,5"
	 * gives -1, "1,2" against "3,4" gives -1, and equal lists give 0.
	 */
	public int compareTo(Syllabus another) {
		int result = 0;
		
		ArrayList<String> pdList = parsePeriods();
		ArrayList<String> anotherPd = another.parsePeriods();
		
		int minSize = Math.min(pdList.size(), anotherPd.size());
		
		for (int i = 0; i < minSize; i++) {
			String src = pdList.get(i);
			String des = anotherPd.get(i);
			
			if (src.equals(des)) {
				if (i == (minSize - 1)) {
					if (pdList.size() > anotherPd.size()) {
						result = 1;
					} else if (pdList.size() < anotherPd.size()) {
						result = -1;
					}
				}
				
				continue;
			} else {
				if (compareNumericStrings(src, des) > 0) {
					result = 1;
				} else {
					result = -1;
				}
				
				break;
			}
		}
		
		return result;
	}
}
