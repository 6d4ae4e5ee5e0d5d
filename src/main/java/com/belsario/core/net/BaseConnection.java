/*
 * Builds a SOAP envelope from a method and its parameters, then posts it over HTTP on a new
 * background thread. It takes the text of the first return element in the reply and hands it to
 * taskexecute on the main thread. asyncConnect handles the threading, call does the blocking
 * exchange, and findReturn searches the reply depth-first.
 */
package com.belsario.core.net;

import android.os.Handler;
import android.os.Looper;

import com.belsario.core.endpoints.NameValue;
import com.belsario.core.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Namespace;
import org.dom4j.QName;

/**
 * 调用门户 WebService（SOAP 1.1）的基类。子类在构造时调用 asyncConnect 发出请求，
 * 应答在主线程交给 taskexecute。
 */
public abstract class BaseConnection {
	/** 发送请求的后台线程名 */
	public static final String THREAD_NAME = "BaseConnection";
	private static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	/**
	 * 在后台线程中向 url 发送 namespace 下的 method 调用，每个参数一个子元素。
	 * 应答中 return 元素的文本以 taskexecute(text, false) 交回主线程；网络失败时为 taskexecute(null, true)。
	 */
	public void asyncConnect(final String namespace, final String method,
			final String url, final List<NameValue> params) {
		// The Handler is bound to the main looper, so taskexecute runs on the UI thread whichever
		// thread called asyncConnect.
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				String result = null;
				boolean isError = false;
				try {
					// Catching Exception turns every failure, including a parse error or a missing
					// return, into one error path; result then stays null.
					result = call(namespace, method, url, params);
				} catch (Exception e) {
					LogUtil.log(THREAD_NAME, method + " failed: " + e);
					isError = true;
				}
				// Copied into finals so the posted Runnable can read them.
				final String text = result;
				final boolean error = isError;
				handler.post(new Runnable() {
					@Override
					public void run() {
						taskexecute(text, error);
					}
				});
			}
		}, THREAD_NAME).start();
	}

	/**
	 * 处理应答
	 */
	public abstract void taskexecute(String result, boolean isError);

	private static String call(String namespace, String method, String url,
			List<NameValue> params) throws IOException, DocumentException {
		Document request = DocumentHelper.createDocument();
		Namespace soap = Namespace.get("soap", SOAP_ENV);
		Element operation = request.addElement(new QName("Envelope", soap))
				.addElement(new QName("Body", soap))
				.addElement(new QName(method, Namespace.get("ns", namespace)));
		for (NameValue param : params) {
			// A null value is sent as an empty element rather than left out.
			operation.addElement(param.name).setText(param.value == null ? "" : param.value);
		}

		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(30000);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			// SOAPAction is the namespace immediately followed by the method name.
			connection.setRequestProperty("SOAPAction", namespace + method);
			OutputStream out = connection.getOutputStream();
			out.write(request.asXML().getBytes("UTF-8"));
			out.close();
			// Any status other than 200 becomes an IOException and so an error result, without the
			// error body being read.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode());
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Copies the body in 4096-byte chunks until read returns a non-positive count.
			for (int n; (n = in.read(buffer)) > 0; ) {
				body.write(buffer, 0, n);
			}
			in.close();
			// The whole reply is decoded as UTF-8 before parsing.
			Element returned = findReturn(DocumentHelper.parseText(body.toString("UTF-8")).getRootElement());
			if (returned == null) {
				throw new IOException("no return in reply to " + method);
			}
			return returned.getText();
		} finally {
			connection.disconnect();
		}
	}

	private static Element findReturn(Element element) {
		// Matches on the local name only, so a return element in any namespace and at any depth is
		// found; the first one in document order wins.
		if ("return".equals(element.getName())) {
			return element;
		}
		for (Iterator<Element> it = element.elementIterator(); it.hasNext(); ) {
			Element found = findReturn(it.next());
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
