package o00O000o

class SettingItem constructor(
    private val icon: Int,
    val itemName: String,
    val tag: String
) {
    companion object
}
