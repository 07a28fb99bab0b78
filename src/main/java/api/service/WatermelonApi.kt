/*
 * Declares the app's backend endpoints as suspend functions, covering login and session, the game
 * catalogue and play signing, activities, messages, hot-key layouts, account cancellation and
 * payment. With Sandwich's call adapter installed on the Retrofit instance, each call returns its
 * outcome as an ApiResponse value, so callers branch on success or failure instead of catching
 * exceptions. All payloads except two are wrapped in BaseResultV1: findGame uses BaseResultV2 and
 * logoutRemote returns LogoutRemoteBean bare. POST payloads arrive as prebuilt RequestBody
 * objects, so each caller chooses the encoding and field names. The calls are independent of one
 * another and need no fixed order.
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
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Every path begins with "/", so Retrofit resolves it from the root of the base URL's host and
 * drops any path segment the base URL carries.
 */
interface WatermelonApi {
    /**
     * Domain-Name is sent as an ordinary static header: "wm_open" on most non-cloud_pc calls and
     * "LogoutRemote" on one. The version goes out per call as X-Client-Version, and its non-null
     * type means the header is always present.
     */
    @Headers("Domain-Name: wm_open")
    @GET("/api/v1/base/appinfo")
    suspend fun getAppInfo(@Header("X-Client-Version") version: String): ApiResponse<BaseResultV1<AppInfo>>

    /**
     * Takes no parameters, so the server alone decides which games count as new and how many come
     * back.
     */
    @Headers("Domain-Name: wm_open")
    @GET("/api/v1/operation/game/new")
    suspend fun getNewGames(): ApiResponse<BaseResultV1<GameListResponse>>

    @Headers("Domain-Name: wm_open")
    @GET("/api/v1/announcement/list")
    suspend fun getAnnouncements(): ApiResponse<BaseResultV1<AnnouncementListResponse>>

    /**
     * Page and pageSize go out unchanged as query parameters, with no default, base or upper bound
     * applied, so the caller decides whether the first page is 0 or 1.
     */
    @Headers("Domain-Name: wm_open")
    @GET("/api/v1/game/hot")
    suspend fun getHotGames(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): ApiResponse<BaseResultV1<HotGames>>

    @Headers("Domain-Name: wm_open")
    @GET("/api/v1/base/config")
    suspend fun getConfig(): ApiResponse<BaseResultV1<ConfigResp>>

    @Headers("Domain-Name: wm_open")
    @POST("/api/v1/play/userLast")
    suspend fun getLastPlay(): ApiResponse<BaseResultV1<LastPlay?>>

    @Headers("Domain-Name: wm_open")
    @GET("/api/v1/user/history")
    suspend fun getGameHistory(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): ApiResponse<BaseResultV1<GameRecordResponse>>

    @Headers("Domain-Name: wm_open")
    @POST("/api/v1/user/service")
    suspend fun getContact(): ApiResponse<BaseResultV1<ContactResponse>>

    /**
     * Unlike the wm_open methods, this call and every other cloud_pc call carry no Domain-Name
     * header.
     */
    @POST("/api/v1/cloud_pc/app/hot_key/upload")
    suspend fun uploadHotKeys(@Body content: RequestBody): ApiResponse<BaseResultV1<Any>>

    @Headers("Content-Type: application/json")
    @POST("/api/v1/cloud_pc/check_sms_code_v2")
    suspend fun checkSmsCode(@Body requestBody: RequestBody): ApiResponse<BaseResultV1<Any>>

    /**
     * The body format is left entirely to the caller; only the response shape, PayOrderInfo, is
     * fixed here.
     */
    @POST("/api/v1/cloud_pc/app/order_info")
    suspend fun getOrderInfo(@Body content: RequestBody): ApiResponse<BaseResultV1<PayOrderInfo>>

    @Headers("Domain-Name: wm_open")
    @POST("/api/v1/base/login/auth")
    suspend fun authLogin(@Body requestBody: RequestBody): ApiResponse<BaseResultV1<LoginResponse>>

    @Headers("Domain-Name: wm_open")
    @GET("/api/v1/user/info")
    suspend fun getUserInfo(): ApiResponse<BaseResultV1<UserInfo>>

    @POST("/api/v1/cloud_pc/app/cancellation_cancel")
    suspend fun cancelCancellation(@Body requestBody: RequestBody): ApiResponse<BaseResultV1<Any>>

    /**
     * Retrofit drops only null query values. Both tags and keyword are non-null, so an empty
     * string still appears as "tags=" or "keyword=" in the URL.
     */
    @Headers("Domain-Name: wm_open")
    @GET("/api/v1/game/list")
    suspend fun getGameList(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("tags") tags: String,
        @Query("keyword") keyword: String
    ): ApiResponse<BaseResultV1<GameLibListResponse>>

