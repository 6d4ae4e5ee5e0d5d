/*
 * Holds one timetable row as plain string fields and offers static helpers that query and reshape
 * lists of such rows. Parsing fills the shared static allItems list, and filterAllWeekParity then
 * trims each row's week list to its odd or even weeks. The view helpers narrow rows by weekday and
 * week, keep one row per course code, gather teachers per code, and order rows by their periods
 * through compareTo and sortItems. The constructor starts every field as an empty string.
 */
package com.belsario.syllabus.business.syllabus.course;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 一节课程相关信息封装类
 *
 */
public class CourseItem implements Serializable {
	
	/**
	 * Shared by all callers: the parser clears and refills this list on each parse and returns
	 * this same instance, so a list returned earlier changes on the next parse.
	 */
	public static ArrayList<CourseItem> allItems = new ArrayList<CourseItem>();

	public String currentWeek;  //当前周次
	public String courseName;   //课程名
	public String teacher;      //任课教师
	public String className;    //班级名
	
	public String courseCode;   //课程代码
	public String courseType;   //课程性质
	public String credit;       //学分
	
	public String weekParity;   //单双周
	public String weeks;        //具体周次，如：1,2,3或3,5,7
	public String weekday;      //星期
	
	public String periods;      //节次，节别，有可能是多个节别，用逗号分隔
	public String classroom;    //地点
	public String remark;       //备注
	
	
	public CourseItem(){
		this.currentWeek = "";
		this.courseName = "";
		this.teacher = "";
		this.className = "";
		this.courseCode= "";
		this.courseType = "";
		this.credit= "";
		this.weekParity= "";
		this.weeks= "";
		this.weekday= "";
		this.periods= "";
		this.classroom= "";
		this.remark= "";
	}

	/**
	 * 比较两个数的大小。当a>b时，返回1，相等时返回0，a<b时，返回-1;
	 * a，b不是合法数字时抛出 NumberFormatException
	 */
	private int compareNumeric(String a, String b){
		// Non-numeric text throws NumberFormatException, which then propagates through compareTo
		// to sortItems callers.
		int numA = Integer.parseInt(a);
		int numB = Integer.parseInt(b);
		if(numA == numB)
			return 0;
		else if(numA > numB)
			return 1;
		else
			return -1;
	}

	/**
	 * 解析这节课程所在的节数字符串，转成合法的格式
	 * 当节数字段为空时，转成特定的离散字符，方便后面运算
	 * @return ArrayList<String> 转化后的每一课所占的节的字符
	 */
	private ArrayList<String> parsePeriods()
	{
		String content = this.periods;
		// Null or empty periods become one fixed placeholder token, and empty pieces between
		// commas are dropped, so the result is never empty; e.g. '1,,2' gives [1, 2].
		if( content==null || "".equals(content) )
		{
			content="9874321";
		}
		String[] values = content.split(",");
		ArrayList<String> result = new ArrayList<String>();
		result.clear();
		
		for(int i=0; values!=null && i<values.length; ++i){
			if( values[i]==null || "".equals(values[i]) )
			{
				continue;
			}
			result.add(values[i]);
		}
		if( result.size() <=0 )
		{
			result.add("9874321");
		}
		
		return result;
	}
	
	/**
	 * 由于数据中可能包括相同的课程，进行过滤
	 * 使用该方法之后进行过滤，相同课程只取第一个
	 * @param orignalList 要过滤的数据
	 * @return ArrayList<CourseItem> 过滤后的数组
	 */
	public static ArrayList<CourseItem> distinctByCourseCode(ArrayList<CourseItem> orignalList)
	{
		ArrayList<CourseItem> result = new ArrayList<CourseItem>();
		result.clear();
		// Keeps the first row for each course code in input order; e.g. codes A, B, A keep only
		// the first and second rows.
		for(int idx=0; idx<orignalList.size(); ++idx)
		{
			CourseItem item = orignalList.get(idx);
			String itemCourse = item.courseCode==null ? "" : item.courseCode;
			// 判断结果集中是否已经有了
			int jdx = 0;
			for(jdx=0; jdx<result.size(); ++jdx)
			{
				CourseItem resultItem = result.get(jdx);
				String resultCourse = resultItem.courseCode;
				if( itemCourse.equals(resultCourse))
				{
					break;
				}
			}
			// 所有结果集遍历完后，没有匹配，就添加进结果集中
			if( jdx>=result.size())
			{
				result.add(item);
			}
		}
		
		return result;
	}
	
