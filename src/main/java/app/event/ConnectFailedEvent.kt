package app.event

/**
 * 描述：连接失败的事件
 */
data class ConnectFailedEvent (
    val reason : String
)
