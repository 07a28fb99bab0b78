/*
 * Lists keyboard categories on the left and the layouts of the chosen category on the right, with
 * both lists fed by flows from KeyboardSelectViewModel. Each category list that arrives refills
 * the left side and loads the first category's layouts. Tapping a category loads its layouts,
 * replacing the previous collection. Tapping a layout routes to the editor with the layout's name
 * and content as extras.
 */
package com.braberio.watermelon.control.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.braberio.watermelon.control.viewmodel.KeyboardSelectViewModel
import com.braberio.watermelon.control.databinding.ActivityKeyboardSelectBinding
import com.braberio.watermelon.core.base.utils.ActivityUiUtils
import com.braberio.watermelon.core.model.game.KeyboardCategory
import com.braberio.watermelon.core.model.game.KeyboardInfo
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Shared keyboard layouts by category; picking one opens it in the editor.
 */
@Route(path = "/control/keyboard_select")
class KeyboardSelectActivity : Hilt_KeyboardSelectActivity<ActivityKeyboardSelectBinding>() {

    private val viewModel: KeyboardSelectViewModel by viewModels()

    /**
     * One adapter class serves both lists, and the lambda picks the text shown for each item.
     */
    private val categoryAdapter = NameAdapter<KeyboardCategory> { it.name }
    private val keyboardAdapter = NameAdapter<KeyboardInfo> { it.name }

    override fun initView(savedInstanceState: Bundle?) {
        ActivityUiUtils.setupToolbar(this, binding.toolbar)
        binding.toolbarBack.setOnClickListener { finish() }
        binding.recyclerViewLeft.layoutManager = LinearLayoutManager(this)
        binding.recyclerViewLeft.adapter = categoryAdapter
        binding.recyclerViewRight.layoutManager = LinearLayoutManager(this)
        binding.recyclerViewRight.adapter = keyboardAdapter
        // A null item from getItem makes the tap do nothing.
        categoryAdapter.setOnItemClickListener { adapter, _, position ->
            adapter.getItem(position)?.let { loadKeyboards(it.id) }
        }
        keyboardAdapter.setOnItemClickListener { adapter, _, position ->
            adapter.getItem(position)?.let {
                // The layout content travels as the config extra, so the editor opens this layout
                // rather than the game's own keyboard.
                ARouter.getInstance().build("/control/keyboard_edit")
                    .withString(KeyboardEditActivity.EXTRA_NAME, it.name)
                    .withString(KeyboardEditActivity.EXTRA_CONFIG, it.content)
                    .navigation(this)
            }
        }
        // Collection lives in lifecycleScope and stops when the activity is destroyed. Every new
        // category list resets the right side to the first category, even if another one had been
        // picked. An empty list loads nothing and leaves the right side as it was.
        lifecycleScope.launch {
            viewModel.categoriesFlow().collect { list ->
                categoryAdapter.submitList(list)
                list.firstOrNull()?.let { loadKeyboards(it.id) }
            }
        }
    }

    /**
     * Holds the current layouts collection so that the next loadKeyboards call can cancel it.
     */
    private var keyboardsJob: Job? = null

    /** A slower answer for the category shown before must not replace this one's list. */
    private fun loadKeyboards(categoryId: Int) {
        // On the first call there is no job yet, and nothing is cancelled.
        keyboardsJob?.cancel()
        keyboardsJob = lifecycleScope.launch {
            viewModel.keyboardsFlow(categoryId).collect { keyboardAdapter.submitList(it) }
        }
    }

    /**
     * Rows use the platform's one-line list item and its text1 view, so no layout of this module
     * is needed.
     */
    private class NameAdapter<T : Any>(private val name: (T) -> String) : BaseQuickAdapter<T, QuickViewHolder>() {
        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
            QuickViewHolder(android.R.layout.simple_list_item_1, parent)

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: T?) {
            // A null item sets null text, which leaves the row blank.
            holder.getView<TextView>(android.R.id.text1).text = item?.let(name)
        }
    }
}
