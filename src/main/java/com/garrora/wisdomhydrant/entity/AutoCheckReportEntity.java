/*
 * Holds a result string and an untyped list whose elements are declared as Object, so a reader
 * must check each element with instanceof and cast it before use.
 */
package com.garrora.wisdomhydrant.entity;

import java.util.List;

public class AutoCheckReportEntity {

    private List<Object> data;
    private String result;

    public List<Object> getData() {
        return data;
    }

    public void setData(List<Object> data) {
        this.data = data;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
