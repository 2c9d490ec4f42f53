/*
 * Stand-in for the X5 web SDK's view client (com.tencent.smtt.sdk): with it, pages open inside the web view.
 */
package com.tencent.smtt.sdk;

public class WebViewClient extends android.webkit.WebViewClient {
}
