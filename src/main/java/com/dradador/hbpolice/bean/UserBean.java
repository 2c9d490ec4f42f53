/*
 * Gson target for the user payload; CookieUtil.setCookies splits its cookieData on ';' to seed the
 * web view.
 */
package com.dradador.hbpolice.bean;

/**
 * 登录第二步返回的用户信息
 */
public class UserBean {

    /**
     * 写入webview的cookie，格式 name=value;name=value
     */
    private String cookieData;

    public String getCookieData() {
        return cookieData;
    }
}
