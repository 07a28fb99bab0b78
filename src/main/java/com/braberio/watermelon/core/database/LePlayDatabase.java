package com.braberio.watermelon.core.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.braberio.watermelon.core.database.entity.PlayStateRecord;

/** The app's Room database (LePlay.db). Written in Java so that javac runs Room's processor on it. */
@Database(entities = {PlayStateRecord.class}, version = 1, exportSchema = false)
public abstract class LePlayDatabase extends RoomDatabase {
    public abstract PlayStateDao playStateStore();
}
