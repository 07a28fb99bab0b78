/*
 * A game search screen. Each non-empty text change, the IME search action, or a tap on a history
 * chip runs a ViewModel search, and the collected results replace the list. A trailing load-state
 * footer on the list calls loadMore, and the pages it returns are appended. Search history is
 * stored in MMKV as one comma-joined string, newest first, without duplicates and capped at ten;
 * it shows as chips while the box is empty and is hidden once results appear. Tapping a result
 * asks for login first, then records the name and opens the game detail.
 */
package com.braberio.watermelon.main.ui.activity

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.alibaba.android.arouter.facade.annotation.Route
import com.braberio.watermelon.core.base.ui.activity.BaseActivity
import com.braberio.watermelon.core.base.utils.ActivityUiUtils
import com.braberio.watermelon.core.base.utils.DpConverter
import com.braberio.watermelon.core.base.utils.ScreenSizeHelper
import com.braberio.watermelon.core.base.utils.SpaceInputFilter
import com.braberio.watermelon.core.common.provider.GameDetailServiceProvider
import com.braberio.watermelon.core.common.provider.LoginServiceProvider
import com.braberio.watermelon.core.model.game.GameInfo
import com.braberio.watermelon.main.R
import com.braberio.watermelon.main.databinding.ActivitySearchBinding
import com.braberio.watermelon.main.viewmodel.SearchViewModel
import com.tencent.mmkv.MMKV
import dagger.hilt.android.AndroidEntryPoint
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.BaseQuickAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.chad.library.adapter4.loadState.LoadState
import logging.AppLogger
import toast.ToastUtil
import coil.transform.RoundedCornersTransformation
import com.chad.library.adapter4.viewholder.QuickViewHolder

@Route(path = "/main/activity/search")
@AndroidEntryPoint
class SearchActivity : Hilt_SearchActivity<ActivitySearchBinding>() {

    private lateinit var searchAdapter: BaseQuickAdapter<GameInfo, QuickViewHolder>
    private lateinit var searchAdapterHelper: QuickAdapterHelper
    private val viewModel: SearchViewModel by viewModels()
    private val mmkv: MMKV by lazy { MMKV.defaultMMKV() }
    /**
     * MMKV key for the whole history, stored as a single string and split on commas when read
     * back.
     */
    private val historyKey = "search_history"
    /**
     * Cap applied in saveSearchHistory: once the list grows past this size, the oldest entries are
     * cut off.
     */
    private val maxHistorySize = 10

    override fun initView(savedInstanceState: Bundle?) {
        ActivityUiUtils.setupToolbar(this, binding.toolbar)
        ActivityUiUtils.setLightStatusBar(this, false)
        // toolbar 返回
        binding.toolbarBack.setOnClickListener { finish() }

        // The text-change listener is attached inside setupRecyclerView, before the input filter
        // is set and before history is first shown.
        setupRecyclerView()
        setupHistoryListeners()
        binding.editSearch.filters = arrayOf(SpaceInputFilter())
        adjustLayoutWidth()
    }

