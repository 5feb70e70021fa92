/*
 * A plain data holder, not stored by Realm, for an alarm message: address, company name, device
 * number and record ID, all strings.
 */
package com.garrora.wisdomhydrant.entity;

public class MsgAlarmContent {
    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    private String addr;
    private String coName;
    private String devNo;
    /**
     * recID is kept as a String, and like the other fields it reads as null until set.
     */
    private String recID;

    public String getCoName() {
        return coName;
    }

    public void setCoName(String coName) {
        this.coName = coName;
    }

    public String getDevNo() {
        return devNo;
    }

    public void setDevNo(String devNo) {
        this.devNo = devNo;
    }

    public String getRecID() {
        return recID;
    }

    public void setRecID(String recID) {
        this.recID = recID;
    }
}
