// Stand-in for the WeChat app's sign-in service (the OpenSDK is served; the app it talks to can't run here).
package standin.wechat

import android.content.Context
import android.content.Intent
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Answers the auth request the OpenSDK sends to WeChat: the signed-in WeChat [account] grants it, and the
 * answer goes back to the requesting app's wxapi.WXEntryActivity through the SDK's message channel, as
 * WeChat sends it. The stand-in backend takes the auth code as the account key.
 */
object WeChatApp {
    const val PACKAGE = "com.tencent.mm"

    /** The WeChat account signed in on this device; null = the user refuses the request. */
    var account: String? = "wx-user"

    /** The signing certificate the OpenSDK knows WeChat by (read from the SDK, which checks it). */
    val certificate: String by lazy {
        val cls = WXAPIFactory::class.java.getResourceAsStream("WXApiImplComm.class")!!.readBytes()
        Regex("3082[0-9a-f]{600,}").find(String(cls, Charsets.ISO_8859_1))!!.value
    }

    /** Handles a request intent the SDK started WeChat with; returns false when it is no auth request. */
    fun answer(context: Context, request: Intent): Boolean {
        val extras = request.extras ?: return false
        val appPackage = request.getStringExtra("_mmessage_appPackage") ?: return false
        if (extras.getInt("_wxapi_command_type") != ConstantsAPI.COMMAND_SENDAUTH) return false
        val req = SendAuth.Req(extras)
        val resp = SendAuth.Resp().apply {
            transaction = req.transaction
            state = req.state
            code = account
            errCode = if (account == null) BaseResp.ErrCode.ERR_USER_CANCEL else BaseResp.ErrCode.ERR_OK
        }
        val args = MMessageActV2.Args().apply {
            targetPkgName = appPackage
            content = request.getStringExtra("_mmessage_content")
            bundle = android.os.Bundle().also { resp.toBundle(it); it.putString("wx_token_key", "com.tencent.mm.openapi.token") }
        }
        return MMessageActV2.send(context, args)
    }
}
