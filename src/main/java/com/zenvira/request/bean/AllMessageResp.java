/*
 * Envelope plus data, an ArrayList of MessageItem read through getData.
 */
package com.zenvira.request.bean;

import com.zenvira.model.MessageItem;

import java.util.ArrayList;

/**
 * Reply of the message request: the messages newer than the id sent.
 */
public class AllMessageResp extends BaseResultData {
    ArrayList<MessageItem> data;

    public ArrayList<MessageItem> getData() {
        return data;
    }
}
