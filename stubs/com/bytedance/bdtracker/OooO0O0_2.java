// Stand-in for the ByteDance AppLog engine (served only by the vendor's repository): the fields and methods the
// app's AppLogInstance uses, under the names it uses. It queues events in memory and sends nothing.
package com.bytedance.bdtracker;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import app.storage.AppLogInstance;
import app.storage.BaseEvent;
import app.storage.DataStore;
import app.storage.DeviceManager;
import app.storage.MonitorImpl;
import app.storage.PreInitQueue;
import app.storage.SdkMonitor;
import app.storage.SimulatorSender;

public class OooO0O0_2 {

    /** Holds the device id. */
    public static class DeviceInfo {
        public volatile String OooO00o_6;
    }

    public final AppLogInstance appLog;
    /** Work handler: simulator (9) and event verification (15) messages, which go nowhere here. */
    public final Handler OooO00o = new Handler(Looper.getMainLooper());
    /** Uri handler (message 4). */
    public final Handler OooO0O0_5 = new Handler(Looper.getMainLooper());
    public volatile boolean OooO0O0_4;
    public volatile SimulatorSender OooO00o_14;
    public final AppLogInstance OooO00o_21;
    public final DeviceInfo OooO00o_27 = new DeviceInfo();
    public final SdkMonitor OooO00o_29 = new MonitorImpl();

    private final List<BaseEvent> events = new ArrayList<>();

    public OooO0O0_2(AppLogInstance appLog, DeviceManager deviceManager, DataStore dataStore, PreInitQueue preInitQueue) {
        this.appLog = appLog;
        this.OooO00o_21 = appLog;
        OooO00o_27.OooO00o_6 = dataStore != null ? dataStore.getDid() : "";
        // Takes over the events queued before init.
        events.addAll(preInitQueue.drainEvents());
    }

    /** Start. */
    public void OooOOo0() {
        OooO0O0_4 = true;
    }

    public boolean OooOOOO() {
        return OooO0O0_4;
    }

    public String OooOO0o() {
        return OooO00o_27.OooO00o_6;
    }

    public synchronized void OooO0o0(BaseEvent event) {
        events.add(event);
    }

    /** Flush: nothing is sent, so the queued events are dropped. */
    public synchronized void OooO0o(Object reason, boolean force) {
        events.clear();
    }
}
