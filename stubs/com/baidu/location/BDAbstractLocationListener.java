// Stand-in for the Baidu Location SDK (com.baidu.location, not served by Maven Central):
// the listener that receives each location result.
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
