/*
 * Fetches contact details for the About screen from UserRepository. It passes the stored token, or
 * an empty string when TokenStore holds none, so the request is still made without a login.
 */
package com.braberio.watermelon.main.viewmodel

import androidx.lifecycle.ViewModel
import app.settings.TokenStore
import com.braberio.watermelon.core.data.repository.UserRepository
import com.braberio.watermelon.core.model.user.ContactResponse
import kotlinx.coroutines.flow.Flow

class AboutUsViewModel(
    private val userRepository: UserRepository
) : ViewModel() {

    fun contactInfo(onError: (String) -> Unit): Flow<ContactResponse> =
        userRepository.getContacts(TokenStore.tokenInfo ?: "", onError)
}
