/*
 * Mutable holder of one comment, with a getter and setter for each text field. The fields are
 * package-private, so code in this package may also set them directly.
 */
package com.zenvira.activity.homeactivity.ItemDetails.item;

/**
 * One comment as the server lists it; ctime is a numeric time stamp, as text.
 */
public class CommentItem {
    String ctime;
    String username;
    String content;

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
