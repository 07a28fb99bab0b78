package com.braberio.watermelon.main.ui.activity.message

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import app.settings.TokenStore
import app.settings.UserStore
import com.braberio.watermelon.core.data.repository.UserRepository
import com.braberio.watermelon.core.model.config.Announcement
import com.braberio.watermelon.core.model.message.MessageItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

@HiltViewModel
class MessageCenterViewModel @Inject constructor(
    private val userRepository: UserRepository
) : ViewModel() {

    /**
     * Each access builds a new Flow from the repository.
     */
    val messageItems: Flow<List<MessageItem>> get() = userRepository.getMessages()
    val announcements: Flow<List<Announcement>> get() = userRepository.getAnnouncements()
    fun isRead(id: Int): Flow<Boolean> = userRepository.isEntranceEnabled(id)

    fun refreshUserInfo() {
        val token = TokenStore.tokenInfo
        // With no token there is no request, and the stored user info stays as it is.
        if (!token.isNullOrEmpty()) {
            // Called on finish: the view model's scope ends with the activity, so the request
            // runs in the process's scope to outlive it.
            ProcessLifecycleOwner.get().lifecycleScope.launch {
                // Error messages from the request are ignored
                userRepository.getUserInfo(token) {}.collect {
                    // Each emitted value overwrites the stored user info.
                    UserStore.setUserInfo(it)
                }
            }
        }
    }
}
