// Stand-in for the AtKit SDK (com.media.atkit, not served by any registry): the members this app calls.
package com.media.atkit;

import android.content.Context;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.media.atkit.beans.IpConf;
import com.media.atkit.beans.UserInfo;

import java.util.HashMap;
import java.util.Map;

/** The SDK's event log. This stand-in has no log server: each event goes to the local log with the user id. */
public class PriviLioESLogManage {
    private static final PriviLioESLogManage INSTANCE = new PriviLioESLogManage();
    private UserInfo userInfo;
    private IpConf ipConf;

    public static PriviLioESLogManage getInstance() {
        return INSTANCE;
    }

    public PriviLioESLogManage init(Context context) {
        return this;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setIpConf(IpConf ipConf) {
        this.ipConf = ipConf;
    }

    public void send(Map<String, Object> event) {
        Map<String, Object> copy = new HashMap<>(event);
        if (userInfo != null) copy.put("userId", userInfo.userId);
        LogUtils.i("es-log " + GsonUtils.toJson(copy));
    }
}
