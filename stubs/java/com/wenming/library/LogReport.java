/* Stand-in for LogReport (com.wenming.library): crash-log collection and upload. There is no log server here:
 * the setup calls only keep their values, no crash handler is installed, and upload() sends nothing anywhere. */
package com.wenming.library;

import android.content.Context;

public class LogReport {

    private static final LogReport INSTANCE = new LogReport();

    private long cacheSize;
    private String logDir;

    public static LogReport getInstance() {
        return INSTANCE;
    }

    public LogReport setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
        return this;
    }

    public LogReport setLogDir(Context context, String logDir) {
        this.logDir = logDir;
        return this;
    }

    public void init(Context context) {
    }

    public void upload(Context context) {
    }
}
