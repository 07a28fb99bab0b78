/*
 * Holds one game's repositories and id, and builds a new GameDetailViewModel on each get call.
 * Creator makes a factory for a given game id.
 */
package com.braberio.watermelon.detail

import com.braberio.watermelon.core.data.repository.GameDetailRepository
import com.braberio.watermelon.core.data.repository.UserRepository

/** The repositories and game id one GameDetailViewModel is built from. */
class GameDetailFactory(
    private val gameRepository: GameDetailRepository,
    private val userRepository: UserRepository,
    private val gameId: String
) {
    fun get(): GameDetailViewModel = GameDetailViewModel(gameRepository, userRepository, gameId)

    fun interface Creator {
        fun create(gameId: String): GameDetailFactory
    }
}
