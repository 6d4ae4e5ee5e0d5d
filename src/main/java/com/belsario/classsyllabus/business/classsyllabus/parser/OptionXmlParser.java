/*
 * Reads grade, college, major and class option lists from row-based XML strings, appending each
 * row's fields to the FilterOptionStore instance and returning that store's live list. Nothing is
 * cleared first, so parsing the same kind twice appends duplicates unless the caller empties the
 * list. Every row must contain the child elements read for it: dom4j's elementText returns null
 * for a missing one, and the toString call then throws NullPointerException.
 */
package com.belsario.classsyllabus.business.classsyllabus.parser;

import com.belsario.classsyllabus.business.classsyllabus.model.CodeNamePair;
import com.belsario.classsyllabus.business.classsyllabus.model.FilterOptionStore;
import com.belsario.core.util.LogUtil;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * 筛选条件解析类
 */

public class OptionXmlParser {

	// 不加载外部实体
	private static final EntityResolver NO_EXTERNAL_ENTITIES = new EntityResolver() {
		public InputSource resolveEntity(String publicId, String systemId) {
			return new InputSource(new StringReader(""));
		}
	};

	public static List<String> parseGrades(String xml) throws DocumentException{
		SAXReader reader = new SAXReader();
		// External entities resolve to empty input, so the parse reads only the given string.
		reader.setEntityResolver(NO_EXTERNAL_ENTITIES);

		Document document = reader.read(new ByteArrayInputStream(xml.getBytes()));
	    Element rootElement = document.getRootElement();
	    
	    FilterOptionStore filterOptStore = FilterOptionStore.getInstance();
	    
	    for (Iterator it = rootElement.elementIterator("row");it.hasNext();) {     
	        Element element = (Element) it.next();
	        // Each row contributes its nj text as one grade.
	        filterOptStore.addGrade(element.elementText("nj").toString());
	    }
		
	    // Returns the store's list itself, not a snapshot, so it grows with later parses.
	    return filterOptStore.getGrades();
	}
	
	public static List<CodeNamePair> parseColleges(String xml) throws DocumentException{
		SAXReader reader = new SAXReader();
		reader.setEntityResolver(NO_EXTERNAL_ENTITIES);

		Document document = reader.read(new ByteArrayInputStream(xml.getBytes()));
	    Element rootElement = document.getRootElement();
	    
	    FilterOptionStore filterOptStore = FilterOptionStore.getInstance();
	    
	    for (Iterator it = rootElement.elementIterator("row");it.hasNext();) {     
	        Element element = (Element) it.next();
	        // College code comes from xydm and name from xymc, matching addCollege's code-first
	        // order.
	        filterOptStore.addCollege(element.elementText("xydm").toString(),element.elementText("xymc").toString());
	    }
		
	    return filterOptStore.getColleges();
	}
	
	public static List<CodeNamePair> parseMajors(String xml) throws DocumentException{
		SAXReader reader = new SAXReader();
		reader.setEntityResolver(NO_EXTERNAL_ENTITIES);

		Document document = reader.read(new ByteArrayInputStream(xml.getBytes()));
	    Element rootElement = document.getRootElement();
	    
	    FilterOptionStore filterOptStore = FilterOptionStore.getInstance();
	    
	    for (Iterator it = rootElement.elementIterator("row");it.hasNext();) {     
	        Element element = (Element) it.next();
	        // addMajor takes name first, so zymc is passed before zydm; swapping them would store
	        // code and name reversed.
	        filterOptStore.addMajor(element.elementText("zymc").toString(),element.elementText("zydm").toString());
	    }
		
	    return filterOptStore.getMajors();
	}
	
	public static List<CodeNamePair> parseClasses(String xml) throws DocumentException{
		SAXReader reader = new SAXReader();
		reader.setEntityResolver(NO_EXTERNAL_ENTITIES);

		Document document = reader.read(new ByteArrayInputStream(xml.getBytes()));
	    Element rootElement = document.getRootElement();
	    
	    FilterOptionStore filterOptStore = FilterOptionStore.getInstance();
	    
	    for (Iterator it = rootElement.elementIterator("row");it.hasNext();) {     
	        Element element = (Element) it.next();
	        // Uses the same name-first order as addMajor: bjmc, then bjdm.
	        filterOptStore.addClass(element.elementText("bjmc").toString(),element.elementText("bjdm").toString());
	    }

	    // The logged size counts every class in the store, including ones added by earlier calls.
	    LogUtil.log("", " classCondition.size = "+filterOptStore.getClasses().size());

	    return filterOptStore.getClasses();
	}
}
