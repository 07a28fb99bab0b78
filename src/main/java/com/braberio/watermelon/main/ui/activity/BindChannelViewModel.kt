/*
 * Passes the channel code and error callback straight to UserRepository.bindChannel and returns
 * that flow; it keeps no state.
 */
package com.braberio.watermelon.main.ui.activity

import androidx.lifecycle.ViewModel
import com.braberio.watermelon.core.data.repository.UserRepository
import kotlinx.coroutines.flow.Flow

class BindChannelViewModel(private val userRepository: UserRepository) : ViewModel() {

    fun bindChannel(channelCode: String, onError: (String) -> Unit): Flow<String> =
        userRepository.bindChannel(channelCode, onError)
}
