/*
 * Gson target whose field names match the JSON keys, including access_token, so the fields cannot
 * be renamed without a SerializedName.
 */
package com.dradador.hbpolice.bean;

/**
 * 登录第一步返回的token
 */
public class TokenBean {

    private String access_token;
    private String cookieData;

    public String getAccess_token() {
        return access_token;
    }

    public String getCookieData() {
        return cookieData;
    }
}
