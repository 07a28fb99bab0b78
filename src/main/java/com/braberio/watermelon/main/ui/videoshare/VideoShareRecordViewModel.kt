/*
 * Hands ActivityRepository's share-video record Flow to VideoShareRecordActivity unchanged, with
 * the error callback passed through; it keeps no list of its own.
 */
package com.braberio.watermelon.main.ui.videoshare

import androidx.lifecycle.ViewModel
import com.braberio.watermelon.core.data.repository.ActivityRepository
import com.braberio.watermelon.core.model.activity.ShareVideoRecord
import kotlinx.coroutines.flow.Flow

class VideoShareRecordViewModel(
    private val activityRepository: ActivityRepository
) : ViewModel() {

    fun records(onError: (String) -> Unit): Flow<List<ShareVideoRecord>> =
        activityRepository.getShareVideoRecords(onError)
}
