/*
 * Declares an empty class, with no fields, methods or stored data.
 */
package com.garrora.wisdomhydrant.entity;

public class WarningItem {
}
