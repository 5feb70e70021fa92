/* Stand-in for LogReport (com.wenming.library): crash-log collection and upload. There is no log server here:
 * init() keeps nothing, no crash handler is installed, and upload() sends nothing anywhere. */
package com.wenming.library;

import android.content.Context;

public class LogReport {

    private static final LogReport INSTANCE = new LogReport();

    public static LogReport getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void upload(Context context) {
    }
}
