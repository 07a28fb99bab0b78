/*
 * WeChat login result; the secondary constructors build a success from a result code or a failure
 * from an error code.
 */
package app.event

/**
 * 描述：微信登录的事件
 */
data class WXLoginEvent(
    val isSuccess: Boolean,
    val errorCode: Int = 0,
    val openId: String = "",
    val unionId: String = "",
    val wxResultCode: String = "") {
    constructor(wxResultCode: String) : this(
        isSuccess = true, wxResultCode = wxResultCode
    )

    constructor(errorCode: Int) : this(
        isSuccess = false, errorCode = errorCode
    )
}
