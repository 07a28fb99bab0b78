// Stand-in for the ByteDance AppLog engine (served only by the vendor's repository): its custom event.
package com.bytedance.bdtracker;

import app.storage.BaseEvent;

public class OooO00o_2 extends BaseEvent {
    public final String event;
    public final boolean isBav;
    public final String params;
    public final int eventType;

    public OooO00o_2(String appId, String event, boolean isBav, String params, int eventType) {
        setAppId(appId);
        this.event = event;
        this.isBav = isBav;
        this.params = params;
        this.eventType = eventType;
    }

    @Override
    public String toString() {
        return "event:" + event + " params:" + params;
    }
}
