package com.braberio.watermelon.core.data.repository.control

/**
 * The cloud-game session's data: the stored play state and the room server connection.
 */
interface KaoPuYunRepository
