/*
 * Declares an empty class, so an instance carries nothing beyond its type.
 */
package com.garrora.wisdomhydrant.entity.eventbusbean;

public class FlashList {
}
