package com.braberio.watermelon.control.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.braberio.watermelon.core.data.repository.control.ControlRepositoryImpl
import com.braberio.watermelon.core.data.repository.control.KeyboardRepositoryImpl
import com.braberio.watermelon.core.model.config.UseDetailData
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The running session's balance (cards and coins left), which the play screen checks. The room
 * server's use-coin replies arrive as UseDetailData events.
 */
class KaoPuYunFragmentViewModel(
    private val controlRepository: ControlRepositoryImpl,
    private val keyboardRepository: KeyboardRepositoryImpl
) : ViewModel() {

    private val _useDetailData = MutableLiveData<UseDetailData>()
    val useDetailData: LiveData<UseDetailData> = _useDetailData

    init {
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUseDetail(data: UseDetailData) {
        _useDetailData.value = data
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
    }
}
