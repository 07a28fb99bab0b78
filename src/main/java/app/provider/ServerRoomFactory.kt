/*
 * Builds ServerRoomManage and DispatchCenterManage from the stores passed in. Nothing is cached,
 * so each call constructs a new instance. A caller that wants one shared room manager has to keep
 * the result and pass that same object to createWebSocketManager.
 */
package app.provider

import app.dispatch.DispatchCenterManage
import app.room.ServerRoomManage
import app.settings.TokenStore
import app.settings.UserStore
import app.state.PlayStateStore

object ServerRoomFactory {
    fun createWebSocketManager(
        tokenManager: TokenStore,
        configDao: PlayStateStore,
        serverRoomManage: ServerRoomManage
    ): DispatchCenterManage {
        return DispatchCenterManage(tokenManager, configDao, serverRoomManage)
    }

    fun createServerRoomManage(
        tokenManager: TokenStore,
        userManager: UserStore,
        configDao: PlayStateStore,
    ): ServerRoomManage {
        return ServerRoomManage(tokenManager, userManager, configDao)
    }
}
