/*
 * Adapts Volley's untyped response callback to a typed one: onResponse casts the response to
 * String, Gson parses it into the class given at construction, and the result passes through
 * deliver and onParsed to onSuccess. A parse exception is logged and reported through the
 * subclass's onErrorResponse as a ParseError, and nothing is delivered.
 */
package com.zenvira.request;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import logging.Logger;

/**
 * Json格式的回调处理
 */
public abstract class JsonListener<T> implements Response.ErrorListener, Response.Listener {
    private Gson gson;
    private Class<T> clazz;

    public JsonListener(Class<T> clazz) {
        this.clazz = clazz;
        gson = new Gson();
    }

    public void deliver(T t) {
        onParsed(t);
    }

    public void parseJson(String response) {

        Logger.log("JsonListener", "onResponse =" + response);
        T t = null;
        try {
            // Gson returns null for an empty string, and that null is still delivered as a result.
            t = gson.fromJson(response, clazz);
        } catch (Exception e) {
            Logger.log("JsonListener", e.getMessage());
            onErrorResponse(new ParseError());
            return;
        }
        deliver(t);
    }

    @Override
    public void onResponse(Object response) {
        parseJson(((String) response));
    }

    /**
     * Hands the parsed result on to onSuccess; callbacks override either one.
     */
    public void onParsed(T o) {
        onSuccess(o);
    }

    public void onSuccess(T t) {
    }

    @Override
    public abstract void onErrorResponse(VolleyError error);
}
