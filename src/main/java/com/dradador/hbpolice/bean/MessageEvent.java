/*
 * Immutable EventBus payload carrying one message string, which MainActivity matches against
 * "login" and "logout".
 */
package com.dradador.hbpolice.bean;

/**
 * EventBus 消息："login" 登录，"logout" 注销
 */
public class MessageEvent {

    private final String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
