/*
 * Builds a cloud-game settings panel with a game operation mode list, an equipment mode list, a
 * mouse sensitivity bar, a vibration switch and a hide-keyboard switch. Initial state is read from
 * the activity-scoped view model and from persisted stores. Changes are written back to those
 * stores, to the shared view model, to the video view and to EventBus subscribers. Picking
 * operation row 2 opens MoreKeysConfigActivity through an activity-result launcher.
 * onKeyConfigResult then applies the returned kind, gamepad index and config, and dismisses the
 * parent OperationSettingsFragment.
 */
package com.braberio.watermelon.control.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.SeekBar
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.adapter.CloudEquipmentModeAdapter
import app.adapter.CloudGameModeAdapter
import app.event.GamePadEvent
import app.event.MouseTypeEvent
import app.event.FloatHolder
import app.keyboard.GridSpacingItemDecoration
import app.keyboard.KeyboardStateStore
import app.settings.MouseSensitivityStore
import app.settings.TouchFeedbackStore
import app.settings.TouchModeStore
import com.braberio.watermelon.control.databinding.FragmentOperationSettingsForCloudGameBinding
import com.braberio.watermelon.control.ui.activity.MoreKeysConfigActivity
import com.braberio.watermelon.control.viewmodel.KaoPuYunActivityViewModel
import com.braberio.watermelon.control.viewmodel.OperationSettingsViewModel
import com.braberio.watermelon.core.base.utils.PriviLioSdkManager
import com.media.atkit.beans.VirtualOperateType
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus
import me.jessyan.autosize.internal.CustomAdapt
import me.jessyan.autosize.utils.AutoSizeUtils

