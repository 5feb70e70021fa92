/*
 * Holds the permission name strings as constants, grouped in a nested permission class.
 */
package com.garrora.wisdomhydrant;

public final class Manifest {
    public static final class permission {
        public static final String GetuiService = "getui.permission.GetuiService";
        public static final String wisdomhydrant = "getui.permission.GetuiService.com.garrora.wisdomhydrant";
    }
}
