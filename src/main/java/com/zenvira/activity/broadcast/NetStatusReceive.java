package com.zenvira.activity.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.zenvira.application.MkApplication;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import logging.Logger;

import org.json.JSONObject;

public class NetStatusReceive extends BroadcastReceiver {

    String ipAddress;
    String networkType;
    String networkSubtype;
    /**
     * Static, so every receiver instance shares it. It holds the country;region;city from the last
     * successful lookup and is not reset when a later lookup fails.
     */
    static String locationInfo="";

    /**
     * Blocking network call, reached only from NetworkStatusThread through updateNetworkType. It
     * returns the reported IP, or an empty string on a non-200 response, a code other than "0", or
     * any exception. Response lines are joined with newlines before JSON parsing.
     */
    public static String fetchPublicIp() {
        String result = "";
        String urlip = "http://ip.taobao.com/service/getIpInfo2.php?ip=myip";
        URL url = null;
        try {
            url = new URL(urlip);

            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setUseCaches(false);
            if (conn.getResponseCode() == 200) {
                InputStream input = conn.getInputStream();
                BufferedReader buffer = new BufferedReader(new InputStreamReader(input));
                String inputLine = null;
                StringBuffer resultData = new StringBuffer();
                while ((inputLine = buffer.readLine()) != null) {
                    resultData.append(inputLine + "\n");
                }
                JSONObject jsonObj=new JSONObject(resultData.toString());
                //判断服务器返回的code
                String code=jsonObj.getString("code");
                if (code.equals("0")){
                    JSONObject data=jsonObj.getJSONObject("data");
                    locationInfo = data.getString("country")+";"+data.getString("region") + ";" + data.getString("city");
                    result = data.getString("ip");
                }

            }
        } catch (Exception e) {
            // lookup failures leave the result empty
        }

        return result;
    }

    void updateNetworkType(int type) {
        if (type == ConnectivityManager.TYPE_MOBILE) {
            networkType = "mobile";
            refreshIpAddress();
        } else if (type == ConnectivityManager.TYPE_WIFI) {
            networkType = "wifi";
            refreshIpAddress();
        } else {
            networkType = "undefine";
            ipAddress = "0.0.0.0";
        }
    }
    void setNetworkSubtype(String subtype){
    	networkSubtype=subtype;
    }

    private void refreshIpAddress() {
        ipAddress = fetchPublicIp();
    }

    public void checkNetworkStatus(Context context) {
        Thread t = new NetworkStatusThread(this, context);
        t.start();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        //更新网络信息的上报
    	Logger.log("fei", "NetStatusReceive = " + intent.getAction());
        checkNetworkStatus(MkApplication.getInstance());
    }
}