	/**
	 * 筛选出某天的课程信息，减少循环次数，以提高效率
	 * 这个相当于粗筛，再进一步确定具体哪节课程，则需要精筛
	 * @param allItems 要筛选的课程数据
	 * @return ArrayList<CourseItem> 筛选后的课程数据
	 */
	public static ArrayList<CourseItem> filterByWeekday(ArrayList<CourseItem> allItems, String weekday)
	{
		ArrayList<CourseItem> result = new ArrayList<CourseItem>();
		result.clear();
		
		for(int idx=0; idx<allItems.size(); ++idx)
		{
			CourseItem item = allItems.get(idx);
			// Exact, case-sensitive string match against each row's weekday field.
			if( weekday.equals(item.weekday))
			{
				result.add(item);
			}
		}
		
		return result;
	}
	
	/**
	 * 筛选出该周该天的的课程信息
	 * @param orignalList 要筛选的课程数据
	 * @return 筛选后的课程数据
	 */
	public static ArrayList<CourseItem> filterByWeekdayAndWeek(ArrayList<CourseItem> orignalList, String currentWeek, String weekday)
	{
		ArrayList<CourseItem> result = new ArrayList<CourseItem>();
		result.clear();
		
		ArrayList<CourseItem> tempList = CourseItem.filterByWeekday(orignalList, weekday);
		for(int idx=0; idx<tempList.size(); ++idx)
		{
			CourseItem item = tempList.get(idx);
			// A row matches when any comma-separated week equals currentWeek exactly, e.g. weeks
			// '1,3,5' match '3' but not '03'; the break keeps the row from being added twice.
			String[] weeks = item.weeks.split(",");
			if(weeks!=null )
			{
				if( weeks.length>0 )
				{
					for(int idxj=0; idxj<weeks.length; ++idxj)
					{
						if( currentWeek.equals(weeks[idxj]) )
						{
							result.add(item);
							break;
						}
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * 查出一门课程几个老师并把其拼成一个以 splitString 分隔的字符串
	 * @param courseCode 课程代码
	 * @param allItems 所有的课程信息，要获取到一门课程有哪个老师，需要拿到所有的课程
	 * @return String 返回共用了该课程的老师字符串
	 */
	public static String joinTeachers(ArrayList<CourseItem> allItems, String courseCode, String splitString)
	{
		String result = "";
		ArrayList<String> tempTeachers = new ArrayList<String>();
		for(int idx=0; idx<allItems.size(); ++idx)
		{
			CourseItem item = allItems.get(idx);
			String itemCode = item.courseCode;
			String itemTeacher = item.teacher==null? "": item.teacher;
			
			// Collects the distinct teachers of rows with this code in first-seen order, with a
			// null teacher counted as empty text; e.g. T1, T2, T1 with '/' gives 'T1/T2'.
			if( courseCode.equals(itemCode) ){
				int i = 0;
				for(i=0; i<tempTeachers.size(); ++i)
				{
					String temp = tempTeachers.get(i);
					if( itemTeacher.equals(temp) ){
						break;
					}
				}
				// 结果中要是没有这个老师才进行添加
				if( i>=tempTeachers.size() )
				{
					tempTeachers.add(itemTeacher);
					if( "".equals(result) )
					{
						result += itemTeacher;
					}
					else 
					{
						result += splitString + itemTeacher;
					}
				}
			}
		}
		tempTeachers.clear();
		return result;
	}

	/**
	 * 查出所有课程共有几个老师，并把把其拼成一个以 splitString 分隔的字符串。结果放在一个 HashMap 中
	 * @param allItems 所有的课程信息，要获取到一门课程有哪个老师，需要拿到所有的课程
	 * @return HashMap<String,String> key是课程代码，value是老师名字拼成的字符串，这个字符串中的老师是共用同一门课程的
	 */
	public static HashMap<String, String> teachersByCourse(ArrayList<CourseItem> allItems)
	{
		HashMap<String, String> result = new HashMap<String, String>();
		result.clear();
		
		ArrayList<String> codes = CourseItem.courseCodes(allItems);
		for(int idx=0; idx<codes.size(); ++idx)
		{
			String code = codes.get(idx);
			code = code==null ? "" : code;
			// Each distinct code maps to its '/'-joined teacher string, e.g. A -> 'T1/T2'.
			result.put(code, CourseItem.joinTeachers(allItems, code,"/"));
		}
		
		return result;
	}
	
	/**
	 * 过滤单双周中不符合本课程的星期的数据,单双周，对于单周来说是将双数的数据过滤掉，对于双周来说是将
	 * 单数的数据过滤掉
	 * 这个方法只过滤一个实体
	 * @param item 要过滤的实体
	 */
	public static void filterWeekParity(CourseItem item) 
	{
		// Only the exact labels the parser normalizes to trigger filtering; any other parity
		// leaves weeks untouched.
		String weekParity = item.weekParity;
		boolean isDouble = false;
		boolean isSingle = false;
		isDouble = "双周".equals(weekParity);
		isSingle = "单周".equals(weekParity);
		if( !isDouble && !isSingle )
		{
			return ;
		}
		String weeks = item.weeks==null ? "" : item.weeks;
		String[] tempWeeks = weeks.split(",");
		if( tempWeeks==null ) 
		{
			return ;
		}
		if( tempWeeks.length<=0 )
		{
			return ;
		}
		else
		{
			String newWeeks = "";
			for(int idx=0; idx<tempWeeks.length; ++idx)
			{
				String temp = tempWeeks[idx];
				if( temp==null || "".equals(temp) )
				{
					continue;
				}
				else
				{
					// Non-numeric week text throws NumberFormatException here. For example,
					// '1,2,3,4' becomes '1,3' for single weeks and '2,4' for double weeks. The
					// parser's '0,0' default stays '0,0' for double weeks and becomes empty for
					// single weeks.
					int d = Integer.parseInt(temp);
					boolean isDoubleInt = (d%2==0);
					
					// 本课程是双周，并且当前遍历的数字是双数，符合情况，添加进结果集
					if( isDouble && isDoubleInt )
					{
						if( "".equals(newWeeks) )
						{	
							newWeeks = newWeeks + d;
						}
						else
						{
							newWeeks = newWeeks + "," + d;
						}
					}
					else if( isSingle && !isDoubleInt ){
						if( "".equals(newWeeks) )
						{	
							newWeeks = newWeeks + d;
						}
						else
						{
							newWeeks = newWeeks + "," + d;
						}
					}
					else
					{
						// 本课程是双周，并且当前遍历的数字是单数，不符合情况，过滤掉
						// 本课程时单周，并且当前遍历的数字是双数，也过滤掉
					}
				}
			}
			// The row is changed in place, so every list holding this item sees the trimmed weeks.
			item.weeks = newWeeks;
		}
		return ;
	}

	/**
	 * 获取第一个 currentWeek 不为空的课程的 currentWeek 属性，认为大家都是一样的
	 * @param list 当前所有的课程列表
	 * @return 第一个 currentWeek 不为空的 item 的 currentWeek 属性值，若没有这样的 item，返回 1
	 */
	public static String firstCurrentWeek(ArrayList<CourseItem> list)
	{
		// Defaults to '1' when no row has a non-empty currentWeek; the parser stores a single
		// space for a missing value, which counts as non-empty here.
		String result = "1";
		for(int idx=0; idx<list.size(); ++idx)
		{
			CourseItem item = list.get(idx);
			if( item!=null )
			{
				String currentWeek = item.currentWeek;
				if( currentWeek!=null && !"".equals(currentWeek) )
				{
					result = currentWeek;
					break;
				}
			}
		}
		return result;
	}
	
	/**
	 * 过滤所有课程的单双周，所有的课程记录情况下使用
	 * @param list
	 */
	public static void filterAllWeekParity(ArrayList<CourseItem> list)
	{
		for(int idx=0; list!=null && idx<list.size(); ++idx)
		{
			CourseItem item = list.get(idx);
			filterWeekParity(item);
		}
	}
	
	/**
	 * 所有课程的课程号列表，已经去掉了相同的课程号
	 * @return ArrayList<String> 所有的课程号
	 */
	public static ArrayList<String> courseCodes(ArrayList<CourseItem> allItems)
	{
		ArrayList<String> codes = new ArrayList<String>();
		codes.clear();
		for(int idx=0; idx<allItems.size(); ++idx)
		{
			CourseItem item = allItems.get(idx);
			String code = item.courseCode;
			int ddx=0;
			for(ddx=0; ddx<codes.size(); ++ddx)
			{
				String codeItem = codes.get(ddx);
				// A linear scan keeps the distinct codes in first-seen order; the cost grows with
				// the square of the list size.
				if( code.equals(codeItem) )
					break;
			}
			if( ddx>=codes.size() )
			{
				codes.add(code);
			}
		}
		
		return codes;
	}
	
	/**
	 * 对课程进行排序，按照所占用的课程进行由小到大的排序，1、2、3、4、5
	 * @param allItems 要排序的有课程数据
	 */
	public static void sortItems(ArrayList<CourseItem> allItems)
	{
		if(allItems !=null)
		{
			int length = allItems.size();
			// Selection sort: each pass finds the smallest remaining row by compareTo and swaps it
			// into place, so equal rows may change their relative order.
			for(int idx=0; idx<length; ++idx)
			{
				int jdx = idx;
				for(int kdx=idx+1; kdx<length; ++kdx)
				{
					jdx = allItems.get(jdx).compareTo(allItems.get(kdx))>0 ? kdx : jdx;
				}
				if(jdx != idx)
				{
					CourseItem temp = allItems.get(idx);
					allItems.set(idx, allItems.get(jdx));
					allItems.set(jdx, temp);
				}
			}
		}
	}
	
	/**
	 * 比较两个课程的占用的课的先后顺序，用于排序
	 * 这个比较规则：
	 * A, B课程占用的节位依次相比较，是否有相同的课程占用
	 * 再依次比较第一个节次的数字，越小越靠前
	 * 如果所有课程一样，所占节位少的排前面
	 * A,B任一为空值时，比较结果未定义
	 * @param otherCourse 要比较的另一门课
	 * @return int 比较结果,A排在B的后面，返回1，相等返回0，前面返回-1
	 */
	public int compareTo(CourseItem otherCourse)
	{
		int result = 0;
		{
			// Compares period tokens pairwise, and the first differing pair decides by numeric
			// value, e.g. [1,2] vs [3,4] gives -1. If one list is a prefix of the other, the
			// shorter comes first, e.g. [1,2] vs [1,2,3] gives -1.
			ArrayList<String> periodsCur = this.parsePeriods();
			ArrayList<String> periodsOther = otherCourse.parsePeriods();
			
			int min = Math.min(periodsCur.size(), periodsOther.size());
			for(int idx=0; idx<min; ++idx)
			{
				String curPeriod = periodsCur.get(idx);
				String otherPeriod = periodsOther.get(idx);
				// 先比较占用的节是否相同，相同的话，就判断idx是否是最后一节，是的话，就比较两个ArrayList的长度
				if(curPeriod.equals(otherPeriod))
				{
					if(idx == min-1 )
					{
						if( periodsCur.size() > periodsOther.size() ){
							result = 1;
						}
						else if( periodsCur.size() < periodsOther.size()){
							result = -1;
						}
						else{
							result = 0;
						}
						break;
					}
				}
				// 若不相同，就比较谁大
				else 
				{
					// Tokens that differ as text but are numerically equal, such as '01' and '1',
					// fall into the <=0 branch and give -1.
					if(compareNumeric(curPeriod, otherPeriod)<=0)
					{
						result = -1;
					}
					else
					{
						result = 1;
					}
					break;
				}
			}
		}
		return result;
	}
	
}
