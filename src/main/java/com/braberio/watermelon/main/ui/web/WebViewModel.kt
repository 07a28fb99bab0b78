/*
 * ViewModel that only holds a UserRepository and declares no methods.
 */
package com.braberio.watermelon.main.ui.web

import androidx.lifecycle.ViewModel
import com.braberio.watermelon.core.data.repository.UserRepository

class WebViewModel(
    private val userRepository: UserRepository
) : ViewModel()
