package com.braberio.watermelon.core.data.repository

import com.braberio.watermelon.core.model.BaseResultV1
import com.braberio.watermelon.core.model.login.CaptchaImg
import com.braberio.watermelon.core.model.login.LoginResponse
import kotlinx.coroutines.flow.Flow

/**
 * 登录仓库接口
 */
interface LoginRepository {
    /**
     * 获取验证码
     */
    fun getCaptcha(onError: (String) -> Unit): Flow<CaptchaImg?>

    /**
     * 验证短信验证码
     */
    fun checkSmsCode(
        phone: String,
        smsCode: String,
        onError: (String) -> Unit
    ): Flow<Boolean>

    /**
     * 登录
     */
    fun login(
        username: String,
        password: String,
        captcha: String,
        onError: (String) -> Unit
    ): Flow<LoginResponse>

    /**
     * 登录（返回BaseResultV1）
     */
    fun loginWithResult(
        username: String,
        password: String,
        onError: (String) -> Unit
    ): Flow<BaseResultV1<LoginResponse>>

    /**
     * 注册
     */
    fun register(
        username: String,
        password: String,
        onError: (String) -> Unit
    ): Flow<BaseResultV1<Any>>

    /**
     * 获取验证码
     */
    fun getVerificationCode(
        phone: String,
        ticket: String? = null,
        captcha: String? = null,
        onError: (String) -> Unit
    ): Flow<BaseResultV1<Any>>
}
