/*
 * Gives the save-layout screen whether public upload is allowed, the category list and an upload
 * call. Each call goes straight to the repository, and the class keeps no state.
 */
package com.braberio.watermelon.control.viewmodel

import androidx.lifecycle.ViewModel
import com.braberio.watermelon.core.data.repository.control.KeyboardRepositoryImpl
import com.braberio.watermelon.core.model.game.KeyboardCategory
import kotlinx.coroutines.flow.Flow

class SaveKeyboardConfigViewModel(private val keyboardRepository: KeyboardRepositoryImpl) : ViewModel() {

    /**
     * true when this user may upload layouts for everyone.
     */
    fun uploadEnabledFlow(): Flow<Boolean> = keyboardRepository.isUploadEnabled()

    fun categoriesFlow(): Flow<List<KeyboardCategory>> = keyboardRepository.getCategories()

    /**
     * The caller reads the result from the returned flow. The uploaded layout is not stored here.
     */
    fun uploadKeyboard(categoryId: Int, config: String, name: String): Flow<Boolean> =
        keyboardRepository.uploadKeyboard(categoryId, config, name)
}
