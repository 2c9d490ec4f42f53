/*
 * Copies server cookie strings into the X5 web view's cookie store for a URL, or wipes that store,
 * flushing each time so the change is written out.
 */
package com.dradador.hbpolice.util;

import android.text.TextUtils;

import com.tencent.smtt.sdk.CookieManager;

/**
 * webview cookie 操作
 */
public class CookieUtil {

    /**
     * @param cookieData 登录返回的cookie，格式 name=value;name=value
     */
    public static void setCookies(String url, String cookieData) {
        // Null or empty input returns without touching the cookie manager.
        if (TextUtils.isEmpty(cookieData)) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Each piece is trimmed and blanks are skipped: "a=1; b=2;" sets "a=1" and "b=2" and
        // ignores the empty piece after the last ';'.
        for (String cookie : cookieData.split(";")) {
            if (!TextUtils.isEmpty(cookie.trim())) {
                cookieManager.setCookie(url, cookie.trim());
            }
        }
        cookieManager.flush();
    }

    public static void clearAllCookie() {
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
    }
}
