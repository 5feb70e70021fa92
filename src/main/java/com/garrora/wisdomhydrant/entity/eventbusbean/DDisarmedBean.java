package com.garrora.wisdomhydrant.entity.eventbusbean;

/**
 * Posted with tag "disarmed" after a device was disarmed; position is its index in the device list.
 */
public class DDisarmedBean {

    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
