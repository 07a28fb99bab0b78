/*
 * Shows two selectable lists in a fragment sized by AutoSize: one for picture clarity levels and
 * one for screen scaling modes. When the view is set up, each list is filled from
 * DisplayOptionsViewModel and its highlighted row is restored from ScreenScalingStore. Clarity is
 * read without a key, while scaling is keyed by the current game's ID from PriviLioSdkManager. A
 * click writes the chosen type back to the store, posts a ScreenSettingEvent on the default
 * EventBus for other listeners, and then moves the highlight.
 */
package com.braberio.watermelon.control.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.adapter.ScreenSettingAdapter
import app.adapter.VipSettingAdapter
import com.chad.library.adapter4.BaseQuickAdapter
import app.bean.ScreenSettingBean
import app.bean.ScreenSettingForVipBean
import app.event.ScreenSettingEvent
import app.settings.ScreenScalingStore
import com.braberio.watermelon.control.databinding.FragmentScreenSettingsBinding
import com.braberio.watermelon.control.viewmodel.DisplayOptionsViewModel
import com.braberio.watermelon.core.base.utils.PriviLioSdkManager
import org.greenrobot.eventbus.EventBus
import gameui.BaseBindingFragment
import me.jessyan.autosize.internal.CustomAdapt

class ScreenSettingsFragment : BaseBindingFragment<FragmentScreenSettingsBinding>(),CustomAdapt{

    /**
     * AutoSize scales this screen as if its height were 667dp, because isBaseOnWidth returns
     * false.
     */
    override fun getSizeInDp()=667f
    override fun isBaseOnWidth()=false

    companion object {
        fun createInstance(): ScreenSettingsFragment {
            return ScreenSettingsFragment()
        }
    }

    private val viewModel by viewModels<DisplayOptionsViewModel>()
    override fun initView(view: View, savedInstanceState: Bundle?) {
        setupDefinitionModeList()
        setupScalingModeList()
    }

    private fun setupDefinitionModeList() {
        val definitionModeList = viewModel.getQualityLevels()
        val definitionModeAdapter = VipSettingAdapter()
        definitionModeAdapter.setOnItemClickListener { adapter1, itemView, position ->
            onDefinitionModeClick(definitionModeList, definitionModeAdapter, adapter1, itemView, position)
        }
        binding.definitionModeList.adapter = definitionModeAdapter
        definitionModeAdapter.submitList(definitionModeList)
        val currentClarity = ScreenScalingStore.getScreenClarity()
        // indexOfFirst yields -1 when the stored clarity matches no entry, and that value is
        // passed to setSelectedPosition as is.
        val selectedIndex = definitionModeList.indexOfFirst { it.type == currentClarity }
        definitionModeAdapter.setSelectedPosition(selectedIndex)
    }

    private fun setupScalingModeList() {
        val gameBean = PriviLioSdkManager.getGameBean()
        // gameCode is null when no game bean is available, and the null is passed to
        // ScreenScalingStore for both reading and writing.
        val gameCode = gameBean?.gameID
        val scalingModeList = viewModel.getScaleModes()
        val scalingModeAdapter = ScreenSettingAdapter()
        scalingModeAdapter.setOnItemClickListener { adapter, view, position ->
            onScalingModeClick(scalingModeList, gameCode, scalingModeAdapter, adapter, view, position)
        }
        binding.scalingModeList.adapter = scalingModeAdapter
        scalingModeAdapter.submitList(scalingModeList)
        val storedScaling = ScreenScalingStore.getScreenScaling(gameCode)
        // Falls back to the first scaling mode when the stored one is not in the list
        val selectedIndex = scalingModeList.indexOfFirst { it.type == storedScaling }.let { if (it >= 0) it else 0 }
        scalingModeAdapter.setSelectedPosition(selectedIndex)
    }

    private fun onDefinitionModeClick(
        definitionModeList: List<ScreenSettingForVipBean>,
        definitionModeAdapter: VipSettingAdapter,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The list captured at setup is the one submitted to the adapter, so a click position
        // indexes the same entry in both.
        ScreenScalingStore.setScreenClarity(definitionModeList[position].type)
        EventBus.getDefault().post(
            ScreenSettingEvent(
                ScreenSettingEvent.ScreenSettingItem.CLARITY,
                definitionModeAdapter.getItem(position)?.type ?:500
            )
        )
        definitionModeAdapter.setSelectedPosition(position)
    }

    private fun onScalingModeClick(
        scalingModeList: List<ScreenSettingBean>,
        gameCode: String?,
        scalingModeAdapter: ScreenSettingAdapter,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val selectedScaling = scalingModeList[position]
        // Scaling is stored under the game code, so a different gameCode reads and writes a
        // separate stored value.
        ScreenScalingStore.setScreenScaling(gameCode, selectedScaling.type)
        EventBus.getDefault().post(
            ScreenSettingEvent(ScreenSettingEvent.ScreenSettingItem.SCALING_TYPE, selectedScaling.type)
        )
        // The highlight moves only after the store write and the event post.
        scalingModeAdapter.setSelectedPosition(position)
    }
}