class CloudGameOperationSettingsFragment : Hilt_CloudGameOperationSettingsFragment<FragmentOperationSettingsForCloudGameBinding>(),
    CustomAdapt {
    private val viewModel: OperationSettingsViewModel by viewModels()
    /**
     * Activity-scoped, so input mode, status and control type read here are the same values the
     * host activity and sibling fragments see.
     */
    private val kaopuYunViewModel: KaoPuYunActivityViewModel by activityViewModels()
    private val HIDE_KEYBOARD_ID = "HIDE_KB"
    /**
     * Evaluated when the fragment is constructed; the !! throws if no game bean is set at that
     * moment.
     */
    private val gameId = PriviLioSdkManager.getGameBean()!!.gameID
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment reaches the started state.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onKeyConfigResult(it)
    }
    /**
     * Holds the config last returned for kind 3, which is then passed to setVirtualDeviceType.
     */
    private var keyConfig = ""

    override fun initView(view: View, savedInstanceState: Bundle?) {

        setupGameOperationModes()
        setupEquipmentModes()
        setupMouseSensitivity()
        setupVibrationSwitch()

        // Attached after setupGameOperationModes, so the adapter that onHideKeyboardChanged casts
        // is already in place.
        binding.hideKeyboardSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onHideKeyboardChanged(buttonView, isChecked)
        }
    }

    private fun setupGameOperationModes() {
        // An input mode of -1 means none is set, so the per-game keyboard flag decides: enabled
        // gives 0, disabled gives 1.
        val selectedModeIndex = when (kaopuYunViewModel.getInputMode()) {
            -1 -> {
                if (KeyboardStateStore.isEnabled(gameId)) 0 else 1
            }

            else -> kaopuYunViewModel.getInputMode()
        }
        // Maps the stored mode to the highlighted row: modes 0 to 2 map directly, mode 3 maps to
        // row 1 or 2, and any other value gives -1, which highlights no row.
        val checkedPos = when(selectedModeIndex){
            0 -> 0
            1 -> 1
            2 -> 2
            3 -> {
                //检测当前设置的模式是否与游戏对应。
                val gameBean = PriviLioSdkManager.getGameBean()
                // True when the bean is null or has no xbox value. Example: xbox empty gives
                // expected index 1, so status 1 highlights row 2 and status 2 highlights row 1.
                val defaultIsKeyboard = gameBean?.xbox.isNullOrEmpty()
                val expectedGamepadIndex = if (defaultIsKeyboard) 1 else 2
                if (kaopuYunViewModel.getStatus() != expectedGamepadIndex) 1 else 2
            }
            else -> -1
        }


        val controlModes = viewModel.getControlModes()
        val adapter = CloudGameModeAdapter(checkedPos)
        adapter.setOnItemClickListener { _, _, position ->
           onGameModeClick(adapter, position)
        }
        // Passes the mode count and an 11 dp gap converted to pixels.
        binding.gameOperationModeList.addItemDecoration(
            GridSpacingItemDecoration(
                controlModes.size,
                AutoSizeUtils.dp2px(context,11F),
                false
            )
        )
        binding.gameOperationModeList.setHasFixedSize(true)
        binding.gameOperationModeList.adapter = adapter
        adapter.submitList(controlModes)
    }

    private fun setupEquipmentModes() {
        val equipmentModes = viewModel.getInputModes()
        // The stored control type is used directly as the highlighted row index.
        val checkedPos = kaopuYunViewModel.getControlType()

        val adapter = CloudEquipmentModeAdapter(checkedPos)
        adapter.setOnItemClickListener { _, _, position ->
            onEquipmentModeClick(adapter, position)
        }
        binding.equipmentOperationModeList.addItemDecoration(
            GridSpacingItemDecoration(
                equipmentModes.size,
                AutoSizeUtils.dp2px(context,11F),
                false
            )
        )
        binding.equipmentOperationModeList.setHasFixedSize(true)
        binding.equipmentOperationModeList.adapter = adapter
        adapter.submitList(equipmentModes)
    }

    private fun setupVibrationSwitch() {
        binding.vibrationSwitch.isChecked = TouchFeedbackStore.isTouchFeedback

        // The stored preference is pushed to the video view before the listener exists, so setting
        // isChecked above does not run onVibrationChanged.
        PriviLioSdkManager.getVideoView()?.enableTouchFeedback(binding.vibrationSwitch.isChecked)

        binding.vibrationSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onVibrationChanged(buttonView, isChecked)
        }
    }

    private fun setupMouseSensitivity() {
        val mouseSensitivity = MouseSensitivityStore.mouseSensitivity
        // Progress runs from 0 to 60 and is shown divided by ten, so the label reads 0.0 to 6.0; a
        // stored 30 shows as 3.0.
        binding.mouseSensitivityAdjust.max = 60
        binding.mouseSensitivityAdjust.progress = mouseSensitivity
        binding.mouseSensitivityPercentage.text = "${mouseSensitivity / 10F}"

        binding.mouseSensitivityAdjust.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The label follows the drag live, but nothing is stored until tracking stops.
                binding.mouseSensitivityPercentage.text = "${progress / 10F}"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Persists the raw progress and broadcasts it as a float; a null seekBar falls
                // back to 30, which is 3.0.
                MouseSensitivityStore.mouseSensitivity = seekBar?.progress ?: 30
                EventBus.getDefault().post(FloatHolder().apply { value = (seekBar?.progress ?: 30) / 10F })
            }

        })
    }

    private fun onVibrationChanged(buttonView: CompoundButton, isChecked: Boolean) {
        PriviLioSdkManager.getVideoView()?.enableTouchFeedback(isChecked)
        TouchFeedbackStore.isTouchFeedback = isChecked
    }

    private fun onEquipmentModeClick(adapter: CloudEquipmentModeAdapter,position: Int) {
        adapter.setSelectedPosition(position)
        // Only positions 0 to 2 post a mouse type event, but any position is still saved as the
        // control type and touch mode.
        when (position) {
            0 -> EventBus.getDefault()
                .post(MouseTypeEvent(MouseTypeEvent.MouseType.TOUCH_CLICK))

            1 -> EventBus.getDefault()
                .post(MouseTypeEvent(MouseTypeEvent.MouseType.MOUSE_CLICK))

            2 -> EventBus.getDefault()
                .post(MouseTypeEvent(MouseTypeEvent.MouseType.TOUCH_MODE_SCREEN_SLIDE))
        }
        kaopuYunViewModel.setControlType(position)
        TouchModeStore.touchMode = position
    }

    private fun onGameModeClick(adapter: CloudGameModeAdapter,position: Int) {
        when(position) {
            // Returns early, so the selection, view model and MMKV keys stay unchanged until
            // onKeyConfigResult handles the activity's answer.
            2 -> {
                val intent = Intent(requireContext(), MoreKeysConfigActivity::class.java)
                intent.putExtra("current_key_kind",kaopuYunViewModel.getInputMode())
                intent.putExtra("selected_gamepad_index",kaopuYunViewModel.getStatus())
                launcher.launch(intent)
                return
            }

            0->
                KeyboardStateStore.setEnabled(gameId, true)

            1 ->
                KeyboardStateStore.setEnabled(gameId, false)
        }
        // Reached for every position except 2; positions other than 0 and 1 leave the keyboard
        // flag untouched.
        adapter.setSelectedPosition(position)
        kaopuYunViewModel.selectInputMode(position)
        MMKV.defaultMMKV().encode("last_key_kind",position)
        // A direct pick clears the saved gamepad index to -1, while the saved key kind becomes the
        // row index.
        MMKV.defaultMMKV().encode("last_gamepad_index", -1)
        if (binding.hideKeyboardSwitch.isChecked) {
            // Unchecking fires onHideKeyboardChanged(false), which dispatches the show-pad event.
            binding.hideKeyboardSwitch.isChecked = false
        }
    }

    private fun onHideKeyboardChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            // Hiding also clears the row highlight and sets input mode to -1, so the next setup
            // falls back to the keyboard flag.
            kaopuYunViewModel.dispatchSettingEvent(GamePadEvent.EVENT_HIDE_GAME_PAD)
            (binding.gameOperationModeList.adapter as CloudGameModeAdapter).setSelectedPosition(-1)
            kaopuYunViewModel.setInputMode(-1)
        } else {
            kaopuYunViewModel.dispatchSettingEvent(GamePadEvent.EVENT_SHOW_GAME_PAD)
        }

    }

    private fun onKeyConfigResult(activityResult: ActivityResult) {
        // Non-OK results, missing data and a negative key kind are all ignored without dismissing
        // anything.
        if (activityResult.resultCode == Activity.RESULT_OK) {
            val data = activityResult.data ?: return
            val keyKind = data.getIntExtra("result_key_kind", -1)
            val gamepadIndex = data.getIntExtra("result_gamepad_index", -1)
            val config = data.getStringExtra("result_keyboard_config") ?: ""
            if (keyKind >= 0) {
                //更新自定义按键
                when(keyKind) {
                    // Kind 2 only applies the returned config and does not change the input mode.
                    2 -> {
                        kaopuYunViewModel.applyConfig(config)
                    }
                    // Kind 3 stores the gamepad index as status and switches the video view to the
                    // Xbox virtual stick with the returned config.
                    3 -> {
                        kaopuYunViewModel.setInputMode(3)
                        keyConfig = config
                        kaopuYunViewModel.setStatus(gamepadIndex)
                        PriviLioSdkManager.getVideoView()?.setVirtualDeviceType(VirtualOperateType.VIRTUAL_STICK_XBOX, keyConfig)
                    }
                    0 -> {
                        kaopuYunViewModel.selectInputMode(keyKind)
                    }
                    // Kind 1 also resets status to 0, while kind 0 leaves status as it is.
                    1 -> {
                        kaopuYunViewModel.selectInputMode(keyKind)
                        kaopuYunViewModel.setStatus(0)

                    }
                }
                // Saved for every non-negative kind, including kinds the branches above do not
                // handle.
                MMKV.defaultMMKV().encode("last_key_kind",keyKind)
                MMKV.defaultMMKV().encode("last_gamepad_index", gamepadIndex)
                // Dismisses the parent only when it is an OperationSettingsFragment; otherwise the
                // panel stays open.
                val parentFragment = this.parentFragment as? OperationSettingsFragment
                parentFragment?.dismiss()
            }
        }
    }

    /**
     * With isBaseOnWidth false, AutoSize scales this screen by height against a 667 dp design
     * size.
     */
    override fun isBaseOnWidth() = false

    override fun getSizeInDp() = 667F

    companion object {
        fun newInstance() = CloudGameOperationSettingsFragment()
    }
}
