/*
 * Implemented by objects that can be returned to an initial state through reset().
 */
package com.braberio.watermelon.core.base.utils

/**
 * 可重置接口
 */
interface Resettable {
    fun reset()
}
