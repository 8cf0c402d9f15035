/*
 * Sends a synchronous POST over HttpURLConnection with device and session headers, encrypting the
 * form-style body that buildQuery builds, and for a 200 reply gunzips then decrypts the text. The
 * session id lives in app preferences under "session": getSessionId reads it for every request,
 * saveSessionId writes it, and post stores a server-sent id only while none is saved yet. Non-200
 * replies and I/O failures are caught and come back as an empty string rather than an exception.
 */
package com.zenvira.request;

import android.text.TextUtils;

import com.zenvira.application.MkApplication;
import com.zenvira.model.DeviceInfo;
import com.zenvira.util2.ApiUrls2;

import security.CipherUtil;
import logging.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.entity.BasicHttpEntity;

public class ApiClient {
    private static final String logTag = ApiClient.class.getSimpleName();

    /**
     * 获取保存的sessionid
     */
    public static String getSessionId() {
        Logger.log(logTag, "sessionid loaded");
        return MkApplication.getInstance().getPrefs().getString("session");
    }

    /**
     * 将gzip流解压为字符串
     */
    public static String gunzip(InputStream fis) throws IOException {
        // Returns null for a null stream; otherwise copies the decompressed bytes and decodes them
        // with the platform default charset through toString.
        if (fis != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            GZIPInputStream gunzip;
            gunzip = new GZIPInputStream(fis);
            byte[] buffer = new byte[1024];
            int n;
            // A zero-byte read keeps the loop going; only -1 marks the end of the stream.
            while ((n = gunzip.read(buffer)) >= 0) {
                baos.write(buffer, 0, n);
            }
            return baos.toString();
        } else
            return null;
    }

    /**
     * Returns the decrypted response text, or an empty string when the status is not 200, the body
     * is empty or an IOException occurs along the way.
     */
    public static String post(String uri, List<NameValuePair> params) {
        String strResult = "";
        try {
            URL Url = new URL(uri);
            HttpURLConnection conn = (HttpURLConnection) Url.openConnection();
            conn.setRequestMethod("POST");
            //添加所需的requestHeader
            conn.addRequestProperty("Mf-Did", DeviceInfo.getImei());
            conn.addRequestProperty("Mf-Version", DeviceInfo.getVersion());
            // The saved session id is sent even when empty; the first id the server returns is
            // stored further down.
            conn.addRequestProperty("Mf-Sid", getSessionId());

            // With null or empty params no body is written and setDoOutput stays off, so the
            // request goes out as a POST with no payload.
            if (params != null && params.size() > 0) {
                Logger.log(logTag, "params:" + params.toString());
                String securityData = CipherUtil.encrypt(buildQuery(params), ApiUrls2.signKey);
                Logger.log(logTag, "securityData:" + securityData);
                // getBytes without a charset uses the platform default encoding.
                byte[] data = securityData.getBytes();

                conn.setDoOutput(true);
                OutputStream outStream = conn.getOutputStream();
                outStream.write(data);
                outStream.flush();
                outStream.close();
            }
            Logger.log(logTag, "uriAPI:" + uri);

            // getResponseCode connects if needed and reads the status line, so this is where the
            // request is actually sent.
            if (conn.getResponseCode() == 200) {
                // The body is always treated as gzip whatever Content-Encoding says; a non-gzip
                // body makes gunzip throw IOException, which leaves strResult empty.
                HttpEntity resEntity = toEntity(conn);
                strResult = gunzip(resEntity.getContent());
                //从响应头中获取SESSION
                if (getSessionId().isEmpty()) {
                    String sessionId = conn.getHeaderField("Mf-Sid");
                    if (!TextUtils.isEmpty(sessionId)) {
                        saveSessionId(sessionId);
                        Logger.log(logTag, "获取到SESSIONID");
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Logger.log(logTag, "strResult:" + strResult);
        // Decryption runs only on non-empty text; in the else branch the result stays an empty
        // string.
        if (!strResult.isEmpty()) {
            strResult = CipherUtil.decrypt(strResult, ApiUrls2.signKey);
            Logger.log(logTag, "解密之后strResult:" + strResult);
        } else {
            strResult = "";
        }

        return strResult;

    }

    /**
     * 生成http请求参数
     */
    public static String buildQuery(List<NameValuePair> params) {
        // Joins pairs as name=value with & between them and no URL encoding: [a=1, b=2] gives
        // "a=1&b=2", and an empty list gives an empty string; a non-empty builder tells later
        // pairs to add the separator first.
        StringBuilder sf = new StringBuilder();
        if (params.size() > 0) {
            for (NameValuePair param : params) {
                if (sf.length() > 0) {
                    sf.append("&");
                    sf.append(param.getName());
                    sf.append("=");
                    sf.append(param.getValue());
                } else {
                    sf.append(param.getName());
                    sf.append("=");
                    sf.append(param.getValue());
                }
            }
        }
        return sf.toString();
    }

    /**
     * 渲染为实体
     */

    private static HttpEntity toEntity(HttpURLConnection conn) {
        // Wraps the connection's body stream and headers in a BasicHttpEntity; if getInputStream
        // throws, the error stream is used instead, and that can be null.
        BasicHttpEntity entity = new BasicHttpEntity();
        InputStream is;
        try {
            is = conn.getInputStream();
        } catch (IOException e) {
            is = conn.getErrorStream();
        }
        entity.setContent(is);
        // getContentLength reports -1 when the length is unknown.
        entity.setContentLength(conn.getContentLength());
        entity.setContentEncoding(conn.getContentEncoding());
        entity.setContentType(conn.getContentType());
        return entity;
    }


    /**
     * 保存sessionId
     */
    public static void saveSessionId(String sessionId) {
        // Writes under the same "session" key that getSessionId reads, followed by commit on the
        // same preferences object.
        MkApplication.getInstance().getPrefs().putString("session", sessionId);
        MkApplication.getInstance().getPrefs().commit();
    }


}
