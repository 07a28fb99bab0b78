package app.event

/**
 * 描述：排队弹窗的事件类型
 */
enum class QueueDialogEventType {
    QUEUE_DIALOG_SHOW,         // 显示排队弹窗
    QUEUE_DIALOG_DISMISS,      // 弹窗消失
    QUEUE_DIALOG_DATA_UPDATE   // 更新弹窗数据
}
