/*
 * One calendar cell: day number, reward minutes, checked and today flags.
 */
package com.braberio.watermelon.main.ui.checkin

data class CheckInDayItem(
    val day: Int,
    val reward: Int,
    val isChecked: Boolean,
    val isToday: Boolean
)
