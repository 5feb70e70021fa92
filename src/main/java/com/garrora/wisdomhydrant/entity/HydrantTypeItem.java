/*
 * Holds a list of name/value string pairs with no wrapper between the outer class and the list;
 * the list is stored and returned by reference and stays null until setData is called.
 */
package com.garrora.wisdomhydrant.entity;

import java.util.List;

public class HydrantTypeItem {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
