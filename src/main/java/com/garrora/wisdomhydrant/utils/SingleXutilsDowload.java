/*
 * Has only a private constructor, so no outside code can instantiate it.
 */
package com.garrora.wisdomhydrant.utils;

public class SingleXutilsDowload {
    private SingleXutilsDowload() {

    }
}
