package com.belsario.host.portal;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * The portal stand-in's data: each file portal/NAME.xml holds a root of row elements. One
 * generic filter picks the rows an operation answers with.
 */
public class Rows {
	/** The text the services answer with when they fail. */
	public static final String EXECUTION_ERROR = "执行错误";

	public static List<Element> load(String name) throws Exception {
		InputStream in = Rows.class.getClassLoader().getResourceAsStream("portal/" + name + ".xml");
		if (in == null) {
			throw new IllegalStateException("no data file portal/" + name + ".xml");
		}
		try {
			return new ArrayList<Element>(new SAXReader().read(in).getRootElement().elements("row"));
		} finally {
			in.close();
		}
	}

	/**
	 * Keeps the rows whose field equals the value, for each field and value pair given; a null
	 * or empty value means any.
	 */
	public static List<Element> filter(List<Element> rows, String... fieldsAndValues) {
		List<Element> kept = new ArrayList<Element>();
		for (Element row : rows) {
			boolean matches = true;
			for (int i = 0; i < fieldsAndValues.length; i += 2) {
				String value = fieldsAndValues[i + 1];
				if (value != null && !value.isEmpty() && !value.equals(text(row, fieldsAndValues[i]))) {
					matches = false;
				}
			}
			if (matches) {
				kept.add(row);
			}
		}
		return kept;
	}

	/** The rows under one root, as the services answer. */
	public static String answer(List<Element> rows) {
		StringBuilder xml = new StringBuilder("<root>");
		for (Element row : rows) {
			xml.append(row.asXML());
		}
		return xml.append("</root>").toString();
	}

	public static String text(Element row, String field) {
		String text = row.elementText(field);
		return text == null ? "" : text;
	}
}
