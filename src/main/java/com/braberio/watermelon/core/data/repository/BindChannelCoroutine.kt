/*
 * Sends channelCode as inviteCode through updateWithToken, using the token held in TokenStore. It
 * emits one fixed success text on code 200; every other outcome goes to onError and the flow
 * completes empty.
 */
package com.braberio.watermelon.core.data.repository

import api.service.ApiRepository
import com.skydoves.sandwich.message
import com.skydoves.sandwich.onFailure
import com.skydoves.sandwich.suspendOnSuccess
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import org.json.JSONObject
import app.settings.TokenStore
import app.util.toJsonRequestBody

fun bindChannelFlow(channelCode: String, apiService: ApiRepository, onError:(String)->Unit): Flow<String> = flow{
    val ok = TokenStore.tokenInfo
    // With no stored token, no request is made, and return@flow ends the flow without emitting.
    if(ok.isNullOrEmpty()){
        onError("请先登录")
        return@flow
    }
    val requestParams = JSONObject()
    requestParams.put("inviteCode",channelCode)
    val biz = requestParams.toJsonRequestBody("application/json".toMediaTypeOrNull())
    val apiResponse = apiService.updateWithToken(ok,biz)
    apiResponse.suspendOnSuccess {
        // Success here is code 200, while appPayFlow treats 0 as success.
        if(this.data.code==200){
            emit("绑定成功")
        }else{
            onError(this.data.message)
        }
    }
    apiResponse.onFailure {
        onError(this.message())
    }
}
