/*
 * A Realm-persisted message entry with a type, title, content and a date kept as text, plus an
 * integer count, each with a plain getter and setter.
 */
package com.garrora.wisdomhydrant.entity;

import io.realm.RealmObject;

/**
 * With no constructor declared, Java supplies the public no-argument one that Realm needs.
 */
public class MessageDbItem extends RealmObject {
    private String msgType;
    private String content;
    /**
     * The date is stored as a String, so no format is parsed or checked here.
     */
    private String date;
    private String title;
    /**
     * cnt defaults to 0, while the unset String fields return null.
     */
    private int cnt;

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCnt() {
        return cnt;
    }

    public void setCnt(int cnt) {
        this.cnt = cnt;
    }
}
