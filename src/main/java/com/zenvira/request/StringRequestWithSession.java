/*
 * Extends Volley's StringRequest to send a UTF-8 text body with device and session headers, and to
 * turn the gzip-compressed, encrypted reply into plain JSON text. parseNetworkResponse first
 * stores any Mf-Sid header, then unzips and decrypts the body and reads its code through
 * BaseResultData. A code other than "0" becomes an ApiError, while empty, unreadable or non-JSON
 * bodies become a ParseError. Only a reply that passes these checks reaches the listener, as the
 * decrypted string.
 */
package com.zenvira.request;

import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.zenvira.model.DeviceInfo;
import com.zenvira.request.bean.BaseResultData;
import com.zenvira.util2.ApiUrls2;

import security.CipherUtil;
import logging.Logger;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * 带会话头的请求，响应经gzip解压后解密
 */
public class StringRequestWithSession extends StringRequest {

    private String body;

    public StringRequestWithSession(int method, String url, String body, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.body = body;
    }

    /**
     * 提取sessionId
     */
    private void storeSessionId(NetworkResponse response) {
        // Unlike ApiClient.post, this saves the id from every response that carries one, replacing
        // any stored id.
        String sessionId = response.headers.get("Mf-Sid");
        if (!TextUtils.isEmpty(sessionId)) {
            ApiClient.saveSessionId(sessionId);
            Logger.log("MKStringRequest", "Mf-Sid saved");
        } else {
            Logger.log("MKStringRequest", "not find Mf-Sid");
        }
    }

    @Override
    public byte[] getBody() {
        try {
            // A null or empty body yields null, so Volley sends no request body.
            return TextUtils.isEmpty(body) ? null : body.getBytes("utf-8");
        } catch (UnsupportedEncodingException uee) {
            VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", body, "utf-8");
            return null;
        }
    }

    @Override
    public String getBodyContentType() {
        return "text/html; charset=utf-8";
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("Mf-Did", DeviceInfo.getImei());
        params.put("Mf-Version", DeviceInfo.getVersion());
        params.put("Mf-Sid", ApiClient.getSessionId());
        params.put("Mf-Channel", DeviceInfo.getChannel());
        params.put("Mf-Model", DeviceInfo.getDevice());
        // Screen size goes out as width*height, for example 1080*1920.
        params.put("Mf-Screen", DeviceInfo.getScreenWidth() + "*" + DeviceInfo.getScreenHeight());
        return params;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        //提取sessionID
        storeSessionId(response);
        String result = "";
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(response.data);
        try {
            GZIPInputStream gis = new GZIPInputStream(byteArrayInputStream);
            InputStreamReader reader = new InputStreamReader(gis);
            BufferedReader in = new BufferedReader(reader);
            String read;
            // readLine drops line breaks, so a multi-line decompressed body is joined without them
            // before decryption.
            while ((read = in.readLine()) != null) {
                result += read;
            }
            reader.close();
            in.close();
            gis.close();
        } catch (IOException e) {
            return Response.error(new ParseError());
        }
        if (!result.isEmpty()) {
            String searchResult = CipherUtil.decrypt(result, ApiUrls2.signKey);
            Logger.log("requestCenter", "解密之后strResult:" + searchResult);
            Gson gson = new Gson();
            try {
                BaseResultData baseResult = gson.fromJson(searchResult, BaseResultData.class);
                // Any code except "0" is an API error; a null result, as Gson gives for an empty
                // decrypted string, skips the check and passes as success.
                if (baseResult != null && !baseResult.getCode().equals("0")) {
                    return Response.error(new ApiError(baseResult.getCode(), baseResult.getMsg()));
                }
            } catch (Exception e) {
                return Response.error(new ParseError());
            }
            // Cache headers are parsed from this response, so Volley's caching follows what the
            // server sent.
            return Response.success(searchResult, HttpHeaderParser.parseCacheHeaders(response));
        } else {
            return Response.error(new ParseError());
        }
    }
}
