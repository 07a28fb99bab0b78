package com.braberio.watermelon.core.database.entity;

/** Part of the play state for the KaoPu cloud: the token and session the room server handed out. */
public class KaoPuCloudExtra {
    private String kaoPuToken = "";
    private String kaoPuSession = "";

    public String getKaoPuToken() { return kaoPuToken; }

    public void setKaoPuToken(String kaoPuToken) { this.kaoPuToken = kaoPuToken; }

    public String getKaoPuSession() { return kaoPuSession; }

    public void setKaoPuSession(String kaoPuSession) { this.kaoPuSession = kaoPuSession; }
}
