/* Stand-in for Baidu Location's BDLocationListener: receives fixes (null when there is none). */
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
