/*
 * Adds isVip() to UserInfo; it ignores the receiver's fields and returns false.
 */
package com.braberio.watermelon.core.base.utils

import com.braberio.watermelon.core.model.login.UserInfo

fun UserInfo.isVip() : Boolean{
    return false
}
