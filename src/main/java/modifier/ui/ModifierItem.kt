package modifier.ui

/**
 * 修改器数据模型
 */
data class ModifierItem(
    val id: String,
    val name: String,
    val desc: String,
    val allow: Boolean,
    var enabled: Boolean      // 当前开关状态
)
