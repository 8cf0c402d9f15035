/*
 * Mutable record of the signed-in user, every field text, age and gender included, each with its
 * own getter and setter, so one field can be changed while the rest are kept.
 */
package com.zenvira.model;

/**
 * The signed-in user, as the account server returns it and as stored under prefs "userinfo".
 */
public class UserInfo {
    /**
     * id is text, not a number, so compare it with equals.
     */
    private String id;
    private String mobile;
    private String nickname;
    private String headimg;
    private String gender;
    /**
     * age is text; parse it before any arithmetic.
     */
    private String age;
    /**
     * Province and city are kept as two separate text fields.
     */
    private String province;
    private String city;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
