/*
 * Passes the repository's activity-list flow to the fragment; onError goes straight to the
 * repository, and each call asks the repository again.
 */
package com.braberio.watermelon.main.ui.activity_tab

import androidx.lifecycle.ViewModel
import com.braberio.watermelon.core.data.repository.ActivityRepository
import com.braberio.watermelon.core.model.activity.ActivityItem
import kotlinx.coroutines.flow.Flow

class ActivityTabViewModel(
    private val activityRepository: ActivityRepository
) : ViewModel() {

    fun activities(onError: (String) -> Unit): Flow<List<ActivityItem>> =
        activityRepository.getActivityItems(onError)
}
