/*
 * Builds the Room database and exposes its PlayStateStore, so provideStateStore needs the database
 * that provideDatabase returns.
 */
package app.di

import android.app.Application
import androidx.room.Room
import app.state.PlayStateStore
import com.braberio.watermelon.core.database.LePlayDatabase

object DatabaseModule {
    fun provideDatabase(application: Application): LePlayDatabase {
        // On a schema change, the tables are dropped and rebuilt instead of migrated, so saved
        // state is lost.
        return Room.databaseBuilder(application, LePlayDatabase::class.java, "LePlay.db")
            .fallbackToDestructiveMigration()
            .allowMainThreadQueries()
            .build()
    }

    fun provideStateStore(appDatabase: LePlayDatabase): PlayStateStore {
        return appDatabase.playStateStore()
    }
}
