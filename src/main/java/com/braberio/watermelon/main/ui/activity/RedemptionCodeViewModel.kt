package com.braberio.watermelon.main.ui.activity

import androidx.lifecycle.ViewModel
import com.braberio.watermelon.core.data.repository.UserRepository
import kotlinx.coroutines.flow.Flow

class RedemptionCodeViewModel(private val userRepository: UserRepository) : ViewModel() {

    /**
     * Emits the server's success text; failures arrive through onError.
     */
    fun exchange(code: String, onError: (String) -> Unit): Flow<String> =
        userRepository.redeemCode(code, onError)
}
