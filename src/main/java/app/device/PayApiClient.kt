/*
 * Holds one OkHttp client instance and a fixed payment API endpoint address.
 */
package app.device

import okhttp3.OkHttpClient

/**
 * 支付 API 客户端
 */
class PayApiClient {

    private val client = OkHttpClient()

    private val apiUrl = "http://api.example/api/v1/cloud_pc/juliang_pay"

}
