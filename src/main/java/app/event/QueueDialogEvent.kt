/*
 * Queue dialog event by type, with optional queue info and game id.
 */
package app.event

import com.braberio.watermelon.core.model.dispatch.DispatchQueueInfo

data class QueueDialogEvent(
    val eventType: QueueDialogEventType,
    val dispatchQueueInfo: DispatchQueueInfo? = null,
    val gameId: Int? = null
)
