/*
 * Generic envelope that Gson fills from each response: succ tells whether the call worked, msg and
 * message both carry server text, and data holds the typed payload.
 */
package com.dradador.hbpolice.base;

/**
 * 接口返回的统一数据结构
 */
public class BaseBean<T> {

    private boolean succ;
    private String msg;
    private String message;
    private T data;

    public boolean isSucc() {
        return succ;
    }

    public String getMsg() {
        return msg;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
