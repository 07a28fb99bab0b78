/*
 * Copies each DispatchQueueInfo field into a QueueInfo without changing any value.
 */
package app.mapper

import app.model.QueueInfo
import com.braberio.watermelon.core.model.dispatch.DispatchQueueInfo

object QueueInfoMapper {
    fun toQueueInfo(domain: DispatchQueueInfo): QueueInfo {
        // The arguments are positional and mostly Int, so their order must match QueueInfo's
        // constructor or values swap silently.
        return QueueInfo(
            domain.isUseFastQueueProp,
            domain.lastUserWaitSecond,
            domain.totalNum,
            domain.waitFastQueueNum,
            domain.waitNum,
            domain.waitSecond,
            domain.waitVipNum
        )
    }
}