    /**
     * Returns a GameSignBean for the play request described in the body; nothing here checks the
     * body's contents.
     */
    @Headers("Domain-Name: wm_open")
    @POST("/api/v1/play/sign")
    suspend fun signGame(@Body requestBody: RequestBody): ApiResponse<BaseResultV1<GameSignBean>>

    @Headers("Domain-Name: wm_open")
    @GET("/api/v1/user/message/list")
    suspend fun getMessages(): ApiResponse<BaseResultV1<MessageListResponse>>

    /**
     * The id goes out as a string query parameter, while markMessageRead takes a numeric id.
     */
    @Headers("Domain-Name: wm_open")
    @GET("/api/v1/game/info")
    suspend fun getGameInfo(@Query("id") id: String): ApiResponse<BaseResultV1<GameBean>>

    @Headers("Domain-Name: wm_open")
    @POST("/api/v1/play/archive")
    suspend fun uploadArchive(@Body requestBody: RequestBody): ApiResponse<BaseResultV1<ArchiveResResp>>

    @Headers("Domain-Name: wm_open")
    @POST("/api/v1/activity/check_in")
    suspend fun checkIn(@Body requestBody: RequestBody): ApiResponse<BaseResultV1<CheckInResult>>

    /**
     * The parameter name and query key both keep the server's "activityID" spelling, so renaming
     * the query string would change the request.
     */
    @Headers("Domain-Name: wm_open")
    @GET("/api/v1/activity/check_in/status")
    suspend fun getCheckInStatus(@Query("activityID") activityID: String): ApiResponse<BaseResultV1<CheckInStatus>>

    @Headers("Domain-Name: wm_open")
    @GET("/api/v1/activity/list")
    suspend fun getActivities(): ApiResponse<BaseResultV1<ActivityListResponse>>

    /**
     * The payload is a flat string-to-string map rather than a model class, so callers read the
     * new session values by key.
     */
    @Headers("Domain-Name: wm_open")
    @POST("/api/v1/base/refresh")
    suspend fun refreshSession(@Body requestBody: RequestBody): ApiResponse<BaseResultV1<Map<String, String>>>

    /**
     * Shares LoginResponse with authLogin; the two differ only in path and in what the caller puts
     * in the body.
     */
    @Headers("Domain-Name: wm_open")
    @POST("/api/v1/base/login")
    suspend fun login(@Body content: RequestBody): ApiResponse<BaseResultV1<LoginResponse>>

    @Headers("Domain-Name: wm_open")
    @GET("/api/v1/base/captcha/img")
    suspend fun getCaptchaImage(): ApiResponse<BaseResultV1<CaptchaImg>>

    /**
     * Although it is a GET, this call is meant to mark a message as read, with the message's
     * integer id as its only query parameter.
     */
    @Headers("Domain-Name: wm_open")
    @GET("/api/v1/user/message/read")
    suspend fun markMessageRead(@Query("id") id: Int): ApiResponse<BaseResultV1<Any>>

    @POST("/api/v1/cloud_pc/app/hot_key/list")
    suspend fun getHotKeyCategories(): ApiResponse<BaseResultV1<List<KeyboardCategory>>>

    /**
     * Same paging parameters and HotGames payload as getHotGames, so one parser serves both lists.
     */
    @Headers("Domain-Name: wm_open")
    @GET("/api/v1/game/more")
    suspend fun getMoreGames(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): ApiResponse<BaseResultV1<HotGames>>

    @POST("/api/v1/cloud_pc/app/check_user_exists_white")
    suspend fun checkUserExistsWhite(@Body requestBody: RequestBody): ApiResponse<BaseResultV1<Any>>

    @POST("/api/v1/cloud_pc/app/machine_list")
    suspend fun getMachineList(@Body content: RequestBody): ApiResponse<BaseResultV1<List<MachineDataBean>>>

    @Headers("Domain-Name: wm_open")
    @GET("/api/v1/game/tags")
    suspend fun getGameTags(): ApiResponse<BaseResultV1<GameType>>

    /**
     * The only v2 path here, and the only call whose response uses BaseResultV2, so its success
     * check may differ from the V1 calls.
     */
    @POST("/api/v2/cloud_pc/server/game/findgame")
    suspend fun findGame(@Body requestBody: RequestBody): ApiResponse<BaseResultV2<CloudGameReconnectState>>

    /**
     * Sends no body; the server must identify the account from the request's headers alone.
     */
    @Headers("Domain-Name: wm_open")
    @POST("/api/v1/user/delete")
    suspend fun deleteUser(): ApiResponse<BaseResultV1<Any>>

    @POST("/api/v1/cloud_pc/app/pay_entrance_order_status")
    suspend fun getPayEntranceOrderStatus(@Body content: RequestBody): ApiResponse<BaseResultV1<PayEntranceOrderState>>

    @POST("/api/v1/cloud_pc/app/hot_key_detail/list")
    suspend fun getHotKeyDetails(@Body content: RequestBody): ApiResponse<BaseResultV1<List<KeyboardInfo>>>

