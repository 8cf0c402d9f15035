/*
 * Mutable message record with a getter and setter for every field; Serializable, so it can travel
 * as an Intent extra. id and read are ints, the rest text.
 */
package com.zenvira.model;

import java.io.Serializable;

/**
 * A message from the server, also a row of message_tab.
 */
public class MessageItem implements Serializable {
    /**
     * id orders messages: the message request asks for those newer than a given id.
     */
    private int id;
    private String title;
    private String content;
    /**
     * addtime is kept as text as sent; parse it before comparing times.
     */
    private String addtime;
    private String type;
    private String headimg;
    private String ignore;
    /**
     * read is 0 in a new object until setRead changes it.
     */
    private int read;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getIgnore() {
        return ignore;
    }

    public void setIgnore(String ignore) {
        this.ignore = ignore;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }
}
