/*
 * Extension form of QueueInfoMapper.toQueueInfo that delegates to it directly.
 */
package app.model

import app.mapper.QueueInfoMapper
import com.braberio.watermelon.core.model.dispatch.DispatchQueueInfo

fun DispatchQueueInfo.toQueueInfo(): QueueInfo {
    return QueueInfoMapper.toQueueInfo(this)
}
