package com.belsario.webmodule.view;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Every page callback re-injects the JavaScript interfaces so the current page always has them;
 * injection is skipped while detailView is null.
 */
class WebModuleOaActivity$WebViewClientEx
  extends WebViewClient
{
  final WebModuleOaActivity activity;
  
  WebModuleOaActivity$WebViewClientEx(WebModuleOaActivity paramWebModuleOaActivity)
  {
    this.activity = paramWebModuleOaActivity;
  }
  
  /**
   * History updates trigger injection too, covering URL changes beyond page starts and finishes.
   */
  public void doUpdateVisitedHistory(WebView paramWebView, String paramString, boolean paramBoolean)
  {
    WebModuleOaActivity paramWebModuleOaActivity = this.activity;
    if (paramWebModuleOaActivity.detailView != null) {
      paramWebModuleOaActivity.detailView.injectJavascriptInterfaces(paramWebView);
    }
    super.doUpdateVisitedHistory(paramWebView, paramString, paramBoolean);
  }
  
  public void onLoadResource(WebView paramWebView, String paramString)
  {
    WebModuleOaActivity paramWebModuleOaActivity = this.activity;
    if (paramWebModuleOaActivity.detailView != null) {
      paramWebModuleOaActivity.detailView.injectJavascriptInterfaces(paramWebView);
    }
    super.onLoadResource(paramWebView, paramString);
  }
  
  public void onPageFinished(WebView paramWebView, String paramString)
  {
    // Hand the page's 'newcontent' text back to the app through the JS bridge
    paramWebView.loadUrl("javascript:window.MobileJavaApi.getData(document.getElementById('newcontent').innerText);");
    WebModuleOaActivity localWebModuleOaActivity = this.activity;
    if (localWebModuleOaActivity.detailView != null)
    {
      localWebModuleOaActivity = this.activity;
      localWebModuleOaActivity.detailView.injectJavascriptInterfaces(paramWebView);
    }
    super.onPageFinished(paramWebView, paramString);
  }
  
  public void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap)
  {
    WebModuleOaActivity localWebModuleOaActivity = this.activity;
    if (localWebModuleOaActivity.detailView != null)
    {
      localWebModuleOaActivity = this.activity;
      localWebModuleOaActivity.detailView.injectJavascriptInterfaces(paramWebView);
    }
    super.onPageStarted(paramWebView, paramString, paramBitmap);
  }
  
  public void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2)
  {
    // A failed load shows the bundled erro.html asset in detailView, not in the WebView passed in.
    this.activity.detailView.loadUrl("file:///android_asset/erro.html");
  }
  
  /**
   * Returning false keeps every link inside this WebView instead of handing it to the app or an
   * external browser.
   */
  public boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
  {
    return false;
  }
}
