/*
 * Holds a member's VIP profile values, all as strings: head image, money, nickname, points and a
 * sign flag.
 */
package com.zenvira.activity.mine.bean;

public class VipInfo {

    /**
     * sign holds "1" once signed in, per its doc; since it is a String, compare it with equals
     * against HAVE_SIGN.
     */
    public static final String HAVE_SIGN = "1";
    private String headimg;
    private String money;
    private String nickname;
    private String points;

    /**
     * 是否签到1=已经签到
     */
    private String sign;

    public String getHeadimg() {
        return headimg;
    }

    public String getMoney() {
        return money;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * points is kept as a String, so any arithmetic needs parsing first.
     */
    public String getPoints() {
        return points;
    }

    public String getSign() {
        return sign;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
