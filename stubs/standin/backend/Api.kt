// Stand-in for the app's backend: the HTTP endpoints of WatermelonApi, answered from the server's state.
package standin.backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.MultipartReader
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import java.util.logging.Logger
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class Api(private val state: State, private val catalogue: Catalogue, private val base: String, private val rooms: Rooms) : Dispatcher() {
    private val gson = Gson()
    private val log = Logger.getLogger("standin.backend")
    private val signKey = state.secret()

    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.requestUrl?.encodedPath ?: "/"
        if (path == "/signal") return MockResponse().withWebSocketUpgrade(rooms.dispatchListener()).also { Thread.sleep(rooms.dispatchDelay) }
        if (path == "/ws") return MockResponse().withWebSocketUpgrade(rooms.roomListener())
        Thread.sleep(state.replyDelay)
        return synchronized(state) { route(request, path) }
    }

    private fun route(r: RecordedRequest, path: String): MockResponse {
        val q = { name: String -> r.requestUrl?.queryParameter(name) ?: "" }
        val body = if (r.getHeader("Content-Type")?.startsWith("multipart/") == true) JsonObject()
            else runCatching { gson.fromJson(r.body.clone().readUtf8(), JsonObject::class.java) }.getOrNull() ?: JsonObject()
        val s = { name: String -> body.get(name)?.takeIf { !it.isJsonNull }?.asString ?: "" }
        val token = r.getHeader("Authorization")?.removePrefix("Bearer ")?.takeIf { it.isNotEmpty() } ?: s("token")
        val user = state.userOf(token)
        val now = state.now()
        // Calls that need no login.
        when (path) {
            "/" -> return Pages.page("/")
            "/api/v1/base/appinfo" -> return ok(catalogue.appInfo)
            "/api/v1/base/config" -> return ok(mapOf("time" to now))
            "/api/v1/base/captcha/img" -> {
                val id = state.secret()
                val code = state.digits(4)
                state.captchas[id] = code
                return ok(mapOf("captchaId" to id, "picPath" to "data:image/png;base64," +
                    java.util.Base64.getEncoder().encodeToString(Images.captcha(code))))
            }
            "/api/v1/base/sms/send" -> return sendSms(s("phone"), s("captchaId"), s("captchaCode"))
            "/api/v1/cloud_pc/check_sms_code_v2" -> {
                val sms = state.smsCodes[s("phone")]
                return if (sms != null && sms.code == s("code") && now - sms.sentAt <= State.SMS_SECONDS) result(0, "ok")
                    else result(1, "验证码错误", info = "验证码错误或已过期")
            }
            "/api/v1/base/login" -> {
                val phone = s("phone")
                if (!state.takeSmsCode(phone, s("code"))) return result(400, "验证码错误或已过期")
                val u = state.userByPhone(phone) ?: newUser(phone, null)
                bindChannelCode(u, s("inviteCode"))
                return login(u)
            }
            "/api/v1/base/login/auth" -> {
                val key = s("code")
                if (key.isEmpty()) return result(400, "缺少授权码")
                val u = state.users.values.firstOrNull { it.wxKey == key } ?: newUser(null, key)
                bindChannelCode(u, s("inviteCode"))
                return login(u)
            }
            "/api/v1/base/refresh" -> {
                if (state.refreshDropped) return MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)
                val t = state.refreshTokens.remove(s("refreshToken"))
                val u = t?.let { state.users[it.userId] }
                if (t == null || u == null || t.expiresAt <= now) return result(10104, "刷新令牌无效或已过期")
                val (access, refresh) = state.issueTokens(u)
                return ok(mapOf("accessToken" to access.value, "refreshToken" to refresh.value, "expiresIn" to State.ACCESS_SECONDS.toString()))
            }
            "/api/v1/operation/game/new" -> return ok(mapOf("list" to catalogue.games.filter { it.new }.map(::item)))
            "/api/v1/game/hot" -> return ok(mapOf("list" to page(catalogue.games.filter { it.hot }, q("page"), q("pageSize")).map(::hot)))
            "/api/v1/game/more" -> return ok(mapOf("list" to page(catalogue.games, q("page"), q("pageSize")).map(::hot)))
            "/api/v1/game/tags" -> return ok(mapOf("tags" to catalogue.tags))
            "/api/v1/game/list" -> {
                val tags = q("tags").split(",").map { it.trim() }.filter { it.isNotEmpty() }
                val keyword = q("keyword").trim()
                val found = catalogue.games.filter { g ->
                    (tags.isEmpty() || g.tags.any { it in tags }) &&
                        (keyword.isEmpty() || g.name.contains(keyword, true) || g.keywords.contains(keyword, true))
                }
                return ok(mapOf("list" to page(found, q("page"), q("pageSize")).map { g ->
                    mapOf("gameID" to g.gameID, "name" to g.name, "logo" to logo(g), "keywords" to g.keywords, "tags" to g.tags)
                }))
            }
            "/api/v1/game/info" -> {
                val g = catalogue.games.firstOrNull { it.gameID == q("id") } ?: return result(404, "游戏不存在")
                return ok(mapOf("gameID" to g.gameID, "name" to g.name, "coverImage" to cover(g), "logo" to logo(g),
                    "gameType" to g.gameType, "status" to g.status, "tags" to g.tags, "inputMethods" to g.inputMethods,
                    "content" to g.content, "videoUrl" to g.videoUrl, "keyboard" to g.keyboard, "xbox" to g.xbox,
                    "modifierStatus" to g.modifierStatus, "modifierData" to g.modifierData))
            }
            "/api/v1/operation/banners" -> return ok(mapOf("list" to catalogue.banners.mapIndexed { i, b ->
                mapOf("jumpType" to b.jumpType, "gameID" to b.gameID, "jumpUrl" to b.jumpUrl,
                    "promoImage" to "$base/static/banner_$i.png", "bannerName" to b.bannerName)
            }))
            "/api/v1/announcement/list" -> return ok(mapOf("list" to catalogue.announcements))
            "/api/v1/activity/list" -> return ok(mapOf("list" to catalogue.activities))
            "/api/v1/user/service" -> return ok(mapOf("data" to catalogue.contact))
            "/api/v1/version/upgrade" -> {
                val latest = catalogue.appVersion
                val newer = compareVersions(latest.get("version")?.asString ?: "", s("version")) > 0
                return if (newer) ok(latest) else result(200, "已是最新版本")
            }
            "/api/v1/cloud_pc/app/hot_key/list" -> return result(0, "ok", catalogue.keyboardCategories)
            "/api/v1/cloud_pc/app/hot_key_detail/list" ->
                return result(0, "ok", state.hotKeys[body.get("category_id")?.asInt ?: 0] ?: emptyList<Any>())
            "/api/v1/cloud_pc/app/machine_list" -> {
                val roomId = body.get("roomId")?.asInt ?: 0
                return result(0, "ok", rooms.machines.filter { roomId == 0 || it.id == roomId }
                    .map { mapOf("name" to it.hostname, "dispatchAddress" to rooms.dispatchAddress, "dispatchAddressBackUp" to rooms.dispatchAddress,
                        "roomList" to listOf(mapOf("wsAddress" to rooms.address))) })
            }
            "/api/v1/cloud_pc/app/check_user_exists_white" -> return result(0, "ok", state.userByPhone(s("phone")) != null)
            "/irdc/query/logout" -> {
                val m = rooms.machines.firstOrNull { it.hostname == s("hostname") && it.userId != null && it.userId == user?.userId }
                    ?: return json(mapOf("code" to 1, "msg" to "会话不存在"))
                rooms.release(m)
                return json(mapOf("code" to 0, "msg" to "ok"))
            }
        }
        if (path.startsWith("/static/")) return MockResponse().setHeader("Content-Type", "image/png").setBody(okio.Buffer().write(Images.plain(path)))
        if (path.startsWith("/upload/")) {
            val (type, bytes) = state.uploads[path.removePrefix("/upload/")] ?: return MockResponse().setResponseCode(404)
            return MockResponse().setHeader("Content-Type", type).setBody(okio.Buffer().write(bytes))
        }
        if (path.startsWith("/pages/")) return Pages.page(path)
        if (!path.startsWith("/api/")) return MockResponse().setResponseCode(404)
        // Calls that need a live token.
        val cloudPc = path.contains("/cloud_pc/")
        if (user == null) return result(if (cloudPc) 1 else 10101, "未登录")
        if (user === State.EXPIRED) return result(10103, "登录已过期")
        val okCode = if (cloudPc) 0 else 200
        val done = { result(okCode, "ok") }
        return when (path) {
            "/api/v1/user/info" -> ok(userInfo(user))
            "/api/v1/base/loginout" -> { state.accessTokens.remove(token); done() }
            "/api/v1/user/delete" -> { state.revokeTokens(user.userId); state.users.remove(user.userId); done() }
            "/api/v1/user/history" -> ok(mapOf("list" to page(user.history.entries.sortedByDescending { it.value }
                .mapNotNull { e -> catalogue.games.firstOrNull { it.gameID == e.key } }, q("page"), q("pageSize"))
                .map { mapOf("gameID" to it.gameID, "name" to it.name, "coverImage" to cover(it)) }))
            "/api/v1/play/userLast" -> ok(user.lastGameId?.let { mapOf("gameID" to it, "status" to if (rooms.sessionOf(user) != null) 1 else 0) })
            "/api/v1/play/sign" -> sign(user, s("gameID"))
            "/api/v1/play/archive" -> ok(mapOf("code" to 404, "list" to emptyList<Any>()))
            "/api/v1/user/verifier" -> {
                if (s("realName").isBlank() || !Regex("\\d{17}[\\dXx]").matches(s("idCard"))) result(400, "姓名或身份证号无效")
                else { user.realName = s("realName"); user.idCard = s("idCard"); done() }
            }
            "/api/v1/user/bind/phone" -> {
                val phone = s("phone")
                when {
                    !state.takeSmsCode(phone, s("code")) -> result(400, "验证码错误或已过期")
                    state.userByPhone(phone).let { it != null && it !== user } -> result(400, "手机号已被绑定")
                    else -> { user.phone = phone; done() }
                }
            }
            "/api/v1/user/bind/channel" -> when {
                !user.channelCode.isNullOrEmpty() -> result(400, "已绑定渠道码")
                !bindChannelCode(user, s("inviteCode")) -> result(400, "渠道码不存在")
                else -> done()
            }
            "/api/v1/user/exchange" -> {
                val code = s("code")
                val redeem = state.redeemCodes[code]
                when {
                    redeem == null -> result(400, "兑换码不存在")
                    code in user.usedRedeemCodes -> result(400, "兑换码已被使用")
                    else -> { user.usedRedeemCodes += code; user.duration += redeem.minutes; result(200, "ok", info = redeem.info) }
                }
            }
            "/api/v1/user/message" -> {
                user.messages += Message(state.ids.getAndIncrement(), s("content"), s("image"), now * 1000)
                log.info("feedback from ${user.userId}: ${s("content")}")
                done()
            }
            "/api/v1/user/message/list" -> ok(mapOf("list" to user.messages.sortedByDescending { it.createdTime }.map {
                mapOf("id" to it.id, "content" to it.content, "createdTime" to it.createdTime, "status" to it.status, "image" to it.image, "replies" to it.replies)
            }))
            "/api/v1/user/message/read" -> {
                val m = user.messages.firstOrNull { it.id.toString() == q("id") }
                if (m == null) result(404, "消息不存在") else { if (m.status == 3) m.status = 4; done() }
            }
            "/api/v1/activity/check_in/status" -> {
                val id = q("activityID").toIntOrNull() ?: 0
                val c = user.checkIns[id] ?: CheckIn()
                val today = now / 86400
                val days = if (c.lastDay >= today - 1) c.consecutiveDays else 0
                val checked = c.lastDay == today
                ok(mapOf("consecutiveDays" to days, "totalDuration" to c.totalDuration, "todayChecked" to checked,
                    "todayReward" to reward(id, if (checked) days - 1 else days)))
            }
            "/api/v1/activity/check_in" -> {
                val id = body.get("activityID")?.asInt ?: 0
                if (catalogue.activities.none { it.id == id }) return result(404, "活动不存在")
                val c = user.checkIns.getOrPut(id) { CheckIn() }
                val today = now / 86400
                if (c.lastDay == today) return result(400, "今日已签到")
                c.consecutiveDays = if (c.lastDay == today - 1) c.consecutiveDays + 1 else 1
                c.lastDay = today
                val got = reward(id, c.consecutiveDays - 1)
                // Play time is granted elsewhere; the reward is recorded with the check-in.
                c.totalDuration += got
                ok(mapOf("duration" to got))
            }
            "/api/v1/activity/share_video/submit" -> {
                if (s("videoURL").isBlank()) return result(400, "缺少视频链接")
                user.shareVideos += mapOf("id" to state.ids.getAndIncrement(), "activityID" to (body.get("activityID")?.asInt ?: 0),
                    "videoURL" to s("videoURL"), "status" to 0, "createdTime" to now * 1000)
                done()
            }
            "/api/v1/activity/share_video/my" -> ok(mapOf("list" to user.shareVideos.reversed()))
            "/api/v1/game/custom/input" -> if (r.method == "GET") ok(user.layouts["${q("gameID")}|${q("keyType")}"] ?: "")
                // The app's feedback page posts {phone, content, image, appVer} here: kept as the user's message.
                else if (s("gameID").isEmpty() && s("content").isNotBlank() && body.has("appVer")) {
                    user.messages += Message(state.ids.getAndIncrement(), s("content"), s("image"), now * 1000)
                    done()
                }
                else if (s("gameID").isEmpty() || s("keyType").isEmpty()) result(400, "缺少游戏ID或按键类型")
                else { user.layouts["${s("gameID")}|${s("keyType")}"] = s("content"); done() }
            "/api/v1/game/custom/delete" -> { user.layouts.remove("${s("gameID")}|${s("keyType")}"); done() }
            "/api/v1/cloud_pc/app/hot_key/upload" -> {
                val category = body.get("category_id")?.asInt ?: 0
                if (catalogue.keyboardCategories.none { it.id == category }) return result(1, "分类不存在")
                state.hotKeys.getOrPut(category) { ArrayList() } += mapOf("id" to state.ids.getAndIncrement(), "name" to s("name"), "content" to s("content"))
                done()
            }
            "/api/v1/upload/file" -> upload(r)
            "/api/v1/cloud_pc/app/cancellation_retrieve" -> result(0, "ok", mapOf("isExists" to user.cancellationPending))
            "/api/v1/cloud_pc/app/cancellation_submit" -> { user.cancellationPending = true; done() }
            "/api/v1/cloud_pc/app/cancellation_cancel" -> { user.cancellationPending = false; done() }
            "/api/v2/cloud_pc/server/game/findgame" -> json(mapOf("code" to 0, "message" to "ok",
                "data" to rooms.sessionOf(user)?.let { mapOf("roomId" to it.id, "userId" to it.hostname) }))
            "/api/v1/cloud_pc/app/pay_entrance_app" -> result(0, "ok", mapOf("id" to 0, "activeId" to 0, "payKind" to state.payKind,
                "payUrl" to "$base/#/pages/recharge/recharge?source=android", "payName" to "充值", "position" to s("position"),
                "url" to "$base/static/advert_${s("position")}.png"))
            "/api/v1/cloud_pc/app/pay_entrance_order_status" -> result(0, "ok", mapOf("isPaidOrder" to false))
            "/api/v1/cloud_pc/app/pay" -> {
                val number = state.digits(16)
                state.orders[number] = mapOf("order_number" to number, "status" to 0, "money" to s("input_money"), "userId" to user.userId)
                result(0, "ok", mapOf("order_number" to number, "pay_info" to ""))
            }
            "/api/v1/cloud_pc/app/order_info" -> {
                val o = state.orders[s("order_number")]?.takeIf { it["userId"] == user.userId }
                if (o == null) result(1, "订单不存在", info = "订单不存在") else result(0, "ok", o - "userId")
            }
            else -> MockResponse().setResponseCode(404)
        }
    }

    private fun sendSms(phone: String, captchaId: String, captchaCode: String): MockResponse {
        if (!Regex("1\\d{10}").matches(phone)) return result(400, "手机号格式错误")
        // A phone asking again within a minute of its last code needs an image captcha.
        val last = state.smsCodes[phone]
        if (last != null && state.now() - last.sentAt < 60) {
            val expected = state.captchas.remove(captchaId)
            if (expected == null || expected != captchaCode) return result(10113, "请输入图形验证码")
        }
        val code = state.digits(6)
        state.smsCodes[phone] = SmsCode(code, state.now())
        log.info("SMS code for $phone: $code")
        return result(200, "ok")
    }

    private fun newUser(phone: String?, wxKey: String?) =
        User((100000 + state.ids.getAndIncrement()).toString(), phone, wxKey).also { state.users[it.userId] = it }

    private fun bindChannelCode(user: User, code: String): Boolean {
        if (code.isEmpty() || code !in catalogue.channelCodes || !user.channelCode.isNullOrEmpty()) return false
        user.channelCode = code
        return true
    }

    private fun login(user: User): MockResponse {
        val (access, refresh) = state.issueTokens(user)
        return ok(mapOf("accessToken" to access.value, "refreshToken" to refresh.value, "expiresIn" to State.ACCESS_SECONDS, "user" to userInfo(user)))
    }

    private fun userInfo(u: User) = mapOf("userId" to u.userId, "phone" to u.phone, "idCard" to u.idCard, "duration" to u.duration,
        "expires" to u.expires, "unreadCount" to u.messages.count { it.status == 3 }, "channelCode" to u.channelCode)

    private fun sign(user: User, gameId: String): MockResponse {
        val g = catalogue.games.firstOrNull { it.gameID == gameId } ?: return result(404, "游戏不存在")
        if (g.status != "1") return result(400, "游戏暂不可用")
        if (!user.hasPlayTime(state.now())) return result(400, "游戏时长不足")
        user.history[gameId] = state.now()
        user.lastGameId = gameId
        val time = state.now().toString()
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(signKey.toByteArray(), "HmacSHA256")) }
        val sign = mac.doFinal("$gameId|${user.userId}|$time".toByteArray()).joinToString("") { "%02x".format(it) }
        return ok(mapOf("gameID" to gameId, "userInfo" to gson.toJson(mapOf("userID" to user.userId, "userToken" to state.secret(), "flag" to 0)),
            "protoData" to gson.toJson(mapOf("gameID" to gameId, "name" to g.name)), "businessGameId" to gameId,
            "sign" to sign, "signType" to "HmacSHA256", "timeStamp" to time))
    }

    private fun upload(r: RecordedRequest): MockResponse {
        val boundary = r.getHeader("Content-Type")?.substringAfter("boundary=", "")?.trim('"') ?: ""
        if (boundary.isEmpty()) return result(400, "请求格式错误")
        MultipartReader(r.body.clone(), boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val disposition = part.headers["Content-Disposition"] ?: ""
                if (!disposition.contains("name=\"file\"")) continue
                val name = disposition.substringAfter("filename=\"", "file").substringBefore('"').substringAfterLast('/')
                val key = "${state.ids.getAndIncrement()}/$name"
                state.uploads[key] = (part.headers["Content-Type"] ?: "application/octet-stream") to part.body.readByteArray()
                return ok(mapOf("path" to "$base/upload/$key"))
            }
        }
        return result(400, "缺少上传文件")
    }

    private fun reward(activityId: Int, index: Int): Int = runCatching {
        val rewards = gson.fromJson(catalogue.activities.first { it.id == activityId }.rules, JsonObject::class.java).getAsJsonArray("rewards")
        rewards[index.coerceAtLeast(0) % rewards.size()].asJsonObject.get("duration").asInt
    }.getOrDefault(0)

    private fun <T> page(list: List<T>, page: String, size: String): List<T> {
        val p = page.toIntOrNull() ?: 1
        val n = size.toIntOrNull() ?: 20
        if (p < 1 || n < 1) return emptyList()
        return list.drop((p - 1) * n).take(n)
    }

    private fun compareVersions(a: String, b: String): Int {
        val x = a.split(".").map { it.toIntOrNull() ?: 0 }
        val y = b.split(".").map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(x.size, y.size)) {
            val c = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
            if (c != 0) return c
        }
        return 0
    }

    private fun cover(g: CatalogueGame) = "$base/static/cover_${g.gameID}.png"
    private fun logo(g: CatalogueGame) = "$base/static/logo_${g.gameID}.png"
    private fun item(g: CatalogueGame) = mapOf("gameID" to g.gameID, "gameName" to g.name, "coverImage" to cover(g), "gameType" to g.gameType, "tags" to g.tags)
    private fun hot(g: CatalogueGame) = mapOf("gameID" to g.gameID, "name" to g.name, "coverImage" to cover(g), "gameType" to g.gameType, "tags" to g.tags)

    private fun ok(data: Any?) = result(200, "success", data)
    private fun result(code: Int, message: String, data: Any? = null, info: Any? = null) =
        json(mapOf("code" to code, "message" to message, "info" to info, "data" to data))
    private fun json(value: Any) = MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(value))
}
