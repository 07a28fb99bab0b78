/*
 * Builds the other-settings panel: three switches start from stored flags, and each toggle writes
 * the new value back and posts a matching EventBus event so other screens can react. The
 * show-keyboard button is always hidden. The modifier button shows only when the current game's
 * modifierStatus is 1, and its clicks are passed on to the parent fragment.
 */
package com.braberio.watermelon.control.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.event.KeyboardIconEvent
import app.event.MicIconEvent
import app.event.SignalFpsEvent
import app.settings.KeyboardIconStore
import app.settings.SignalFpsStore
import app.settings.TransientFlags
import com.braberio.watermelon.control.databinding.FragmentOtherSettingsBinding
import com.braberio.watermelon.control.viewmodel.KaoPuYunActivityViewModel
import com.braberio.watermelon.core.base.utils.PriviLioSdkManager
import org.greenrobot.eventbus.EventBus
import gameui.BaseBindingFragment

/**
 * 其它设置 Fragment
 *
 * 功能：键盘图标开关、麦克风图标开关、隐藏信号帧数、显示键盘(gone)、其它(修饰键)
 */
class OtherSettingsFragment : BaseBindingFragment<FragmentOtherSettingsBinding>() {

    companion object {
        fun create(): OtherSettingsFragment = OtherSettingsFragment()
    }

    private val viewModel: KaoPuYunActivityViewModel by activityViewModels()

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // 键盘图标开关
        val keyboardIconEnabled = KeyboardIconStore.isShowKeyboardIcon
        // The listener is cleared before isChecked is set, so restoring the saved state does not
        // write back to the store or post an event. The real listener is attached only afterwards;
        // the other two switches use the same order.
        binding.switchKeyboardIcon.setOnCheckedChangeListener(null)
        binding.switchKeyboardIcon.isChecked = keyboardIconEnabled
        binding.switchKeyboardIcon.setOnCheckedChangeListener { _, isChecked ->
            KeyboardIconStore.isShowKeyboardIcon = isChecked
            EventBus.getDefault().post(KeyboardIconEvent(isChecked))
        }

        // 麦克风图标开关
        val micIconEnabled = TransientFlags.isFlagOne
        binding.switchMicIcon.setOnCheckedChangeListener(null)
        binding.switchMicIcon.isChecked = micIconEnabled
        binding.switchMicIcon.setOnCheckedChangeListener { _, isChecked ->
            TransientFlags.isFlagOne = isChecked
            EventBus.getDefault().post(MicIconEvent(isChecked))
        }

        // 隐藏信号帧数开关
        val hideSignalFps = SignalFpsStore.isHideSignalFps
        binding.switchHideSignalFps.setOnCheckedChangeListener(null)
        binding.switchHideSignalFps.isChecked = hideSignalFps
        binding.switchHideSignalFps.setOnCheckedChangeListener { _, isChecked ->
            SignalFpsStore.isHideSignalFps = isChecked
            EventBus.getDefault().post(SignalFpsEvent(isChecked))
        }

        // 显示键盘按钮始终隐藏
        binding.btnShowKeyboard.visibility = View.GONE

        // 其它按钮（修饰键）- 根据游戏modifierStatus显示或隐藏
        val currentGame = PriviLioSdkManager.getGameBean()
        // A missing game falls back to 0, so the button is hidden. Any value other than 1, such as
        // 0 or 2, also hides it.
        val modifierStatus = currentGame?.modifierStatus ?: 0
        binding.btnModifier.visibility = if (modifierStatus == 1) View.VISIBLE else View.GONE
        // The click does nothing unless the parent fragment is an OperationSettingsFragment,
        // because the safe cast then yields null.
        binding.btnModifier.setOnClickListener { showMoreKeysDialog() }
    }

    /**
     * 通知父 Fragment 显示更多按键
     */
    private fun showMoreKeysDialog() {
        (parentFragment as? OperationSettingsFragment)?.showMoreKeys()
    }
}
