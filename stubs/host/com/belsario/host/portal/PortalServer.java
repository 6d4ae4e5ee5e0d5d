package com.belsario.host.portal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Namespace;
import org.dom4j.QName;

/**
 * Stand-in for the school's portal web services, which cannot be had here. A small SOAP 1.1
 * server on 127.0.0.1 that answers each operation the app sends, on the path the app sends it
 * to, by computing the answer from the data files under portal/ (rows of XML) and the request's
 * parameters. Run it by itself with an optional port (0 or none for any free port).
 */
public class PortalServer {
	/** Computes the return text of one operation from its parameters. */
	public interface Operation {
		String answer(Map<String, String> params) throws Exception;
	}

	private static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	/** Office notice pages: GET /notice/NAME.html serves the file portal/pages/NAME.html. */
	public static final String NOTICE_PATH = "/notice/";

	private final HttpServer server;
	private final Map<String, Operation> operations = new HashMap<String, Operation>();

	public PortalServer(int port) throws IOException {
		ClassroomOperations.register(this);
		SyllabusOperations.register(this);
		StudentInfoOperations.register(this);
		TeacherSyllabusOperations.register(this);
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.createContext(NOTICE_PATH, this::notice);
		server.start();
	}

	/** Serves method on path. */
	public void on(String path, String method, Operation operation) {
		operations.put(path + " " + method, operation);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/** The base URL the app's setting points at. */
	public String getBaseUrl() {
		return "http://127.0.0.1:" + getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		String reply;
		try {
			Element body = DocumentHelper.parseText(read(exchange.getRequestBody())).getRootElement()
					.element(new QName("Body", Namespace.get(SOAP_ENV)));
			Element call = (Element) body.elements().get(0);
			Map<String, String> params = new LinkedHashMap<String, String>();
			for (Iterator<Element> it = call.elementIterator(); it.hasNext(); ) {
				Element param = it.next();
				params.put(param.getName(), param.getText());
			}
			Operation operation = operations.get(exchange.getRequestURI().getPath() + " " + call.getName());
			if (operation == null) {
				throw new IllegalArgumentException("no operation " + call.getName() + " on "
						+ exchange.getRequestURI().getPath());
			}
			reply = envelope(call.getNamespaceURI(), call.getName() + "Response", "return",
					operation.answer(params));
		} catch (Exception e) {
			status = 500;
			reply = envelope(SOAP_ENV, "Fault", "faultstring", String.valueOf(e));
		}
		byte[] bytes = reply.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private void notice(HttpExchange exchange) throws IOException {
		String name = exchange.getRequestURI().getPath().substring(NOTICE_PATH.length());
		InputStream in = name.contains("/") || !name.endsWith(".html") ? null
				: PortalServer.class.getClassLoader().getResourceAsStream("portal/pages/" + name);
		if (in == null) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] bytes = in.readAllBytes();
		in.close();
		exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static String envelope(String namespace, String name, String child, String text) {
		Document document = DocumentHelper.createDocument();
		Namespace soap = Namespace.get("soap", SOAP_ENV);
		document.addElement(new QName("Envelope", soap)).addElement(new QName("Body", soap))
				.addElement(new QName(name, Namespace.get("ns", namespace))).addElement(child).setText(text);
		return document.asXML();
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0; ) {
			out.write(buffer, 0, n);
		}
		return out.toString("UTF-8");
	}

	public static void main(String[] args) throws IOException {
		PortalServer portal = new PortalServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("portal stand-in at " + portal.getBaseUrl());
	}
}
