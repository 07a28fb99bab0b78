/*
 * Passes the settings screens' account actions straight through to UserRepository: logout, the
 * upgrade check, and submitting, querying or withdrawing an account cancellation request. Each
 * method returns the repository's Flow unchanged, so nothing runs until a screen collects it. The
 * ViewModel keeps no state of its own.
 */
package com.braberio.watermelon.main.ui.setting

import androidx.lifecycle.ViewModel
import com.braberio.watermelon.core.data.repository.UserRepository
import com.braberio.watermelon.core.data.repository.control.KeyboardRepositoryImpl
import com.braberio.watermelon.core.model.game.AppUpgrade
import kotlinx.coroutines.flow.Flow

class AccountCancelViewModel(
    private val userRepository: UserRepository,
    private val keyboardRepository: KeyboardRepositoryImpl
) : ViewModel() {

    fun logout(): Flow<*> = userRepository.logout()

    fun checkAppUpgrade(version: String): Flow<AppUpgrade> = userRepository.checkAppUpgrade(version)

    /**
     * true: a cancellation request was submitted before.
     */
    fun getCancellationState(onError: (String) -> Unit): Flow<Boolean> =
        userRepository.checkCancellationState(onError)

    /**
     * Collected by AccountCancelActivity, which opens AccountCancelResultActivity when this emits
     * true.
     */
    fun submitCancellation(): Flow<Boolean> = userRepository.cancellationSubmit()

    fun cancelCancellation(): Flow<Boolean> = userRepository.cancellationCancel()
}
