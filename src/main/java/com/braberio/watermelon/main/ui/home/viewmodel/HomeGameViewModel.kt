/*
 * Loads home-screen banners, hot games, a game list and a paged hot-game list from GameRepository,
 * and exposes each through read-only LiveData backed by a private mutable one. loadData starts the
 * banner and game loads, and getGames also triggers a refresh of the paged list. loadMore pages
 * forward using the shared currentPage, isLoading and hasMore state. Errors from the first three
 * streams are only logged, while paged-load errors are posted to error.
 */
package com.braberio.watermelon.main.ui.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braberio.watermelon.core.data.repository.GameRepository
import com.braberio.watermelon.core.model.game.BannerBean
import com.braberio.watermelon.core.model.game.GameItem
import com.braberio.watermelon.core.model.game.HotGameBean
import kotlinx.coroutines.launch
import logging.AppLogger

class HomeGameViewModel(
    private val homeRepository: GameRepository
): ViewModel() {
    private val _banners = MutableLiveData<List<BannerBean>>()
    val banners: LiveData<List<BannerBean>> get() = _banners

    private val _error = MutableLiveData<String?>()
    val error: LiveData<String?> get() = _error

    private val _hotGames = MutableLiveData<List<HotGameBean>>()
    val hotGames: LiveData<List<HotGameBean>> get() = _hotGames

    private val _games = MutableLiveData<List<GameItem>>()
    val games: LiveData<List<GameItem>> get() = _games



    private fun getBanner(){
        viewModelScope.launch {
            homeRepository.getBanners {
                AppLogger.log("getBanner error: $it")
            }.collect {
                _banners.value = it
            }
        }
    }

    private fun getGames() {
        viewModelScope.launch {
            homeRepository.getHotGames {
                AppLogger.log("_hotGames error: $it")
            }.collect {
                _hotGames.value = it
            }
        }

        viewModelScope.launch {
            homeRepository.getGames {
                AppLogger.log("getNew error: $it")
            }.collect {
                _games.value = it
            }
        }

        // Resets the paged list to page 1 each time loadData runs.
        loadMore(true)
    }


    fun loadData(){
        getBanner()
        getGames()
    }

    // 分页相关

    private val _pagedHotGames = MutableLiveData<List<HotGameBean>>()
    val pagedHotGames: LiveData<List<HotGameBean>> get() = _pagedHotGames
    private var currentPage = 1
    private val pageSize = 20
    private var isLoading = false

    var hasMore = true
        private set

    fun loadMore(isRefresh: Boolean) {
        // isLoading blocks overlapping requests; a refresh skips the hasMore check but still waits
        // for isLoading.
        if (isLoading) return
        if (!isRefresh && !hasMore) return

        isLoading = true

        val startPage = if (isRefresh) 1 else currentPage

        viewModelScope.launch {

            homeRepository.getPagedHotGames(startPage, pageSize) { error ->
                isLoading = false
                _error.postValue(error)
            }.collect { newList ->

                if (isRefresh) {
                    currentPage = 1
                }

                // With pageSize 20, a page of 20 items keeps hasMore true and moves currentPage to
                // the next page, while 12 items sets hasMore false and leaves currentPage
                // unchanged.
                hasMore = newList.size >= pageSize
                if (hasMore) currentPage++

                _pagedHotGames.value = newList

                isLoading = false
            }
        }
    }
}
