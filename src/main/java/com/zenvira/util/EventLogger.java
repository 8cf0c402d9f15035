/*
 * Builds analytics events, queues them in memory, and later stores and uploads them as a batch.
 * Each log method fills an OurEventInfo with an event name, a timestamp in whole seconds as a
 * string, and fields such as package name or tag. It then hands the event to recordEvent, which
 * only appends to AppCache's event list. saveEvents writes that list as JSON under the "ourevents"
 * preference. uploadSavedEvents checks that stored copy, sends a request, and clears both the list
 * and the stored JSON.
 */
package com.zenvira.util;

import logging.Logger;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zenvira.application.MkApplication;
import com.zenvira.util2.AppCache;
import com.zenvira.util2.StatEvents;
import com.zenvira.model.OurEventInfo;
import com.zenvira.model.Topicmodel;
import com.zenvira.request.RequestCenter;
import com.zenvira.request.bean.BaseResultData;

import java.util.ArrayList;

public class EventLogger {
    public static void logAppStart() {
        OurEventInfo eventInfo = new OurEventInfo();
        eventInfo.setEventname("startapp");
        // Integer division drops the milliseconds, e.g. 12345678 ms becomes "12345".
        long time = System.currentTimeMillis()/1000 ;
        eventInfo.setTime(time+"");

        // App start and stop carry an empty package name, since they concern no particular app.
        eventInfo.setPkgname("");
        recordEvent(eventInfo);
    }

    public static void logAppStop(){
        OurEventInfo eventInfo = new OurEventInfo();
        eventInfo.setEventname("stopapp");
        long time = System.currentTimeMillis()/1000 ;
        eventInfo.setTime(time+"");

        eventInfo.setPkgname("");
        recordEvent(eventInfo);
    }

    public static void logDownloadStart(String pkgname){
        OurEventInfo eventInfo = new OurEventInfo();
        eventInfo.setEventname("dl_start");
        long time = System.currentTimeMillis()/1000 ;
        eventInfo.setTime(time+"");

        eventInfo.setPkgname(pkgname);
        recordEvent(eventInfo);

    }

    public static void logDownloadEnd(String pkgname){
        OurEventInfo eventInfo = new OurEventInfo();
        eventInfo.setEventname("dl_end");
        long time = System.currentTimeMillis()/1000 ;
        eventInfo.setTime(time+"");

        eventInfo.setPkgname(pkgname);
        recordEvent(eventInfo);
    }

    public static void logDownloadOpen(String pkgname){
        OurEventInfo eventInfo = new OurEventInfo();
        eventInfo.setEventname("dl_open");
        eventInfo.setPkgname(pkgname);
        long time = System.currentTimeMillis()/1000 ;
        eventInfo.setTime(time+"");

        recordEvent(eventInfo);
    }

    public static void logDownloadUninstall(String pkgname){
        OurEventInfo eventInfo = new OurEventInfo();
        eventInfo.setEventname("dl_uninstall");
        eventInfo.setPkgname(pkgname);
        long time = System.currentTimeMillis()/1000 ;
        eventInfo.setTime(time+"");

        recordEvent(eventInfo);
    }

    public static void logDownloadUpdate(String pkgname){
        OurEventInfo eventInfo = new OurEventInfo();
        eventInfo.setEventname("dl_update");
        eventInfo.setPkgname(pkgname);
        long time = System.currentTimeMillis()/1000 ;
        eventInfo.setTime(time+"");

        recordEvent(eventInfo);
    }

    /**
     * The caller's tag is stored alongside the fixed event name "extremelystopApp".
     */
    public static void logForcedStop(String tag){
        OurEventInfo eventInfo = new OurEventInfo();
        eventInfo.setEventname("extremelystopApp");
        eventInfo.setTag(tag);
        long time = System.currentTimeMillis()/1000 ;
        eventInfo.setTime(time+"");

        eventInfo.setPkgname("");
        recordEvent(eventInfo);
    }

    /**
     * Carries no package name. Only ip, network, address and mobile type are set besides the name
     * and time.
     */
    public static void logNetworkInfo(String ip,String network ,String address ,String mobiletype){
        OurEventInfo eventInfo = new OurEventInfo();
        eventInfo.setEventname("networkInfo");
        long time = System.currentTimeMillis()/1000 ;
        eventInfo.setTime(time+"");

        eventInfo.setIp(ip);
        eventInfo.setNetwork(network);
        eventInfo.setAddress(address);
        eventInfo.setMobiletype(mobiletype);
        recordEvent(eventInfo);
    }

