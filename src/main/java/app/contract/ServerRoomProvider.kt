/*
 * Exposes a ServerRoomManage to any class that implements this contract.
 */
package app.contract

import app.room.ServerRoomManage

interface ServerRoomProvider {
    val serverRoomManage: ServerRoomManage
}
