/*
 * A ViewModel that holds a GameRepository and defines no members of its own.
 */
package com.braberio.watermelon.main.viewmodel

import androidx.lifecycle.ViewModel
import com.braberio.watermelon.core.data.repository.GameRepository

class MainViewModel(
    private val homeRepository: GameRepository
) : ViewModel()
