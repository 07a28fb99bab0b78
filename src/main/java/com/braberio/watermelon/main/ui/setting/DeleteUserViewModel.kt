/*
 * A thin pass-through: the deletion work lives in UserRepository, which receives the onError
 * callback unchanged.
 */
package com.braberio.watermelon.main.ui.setting

import androidx.lifecycle.ViewModel
import com.braberio.watermelon.core.data.repository.UserRepository
import kotlinx.coroutines.flow.Flow

class DeleteUserViewModel(private val userRepository: UserRepository) : ViewModel() {

    fun deleteUser(onError: (String?) -> Unit): Flow<Any?> = userRepository.deleteUser(onError)
}
