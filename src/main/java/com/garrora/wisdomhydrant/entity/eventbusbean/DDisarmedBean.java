package com.garrora.wisdomhydrant.entity.eventbusbean;

/**
 * Posted with tag "disarmed" after a device was disarmed; position is its index in the caller's list (0 when the
 * caller gave none) and firehydrantID names the device.
 */
public class DDisarmedBean {

    private int position;
    private int firehydrantID;

    public void setPosition(int position) {
        this.position = position;
    }

    public int getFirehydrantID() {
        return firehydrantID;
    }

    public void setFirehydrantID(int firehydrantID) {
        this.firehydrantID = firehydrantID;
    }
}
