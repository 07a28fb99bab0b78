/*
 * Gives the rest of the app one suspend function per remote call by wrapping a WatermelonApi
 * instance. Each public method makes exactly one call on that service and returns its ApiResponse
 * unchanged. Success, error replies and thrown exceptions therefore all reach the caller inside
 * the sandwich ApiResponse wrapper; nothing is unpacked, mapped or retried here. Request payloads
 * arrive already built as OkHttp RequestBody or MultipartBody.Part values, so the caller does all
 * content encoding. Most results use the BaseResultV1 envelope around a model class, and the class
 * itself sets no order between calls.
 */
package api.service

import com.braberio.watermelon.core.model.BaseResultV1
import com.braberio.watermelon.core.model.BaseResultV2
import com.braberio.watermelon.core.model.UploadFileResult
import com.braberio.watermelon.core.model.activity.ActivityListResponse
import com.braberio.watermelon.core.model.activity.CheckInResult
import com.braberio.watermelon.core.model.activity.CheckInStatus
import com.braberio.watermelon.core.model.activity.ShareVideoListResponse
import com.braberio.watermelon.core.model.config.AnnouncementListResponse
import com.braberio.watermelon.core.model.config.MachineDataBean
import com.braberio.watermelon.core.model.dispatch.CloudGameReconnectState
import com.braberio.watermelon.core.model.dispatch.LogoutRemoteBean
import com.braberio.watermelon.core.model.game.AppUpgrade
import com.braberio.watermelon.core.model.game.ArchiveResResp
import com.braberio.watermelon.core.model.game.BannerListWrapper
import com.braberio.watermelon.core.model.game.ConfigResp
import com.braberio.watermelon.core.model.game.GameBean
import com.braberio.watermelon.core.model.game.GameLibListResponse
import com.braberio.watermelon.core.model.game.GameListResponse
import com.braberio.watermelon.core.model.game.GameRecordResponse
import com.braberio.watermelon.core.model.game.GameSignBean
import com.braberio.watermelon.core.model.game.GameType
import com.braberio.watermelon.core.model.game.HotGames
import com.braberio.watermelon.core.model.game.KeyboardCategory
import com.braberio.watermelon.core.model.game.KeyboardInfo
import com.braberio.watermelon.core.model.game.LastPlay
import com.braberio.watermelon.core.model.login.AppInfo
import com.braberio.watermelon.core.model.login.CaptchaImg
import com.braberio.watermelon.core.model.login.LoginResponse
import com.braberio.watermelon.core.model.login.UserInfo
import com.braberio.watermelon.core.model.message.MessageListResponse
import com.braberio.watermelon.core.model.pay.PayDto
import com.braberio.watermelon.core.model.pay.PayEntranceAppBean
import com.braberio.watermelon.core.model.pay.PayEntranceOrderState
import com.braberio.watermelon.core.model.pay.PayOrderInfo
import com.braberio.watermelon.core.model.user.CancellationRetrieve
import com.braberio.watermelon.core.model.user.ContactResponse
import com.skydoves.sandwich.ApiResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Holds only the injected service and caches no results, so every call reaches the service again,
 * and all methods must be called from a coroutine because they suspend.
 */
