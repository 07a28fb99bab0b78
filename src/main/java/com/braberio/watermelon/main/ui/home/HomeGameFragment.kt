/*
 * Builds the home game screen as one grid RecyclerView: a single full-width header row (a banner
 * carousel plus two nested horizontal lists) sits above a paged game list with a load-more footer.
 * initView sets up the grid, the ConcatAdapter and the footer callbacks. The header controls are
 * configured only once the header adapter passes over its binding. onBindingCreated starts loading
 * and observes the view model's LiveData: header data goes through the stored header binding,
 * while paged results go into gameAdapter and set the footer state. Loading polls until a network
 * connection is reported.
 */
package com.braberio.watermelon.main.ui.home

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import app.home.GameItemAdapter
import app.home.HomeBannerAdapter
import app.home.HomeHeaderAdapter
import app.home.HotGameAdapter
import app.home.HotGameItemAdapter
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.NetworkUtils
import com.braberio.watermelon.core.base.utils.DpConverter
import com.braberio.watermelon.core.base.utils.ScreenSizeHelper
import com.braberio.watermelon.core.base.utils.disableOverScroll
import com.braberio.watermelon.main.databinding.FragmentGame2Binding
import com.braberio.watermelon.main.databinding.ItemHomeHeaderBinding
import com.braberio.watermelon.main.ui.home.viewmodel.HomeGameViewModel
import app.ui.decor.GridSpacingDecoration
import app.ui.decor.PairedItemDecoration
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.chad.library.adapter4.loadState.LoadState
import resources.R
import snackbar.TipSnackbar

class HomeGameFragment : Hilt_HomeGameFragment<FragmentGame2Binding>() {

    private val viewModel by viewModels<HomeGameViewModel>()

    // 头部布局绑定
    private var headerBinding: ItemHomeHeaderBinding? = null

    private val headerAdapter = HomeHeaderAdapter()
    private val gameAdapter = HotGameAdapter()
    /**
     * Guards setupHeader so each view is configured once; initView resets it so a recreated view
     * is set up again.
     */
    private var headerBound = false
    /**
     * The last paged list that was received, compared by identity so the same list object is never
     * appended twice.
     */
    private var lastPagedGames: Any? = null

    /**
     * Wraps gameAdapter with the trailing footer; it must be built in initView before
     * onBindingCreated sets trailingLoadState.
     */
    private lateinit var moreHelper: QuickAdapterHelper