    /**
     * Uses the shared page-click event name from StatEvents and puts the caller's eventName into
     * the tag field.
     */
    public static void logTagEvent(String eventName){
        OurEventInfo eventInfo = new OurEventInfo();
        eventInfo.setEventname(StatEvents.pageClickEvent);
        eventInfo.setTag(eventName);
        long time = System.currentTimeMillis()/1000 ;
        eventInfo.setTime(time+"");

        recordEvent(eventInfo);
    }

    public static void logKeywordEvent(String keywords){
        OurEventInfo eventInfo = new OurEventInfo();
        eventInfo.setEventname(StatEvents.searchEvent);
        eventInfo.setKeywords(keywords);
        long time = System.currentTimeMillis()/1000 ;
        eventInfo.setTime(time+"");

        recordEvent(eventInfo);
    }

    /**
     * Generic form for any event name with a tag; no package name is set.
     */
    public static void logEvent(String eventName,String tag){
        OurEventInfo eventInfo = new OurEventInfo();
        eventInfo.setEventname(eventName);
        eventInfo.setTag(tag);
        long time = System.currentTimeMillis()/1000 ;
        eventInfo.setTime(time+"");

        recordEvent(eventInfo);
    }

    public static void logTopicKeywords(ArrayList<Topicmodel> topicmodels){
        OurEventInfo eventInfo = new OurEventInfo();
        eventInfo.setEventname(StatEvents.topicTitleShowEvent);
        String keywords = "" ;
        // Each name is put in front of what is already collected, so the order is reversed and a
        // trailing separator remains. For example, names A then B give "B|A|", and an empty list
        // gives "".
        for (Topicmodel topicmodel : topicmodels){
            keywords = topicmodel.getTopname() + "|" +keywords;
        }
        eventInfo.setKeywords(keywords);
        long time = System.currentTimeMillis()/1000 ;
        eventInfo.setTime(time+"");

        recordEvent(eventInfo);
    }

    public static void logShare(String pkgname){
        OurEventInfo eventInfo = new OurEventInfo();
        eventInfo.setEventname("share");
        long time = System.currentTimeMillis()/1000 ;
        eventInfo.setTime(time+"");

        eventInfo.setPkgname(pkgname);
        recordEvent(eventInfo);
    }



    /**
     * Only appends to the in-memory list; nothing is stored until saveEvents runs.
     */
    public static void recordEvent(OurEventInfo eventInfo) {
        AppCache.getInstance().getEventList().add(eventInfo);
    }

    public static void saveEvents() {
        // Serializes the whole current list, replacing whatever JSON was stored before.
        String eventInfos = JSON.toJSONString(AppCache.getInstance().getEventList());
        MkApplication.getInstance().getPreference().putString("ourevents", eventInfos);
        MkApplication.getInstance().getPreference().commit();
    }

    /**
     * Returns the JSON last written by saveEvents, or the empty string written by clearEvents.
     */
    public static String loadSavedEvents() {
        return MkApplication.getInstance().getPreference().getString("ourevents");
    }

    /**
     * Clears both copies and commits at once, so events recorded before this call are gone even if
     * they were never uploaded.
     */
    public static void clearEvents() {
        AppCache.getInstance().getEventList().clear();
        MkApplication.getInstance().getPreference().putString("ourevents", "");
        MkApplication.getInstance().getPreference().commit();
    }

    public static void uploadSavedEvents() {
        String savedEvents = EventLogger.loadSavedEvents();

        // Nothing is sent when no saved JSON exists.
        if (!TextUtils.isEmpty(savedEvents)) {
            RequestCenter.loadBaseResultP(new EventClearCallback(BaseResultData.class));
            // The queue is cleared right after the request is issued, before any response arrives.
            // EventClearCallback clears again on the response or error, dropping anything recorded
            // in between.
            clearEvents();
            Logger.log("EventInfo","清理数据成功");
        }else{
            Logger.log("EventInfo","无缓存数据");
        }
    }
}
