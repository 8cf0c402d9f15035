/*
 * Mutable holder of one account-server reply; data stays JSON text for the caller to parse into
 * whatever type it expects.
 */
package com.zenvira.model;

/**
 * Reply of the account server: code (resultok "0" is success), msg and data as JSON text.
 */
public class ResultData {
    public static final String resultok = "0";
    /**
     * The failure code; these are Strings, so compare getCode() with them using equals.
     */
    public static final String resultfaile = "1";

    private String code;
    private String msg;
    private String data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
