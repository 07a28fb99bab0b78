package com.braberio.watermelon.core.data.repository

import com.braberio.watermelon.core.model.config.Announcement
import com.braberio.watermelon.core.model.game.AppUpgrade
import com.braberio.watermelon.core.model.login.AppInfo
import com.braberio.watermelon.core.model.login.UserInfo
import com.braberio.watermelon.core.model.message.MessageItem
import com.braberio.watermelon.core.model.pay.PayDto
import com.braberio.watermelon.core.model.pay.PayEntranceAppBean
import com.braberio.watermelon.core.model.pay.PayOrderInfo
import com.braberio.watermelon.core.model.user.ContactResponse
import kotlinx.coroutines.flow.Flow
import org.json.JSONObject

/**
 * Declares the account, messaging, cancellation, upgrade and payment operations the app calls on
 * user data. Each one except isPositionPaid returns a Flow. isPositionPaid is a suspend call that
 * returns its Boolean directly. Error reporting is not uniform: some methods take a String
 * callback, queryOrderState takes a nullable String, and several take none, so failures there can
 * only show up as missing emissions.
 */
interface UserRepository {
    fun getAppInfo(onError: (String) -> Unit): Flow<AppInfo>

    fun deleteUser(onError: (String) -> Unit): Flow<Any?>

    fun getUserInfo(deviceCode: String, onError: (String) -> Unit): Flow<UserInfo>

    /**
     * Its error callback is named onFailure, not onError, but it has the same String shape.
     */
    fun checkUserAuthentication(realName: String, idCard: String, onFailure: (String) -> Unit):Flow<Any?>

    /**
     * Same parameters as bindChannelFlow apart from the ApiRepository argument.
     */
    fun bindChannel(channelCode: String, onError: (String) -> Unit): Flow<String>

    fun cancellationCancel():Flow<Boolean>

    fun getAnnouncements():Flow<List<Announcement>>

    fun getMessages():Flow<List<MessageItem>>

    fun getContacts(query: String,onError: (String) -> Unit): Flow<ContactResponse>

    fun redeemCode(redemptionCode: String,onError: (String) -> Unit): Flow<String>

    fun checkCancellationState(onError: (String) -> Unit):Flow<Boolean>

    fun logout(): Flow<Any>

    fun checkAppUpgrade(version:String): Flow<AppUpgrade>

    /**
     * The order parameters arrive as a JSONObject, unlike queryOrderState, which takes only the
     * order number.
     */
    fun appPay(paramsInfo: org.json.JSONObject,onError: (String) -> Unit): Flow<PayDto>

    /**
     * The callback accepts null, unlike the String callbacks elsewhere in this interface.
     */
    fun queryOrderState(orderNumber: String, onError: (String?) -> Unit): Flow<PayOrderInfo>

    /**
     * Marks message [id] read; emits whether the server accepted it.
     */
    fun isEntranceEnabled(id: Int): Flow<Boolean>

    fun cancellationSubmit(): Flow<Boolean>

    /**
     * 指定支付入口是否需要付费
     */
    suspend fun isPositionPaid(positionId: Int): Boolean

    /**
     * Keyed by a position Int, like isPositionPaid, and it has no error callback.
     */
    fun getPayEntrance(payEntrancePosition:Int): Flow<PayEntranceAppBean>

}
