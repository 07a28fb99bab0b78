/*
 * Gives the keyboard-selection screen the repository's flows of layout categories and of one
 * category's layouts. It holds no state of its own, and collecting the flows is left to the
 * caller.
 */
package com.braberio.watermelon.control.viewmodel

import androidx.lifecycle.ViewModel
import com.braberio.watermelon.core.data.repository.control.KeyboardRepositoryImpl
import com.braberio.watermelon.core.model.game.KeyboardCategory
import com.braberio.watermelon.core.model.game.KeyboardInfo
import kotlinx.coroutines.flow.Flow

class KeyboardSelectViewModel(private val keyboardRepository: KeyboardRepositoryImpl) : ViewModel() {

    fun categoriesFlow(): Flow<List<KeyboardCategory>> = keyboardRepository.getCategories()

    fun keyboardsFlow(categoryId: Int): Flow<List<KeyboardInfo>> = keyboardRepository.getKeyboards(categoryId)
}
