/*
 * Reads the user saved as JSON under "userItem" through SPUtils and parses it with Gson, returning
 * null when nothing is stored.
 */
package com.garrora.wisdomhydrant.utils;

import com.google.gson.Gson;
import com.garrora.wisdomhydrant.entity.UserItem;

public class GetUserItem {


    /**
     * 返回实例
     *
     * @return
     */
    public static UserItem getUserItem() {
        UserItem userItem = null;
        String userStr = SPUtils.getString("userItem", "");
        if (!"".equals(userStr)) {
            userItem = new Gson().fromJson(userStr, UserItem.class);
        }
        return userItem;
    }
}
