/*
 * Caches filter options in memory: grade strings and code/name pairs for colleges, majors and
 * classes, in one instance created on the first getInstance call. OptionXmlParser appends parsed
 * rows through the add methods. Getters return the live lists, so callers see later additions, and
 * setters replace a list outright.
 */
package com.belsario.classsyllabus.business.classsyllabus.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 课表筛选器本地内存辅助类
 */

public class FilterOptionStore {
	private static FilterOptionStore instance = null;
	
	private List<String> grades = new ArrayList<String>(); 
	private List<CodeNamePair> colleges = new ArrayList<CodeNamePair>(); 
	private List<CodeNamePair> majors = new ArrayList<CodeNamePair>(); 
	private List<CodeNamePair> classes = new ArrayList<CodeNamePair>(); 
	
	public static FilterOptionStore getInstance(){
		if(instance == null){
			instance = new FilterOptionStore();
		}
		
		return instance;
	}
	
	public void addGrade(String grade){
		grades.add(grade);
	}
	public void addCollege(String code, String name){
		CodeNamePair college = new CodeNamePair();
		college.setName(name);
		college.setCode(code);
		colleges.add(college);
	}
	
	public void setGrades(List<String> grades){
		this.grades = grades;
	}

	public List<String> getGrades() {
		return grades;
	}
	
	/**
	 * Takes name before code, the reverse of addCollege's parameter order, so callers must pass
	 * arguments in this order.
	 */
	public void addMajor(String name,String code){
		CodeNamePair major = new CodeNamePair();
		major.setName(name);
		major.setCode(code);
		majors.add(major);
	}
	
	public void setColleges(List<CodeNamePair> colleges) {
		this.colleges = colleges;
	}

	public List<CodeNamePair> getColleges() {
		return colleges;
	}

	public void setMajors(List<CodeNamePair> majors) {
		this.majors = majors;
	}
	public void addClass(String name,String code){
		CodeNamePair classCondition = new CodeNamePair();
		classCondition.setName(name);
		classCondition.setCode(code);
		classes.add(classCondition);
	}

	public List<CodeNamePair> getMajors() {
		return majors;
	}

	public void setClasses(List<CodeNamePair> classes) {
		this.classes = classes;
	}
	
	/**
	 * Only majors and classes have clear methods; grades and colleges are reset only through their
	 * setters.
	 */
	public void clearMajors(){
		majors.clear();
	}

	public List<CodeNamePair> getClasses() {
		return classes;
	}
	public void clearClasses(){
		classes.clear();
	}
	
}
