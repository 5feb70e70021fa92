package com.garrora.wisdomhydrant.entity;

import java.io.Serializable;

/**
 * Stores an int coID and a String coName. Both field types can be serialized, so as a Serializable
 * class an instance can be written with ObjectOutputStream.
 */
public class CompanyChild implements Serializable {

    private int coID;
    private String coName;

    public int getCoID() {
        return coID;
    }

    public void setCoID(int coID) {
        this.coID = coID;
    }

    public String getCoName() {
        return coName;
    }

    public void setCoName(String coName) {
        this.coName = coName;
    }
}
