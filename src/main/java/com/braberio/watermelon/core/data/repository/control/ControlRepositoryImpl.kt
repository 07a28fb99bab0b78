package com.braberio.watermelon.core.data.repository.control

import api.service.ApiRepository
import app.room.ServerRoomManage
import app.state.PlayStateStore
import kotlinx.coroutines.CoroutineDispatcher

class ControlRepositoryImpl(
    private val configDao: PlayStateStore,
    private val serverRoomManage: ServerRoomManage,
    private val client: ApiRepository,
    private val ioDispatcher: CoroutineDispatcher
) : KaoPuYunRepository
