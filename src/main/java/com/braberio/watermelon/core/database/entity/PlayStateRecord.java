package com.braberio.watermelon.core.database.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** Row of the play_state table: the PlayState as JSON, under id CURRENT. */
@Entity(tableName = "play_state")
public class PlayStateRecord {
    public static final int CURRENT = 1;

    @PrimaryKey
    public int id;

    @NonNull
    public String json;

    public PlayStateRecord(int id, @NonNull String json) {
        this.id = id;
        this.json = json;
    }
}
