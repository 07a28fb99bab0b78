/*
 * Gives the activity a view model factory that builds each instance through
 * creator.create(gameId).get().
 */
package com.braberio.watermelon.detail

object GameDetailInjector {
    @JvmStatic
    fun injectFactory(instance: GameDetailActivity, creator: GameDetailFactory.Creator) {
        instance.viewModelFactory = GameDetailViewModel.Factory { creator.create(it).get() }
    }
}
