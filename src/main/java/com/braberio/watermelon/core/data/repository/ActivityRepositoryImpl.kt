package com.braberio.watermelon.core.data.repository

import api.service.ApiRepository
import com.skydoves.sandwich.message
import com.skydoves.sandwich.onFailure
import com.skydoves.sandwich.suspendOnSuccess
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * ActivityRepository 实现 - 负责活动数据的实际获取
 *
 * 此实现类负责与后端 API 交互，获取活动列表、签到状态和分享视频记录。
 * 使用 ApiRepository 进行网络请求，使用 Flow 异步处理数据。
 *
 * @property client API 客户端
 * @property ioDispatcher IO 协程调度器
 */
class ActivityRepositoryImpl(
    private val client: ApiRepository,
    private val ioDispatcher: CoroutineDispatcher
) : ActivityRepository {

    /**
     * 获取活动列表
     *
     * 从 API 获取活动列表数据
     *
     * @param onError 错误回调函数
     * @return 活动列表流
     */
    override fun getActivityItems(onError: (String) -> Unit) =
        flow {
            client.getActivities().suspendOnSuccess {
                when (data.code) {
                    // A null data or list still emits one empty list, so a successful call always
                    // produces one value.
                    200 -> emit(data.data?.list ?: emptyList())
                    else -> onError(data.message)
                }
            }.onFailure {
                onError(message())
            }
        }.flowOn(ioDispatcher)

    /**
     * 签到
     *
     * 向后端发送签到请求
     *
     * @param activityId 要签到的活动ID
     * @return 签到结果流
     */
    override fun checkIn(activityId: Int) = flow {
        // The body for activityId 7 is {"activityID":7}.
        val body = JSONObject().apply {
            put("activityID", activityId)
        }.toString()
            .toRequestBody("application/json".toMediaTypeOrNull())
        // A non-200 code or a failed request ends this flow without emitting anything and without
        // reporting an error.
        client.checkIn(body).suspendOnSuccess {
            when (data.code) {
                200 -> emit(data.data)
            }
        }
    }.flowOn(ioDispatcher)

    /**
     * 获取签到状态
     *
     * 从 API 获取指定活动的签到状态
     *
     * @param activityId 要查询的活动ID
     * @return 签到状态流
     */
    override fun getCheckInStatus(activityId: Int) = flow {
        // The id is sent as text, so 7 becomes "7".
        client.getCheckInStatus(activityId.toString()).suspendOnSuccess {
            when (data.code) {
                200 -> emit(data.data)
            }
        }
    }.flowOn(ioDispatcher)

    /**
     * 获取分享视频记录
     *
     * 从 API 获取用户分享的视频记录列表
     *
     * @param onError 错误回调函数
     * @return 分享视频记录流
     */
    override fun getShareVideoRecords(onError: (String) -> Unit) =
        flow {
            client.getMyShareVideos()
                .suspendOnSuccess {
                    when (data.code) {
                        200 -> emit(data.data?.list ?: emptyList())
                        else -> onError(data.message)
                    }
                }.onFailure {
                    onError(message())
                }
        }.flowOn(ioDispatcher)

    /**
     * 提交活动
     *
     * 向后端提交用户参与活动的视频URL
     *
     * @param activityId 活动ID
     * @param url 用户提交的视频URL
     * @param onError 错误回调函数
     * @return 提交结果流
     */
    override fun joinActivity(activityId: Int, url: String, onError: (String) -> Unit) = flow {
        // For activityId 7 the body is {"activityID":7,"videoURL":url}.
        val body = JSONObject().apply {
            put("activityID", activityId)
            put("videoURL", url)
        }.toString()
            .toRequestBody("application/json".toMediaTypeOrNull())
        client.submitShareVideo(body).suspendOnSuccess {
            when (data.code) {
                // Only success emits, and it emits true; any other outcome emits nothing and goes
                // to onError.
                200 -> emit(true)
                else -> onError(data.message)
            }
        }.onFailure {
            onError(message())
        }
    }.flowOn(ioDispatcher)
}
