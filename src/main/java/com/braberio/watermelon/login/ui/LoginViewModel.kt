/*
 * Drives the login screen: each public action launches a coroutine in viewModelScope, collects a
 * flow from LoginRepository, and reports results through the LiveData fields the screen observes
 * or through error callbacks supplied by the caller. A successful login, whether by SMS code or by
 * WeChat result code, first stores the tokens and the user in TokenStore and UserStore, and only
 * then emits a navigation string. navigationEvent carries "Success", "BindPhone" and
 * "BindPhoneSuccess". In loginByCode it can also carry the repository's error text.
 */
package com.braberio.watermelon.login.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.settings.TokenStore
import app.settings.UserStore
import com.braberio.watermelon.core.data.repository.LoginRepository
import com.braberio.watermelon.core.data.repository.UserRepository
import com.braberio.watermelon.core.model.login.CaptchaImg
import com.braberio.watermelon.core.model.login.LoginResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import toast.ToastUtil

class LoginViewModel(
    private val loginRepository: LoginRepository,
    private val userRepository: UserRepository
) : ViewModel() {

    // 添加用于存储错误信息的 LiveData
    private val _errorMessage = MutableLiveData<String>()

    // 添加需要绑定手机号的标志
    private val _bindPhoneRequired = MutableLiveData<Boolean>()

    // 图片验证码
    private val _captchaImg = MutableLiveData<CaptchaImg?>()

    // 添加导航事件的 LiveData
    private val _navigationEvent = MutableLiveData<String>()

    /**
     * 存储登录数据
     */
    private fun saveLoginData(response: LoginResponse) {
        // Both callers run this before they emit any navigation value, so the stores are already
        // filled when the screen reacts.
        TokenStore.tokenInfo = response.accessToken
        TokenStore.refreshTokenInfo = response.refreshToken
        TokenStore.tokenExpiresIn = response.expiresIn
        UserStore.setUserInfo(response.user)
    }

    /**
     * This runs on Dispatchers.Default and returns the Job that sets the navigation value. wxLogin
     * does not wait on that Job, so navigation happens later on the main thread.
     */
    private suspend fun loginSuccess(loginData: LoginResponse): Job = withContext(Dispatchers.Default) {
        AppLogger.log("WX 登录成功: $loginData")
        ToastUtil.show("微信登录成功")
        saveLoginData(loginData)
        // A null user, a null phone or a phone with no characters all count as missing and lead to
        // "BindPhone".
        val hasUserPhone = loginData.user?.phone.orEmpty().isNotEmpty()
        // LiveData.value may only be set on the main thread, so the assignment is moved off
        // Default.
        viewModelScope.launch(Dispatchers.Main) {
            if (hasUserPhone) {
                _navigationEvent.value = "Success"  // 登录成功
            } else {
                _navigationEvent.value = "BindPhone"  // 需要先绑定手机号
            }
        }
    }

    /**
     * 绑定手机号
     */
    fun bindPhone(phone: String, code: String, onError: (String) -> Unit) {
        viewModelScope.launch {
            loginRepository.register(phone, code) { errorInfo -> onError(errorInfo) }
                .collect {
                    // Only code 200 counts as success. Any other code passes the server message to
                    // onError.
                    if (it.code == 200) {
                        viewModelScope.launch(Dispatchers.Main) {
                            _navigationEvent.value = "BindPhoneSuccess"
                        }
                        AppLogger.log("WX登录，手机号绑定成功")
                    } else {
                        onError(it.message)
                    }
                }
        }
    }

    /**
     * 获取图形验证码
     */
    val captchaImg: LiveData<CaptchaImg?> = _captchaImg

    /**
     * 请求图形验证码
     */
    fun fetchCaptchaImg() {
        viewModelScope.launch {
            // On failure the captcha is cleared with postValue, because the thread that runs the
            // callback is not fixed here. Observers then receive null.
            loginRepository.getCaptcha(onError = {
                _captchaImg.postValue(null)
            }).collect {
                _captchaImg.value = it
            }
        }
    }

    /**
     * 获取是否需要绑定手机号
     */
    val bindPhoneRequired: LiveData<Boolean> = _bindPhoneRequired

    /**
     * 获取导航事件
     */
    val navigationEvent: LiveData<String> = _navigationEvent

    /**
     * 发送验证码
     */
    fun sendVerificationCode(phone: String, captchaId: String? = null, captchaCode: String? = null) {
        viewModelScope.launch {

        loginRepository.getVerificationCode(phone, captchaId, captchaCode, onError = {
            _errorMessage.postValue(it)
        }).collect {
            // Code 10113 means a phone binding is needed. Every other response, success included,
            // sends its message to errorMessage.
            if (it.code == 10113) {
                // 需要绑定手机号
                _bindPhoneRequired.value = true
            } else {
                // 错误信息更新到 LiveData
                _errorMessage.value = it.message
            }
            }
        }
    }

    /**
     * 获取错误信息
     */
    val errorMessage: LiveData<String> = _errorMessage

    /**
     * 登录
     */
    fun loginByCode(phone: String, code: String, inviteCode: String) {
        viewModelScope.launch {
            // Repository errors go to navigationEvent, so observers must treat any value other
            // than "Success" as error text.
            loginRepository.login(phone, code, inviteCode, onError = {
                // 错误信息更新到 LiveData
                _navigationEvent.postValue(it)
            }).collect { loginData ->
                AppLogger.log("验证码登录成功: $loginData")
                saveLoginData(loginData)
                viewModelScope.launch(Dispatchers.Main) {
                    _navigationEvent.value = "Success"  // 登录成功
                }
            }
        }
    }

    /**
     * 微信登录
     */
    fun wxLogin(wxResultCode: String, inviteCode: String, onError: (Int, String) -> Unit) {
        viewModelScope.launch {
            // Failures inside the repository call report the fixed code -11100 together with the
            // message.
            loginRepository.loginWithResult(wxResultCode, inviteCode) {
                onError(-11100, it)
            }.collect { baseResult ->
                val loginData = baseResult.data
                // A non-200 code, or a 200 code with null data, skips this emission and reports
                // baseResult.code and baseResult.message. For example, code 200 with null data
                // calls onError with 200.
                if (baseResult.code != 200 || loginData == null) {
                    withContext(Dispatchers.Main) {
                        onError(baseResult.code, baseResult.message)
                    }
                    return@collect
                }
                withContext(Dispatchers.Main) {
                    loginSuccess(loginData)
                }
            }
        }
    }

    companion object

}