    /**
     * The view is posted rather than focused straight away, so the window has 100 ms to take focus
     * before showSoftInput. Because this runs on every resume, coming back from game detail opens
     * the keyboard again.
     */
    override fun onResume() {
        super.onResume()
        //  延迟聚焦并弹出键盘
        binding.editSearch.postDelayed({
            binding.editSearch.requestFocus()
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding.editSearch, InputMethodManager.SHOW_IMPLICIT)
        }, 100) // 给一点延时 100ms
    }

    override fun onPause() {
        super.onPause()
        // 手动收起键盘
        hideKeyboard()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching the adapter lets the RecyclerView drop its adapter and footer views when the
        // activity is destroyed.
        binding.recyclerViewSearch.adapter = null
    }

    /**
     * This does nothing when no view holds focus, because the window token comes from
     * currentFocus.
     */
    private fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        currentFocus?.let {
            // 使用 windowToken 来隐藏键盘
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    private fun setupHistoryListeners() {
        //  (静态按钮：Clear All)
        binding.tvClearHistory.setOnClickListener {
            // The stored key is removed entirely. The old chips stay in the flexbox while hidden,
            // and the next refreshHistory rebuilds them.
            mmkv.remove(historyKey)
            binding.layoutSearchHistory.visibility = View.GONE
            ToastUtil.showToast("已清空搜索历史")
        }

        refreshHistory()
    }

    /**
     * Rebuilds every chip from storage on each call. It runs once at setup and again each time the
     * search text becomes empty, so chips from a stale list never stay on screen.
     */
    private fun refreshHistory() {
        val historyList = getHistoryList()
        if (historyList.isEmpty()) {
            binding.layoutSearchHistory.visibility = View.GONE
            return
        }
        binding.layoutSearchHistory.visibility = View.VISIBLE

        //  清空旧的历史记录 View
        binding.flexboxHistory.removeAllViews()


        historyList.forEach { historyText ->
            val historyView = LayoutInflater.from(this).inflate(
                R.layout.item_search_history,
                binding.flexboxHistory,
                false
            ) as TextView

            historyView.text = historyText

            historyView.setOnClickListener {
                // setText also fires the text-change listener, which calls searchGame with this
                // same text before the explicit call below runs.
                binding.editSearch.setText(historyText)
                binding.editSearch.setSelection(historyText.length) // 光标移到末尾
                searchGame(historyText)
            }

            binding.flexboxHistory.addView(historyView)
        }
    }

    private fun getHistoryList(): List<String> {
        // A missing key and a null result both become "", which yields an empty list.
        val historyString = mmkv.decodeString(historyKey, "") ?: ""
        if (historyString.isEmpty()) return emptyList()
        // Empty segments are dropped, so a stored "a,,b" reads back as [a, b].
        return historyString.split(",").filter { it.isNotEmpty() }
    }

    /**
     * Example: the stored list is [a, b, c] and "b" is saved; removal gives [a, c], and inserting
     * at the front gives [b, a, c]. When the list reaches 11 items, subList(10, 11).clear() drops
     * the last one.
     */
    private fun saveSearchHistory(text: String) {
        // Results with a null name reach this method as "" and are never stored.
        if (text.isEmpty()) return

        //  获取旧列表
        val historyList = getHistoryList().toMutableList()

        //  移除已存在的相同项（实现“最新优先”和“去重”）
        historyList.remove(text)

        //  添加新项到列表头部
        historyList.add(0, text)

        //  限制大小（只保留最新的 10 个）
        if (historyList.size > maxHistorySize) {
            historyList.subList(maxHistorySize, historyList.size).clear()
        }

        //  构造新的字符串并保存
        val newHistoryString = historyList.joinToString(",")
        mmkv.encode(historyKey, newHistoryString)
    }
    /**
     * Phones keep the XML widths. On tablets, the history block and the result list are both set
     * to the dp limit converted to pixels.
     */
    private fun adjustLayoutWidth() {
        if (!ScreenSizeHelper.isTablet(this)){
            return
        }
        val maxWidthDp = ScreenSizeHelper.getLargeWidthLimit(this)
        val maxWidthPx = DpConverter.dpToPx(this, maxWidthDp)

        // 调整搜索历史布局宽度
        val historyLayoutParams = binding.layoutSearchHistory.layoutParams
        // Width is only changed when layout params already exist; otherwise the view keeps its
        // default size.
        if (historyLayoutParams != null) {
            historyLayoutParams.width = maxWidthPx
            binding.layoutSearchHistory.layoutParams = historyLayoutParams
        }

        // 调整搜索结果列表宽度
        val recyclerViewLayoutParams = binding.recyclerViewSearch.layoutParams
        if (recyclerViewLayoutParams != null) {
            recyclerViewLayoutParams.width = maxWidthPx
            binding.recyclerViewSearch.layoutParams = recyclerViewLayoutParams
        }
    }

    private fun setupRecyclerView() {

        binding.recyclerViewSearch.layoutManager = LinearLayoutManager(this)
        // Every row gets a 20dp left inset and a 12dp bottom gap. Only the row at adapter position
        // 0 also gets a 15dp top gap, so the list starts a little below the toolbar.
        binding.recyclerViewSearch.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                //  左边距 (20dp)
                outRect.left = this@SearchActivity.dp2px(20f)

                //  底部间距 (12dp)
                outRect.bottom = this@SearchActivity.dp2px(12f)

                //  只有第一项给 top
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = this@SearchActivity.dp2px(15f) // 首项顶头微调
                }
            }
        })
        searchAdapter = object : BaseQuickAdapter<GameInfo, QuickViewHolder>() {

            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): QuickViewHolder {
                return QuickViewHolder(R.layout.item_search_result, parent)

            }

            // data is nullable, so a missing item leaves the name text null and passes a null URL
            // to Coil.
            override fun onBindViewHolder(holder: QuickViewHolder, position: Int, data: GameInfo?) {
                holder.setText(R.id.tv_game_name, data?.name)
                val ivIcon = holder.getView<ImageView>(R.id.iv_game_icon)
                val logoUrl = data?.logo
                ivIcon.load(logoUrl) {
                    // The 5dp corner radius is converted to pixels and passed as a float, which is
                    // what the Coil transformation expects.
                    transformations(RoundedCornersTransformation(this@SearchActivity.dp2px(5f).toFloat()))
                }
            }
        }
        searchAdapter.setOnItemClickListener { adapter, _, position ->
            if (!LoginServiceProvider.isLogin()) {
                LoginServiceProvider.login(this)
                return@setOnItemClickListener
            }
            val item = adapter.getItem(position)
            item?.let {
                // History is written before navigation. The detail page opens only when gameID is
                // non-null.
                saveSearchHistory(it.name ?: "")
                it.gameID?.let { gameId ->
                    GameDetailServiceProvider.toGameDetail(this, gameId)
                }
            }
        }
        // The helper wraps searchAdapter with a trailing load-state footer, and the footer's
        // onLoad triggers the next page.
        searchAdapterHelper = QuickAdapterHelper.Builder(searchAdapter)
            .setTrailingLoadStateAdapter(object : TrailingLoadStateAdapter.OnTrailingListener {
                override fun onLoad() {
                    loadMoreSearchGame()
                }

                override fun onFailRetry() {
                    AppLogger.log("onFailRetry")
                }
            })
            .build()

        // The helper's combined adapter is attached rather than searchAdapter alone, so that the
        // footer is shown.
        binding.recyclerViewSearch.adapter = searchAdapterHelper.adapter

        // Clearing the text sets the list to INVISIBLE, which keeps its space, shows the history
        // again and resets the ViewModel keyword to "".
        binding.editSearch.setOnTextChangedListener { searchGameName ->
            if (searchGameName.isNotEmpty()) {
                searchGame(searchGameName)
            } else {
                binding.recyclerViewSearch.visibility = View.INVISIBLE
                refreshHistory()
                viewModel.updateKeyword("")
            }
        }


        binding.editSearch.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchGame(v.text.toString())
            }
            // Returning false leaves the editor action unconsumed, so the default IME handling
            // still runs after the search.
            false
        }

    }

    private fun loadMoreSearchGame() {
        // Each page the flow emits is appended. Errors jump to the main thread through runBlocking
        // to show a toast and set the footer to Error.
        lifecycleScope.launch {
            viewModel.loadMore(
                onError = { errorInfo ->
                    runBlocking(Dispatchers.Main) {
                        ToastUtil.showToast(errorInfo)
                        searchAdapterHelper.trailingLoadState = LoadState.Error(Error(errorInfo))
                    }
                }
            ).collect {
                if (it.isNotEmpty()) {
                    searchAdapter.addAll(it)
                }
                // 不足一页（20 条）即视为没有更多
                val isEnd = it.size != 20
                searchAdapterHelper.trailingLoadState = LoadState.NotLoading(isEnd)
            }
        }
    }

    private fun searchGame(gameName: String) {
        if (gameName.isEmpty()) {
            ToastUtil.showToast("请输入搜索内容")
            return
        }
        // A keyword equal to the ViewModel's current one starts no new request.
        if (viewModel.currentKeyword == gameName) return
        lifecycleScope.launch {
            viewModel.search(
                language = "",
                keyword = gameName,
                onError = { errorMsg ->
                    launch {
                        ToastUtil.showToast(errorMsg)
                    }
                }
            ).collect {
                // A non-empty result replaces the list. Only the first result set of a session
                // makes the list visible, hides history and closes the keyboard. An empty result
                // only shows a toast, so any earlier results stay on screen.
                if (it.isNotEmpty()) {
                    searchAdapter.submitList(it)
                    if (binding.recyclerViewSearch.visibility != View.VISIBLE) {
                        binding.recyclerViewSearch.visibility = View.VISIBLE
                        binding.layoutSearchHistory.visibility = View.GONE
                        hideKeyboard()
                    }
                    // 不足一页（20 条）即视为没有更多
                    val isEnd = it.size != 20
                    searchAdapterHelper.trailingLoadState = LoadState.NotLoading(isEnd)
                } else {
                    ToastUtil.showToast("暂无此游戏")
                }
            }
        }
    }
}

// 输入框文字变化时回调当前内容
private fun EditText.setOnTextChangedListener(listener: (String) -> Unit) {
    // A null Editable is passed to the listener as "", so callers only ever check isNotEmpty.
    doAfterTextChanged { listener(it?.toString() ?: "") }
}
