/*
 * Keeps the check-in status and the latest check-in result as LiveData for the screen. checkIn
 * sets checkInDisabled, collects the repository's check-in flow, clears the flag and then calls
 * fetchStatus, so the status is reloaded after every attempt. Errors in either flow are only
 * logged, and the previous LiveData value stays in place.
 */
package com.braberio.watermelon.main.ui.checkin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braberio.watermelon.core.data.repository.ActivityRepository
import com.braberio.watermelon.core.model.activity.CheckInResult
import com.braberio.watermelon.core.model.activity.CheckInStatus
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import logging.AppLogger

class CheckInViewModel(
    private val activityRepository: ActivityRepository
) : ViewModel() {

    private val _checkInStatus = MutableLiveData<CheckInStatus?>()
    val checkInStatus: LiveData<CheckInStatus?> get() = _checkInStatus

    private val _checkInResult = MutableLiveData<CheckInResult?>()
    val checkInResult: LiveData<CheckInResult?> get() = _checkInResult

    // 签到请求进行中按钮不可点，防止重复提交
    private val _checkInDisabled = MutableLiveData(false)
    val checkInDisabled: LiveData<Boolean> get() = _checkInDisabled

    fun fetchStatus(activityId: Int) {
        viewModelScope.launch {
            activityRepository.getCheckInStatus(activityId)
                .catch { AppLogger.debug("checkIn status error: ${it.message}") }
                .collect { _checkInStatus.value = it }
        }
    }

    fun checkIn(activityId: Int) {
        // Read and set on the main thread before launching, so a second tap during a request
        // returns here.
        if (_checkInDisabled.value == true) return
        _checkInDisabled.value = true
        viewModelScope.launch {
            activityRepository.checkIn(activityId)
                .catch { AppLogger.debug("checkIn error: ${it.message}") }
                .collect { _checkInResult.value = it }
            // Also reached after a failure, because catch ends the flow normally.
            _checkInDisabled.value = false
            // The status carries the new streak and today's state, which also settles the button.
            fetchStatus(activityId)
        }
    }
}
