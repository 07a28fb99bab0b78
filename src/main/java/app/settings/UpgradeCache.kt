/*
 * Keeps the pending upgrade in memory; @Volatile makes a write on one thread visible to others.
 */
package app.settings

import com.braberio.watermelon.core.model.game.AppUpgrade

object UpgradeCache {
    @Volatile
    var upgrade: AppUpgrade? = null

    fun hasUpgrade() = upgrade != null
}
