/*
 * Carries one version-check answer. UpdateManager shows its dialog only when result is "success"
 * and versionCode is above the installed version. It titles the dialog with versionName, shows
 * content as the message and appends url to the service base address; msg is only stored.
 */
package com.garrora.wisdomhydrant.entity;

public class UpdataItem {

    /**
     * An int, so an answer that leaves it out reads as 0, which never beats an installed version
     * code above 0.
     */
    private int versionCode;
    private String versionName;
    private String content;
    private String url;
    private String msg;
    private String result;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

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
