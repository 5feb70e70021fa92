/*
 * Holds a message string and a result string; its accessors only read or assign the two fields.
 */
package com.garrora.wisdomhydrant.entity;

public class PoliceTaskEntity {

    private String msg;
    private String result;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
