/*
 * Caches a PayEntranceAppBean with a dirty flag; clear() marks it dirty and drops the cached
 * value.
 */
package com.braberio.watermelon.core.base.utils

import com.braberio.watermelon.core.model.pay.PayEntranceAppBean

/**
 * 支付开关配置缓存
 */
object PayEntranceCache {
    private var cachedPayEntrance: PayEntranceAppBean? = null
    private var payEntranceDirty = true

    fun clear() {
        payEntranceDirty = true
        cachedPayEntrance = null
    }
}
