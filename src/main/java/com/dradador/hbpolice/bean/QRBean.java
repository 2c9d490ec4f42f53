package com.dradador.hbpolice.bean;

/**
 * 扫码结果，含 token 和 type
 */
public class QRBean {

    private String typeUrl;

    public String getTypeUrl() {
        return typeUrl;
    }
}
