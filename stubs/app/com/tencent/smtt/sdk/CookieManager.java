/*
 * Stand-in for the X5 web SDK's cookie store (com.tencent.smtt.sdk): it hands on to android.webkit.CookieManager,
 * the store of the stand-in WebView.
 */
package com.tencent.smtt.sdk;

import android.webkit.ValueCallback;

public class CookieManager {

    private static final CookieManager INSTANCE = new CookieManager();

    public static CookieManager getInstance() {
        return INSTANCE;
    }

    public void setAcceptCookie(boolean accept) {
        android.webkit.CookieManager.getInstance().setAcceptCookie(accept);
    }

    public void setCookie(String url, String value) {
        android.webkit.CookieManager.getInstance().setCookie(url, value);
    }

    public String getCookie(String url) {
        return android.webkit.CookieManager.getInstance().getCookie(url);
    }

    public void removeAllCookies(ValueCallback<Boolean> callback) {
        android.webkit.CookieManager.getInstance().removeAllCookies(callback);
    }

    public void flush() {
        android.webkit.CookieManager.getInstance().flush();
    }
}
