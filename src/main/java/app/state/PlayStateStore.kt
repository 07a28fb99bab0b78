/*
 * Saves and reads back PlayState; DatabaseModule obtains the implementation from the Room
 * database.
 */
package app.state

import app.model.PlayState

interface PlayStateStore {
    fun savePlayState(playState: PlayState)
    fun getPlayState(): PlayState
}
