/*
 * ViewModel that only holds a UserRepository and declares no methods.
 */
package com.braberio.watermelon.main.ui.queue

import androidx.lifecycle.ViewModel
import com.braberio.watermelon.core.data.repository.UserRepository

class QueueViewModel(private val userRepository: UserRepository) : ViewModel()
