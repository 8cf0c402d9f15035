/*
 * Fields are package-private with getters only, so subclasses outside this package read code and
 * msg through getCode and getMsg.
 */
package com.zenvira.request.bean;

/**
 * Envelope of every server reply, {code, msg, data}: code "0" is success, msg the server's text.
 * The subclasses add data.
 */
public class BaseResultData {
    String code;
    String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
