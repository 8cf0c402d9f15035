/*
 * Mutable holder of one field, the uploaded avatar's url, with a getter and setter.
 */
package com.zenvira.model;

/**
 * Reply data of the avatar upload: the stored image's url.
 */
public class UserImage {
    private String imgurl;

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
}
