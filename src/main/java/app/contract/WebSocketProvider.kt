/*
 * Exposes the DispatchCenterManage instance, named webSocketManager, to classes that implement
 * this contract.
 */
package app.contract

import app.dispatch.DispatchCenterManage

interface WebSocketProvider {
    val webSocketManager: DispatchCenterManage
}
