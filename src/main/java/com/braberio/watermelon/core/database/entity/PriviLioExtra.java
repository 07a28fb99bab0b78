package com.braberio.watermelon.core.database.entity;

/** Part of the play state for the PriviLio (AnTong) player: package name and launch parameter. */
public class PriviLioExtra {
    private String packageName = "";
    private String param = "";

    public String getPackageName() { return packageName; }

    public void setPackageName(String packageName) { this.packageName = packageName; }

    public String getParam() { return param; }

    public void setParam(String param) { this.param = param; }
}
