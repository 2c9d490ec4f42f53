/*
 * Stand-in for the X5 web SDK's chrome client (com.tencent.smtt.sdk): the system's page title reaches
 * onReceivedTitle with the X5 web view.
 */
package com.tencent.smtt.sdk;

public class WebChromeClient extends android.webkit.WebChromeClient {

    @Override
    public void onReceivedTitle(android.webkit.WebView view, String title) {
        onReceivedTitle((WebView) view, title);
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
