/*
 * A Realm-persisted record of one network endpoint: a proxy, host and port kept as strings, plus a
 * free-text remark, each with a plain getter and setter.
 */
package com.garrora.wisdomhydrant.entity;

import io.realm.RealmObject;

public class IPAddressItem extends RealmObject {
    private String host;
    private String port;
    private String proxy;
    private String remark;

    /**
     * Realm needs a public no-argument constructor to build instances when reading from the
     * database; every field stays null until set.
     */
    public IPAddressItem() {

    }

    /**
     * Arguments run proxy, host, port, remark, not the field order, so callers have to match this
     * order.
     */
    public IPAddressItem(String proxy, String host, String port, String remark) {
        this.port = port;
        this.proxy = proxy;
        this.remark = remark;
        this.host = host;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getProxy() {
        return proxy;
    }

    public void setProxy(String proxy) {
        this.proxy = proxy;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
