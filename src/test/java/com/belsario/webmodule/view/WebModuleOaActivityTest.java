/*
 * Opens WebModuleOaActivity on a notice page served by PortalServer and checks its BridgeWebView:
 * the URL it loaded, that JavaScript is on, and that a MobileJavaApi is registered under
 * JS_API_NAME. The test then calls its WebViewClientEx by hand on new WebViews, expecting each
 * callback to register that same interface on the view it receives. Page finish also loads a
 * javascript: URL that hands the newcontent element to getData. A load error switches the
 * activity's view to the erro.html asset, and getData stores its text in pageText.
 */
package com.belsario.webmodule.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.belsario.host.portal.PortalServer;

import java.util.function.Consumer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The office page: loads the notice the stand-in serves; its client injects, asks for the text and falls back to erro.html. */
@RunWith(RobolectricTestRunner.class)
public class WebModuleOaActivityTest {
	private final PortalServer portal;

	public WebModuleOaActivityTest() throws Exception {
		portal = new PortalServer(0);
	}

	@After
	public void stop() {
		portal.stop();
	}

	@Test
	public void officePage() throws Exception {
		String url = portal.getBaseUrl() + PortalServer.NOTICE_PATH + "term-start.html";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebModuleOaActivity.class)
				.putExtra(WebModuleOaActivity.EXTRA_URL, url);
		WebModuleOaActivity page = Robolectric.buildActivity(WebModuleOaActivity.class, intent).setup().get();
		BridgeWebView detailView = page.detailView;
		assertEquals(url, shadowOf(detailView).getLastLoadedUrl());
		assertTrue(detailView.getSettings().getJavaScriptEnabled());
		WebModuleOaActivity.WebViewClientEx client =
				(WebModuleOaActivity.WebViewClientEx) shadowOf(detailView).getWebViewClient();
		// The registered interface is kept so that the later checks can compare identity with
		// assertSame.
		Object api = shadowOf(detailView).getJavascriptInterface(WebModuleOaActivity.JS_API_NAME);
		assertTrue(api instanceof WebModuleOaActivity.MobileJavaApi);

		// each callback, as the WebView calls it, puts the interface on the view it is given
		assertInjects(api, view -> client.onPageStarted(view, url, null));
		assertInjects(api, view -> client.onLoadResource(view, url));
		assertInjects(api, view -> client.doUpdateVisitedHistory(view, url, false));
		// onPageFinished is expected to load a javascript: URL that asks the page for the
		// newcontent element.
		WebView finished = assertInjects(api, view -> client.onPageFinished(view, url));
		assertTrue(shadowOf(finished).getLastLoadedUrl().startsWith(
				"javascript:window.MobileJavaApi.getData(document.getElementById('newcontent')"));
		// false lets the WebView load the URL itself.
		assertFalse(client.shouldOverrideUrlLoading(finished, url));

		// The error is reported on another view, yet the activity's own detailView is expected to
		// switch to the asset page.
		client.onReceivedError(finished, -2, "net::ERR_CONNECTION_REFUSED", url);
		assertEquals("file:///android_asset/erro.html", shadowOf(detailView).getLastLoadedUrl());
		assertNotNull(page.getAssets().open("erro.html"));

		((WebModuleOaActivity.MobileJavaApi) api).getData("开学通知正文");
		assertEquals("开学通知正文", page.pageText);
	}

	private static WebView assertInjects(Object api, Consumer<WebView> callback) {
		// A fresh WebView for each callback shows that the interface comes from that call alone.
		WebView view = new WebView(RuntimeEnvironment.getApplication());
		callback.accept(view);
		assertSame(api, shadowOf(view).getJavascriptInterface(WebModuleOaActivity.JS_API_NAME));
		return view;
	}
}
