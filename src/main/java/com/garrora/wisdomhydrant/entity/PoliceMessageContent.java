/*
 * Flat holder for one record: an int id, three strings and two doubles, with accessors that only
 * read or assign.
 */
package com.garrora.wisdomhydrant.entity;

public class PoliceMessageContent {

    private String addr;
    private String createTime;
    /**
     * id, pointX and pointY are primitives and read 0 or 0.0 when never set, which cannot be told
     * apart from a real zero; the string fields read null instead.
     */
    private int id;
    private double pointX;
    private double pointY;
    private String username;

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getPointX() {
        return pointX;
    }

    public void setPointX(double pointX) {
        this.pointX = pointX;
    }

    public double getPointY() {
        return pointY;
    }

    public void setPointY(double pointY) {
        this.pointY = pointY;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