    @Headers("Domain-Name: LogoutRemote")
    @POST("/irdc/query/logout?from=cloudpc.cn")
    suspend fun logoutRemote(@Body content: RequestBody): ApiResponse<LogoutRemoteBean>

    /**
     * A POST with an empty body, like deleteUser.
     */
    @Headers("Domain-Name: wm_open")
    @POST("/api/v1/base/loginout")
    suspend fun logout(): ApiResponse<BaseResultV1<Any>>

    @Headers("Domain-Name: wm_open")
    @POST("/api/v1/base/sms/send")
    suspend fun sendSms(@Body requestBody: RequestBody): ApiResponse<BaseResultV1<Any>>

    /**
     * Unlike its sibling cancellation calls, which return Any, this one has a typed payload.
     */
    @POST("/api/v1/cloud_pc/app/cancellation_retrieve")
    suspend fun retrieveCancellation(@Body requestBody: RequestBody): ApiResponse<BaseResultV1<CancellationRetrieve>>

    @POST("/api/v1/cloud_pc/app/pay_entrance_app")
    suspend fun getPayEntranceApp(@Body content: RequestBody): ApiResponse<BaseResultV1<PayEntranceAppBean>>

    @Headers("Domain-Name: wm_open")
    @GET("/api/v1/operation/banners")
    suspend fun getBanners(): ApiResponse<BaseResultV1<BannerListWrapper>>

    @Headers("Domain-Name: wm_open")
    @GET("/api/v1/activity/share_video/my")
    suspend fun getMyShareVideos(): ApiResponse<BaseResultV1<ShareVideoListResponse>>

    @POST("/api/v1/cloud_pc/app/cancellation_submit")
    suspend fun submitCancellation(@Body requestBody: RequestBody): ApiResponse<BaseResultV1<Any>>

    /**
     * Only the PayDto response is typed; the order details go in the caller's body.
     */
    @POST("/api/v1/cloud_pc/app/pay")
    suspend fun pay(@Body content: RequestBody): ApiResponse<BaseResultV1<PayDto>>

    /**
     * Shares its path with saveCustomKeyInput and is told apart only by HTTP method. Both key
     * values are required non-null queries, and the payload stays untyped as Any.
     */
    @Headers("Domain-Name: wm_open")
    @GET("/api/v1/game/custom/input")
    suspend fun getCustomKeyInput(@Query("gameID") gameID: String, @Query("keyType") keyType: String): ApiResponse<BaseResultV1<Any>>

    @Headers("Domain-Name: wm_open")
    @POST("/api/v1/game/custom/input")
    suspend fun saveCustomKeyInput(@Body content: RequestBody): ApiResponse<BaseResultV1<Any>>

    @Headers("Domain-Name: wm_open")
    @POST("/api/v1/user/verifier")
    suspend fun verifyUser(@Body content: RequestBody): ApiResponse<BaseResultV1<Any>>

    /**
     * Deletes through a POST with a body, not through a DELETE method.
     */
    @Headers("Domain-Name: wm_open")
    @POST("/api/v1/game/custom/delete")
    suspend fun deleteCustomKeyInput(@Body content: RequestBody): ApiResponse<BaseResultV1<Any>>

    /**
     * The client describes itself in the body, and the server answers with an AppUpgrade.
     */
    @Headers("Domain-Name: wm_open")
    @POST("/api/v1/version/upgrade")
    suspend fun checkAppUpgrade(@Body requestBody: RequestBody): ApiResponse<BaseResultV1<AppUpgrade>>

    @Headers("Domain-Name: wm_open")
    @POST("/api/v1/user/message")
    suspend fun sendMessage(@Body requestBody: RequestBody): ApiResponse<BaseResultV1<Any>>

    @Headers("Domain-Name: wm_open")
    @POST("/api/v1/activity/share_video/submit")
    suspend fun submitShareVideo(@Body requestBody: RequestBody): ApiResponse<BaseResultV1<Any>>

    @Headers("Domain-Name: wm_open")
    @POST("/api/v1/user/bind/channel")
    suspend fun bindChannel(@Body requestBody: RequestBody): ApiResponse<BaseResultV1<Any>>

    @Headers("Domain-Name: wm_open")
    @POST("/api/v1/user/bind/phone")
    suspend fun bindPhone(@Body requestBody: RequestBody): ApiResponse<BaseResultV1<Any>>

    @Headers("Domain-Name: wm_open")
    @Multipart
    @POST("/api/v1/upload/file")
    suspend fun uploadFile(@Part file: MultipartBody.Part): ApiResponse<BaseResultV1<UploadFileResult>>

    /**
     * As with most write calls here, the payload is untyped Any.
     */
    @Headers("Domain-Name: wm_open")
    @POST("/api/v1/user/exchange")
    suspend fun exchange(@Body requestBody: RequestBody): ApiResponse<BaseResultV1<Any>>
}
