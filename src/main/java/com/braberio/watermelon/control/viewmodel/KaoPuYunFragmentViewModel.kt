package com.braberio.watermelon.control.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braberio.watermelon.core.data.repository.control.ControlRepositoryImpl
import com.braberio.watermelon.core.data.repository.control.KeyboardRepositoryImpl
import com.braberio.watermelon.core.model.config.UseDetailData
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import logging.AppLogger

/**
 * The running session's balance (cards and coins left), which the play screen checks.
 */
class KaoPuYunFragmentViewModel(
    private val controlRepository: ControlRepositoryImpl,
    private val keyboardRepository: KeyboardRepositoryImpl
) : ViewModel() {

    private val _useDetailData = MutableLiveData<UseDetailData>()
    val useDetailData: LiveData<UseDetailData> = _useDetailData

    init {
        viewModelScope.launch {
            controlRepository.useDetailFlow()
                .catch { e -> AppLogger.e("获取使用详情异常: ${e.message}") }
                .collect { _useDetailData.value = it }
        }
    }
}
