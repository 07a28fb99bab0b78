package com.braberio.watermelon.core.data.repository.control

/**
 * The cloud-game session's data: the stored play state and the room server connection.
 */
interface KaoPuYunRepository {
    /** Stores a fresh play state for the game with the first data centre's dispatch addresses; false when none is listed. */
    suspend fun newPlayState(gameId: Int): Boolean

    /** Asks the room server for the user's balance; the answer comes back as a UseDetailData event. */
    fun requestUseDetail()

    /** Gets off the room's machine, which frees it on the server. */
    fun leaveRoom()
}
