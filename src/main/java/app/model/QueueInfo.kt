/*
 * Immutable snapshot of queue counts and wait times taken from dispatch data.
 */
package app.model

class QueueInfo(
    val isUseFastQueueProp: Boolean,
    val lastUserWaitSecond: Int,
    val totalNum: Int,
    val waitFastQueueNum: Int,
    val waitNum: Int,
    val waitSecond: Int,
    val waitVipNum: Int
) {
}
