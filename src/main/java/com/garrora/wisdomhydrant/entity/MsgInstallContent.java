/*
 * A plain data holder for an installation message: address, company name and device number as
 * strings, each returning null until set.
 */
package com.garrora.wisdomhydrant.entity;

public class MsgInstallContent {
    private String addr;

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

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

    private String coName;
    private String devNo;
}
