package com.braberio.watermelon.core.database.entity;

/** Part of the play state for the HaiMa cloud player: the game's package name. */
public class HmcpExtra {
    private String packageName = "";

    public String getPackageName() { return packageName; }

    public void setPackageName(String packageName) { this.packageName = packageName; }
}
