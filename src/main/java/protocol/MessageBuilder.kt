/*
 * Builds each outgoing command as a JSON text string. Every method creates a fresh JSONObject and
 * sets "cmd"; some also add "cmd_id", which defaults to 9999, and a nested "body" object before
 * serializing. No state is kept between calls, so the methods can be called in any order.
 */
package protocol

import org.json.JSONObject

object MessageBuilder {

    fun handshakeUser(
        token: String,
        userId: String,
        platform: String = "android",
        business: Int,
        cmdId: Int = 9999,
        modelName: String,
        sn: String,
        cpuName:String
    ): String {
        val message = JSONObject()
        message.put("cmd", "handshake")
        message.put("cmd_id", cmdId)

        val body = JSONObject()
        body.put("token", token)
        body.put("user_id", userId)
        body.put("platform", platform)
        body.put("business", business)
        val deviceInfo = JSONObject()

        deviceInfo.put("model_name", modelName)
        deviceInfo.put("sn", sn)
        deviceInfo.put("cpu", cpuName)
        // The device details are stored as a serialized string rather than a nested object, so a
        // reader has to parse "dev_info_json" a second time.
        body.put("dev_info_json", deviceInfo.toString())
        message.put("body", body)

        return message.toString()
    }

    /**
     * Unlike handshakeUser, this carries no cmd_id, token or user id; dev is fixed to "android"
     * and type to 1, and device info is again a nested JSON string.
     */
    fun handshakeDevice( isClodPc:Boolean,gameId:Int,modelName: String,sn:String, cpuName:String): String {
        val message = JSONObject()
        message.put("cmd", "handshake")
        val body = JSONObject()
        body.put("dev", "android")
        body.put("type", 1)
        // is_cloud_game is the inverse of the flag. isClodPc false gives is_cloud_game true plus
        // game_id, while true gives is_cloud_game false and no game_id key at all.
        body.put("is_cloud_game", !isClodPc)
        if (!isClodPc) {
            body.put("game_id", gameId)
        }
        val deviceInfo = JSONObject()

        deviceInfo.put("model_name", modelName)
        deviceInfo.put("sn", sn)
        deviceInfo.put("cpu", cpuName)
        body.put("dev_info_json", deviceInfo.toString())
        message.put("body", body)
        return message.toString()
    }

    /**
     * With the defaults, the result holds cmd check_dc_list, cmd_id 9999 and a body with game_id
     * 0.
     */
    fun checkDcList(cmdId: Int = 9999, gameId: Int = 0): String {
        val message = JSONObject()
        message.put("cmd", "check_dc_list")
        message.put("cmd_id", cmdId)

        val body = JSONObject()
        body.put("game_id", gameId)
        message.put("body", body)

        return message.toString()
    }

    fun login(token: String, userId: String): String {
        val message = JSONObject()
        message.put("cmd", "login")

        val body = JSONObject()
        body.put("token", token)
        body.put("user_id", userId)
        message.put("body", body)

        return message.toString()
    }

    /**
     * logout, createSession and getThirdPartyToken send only the "cmd" field, with no cmd_id and
     * no body.
     */
    fun logout(): String {
        val message = JSONObject()
        message.put("cmd", "logout")
        return message.toString()
    }

    /**
     * Like goodbye, this carries cmd_id but no body.
     */
    fun heartbeat(cmdId: Int = 9999): String {
        val message = JSONObject()
        message.put("cmd", "heartbeat")
        message.put("cmd_id", cmdId)
        return message.toString()
    }

    fun createSession(): String {
        val message = JSONObject()
        message.put("cmd", "create_session")
        return message.toString()
    }

    fun goodbye(cmdId: Int = 9999): String {
        val message = JSONObject()
        message.put("cmd", "goodbye")
        message.put("cmd_id", cmdId)
        return message.toString()
    }
    /**
     * cmdId comes first yet has a default, so callers skip it only by passing token and userId as
     * named arguments.
     */
    fun useCoin(cmdId: Int = 9999, token: String, userId: String): String {
        val message = JSONObject()
        message.put("cmd", "user_charge2_use_coin")
        message.put("cmd_id", cmdId)

        val body = JSONObject()
        body.put("token", token)
        body.put("user_id", userId)

        message.put("body", body)
        return message.toString()
    }
    fun getThirdPartyToken(): String {
        val message = JSONObject()
        message.put("cmd", "get_third_party_token")

        return message.toString()
    }

}
