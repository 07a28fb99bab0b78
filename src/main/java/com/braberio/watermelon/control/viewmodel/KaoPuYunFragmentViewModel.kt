package com.braberio.watermelon.control.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.ConnectSuccessEvent
import com.braberio.watermelon.core.data.repository.control.ControlRepositoryImpl
import com.braberio.watermelon.core.data.repository.control.KeyboardRepositoryImpl
import com.braberio.watermelon.core.model.config.UseDetailData
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The running session's balance (cards and coins left), which the play screen checks. Once the room
 * session is created the balance is asked for; the room server's use-coin replies arrive as
 * UseDetailData events.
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

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onConnectSuccess(event: ConnectSuccessEvent) {
        controlRepository.requestUseDetail()
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
    }
}
