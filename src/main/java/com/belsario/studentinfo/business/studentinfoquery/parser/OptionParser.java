/*
 * Turns XML text into option lists for the four pickers. Each parse method reads the text with a
 * reader from createReader and walks every row child of the root in document order. It copies
 * named child texts into a new option and uses an empty string for any missing child. The results
 * carry no placeholder, so appending them with the controller's add methods after a reset keeps
 * the placeholder first.
 */
package com.belsario.studentinfo.business.studentinfoquery.parser;

import com.belsario.studentinfo.business.studentinfoquery.option.ClassOption;
import com.belsario.studentinfo.business.studentinfoquery.option.CollegeOption;
import com.belsario.studentinfo.business.studentinfoquery.option.GradeOption;
import com.belsario.studentinfo.business.studentinfoquery.option.MajorOption;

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

public class OptionParser {
    /**
     * 功能说明：创建不解析外部实体的读取器
     */
    private static SAXReader createReader() {
        // Every external entity or DTD reference resolves to an empty input, so the reader loads
        // no content from an identifier named in the XML.
        SAXReader reader = new SAXReader();
        reader.setEntityResolver(new EntityResolver() {
            @Override
            public InputSource resolveEntity(String publicId, String systemId) {
                return new InputSource(new StringReader(""));
            }
        });
        return reader;
    }

    public static ArrayList<CollegeOption> parseColleges(String xml)
            throws DocumentException {
        SAXReader reader = createReader();
        // A new reader is made for each call, so parse calls share no parser state. Malformed XML
        // raises DocumentException to the caller, and a null xml fails before parsing starts.
        Document document = reader.read(new ByteArrayInputStream(xml.getBytes()));
        Element root = document.getRootElement();

        ArrayList<CollegeOption> list = new ArrayList<CollegeOption>();
        // Only direct children of the root named row are visited. Rows nested deeper are ignored,
        // and a root with no rows gives an empty list.
        for (Iterator iterator = root.elementIterator("row"); iterator
                .hasNext(); ) {
            Element element = (Element) iterator.next();

            // elementText gives null when the child is missing, and the fallback keeps the
            // option's fields non-null. For example, a row holding only xymc with text Arts
            // becomes an option with an empty code and the name Arts.
            String code = element.elementText("xydm");
            if (code == null) {
                code = "";
            }

            String name = element.elementText("xymc");
            if (name == null) {
                name = "";
            }
            CollegeOption option = new CollegeOption();
            option.code = code.toString();
            option.name = name.toString();
            list.add(option);
        }

        return list;
    }

    public static ArrayList<MajorOption> parseMajors(String xml)
            throws DocumentException {
        SAXReader reader = createReader();
        Document document = reader.read(new ByteArrayInputStream(xml.getBytes()));
        Element root = document.getRootElement();

        ArrayList<MajorOption> list = new ArrayList<MajorOption>();
        for (Iterator iterator = root.elementIterator("row"); iterator
                .hasNext(); ) {
            Element element = (Element) iterator.next();

            // A missing zydm or zymc child becomes an empty string. An option with an empty code
            // and the placeholder name would count as default.
            String code = element.elementText("zydm");
            if (code == null) {
                code = "";
            }

            String name = element.elementText("zymc");
            if (name == null) {
                name = "";
            }
            MajorOption option = new MajorOption();
            option.code = code.toString();
            option.name = name.toString();
            list.add(option);
        }

        return list;
    }

    public static ArrayList<GradeOption> parseGrades(String xml)
            throws DocumentException {
        SAXReader reader = createReader();
        Document document = reader.read(new ByteArrayInputStream(xml.getBytes()));
        Element root = document.getRootElement();

        ArrayList<GradeOption> list = new ArrayList<GradeOption>();
        for (Iterator iterator = root.elementIterator("row"); iterator
                .hasNext(); ) {

            Element element = (Element) iterator.next();

            // Grade rows carry only this one field, so a row lacking nj yields an option with an
            // empty name.
            String name = element.elementText("nj");

            if (name == null) {
                name = "";
            }

            GradeOption option = new GradeOption();
            option.name = name.toString();
            list.add(option);
        }

        return list;
    }

    public static ArrayList<ClassOption> parseClasses(String xml)
            throws DocumentException {
        SAXReader reader = createReader();
        Document document = reader.read(new ByteArrayInputStream(xml.getBytes()));
        Element root = document.getRootElement();

        ArrayList<ClassOption> list = new ArrayList<ClassOption>();
        for (Iterator iterator = root.elementIterator("row"); iterator
                .hasNext(); ) {
            Element element = (Element) iterator.next();

            // The name is read before the code here, but each field is read on its own, so the
            // order does not change the result. Missing children again fall back to empty strings.
            String name = element.elementText("bjmc");
            if (name == null) {
                name = "";
            }

            String code = element.elementText("bjdm");
            if (code == null) {
                code = "";
            }
            ClassOption option = new ClassOption();
            option.name = name.toString();
            option.code = code.toString();
            list.add(option);
        }

        return list;
    }

}
