/*
 * Stores the single current PlayState as one Gson JSON row of play_state under id CURRENT.
 * savePlayState overwrites that row. getPlayState reads it back, and gives a new PlayState when no
 * row exists yet.
 */
package com.braberio.watermelon.core.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.braberio.watermelon.core.database.entity.PlayStateRecord;
import com.google.gson.Gson;

import app.model.PlayState;
import app.state.PlayStateStore;

/** Keeps the one current PlayState as a JSON row; an empty table reads as a fresh PlayState. */
@Dao
public abstract class PlayStateDao implements PlayStateStore {
    private static final Gson GSON = new Gson();

    @Query("SELECT json FROM play_state WHERE id = :id")
    public abstract String loadJson(int id);

    /**
     * REPLACE makes each save overwrite the row that has the same id, instead of failing on the
     * primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void save(PlayStateRecord record);

    @Override
    public void savePlayState(PlayState playState) {
        save(new PlayStateRecord(PlayStateRecord.CURRENT, GSON.toJson(playState)));
    }

    @Override
    public PlayState getPlayState() {
        String json = loadJson(PlayStateRecord.CURRENT);
        return json == null ? new PlayState() : GSON.fromJson(json, PlayState.class);
    }
}
