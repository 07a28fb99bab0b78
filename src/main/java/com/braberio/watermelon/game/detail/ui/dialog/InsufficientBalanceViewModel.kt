/*
 * Loads the pay entrance for position 1 when loadData is called and keeps the latest emitted value
 * in payEntrance. Upstream errors are dropped by catch, so a failed load leaves payEntrance at its
 * earlier value, which is null before any value arrives.
 */
package com.braberio.watermelon.game.detail.ui.dialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braberio.watermelon.core.data.repository.UserRepository
import com.braberio.watermelon.core.model.pay.PayEntranceAppBean
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class InsufficientBalanceViewModel(private val userRepository: UserRepository) : ViewModel() {

    /**
     * The pay entrance for the insufficient-balance position; null until loaded.
     */
    var payEntrance: PayEntranceAppBean? = null
        private set

    fun loadData() {
        // Each call starts another collection in viewModelScope.
        viewModelScope.launch {
            userRepository.getPayEntrance(PAY_ENTRANCE_POSITION)
                .catch { }
                .collect { payEntrance = it }
        }
    }

    companion object {
        // 支付入口位置：时长不足
        private const val PAY_ENTRANCE_POSITION = 1
    }
}
