/*
 * Opens the game detail screen through its ARouter route and passes the game id, which may be
 * null, as the "game_id" extra.
 */
package com.braberio.watermelon.core.common.provider

import android.content.Context
import androidx.annotation.Keep
import com.alibaba.android.arouter.launcher.ARouter

@Keep
object GameDetailServiceProvider {

    fun toGameDetail(context: Context, gameId: String?) {
        ARouter.getInstance().build("/game_detail/activity/home")
            .withString("game_id", gameId)
            .navigation(context)
    }
}