    companion object {
        fun newInstance(): HomeGameFragment {
            val fragment = HomeGameFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        val ctx = binding.root.context
        val columns = ScreenSizeHelper.getGridColumns(ctx)
        val layoutManager = GridLayoutManager(ctx, columns)
        headerBound = false

        // 点击事件
        gameAdapter.setOnItemClickListener { adapter, view, position -> onGameItemClick(adapter, view, position) }

        // Both the scroll-to-end load and the retry after an error call the same loadMore(false).
        moreHelper = QuickAdapterHelper.Builder(gameAdapter)
            .setTrailingLoadStateAdapter(object : TrailingLoadStateAdapter.OnTrailingListener {
                override fun onLoad() {
                    viewModel.loadMore(false)
                }

                override fun onFailRetry() {
                    viewModel.loadMore(false)
                }
            }).build()

        // The header binding is stored so the LiveData observers can reach the header views; until
        // it is set, their updates are dropped.
        headerAdapter.setBindingInitializer { hb ->
            headerBinding = hb
            setupHeader(hb)
        }

        // Order matters: the header comes first, so it always sits at adapter position 0.
        val concatAdapter = ConcatAdapter(headerAdapter, moreHelper.adapter)

        // 头部整行 + 底部加载更多整行
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Example with columns = 3 and itemCount = 11 (header, 9 games, footer): position 0
            // and position 10 take 3 spans, but position 10 only while the footer state is not
            // None; positions 1–9 take 1 span each.
            override fun getSpanSize(position: Int): Int {
                if (position == 0) return columns
                val isLastLoadMore =
                    position == concatAdapter.itemCount - 1 && moreHelper.trailingLoadState !is LoadState.None
                return if (isLastLoadMore) columns else 1
            }
        }

        binding.recyclerViewHome.layoutManager = layoutManager
        binding.recyclerViewHome.adapter = concatAdapter

        binding.recyclerViewHome.addItemDecoration(GridSpacingDecoration(columns))
        // 无网络时延迟提示检查网络连接
        if (!NetworkUtils.isConnected()) {
            // Tied to the view lifecycle, so the delayed warning is not shown after the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                delay(1000)
                TipSnackbar.make(
                    binding.root, requireContext(),
                    TipSnackbar.TYPE_WARNING, "请检查您的网络连接",
                    TipSnackbar.LENGTH_INDEFINITE
                ).show()
            }
        }
    }

    private fun onGameItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    }

    private fun setupHeader(binding: ItemHomeHeaderBinding) {
        // Skipping repeat calls matters because addItemDecoration stacks decorations, which would
        // add the spacing again each time.
        if (headerBound) return
        headerBound = true


        val context = binding.root.context
        val margin4 = DpConverter.dpToPx(context, 4)

        // 横幅
        if (ScreenSizeHelper.isTablet(context)) {
            (binding.bannerViewPager.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                // A wider banner on tablets; the changed params must be reassigned for the view to
                // apply them.
                it.dimensionRatio = "16:7"
                binding.bannerViewPager.layoutParams = it
            }
            binding.bannerViewPager
                .setRevealWidth(DpConverter.dpToPx(context, 80))
                .setPageMargin(DpConverter.dpToPx(context, 12))
                .setPageStyle(2)
        } else {
            binding.bannerViewPager
                .setRevealWidth(0)
                .setPageMargin(DpConverter.dpToPx(context, 15f))
                .setPageStyle(0)
        }
        // create() comes after every setter and the adapter, so all settings are in place when the
        // carousel is built.
        binding.bannerViewPager.setAutoPlay(true)
            .setIndicatorVisibility(0)
            .setIndicatorSlideMode(4)
            .setIndicatorSliderRadius(DpConverter.dpToPx(context, 3.5f))
            .setIndicatorGravity(0)
            .setIndicatorSliderGap(margin4)
            .setIndicatorSliderColor(
                ContextCompat.getColor(context, R.color.color_40_white),
                ContextCompat.getColor(context, R.color.white)
            ).setIndicatorSliderWidth(DpConverter.dpToPx(context, 10), margin4)
            .setIndicatorHeight(4)
            .setIndicatorMargin(
                0, 0,
                DpConverter.dpToPx(context, 28f),
                DpConverter.dpToPx(context, 20)
            )
            .setAdapter(HomeBannerAdapter()).setInterval(3000)
            .setScrollDuration(500).create()
        (binding.bannerViewPager.getChildAt(0) as? ViewPager2)?.disableOverScroll()


        // 子RecyclerView（直接设 adapter）
        val gridColumns = ScreenSizeHelper.getGridColumns(context)
        // The hot and new lists share the same column count as the main grid.
        binding.recyclerViewHot.layoutManager = OffsetLinearLayoutManager(context, gridColumns)
        binding.recyclerViewHot.addItemDecoration(PairedItemDecoration())

        binding.recyclerViewNew.layoutManager = OffsetLinearLayoutManager(context, gridColumns)
        binding.recyclerViewNew.addItemDecoration(PairedItemDecoration())


        // 初始赋值（LiveData 可能已有数据）
        viewModel.hotGames.value?.let {
            // These reads catch up on data that was delivered before the header was bound, since
            // the observers skip updates while headerBinding is null.
            binding.recyclerViewHot.adapter = HotGameItemAdapter(it)
        }
        viewModel.games.value?.let {
            binding.recyclerViewNew.adapter = GameItemAdapter(it)
        }
        viewModel.banners.value?.let {
            binding.bannerViewPager.refreshData(it)
        }
    }

    /**
     * Starts loading first; setupHeader covers any values that arrive before the header exists.
     */
    override fun onBindingCreated() {
        tryLoadData()

        // 观察轮播图（需要头部已绑定）
        viewModel.banners.observe(viewLifecycleOwner) { list ->
            headerBinding?.bannerViewPager?.refreshData(list)
        }
        // 观察热门游戏，赋值给子RecyclerView
        viewModel.hotGames.observe(viewLifecycleOwner) { hotList ->
            headerBinding?.recyclerViewHot?.adapter = HotGameItemAdapter(hotList)
        }
        // 观察最新游戏
        viewModel.games.observe(viewLifecycleOwner) { newList ->
            headerBinding?.recyclerViewNew?.adapter = GameItemAdapter(newList)
        }

        // 游戏条目观察
        viewModel.pagedHotGames.observe(viewLifecycleOwner) { games ->
            if (gameAdapter.items.isEmpty())
                // The first batch replaces the list. Later batches are appended, which assumes
                // each emission holds only the new page.
                gameAdapter.submitList(games)
            else {
                // This skips empty pages and re-delivery of the same list object, for example when
                // the view lifecycle observer re-attaches.
                if (games.isNotEmpty() && games !== lastPagedGames) gameAdapter.addAll(games)
            }
            lastPagedGames = games
            // NotLoading(true) marks the end of the data, so the footer stops asking for more once
            // hasMore is false.
            moreHelper.trailingLoadState = LoadState.NotLoading(!viewModel.hasMore)
        }
        // A null message falls back to a default text so the footer can still show the error
        // state.
        viewModel.error.observe(viewLifecycleOwner) { err ->
            moreHelper.trailingLoadState = LoadState.Error(Throwable(err ?: "加载失败"))
        }
    }

    /**
     * Loads right away when connected and dismisses the offline warning. Otherwise it checks again
     * every 1.5 s until a connection is reported or the view is destroyed.
     */
    private fun tryLoadData() {
        //稍微检测一下网络连接，但是不足以代表一切
        if (NetworkUtils.isConnected()) {
            viewModel.loadData()
            TipSnackbar.getInstance().dismiss()
        } else {
            viewLifecycleOwner.lifecycleScope.launch {
                delay(1500)
                tryLoadData()
            }
        }
    }
}
