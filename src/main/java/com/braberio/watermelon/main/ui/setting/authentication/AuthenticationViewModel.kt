/*
 * Bridge from the two authentication screens to the repositories. The phone screen's SMS send and
 * check go to LoginRepository, and the real-name check goes to UserRepository. Each method returns
 * the repository Flow uncollected and passes onError through untouched for the screen to handle.
 */
package com.braberio.watermelon.main.ui.setting.authentication

import androidx.lifecycle.ViewModel
import com.braberio.watermelon.core.data.repository.LoginRepository
import com.braberio.watermelon.core.data.repository.UserRepository
import kotlinx.coroutines.flow.Flow

class AuthenticationViewModel(
    private val userRepository: UserRepository,
    private val loginRepository: LoginRepository
) : ViewModel() {

    /**
     * 实名认证：emits once the server accepts the name and ID card number.
     */
    fun verify(realName: String, idCard: String, onError: (String) -> Unit): Flow<Any?> =
        userRepository.checkUserAuthentication(realName, idCard, onError)

    fun sendSmsCode(phone: String, onError: (String) -> Unit) =
        loginRepository.getVerificationCode(phone, onError = onError)

    fun checkSmsCode(phone: String, code: String, onError: (String) -> Unit) =
        loginRepository.checkSmsCode(phone, code, onError)
}
