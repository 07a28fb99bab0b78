/*
 * Declares the activity data source as cold Flows. Most calls report failures through an onError
 * callback, but the check-in status and check-in calls take no callback and instead use nullable
 * result types.
 */
package com.braberio.watermelon.core.data.repository

import com.braberio.watermelon.core.model.activity.ActivityItem
import com.braberio.watermelon.core.model.activity.CheckInResult
import com.braberio.watermelon.core.model.activity.CheckInStatus
import com.braberio.watermelon.core.model.activity.ShareVideoRecord
import kotlinx.coroutines.flow.Flow

interface ActivityRepository {
    fun getActivityItems(onError: (String) -> Unit): Flow<List<ActivityItem>>
    fun joinActivity(xiguaId: Int, referralCode: String, onError: (String) -> Unit): Flow<Boolean>
    /**
     * The activity id selects which activity's check-in state is fetched; null is an allowed
     * emission.
     */
    fun getCheckInStatus(activityId: Int): Flow<CheckInStatus?>
    fun checkIn(activityId: Int): Flow<CheckInResult?>
    fun getShareVideoRecords(onError: (String) -> Unit): Flow<List<ShareVideoRecord>>
}