class ApiRepository(
    private val service: WatermelonApi
){


    /**
     * The data type is Any, so no model is bound to the reply's payload and callers get no typed
     * result from it, only the envelope.
     */
    suspend fun bindPhone(token: String, body: RequestBody): ApiResponse<BaseResultV1<Any>> {
        return service.bindPhone(body)
    }

    suspend fun getAppInfo(version: String, clientType: Int): ApiResponse<BaseResultV1<AppInfo>> {
        return service.getAppInfo(version)
    }

    /**
     * Hands the prebuilt body straight to service.pay; the reply is parsed as a PayDto inside
     * BaseResultV1.
     */
    suspend fun pay(requestBody: RequestBody): ApiResponse<BaseResultV1<PayDto>> {
        return service.pay(requestBody)
    }

    /**
     * Whatever the method name suggests, the body is sent through service.bindChannel.
     */
    suspend fun updateWithToken(token: String, body: RequestBody): ApiResponse<BaseResultV1<Any>> {
        return service.bindChannel(body)
    }

    suspend fun checkUserExistsWhite(token: String, body: RequestBody): ApiResponse<BaseResultV1<Any>> {
        return service.checkUserExistsWhite(body)
    }

    suspend fun submitCancellation(body: RequestBody): ApiResponse<BaseResultV1<Any>> {
        return service.submitCancellation(body)
    }

    suspend fun cancelCancellation(body: RequestBody): ApiResponse<BaseResultV1<Any>> {
        return service.cancelCancellation(body)
    }

    /**
     * Forwards to service.retrieveCancellation, and the reply is typed as CancellationRetrieve.
     */
    suspend fun getCancellationRetrieve(body: RequestBody): ApiResponse<BaseResultV1<CancellationRetrieve>> {
        return service.retrieveCancellation(body)
    }

    /**
     * The body is sent through service.checkSmsCode, not through a method named after notices.
     */
    suspend fun submitNotice(body: RequestBody): ApiResponse<BaseResultV1<Any>> {
        return service.checkSmsCode(body)
    }

    suspend fun deleteUser(): ApiResponse<BaseResultV1<Any>> {
        return service.deleteUser()
    }


    /**
     * Calls service.findGame and is the only method here whose result uses BaseResultV2, so
     * callers must unpack a different envelope than for every other endpoint.
     */
    suspend fun getCloudGameReconnectState(body: RequestBody): ApiResponse<BaseResultV2<CloudGameReconnectState>> {
        return service.findGame(body)
    }


    // Announcement
    suspend fun getAnnouncements(): ApiResponse<BaseResultV1<AnnouncementListResponse>> {
        return service.getAnnouncements()
    }

    // App
    suspend fun checkAppUpgrade(body: RequestBody): ApiResponse<BaseResultV1<AppUpgrade>> {
        return service.checkAppUpgrade(body)
    }


    // Contact
    suspend fun getContact(token: String): ApiResponse<BaseResultV1<ContactResponse>> {
        return service.getContact()
    }


    /**
     * Although named getArchive, this forwards the body to service.uploadArchive, and the reply is
     * parsed as ArchiveResResp.
     */
    suspend fun getArchive(
        token: String,
        body: RequestBody
    ): ApiResponse<BaseResultV1<ArchiveResResp>> {
        return service.uploadArchive(body)
    }

    suspend fun getCaptchaImage(): ApiResponse<BaseResultV1<CaptchaImg>> {
        return service.getCaptchaImage()
    }

    suspend fun getConfig(): ApiResponse<BaseResultV1<ConfigResp>> {
        return service.getConfig()
    }

    suspend fun getCheckInStatus(activityID: String): ApiResponse<BaseResultV1<CheckInStatus>> {
        return service.getCheckInStatus(activityID)
    }


    // Game Info
    suspend fun getGameInfo(gameId: String): ApiResponse<BaseResultV1<GameBean>> {
        return service.getGameInfo(gameId)
    }

    suspend fun signGame(
        token: String,
        body: RequestBody
    ): ApiResponse<BaseResultV1<GameSignBean>> {
        return service.signGame(body)
    }

    // Game List
    suspend fun getGameList(
        pageCount: Int, pageSize: Int, type: String, keyword: String
    ): ApiResponse<BaseResultV1<GameLibListResponse>> {
        // Arguments pass through in the same order, so getGameList(2, 20, type, "") sends 2 as
        // pageCount, 20 as pageSize and an empty keyword; no range check is made here.
        return service.getGameList(pageCount, pageSize, type, keyword)
    }


    suspend fun getCustomKeyInput(
        gameId: String,
        keyType: String
    ): ApiResponse<BaseResultV1<Any>> {
        return service.getCustomKeyInput(gameId, keyType)
    }

    /**
     * With the defaults, getGameHistory(token) requests page 1 with size 100, the same page and
     * size that getHotGames always sends.
     */
    suspend fun getGameHistory(
        token: String,
        page: Int = 1,
        size: Int = 100
    ): ApiResponse<BaseResultV1<GameRecordResponse>> {
        return service.getGameHistory(page, size)
    }


    // Activity
    suspend fun getActivities(): ApiResponse<BaseResultV1<ActivityListResponse>> {
        return service.getActivities()
    }


    // Game Tags
    suspend fun getGameTags(): ApiResponse<BaseResultV1<GameType>> {
        return service.getGameTags()
    }

    // Hot Games
    suspend fun getHotGames(): ApiResponse<BaseResultV1<HotGames>> {
        // Always the first page with 100 entries
        return service.getHotGames(1, 100)
    }


    // Keyboard
    suspend fun getHotKeyCategories(): ApiResponse<BaseResultV1<List<KeyboardCategory>>> {
        return service.getHotKeyCategories()
    }

    suspend fun getHotKeyDetails(body: RequestBody): ApiResponse<BaseResultV1<List<KeyboardInfo>>> {
        return service.getHotKeyDetails(body)
    }


    // Machine List
    suspend fun getMachineList(body: RequestBody): ApiResponse<BaseResultV1<List<MachineDataBean>>> {
        return service.getMachineList(body)
    }

    // More Games
    suspend fun getMoreGames(page: Int, pageSize: Int): ApiResponse<BaseResultV1<HotGames>> {
        // Unlike getHotGames, which fixes the page and size, this passes both from the caller, so
        // (3, 20) reaches service.getMoreGames as page 3 and size 20, and the reply has the same
        // HotGames type.
        return service.getMoreGames(page, pageSize)
    }


    // Message
    suspend fun getMessages(): ApiResponse<BaseResultV1<MessageListResponse>> {
        return service.getMessages()
    }


    // Pay
    suspend fun getPayEntranceOrderState(body: RequestBody): ApiResponse<BaseResultV1<PayEntranceOrderState>> {
        // Forwards to service.getPayEntranceOrderStatus, and the result is typed as
        // PayEntranceOrderState.
        return service.getPayEntranceOrderStatus(body)
    }


    // Banner & New Games
    suspend fun getBanners(): ApiResponse<BaseResultV1<BannerListWrapper>> {
        return service.getBanners()
    }

    suspend fun getNewGames(): ApiResponse<BaseResultV1<GameListResponse>> {
        return service.getNewGames()
    }


    suspend fun getPayEntranceApp(body: RequestBody): ApiResponse<BaseResultV1<PayEntranceAppBean>> {
        return service.getPayEntranceApp(body)
    }


    suspend fun getMyShareVideos(): ApiResponse<BaseResultV1<ShareVideoListResponse>> {
        return service.getMyShareVideos()
    }

    /**
     * The payload type is nullable LastPlay, so a successful reply may carry no last-played entry
     * and callers must null-check the data before use.
     */
    suspend fun getLastPlay(token: String): ApiResponse<BaseResultV1<LastPlay?>> {
        return service.getLastPlay()
    }

    // Login
    suspend fun login(body: RequestBody): ApiResponse<BaseResultV1<LoginResponse>> {
        return service.login(body)
    }

    suspend fun sendSms(body: RequestBody): ApiResponse<BaseResultV1<Any>> {
        return service.sendSms(body)
    }

    // Logout
    suspend fun logout(token: String): ApiResponse<BaseResultV1<Any>> {
        return service.logout()
    }

    /**
     * The only method whose ApiResponse holds its bean directly, with no BaseResultV1 envelope, so
     * callers read the outcome from LogoutRemoteBean itself.
     */
    suspend fun logoutRemote(body: RequestBody): ApiResponse<LogoutRemoteBean> {
        return service.logoutRemote(body)
    }

    suspend fun deleteCustomKeyInput(body: RequestBody): ApiResponse<BaseResultV1<Any>> {
        return service.deleteCustomKeyInput(body)
    }

    /**
     * The reply is typed as CheckInResult, unlike getCheckInStatus, which queries by activity id
     * and returns CheckInStatus.
     */
    suspend fun checkIn(body: RequestBody): ApiResponse<BaseResultV1<CheckInResult>> {
        return service.checkIn(body)
    }

    /**
     * The message id goes to service.markMessageRead as an Int, with no body built here.
     */
    suspend fun markMessageRead(id: Int): ApiResponse<BaseResultV1<Any>> {
        return service.markMessageRead(id)
    }

    suspend fun submitShareVideo(body: RequestBody): ApiResponse<BaseResultV1<Any>> {
        return service.submitShareVideo(body)
    }

    suspend fun saveCustomKeyInput(body: RequestBody): ApiResponse<BaseResultV1<Any>> {
        return service.saveCustomKeyInput(body)
    }

    suspend fun exchange(token: String, body: RequestBody): ApiResponse<BaseResultV1<Any>> {
        return service.exchange(body)
    }


    /**
     * Takes a ready-made multipart part, so its headers, such as the form field name and file
     * name, and its media type are all set by the caller when building the part.
     */
    suspend fun uploadFile(file: MultipartBody.Part): ApiResponse<BaseResultV1<UploadFileResult>> {
        return service.uploadFile(file)
    }

    suspend fun uploadHotKeys(body: RequestBody): ApiResponse<BaseResultV1<Any>> {
        return service.uploadHotKeys(body)
    }

    suspend fun getUserInfo(token: String): ApiResponse<BaseResultV1<UserInfo>> {
        return service.getUserInfo()
    }

    suspend fun sendMessage(body: RequestBody): ApiResponse<BaseResultV1<Any>> {
        return service.sendMessage(body)
    }

    suspend fun verifyUser(token: String, body: RequestBody): ApiResponse<BaseResultV1<Any>> {
        return service.verifyUser(body)
    }
    /**
     * Written as an expression body but behaving like the other methods: a single forward to
     * service.authLogin, returning the same LoginResponse type as login.
     */
    suspend fun authLogin(requestBody: RequestBody): ApiResponse<BaseResultV1<LoginResponse>> =
        service.authLogin(requestBody)

    /**
     * Returns the PayOrderInfo reply from service.getOrderInfo without checking it, like every
     * method in this class.
     */
    suspend fun getOrderInfo(body: RequestBody): ApiResponse<BaseResultV1<PayOrderInfo>> {
        return service.getOrderInfo(body)
    }
}
