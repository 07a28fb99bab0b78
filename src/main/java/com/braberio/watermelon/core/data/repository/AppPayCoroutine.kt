/*
 * Builds an Alipay app-payment order from paramsInfo and posts it through ApiRepository.pay. It
 * returns a cold Flow that sends nothing until collected and emits at most one PayDto. Server
 * rejections and transport failures are reported through onError instead of being thrown, and the
 * flow then completes empty.
 */
package com.braberio.watermelon.core.data.repository

import api.service.ApiRepository
import com.braberio.watermelon.core.model.BaseResultV1
import com.braberio.watermelon.core.model.pay.PayDto
import com.skydoves.sandwich.onFailure
import com.skydoves.sandwich.suspendOnSuccess
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

fun appPayFlow(paramsInfo:JSONObject, apiService: ApiRepository, onError:(String)->Unit): Flow<PayDto> = flow{
    // Only the exact string "card" selects the card order; any other value takes the product
    // branch. A missing "type" key makes getString throw JSONException before any request is sent.
    val requestBody = if(paramsInfo.getString("type")=="card"){
        val cardId = paramsInfo.getInt("card_id")
        val cardCount = paramsInfo.getInt("card_count")
        val inputMoney = paramsInfo.getDouble("input_money")
        val positionId = paramsInfo.getDouble("position_id")

        val v1Order = JSONObject()
        v1Order.put("terminal","Android")
        v1Order.put("channel","alipay")
        v1Order.put("method","app")
        v1Order.put("card_id",cardId)
        v1Order.put("card_count",cardCount)
        v1Order.put("input_money",inputMoney)
        v1Order.put("position_id",positionId)
        v1Order.toString().toRequestBody("application/json".toMediaTypeOrNull())
    }else{
        val positionId = paramsInfo.getDouble("position_id");

        val v2Order = JSONObject()
        v2Order.put("terminal","Android")
        v2Order.put("channel","alipay")
        v2Order.put("method","app")
        v2Order.put("product_id",paramsInfo.getInt("product_id"))
        v2Order.put("position_id",positionId)
        v2Order.toString().toRequestBody("application/json".toMediaTypeOrNull())
    }
    val apiResponse = apiService.pay(requestBody)
    apiResponse.suspendOnSuccess(){
        val baseResp:BaseResultV1<PayDto> = this.data
        val dto = baseResp.data
        // The reply must carry code 0 and non-null data, so code 0 with null data still goes to
        // onError with the server message.
        if(baseResp.code==0&& dto!=null){
            emit(dto)
        }else{
            onError(baseResp.message)
        }
    }
    // A sandwich response is either success or failure, so only one of the two handlers runs.
    apiResponse.onFailure(){
        onError("网络异常,请稍后再试")
    }
}
